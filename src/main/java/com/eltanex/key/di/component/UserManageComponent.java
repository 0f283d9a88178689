/*
 * Builds the presenter for a UserManageActivity and injects it. The Builder takes a
 * UserManageModule and an AppComponent, and initialize links them into providers. AppComponent's
 * repository manager, Gson and Application feed the model factory. The module exposes that model
 * as UserManageMainContract.Model and supplies the view. Callers receive the component as a
 * UserManageInjector, and one presenter per component is shared by every activity it injects.
 */
package com.eltanex.key.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import com.eltanex.key.di.module.UserManageModule;
import com.eltanex.key.di.module.UserManageModule_ProvideModelFactory;
import com.eltanex.key.di.module.UserManageModule_ProvideViewFactory;
import com.eltanex.key.mvp.contract.UserManageMainContract;
import com.eltanex.key.mvp.model.UserManageModel;
import com.eltanex.key.mvp.model.UserManageModelFactory;
import com.eltanex.key.mvp.presenter.UserManagePresenter;
import com.eltanex.key.mvp.presenter.UserManagePresenterFactory;
import com.eltanex.key.mvp.ui.activity.UserManageActivity;
import com.eltanex.sdk.di.AppComponentProviders;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires one UserManageActivity to its UserManagePresenter.
 * AppComponent objects are fetched on demand, while the model, the contract pair, the
 * presenter are created at most once per component instance. Written by hand in the
 * style of the generated components (no dagger-compiler).
 */
public final class UserManageComponent implements UserManageInjector {
  /**
   * Only passed to the model factory.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  /**
   * Shared by the model factory and the presenter factory, so both use one AppComponent source.
   */
  private Provider<Application> applicationProvider;

  /**
   * Cached concrete model, created the first time modelProvider needs it.
   */
  private Provider<UserManageModel> userManageModelProvider;

  /**
   * Module-supplied UserManageMainContract.Model, created at most once per component.
   */
  private Provider<UserManageMainContract.Model> modelProvider;

  private Provider<UserManageMainContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * The only value injected into the activity; cached, so repeated injects through one component
   * reuse it.
   */
  private Provider<UserManagePresenter> userManagePresenterProvider;

  /**
   * Private: a component only comes from Builder.build, after both required inputs are checked.
   */
  private UserManageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the line that passes it to a create(...) call, because the
   * factory keeps the reference it is given. No AppComponent method runs until the first get().
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    // Trace of a first get(): the factory reads the repository manager, Gson and Application once
    // each; DoubleCheck keeps the model, so later gets return it directly.
    this.userManageModelProvider =
        DoubleCheck.provider(UserManageModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module receives the cached provider, so the contract model and the concrete model are
    // one object per component.
    this.modelProvider =
        DoubleCheck.provider(UserManageModule_ProvideModelFactory.create(builder.module, userManageModelProvider));
    this.viewProvider = DoubleCheck.provider(UserManageModule_ProvideViewFactory.create(builder.module));
    // Not wrapped in DoubleCheck, so any caching of these is up to AppComponent.
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.imageLoaderProvider = AppComponentProviders.imageLoader(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // The presenter takes its providers in this order: Contract.Model, View, error handler,
    // Application, image loader, app manager.
    this.userManagePresenterProvider =
        DoubleCheck.provider(UserManagePresenterFactory.create(
            modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(UserManageActivity activity) {
    // Delegates to the private method; its return value only allows chaining.
    injectUserManageActivity(activity);
  }

  @CanIgnoreReturnValue
  private UserManageActivity injectUserManageActivity(UserManageActivity instance) {
    // The first inject's get() builds the presenter with its model chain and view; later injects
    // set the same presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, userManagePresenterProvider.get());
    return instance;
  }

  /**
   * module and appComponent are both required; build() throws IllegalStateException naming the
   * missing one.
   */
  public static final class Builder {
    /**
     * Required; used by initialize for the model wrapper and the view.
     */
    private UserManageModule module;

    /**
     * Required; set through the Builder method named initialize, which differs from the
     * component's private initialize(Builder).
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Returns the interface type. Example: with neither value set, the message names
     * UserManageModule, since that check runs first.
     */
    public UserManageInjector build() {
      if (module == null) {
        throw new IllegalStateException(UserManageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UserManageComponent(this);
    }

    public Builder userManageModule(UserManageModule module) {
      // Preconditions.checkNotNull throws NullPointerException on null immediately; a repeat call
      // replaces the module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder initialize(AppComponent appComponent) {
      // Same immediate null check; a repeat call replaces the AppComponent.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
