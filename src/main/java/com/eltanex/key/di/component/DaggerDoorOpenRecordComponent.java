/*
 * Builds and fills a DoorOpenRecordActivity's presenter and its request bean. The Builder collects
 * a DoorOpenRecordModule and an AppComponent, and build() refuses to continue until both are
 * present. initialize() then links each factory to the providers it needs. inject() first stores
 * the presenter through BaseActivity_MembersInjector, then the request bean through
 * DoorOpenRecordInjector. Both objects live as long as this component, so every inject() on it
 * reuses them.
 */
package com.eltanex.key.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import com.eltanex.key.di.module.DoorOpenRecordModule;
import com.eltanex.key.di.module.DoorOpenRecordModule_ProvideModelFactory;
import com.eltanex.key.di.module.DoorOpenRecordRequestBeanFactory;
import com.eltanex.key.di.module.DoorOpenRecordViewFactory;
import com.eltanex.key.mvp.contract.DoorOpenRecordContract;
import com.eltanex.key.mvp.model.DoorOpenRecordModel;
import com.eltanex.key.mvp.model.DoorOpenRecordModelFactory;
import com.eltanex.key.mvp.model.entity.DoorOpenRecordRequestBean;
import com.eltanex.key.mvp.presenter.DoorOpenRecordPresenter;
import com.eltanex.key.mvp.presenter.DoorOpenRecordPresenterFactory;
import com.eltanex.key.mvp.ui.activity.DoorOpenRecordActivity;
import com.eltanex.key.mvp.ui.activity.DoorOpenRecordInjector;
import com.eltanex.sdk.di.AppComponentProviders;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires one DoorOpenRecordActivity to its DoorOpenRecordPresenter.
 * AppComponent objects are fetched on demand, while the model, the contract pair, the
 * presenter and the helpers are created at most once per component instance. Written by hand in the
 * style of the generated components (no dagger-compiler).
 */
public final class DaggerDoorOpenRecordComponent implements DoorOpenRecordComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Wrapped in DoubleCheck, so the concrete model is created once, on the first get(), from the
   * repository manager, Gson and Application providers.
   */
  private Provider<DoorOpenRecordModel> doorOpenRecordModelProvider;

  /**
   * Made at most once by the module's provide method, which receives the concrete model provider
   * and exposes it as the contract Model.
   */
  private Provider<DoorOpenRecordContract.Model> modelProvider;

  /**
   * This view factory is not named after the module, but it still takes only the module.
   */
  private Provider<DoorOpenRecordContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * A DoubleCheck provider, so repeated inject() calls on this component get one shared presenter.
   */
  private Provider<DoorOpenRecordPresenter> doorOpenRecordPresenterProvider;

  /**
   * Built from the module alone and assigned last, since no other provider in this class is given
   * it.
   */
  private Provider<DoorOpenRecordRequestBean> requestBeanProvider;

  private DaggerDoorOpenRecordComponent(Builder builder) {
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
    this.doorOpenRecordModelProvider =
        DoubleCheck.provider(DoorOpenRecordModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.modelProvider =
        DoubleCheck.provider(DoorOpenRecordModule_ProvideModelFactory.create(builder.module, doorOpenRecordModelProvider));
    this.viewProvider = DoubleCheck.provider(DoorOpenRecordViewFactory.create(builder.module));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.imageLoaderProvider = AppComponentProviders.imageLoader(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // The presenter takes its providers in this order: Contract.Model, View, error handler,
    // Application, image loader, app manager.
    this.doorOpenRecordPresenterProvider =
        DoubleCheck.provider(DoorOpenRecordPresenterFactory.create(
            modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    this.requestBeanProvider = DoubleCheck.provider(DoorOpenRecordRequestBeanFactory.create(builder.module));
  }

  @Override
  public void inject(DoorOpenRecordActivity activity) {
    // Delegates to the private method, whose returned instance is ignored here.
    injectDoorOpenRecordActivity(activity);
  }

  @CanIgnoreReturnValue
  private DoorOpenRecordActivity injectDoorOpenRecordActivity(DoorOpenRecordActivity instance) {
    // The presenter is stored first. If its creation throws, the request bean below is never set.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, doorOpenRecordPresenterProvider.get());
    // The first get() makes the bean through DoorOpenRecordRequestBeanFactory, and later calls
    // return that same bean. An activity injected twice, or two activities sharing this component,
    // therefore hold one bean.
    DoorOpenRecordInjector.setRequestBean(instance, requestBeanProvider.get());
    return instance;
  }

  /**
   * module and appComponent are both required; build() throws IllegalStateException naming the
   * missing one.
   */
  public static final class Builder {
    private DoorOpenRecordModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public DoorOpenRecordComponent build() {
      // The module is checked before the AppComponent, so with neither set the message names
      // DoorOpenRecordModule. A null cannot reach here through the setters, which already reject
      // it.
      if (module == null) {
        throw new IllegalStateException(DoorOpenRecordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDoorOpenRecordComponent(this);
    }

    public Builder doorOpenRecordModule(DoorOpenRecordModule module) {
      // A null module fails immediately with NullPointerException. A second call overwrites the
      // first module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
