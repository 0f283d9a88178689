/*
 * Builds the presenter for a DoorICCardManageActivity and injects it. The Builder collects a
 * DoorICCardManageModule and an AppComponent, and initialize links them into providers.
 * AppComponent's repository manager, Gson and Application feed the model factory. The module
 * exposes that model as IcCardContract.Model and supplies the view. The component is handed out as
 * a DoorICCardManageInjector, and one presenter per component is shared by every activity it
 * injects.
 */
package com.eltanex.key.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import com.eltanex.key.di.module.DoorICCardManageModule;
import com.eltanex.key.di.module.DoorICCardManageModule_ProvideModelFactory;
import com.eltanex.key.di.module.DoorICCardManageModule_ProvideViewFactory;
import com.eltanex.key.mvp.contract.IcCardContract;
import com.eltanex.key.mvp.model.DoorICCardManageModel;
import com.eltanex.key.mvp.model.DoorICCardManageModelFactory;
import com.eltanex.key.mvp.presenter.DoorICCardManagePresenter;
import com.eltanex.key.mvp.presenter.DoorICCardManagePresenterFactory;
import com.eltanex.key.mvp.ui.activity.DoorICCardManageActivity;
import com.eltanex.sdk.di.AppComponentProviders;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires one DoorICCardManageActivity to its DoorICCardManagePresenter.
 * AppComponent objects are fetched on demand, while the model, the contract pair, the
 * presenter are created at most once per component instance. Written by hand in the
 * style of the generated components (no dagger-compiler).
 */
public final class DoorICCardManageComponent implements DoorICCardManageInjector {
  /**
   * Used only as a model factory input.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  /**
   * Given to both the model factory and the presenter factory, so both read the same AppComponent
   * source.
   */
  private Provider<Application> applicationProvider;

  /**
   * Cached concrete model, built on the first get() of modelProvider.
   */
  private Provider<DoorICCardManageModel> doorICCardManageModelProvider;

  /**
   * Module-supplied IcCardContract.Model, built at most once per component.
   */
  private Provider<IcCardContract.Model> modelProvider;

  /**
   * View from the module, built at most once per component.
   */
  private Provider<IcCardContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * The only value injected into the activity; cached per component.
   */
  private Provider<DoorICCardManagePresenter> doorICCardManagePresenterProvider;

  /**
   * Private: only Builder.build creates a component, after both inputs are checked.
   */
  private DoorICCardManageComponent(Builder builder) {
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
    // Trace of a first get(): the factory takes one repository manager, Gson and Application value
    // and builds the model. DoubleCheck stores it, so later gets skip AppComponent.
    this.doorICCardManageModelProvider =
        DoubleCheck.provider(DoorICCardManageModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module gets the cached provider, so the contract model and the concrete model are one
    // object per component.
    this.modelProvider =
        DoubleCheck.provider(DoorICCardManageModule_ProvideModelFactory.create(builder.module, doorICCardManageModelProvider));
    this.viewProvider = DoubleCheck.provider(DoorICCardManageModule_ProvideViewFactory.create(builder.module));
    // Not wrapped in DoubleCheck; any caching of these is up to AppComponent.
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.imageLoaderProvider = AppComponentProviders.imageLoader(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // The presenter takes its providers in this order: Contract.Model, View, error handler,
    // Application, image loader, app manager.
    this.doorICCardManagePresenterProvider =
        DoubleCheck.provider(DoorICCardManagePresenterFactory.create(
            modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(DoorICCardManageActivity activity) {
    // Delegates to the private method; its return value exists only for chaining.
    injectDoorICCardManageActivity(activity);
  }

  @CanIgnoreReturnValue
  private DoorICCardManageActivity injectDoorICCardManageActivity(DoorICCardManageActivity instance) {
    // On the first inject this get() builds the presenter with its model chain and view; later
    // injects through this component reuse it.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, doorICCardManagePresenterProvider.get());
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
    private DoorICCardManageModule module;

    /**
     * Required; set through the Builder method appComponent.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Example: if both values are missing, the message names DoorICCardManageModule, because that
     * check comes first.
     */
    public DoorICCardManageInjector build() {
      if (module == null) {
        throw new IllegalStateException(DoorICCardManageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DoorICCardManageComponent(this);
    }

    public Builder doorICCardManageModule(DoorICCardManageModule module) {
      // Preconditions.checkNotNull throws NullPointerException on null at once; a later call
      // replaces the module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same immediate null check; a later call replaces the AppComponent.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
