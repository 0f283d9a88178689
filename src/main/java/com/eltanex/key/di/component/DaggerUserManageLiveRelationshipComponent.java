/*
 * Builds and fills a UserManageLiveRelationshipActivity's presenter and two helpers, a
 * RelationshipDialog and a LoadingHelper. The Builder collects a UserManageLiveRelationshipModule
 * and an AppComponent, and build() requires both. initialize() chains the model, contract and
 * presenter providers and then adds the two helper providers, which need only the module. inject()
 * stores the presenter through BaseActivity_MembersInjector, then both helpers through
 * UserManageLiveRelationshipInjector. Every object is made at most once per component, so repeated
 * inject() calls reuse them.
 */
package com.eltanex.key.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import com.eltanex.key.app.dialog.RelationshipDialog;
import com.eltanex.key.di.module.UserManageLiveRelationshipModule;
import com.eltanex.key.di.module.UserManageLiveRelationshipModule_ProvideActivityHelperFactory;
import com.eltanex.key.di.module.UserManageLiveRelationshipModule_ProvideContextHelperFactory;
import com.eltanex.key.di.module.UserManageLiveRelationshipModule_ProvideModelFactory;
import com.eltanex.key.di.module.UserManageLiveRelationshipModule_ProvideViewFactory;
import com.eltanex.key.mvp.contract.UserRelationshipContract;
import com.eltanex.key.mvp.model.UserManageLiveRelationshipModel;
import com.eltanex.key.mvp.model.UserManageLiveRelationshipModelFactory;
import com.eltanex.key.mvp.presenter.UserManageLiveRelationshipPresenter;
import com.eltanex.key.mvp.presenter.UserManageLiveRelationshipPresenterFactory;
import com.eltanex.key.mvp.ui.activity.UserManageLiveRelationshipActivity;
import com.eltanex.key.mvp.ui.activity.UserManageLiveRelationshipInjector;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.di.AppComponentProviders;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires one UserManageLiveRelationshipActivity to its UserManageLiveRelationshipPresenter.
 * AppComponent objects are fetched on demand, while the model, the contract pair, the
 * presenter and the helpers are created at most once per component instance. Written by hand in the
 * style of the generated components (no dagger-compiler).
 */
public final class DaggerUserManageLiveRelationshipComponent implements UserManageLiveRelationshipComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Wrapped in DoubleCheck, so the concrete model is made once, on the first get(), from the
   * repository manager, Gson and Application providers.
   */
  private Provider<UserManageLiveRelationshipModel> userManageLiveRelationshipModelProvider;

  /**
   * Typed as UserRelationshipContract.Model. It comes from the module's provide method, which
   * receives the concrete model provider.
   */
  private Provider<UserRelationshipContract.Model> modelProvider;

  private Provider<UserRelationshipContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * One presenter per component, because of the DoubleCheck wrapper.
   */
  private Provider<UserManageLiveRelationshipPresenter> userManageLiveRelationshipPresenterProvider;

  /**
   * Holds a RelationshipDialog made by the module's ProvideActivityHelper factory. Being scoped,
   * every inject() on this component receives the same dialog object.
   */
  private Provider<RelationshipDialog> choiceDialogProvider;

  /**
   * Holds a LoadingHelper made by the module's ProvideContextHelper factory, likewise created once
   * and shared across inject() calls.
   */
  private Provider<LoadingHelper> loadingDialogProvider;

  private DaggerUserManageLiveRelationshipComponent(Builder builder) {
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
    this.userManageLiveRelationshipModelProvider =
        DoubleCheck.provider(UserManageLiveRelationshipModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.modelProvider =
        DoubleCheck.provider(UserManageLiveRelationshipModule_ProvideModelFactory.create(builder.module, userManageLiveRelationshipModelProvider));
    this.viewProvider = DoubleCheck.provider(UserManageLiveRelationshipModule_ProvideViewFactory.create(builder.module));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.imageLoaderProvider = AppComponentProviders.imageLoader(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // The presenter takes its providers in this order: Contract.Model, View, error handler,
    // Application, image loader, app manager.
    this.userManageLiveRelationshipPresenterProvider =
        DoubleCheck.provider(UserManageLiveRelationshipPresenterFactory.create(
            modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    // The two helper providers are assigned after the presenter, since nothing above depends on
    // them.
    this.choiceDialogProvider = DoubleCheck.provider(UserManageLiveRelationshipModule_ProvideActivityHelperFactory.create(builder.module));
    this.loadingDialogProvider = DoubleCheck.provider(UserManageLiveRelationshipModule_ProvideContextHelperFactory.create(builder.module));
  }

  @Override
  public void inject(UserManageLiveRelationshipActivity activity) {
    // Delegates to the private method, whose return value goes unused.
    injectUserManageLiveRelationshipActivity(activity);
  }

  @CanIgnoreReturnValue
  private UserManageLiveRelationshipActivity injectUserManageLiveRelationshipActivity(UserManageLiveRelationshipActivity instance) {
    // The presenter is fetched and stored first. If its creation throws, neither dialog below is
    // set.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, userManageLiveRelationshipPresenterProvider.get());
    UserManageLiveRelationshipInjector.setChoiceDialog(instance, choiceDialogProvider.get());
    // The first get() on each helper provider creates the object, and later gets return the stored
    // one.
    UserManageLiveRelationshipInjector.setLoadingDialog(instance, loadingDialogProvider.get());
    return instance;
  }

  /**
   * module and appComponent are both required; build() throws IllegalStateException naming the
   * missing one.
   */
  public static final class Builder {
    private UserManageLiveRelationshipModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public UserManageLiveRelationshipComponent build() {
      // The module is checked first, so an empty builder reports UserManageLiveRelationshipModule.
      // The setters reject null, so these checks catch only a setter that was never called.
      if (module == null) {
        throw new IllegalStateException(UserManageLiveRelationshipModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserManageLiveRelationshipComponent(this);
    }

    public Builder userManageLiveRelationshipModule(UserManageLiveRelationshipModule module) {
      // A null module throws NullPointerException here. A repeated call replaces the earlier
      // module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Despite sharing a name with the component's private initialize(Builder), this is the
     * Builder's AppComponent setter, and build() fails unless it has been called. It rejects null
     * with NullPointerException.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
