/*
 * Builds the presenter for a DoorFingerprintManageActivity and injects it. The Builder collects a
 * DoorFingerprintManageModule and an AppComponent, then initialize links them into providers.
 * AppComponent supplies the repository manager, an OkHttpClient, Gson and the Application to the
 * model factory. The module turns the result into FingerprintContract.Model and also provides the
 * view. Callers receive the component as a DoorFingerprintManageInjector, and the one presenter
 * per component is shared by every activity it injects.
 */
package com.eltanex.key.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import com.eltanex.key.di.module.DoorFingerprintManageModule;
import com.eltanex.key.di.module.DoorFingerprintManageModule_ProvideModelFactory;
import com.eltanex.key.di.module.DoorFingerprintManageModule_ProvideViewFactory;
import com.eltanex.key.mvp.contract.FingerprintContract;
import com.eltanex.key.mvp.model.DoorFingerprintManageModel;
import com.eltanex.key.mvp.model.DoorFingerprintManageModelFactory;
import com.eltanex.key.mvp.presenter.DoorFingerprintManagePresenter;
import com.eltanex.key.mvp.presenter.DoorFingerprintManagePresenterFactory;
import com.eltanex.key.mvp.ui.activity.DoorFingerprintManageActivity;
import com.eltanex.sdk.di.AppComponentProviders;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

/**
 * Wires one DoorFingerprintManageActivity to its DoorFingerprintManagePresenter.
 * AppComponent objects are fetched on demand, while the model, the contract pair, the
 * presenter are created at most once per component instance. Written by hand in the
 * style of the generated components (no dagger-compiler).
 */
public final class DoorFingerprintManageComponent implements DoorFingerprintManageInjector {
  /**
   * Used only as an input to the model factory.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  /**
   * Unlike the other components, this model also receives an OkHttpClient provider, passed as the
   * factory's second argument.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Gson> gsonProvider;

  /**
   * Shared by the model factory and the presenter factory, so both draw from one AppComponent
   * source.
   */
  private Provider<Application> applicationProvider;

  /**
   * Cached concrete model, created the first time modelProvider needs it.
   */
  private Provider<DoorFingerprintManageModel> doorFingerprintManageModelProvider;

  /**
   * Module-supplied FingerprintContract.Model; DoubleCheck runs the module method at most once per
   * component.
   */
  private Provider<FingerprintContract.Model> modelProvider;

  /**
   * View from the module, created at most once per component.
   */
  private Provider<FingerprintContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * The only object injected into the activity; cached, so repeated injects through one component
   * reuse it.
   */
  private Provider<DoorFingerprintManagePresenter> doorFingerprintManagePresenterProvider;

  /**
   * Private: only Builder.build creates a component, after both inputs pass their null checks.
   */
  private DoorFingerprintManageComponent(Builder builder) {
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
    this.okHttpClientProvider = AppComponentProviders.okHttpClient(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    // Trace of a first get(): the factory draws the repository manager, OkHttpClient, Gson and
    // Application once each, in that argument order, and DoubleCheck keeps the model it returns.
    this.doorFingerprintManageModelProvider =
        DoubleCheck.provider(DoorFingerprintManageModelFactory.create(repositoryManagerProvider, okHttpClientProvider, gsonProvider, applicationProvider));
    // The module receives the cached provider, so the contract model and the concrete model are
    // the same object within one component.
    this.modelProvider =
        DoubleCheck.provider(DoorFingerprintManageModule_ProvideModelFactory.create(builder.module, doorFingerprintManageModelProvider));
    this.viewProvider = DoubleCheck.provider(DoorFingerprintManageModule_ProvideViewFactory.create(builder.module));
    // These AppComponent providers are not wrapped in DoubleCheck; any caching of them is up to
    // AppComponent.
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.imageLoaderProvider = AppComponentProviders.imageLoader(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // The presenter takes its providers in this order: Contract.Model, View, error handler,
    // Application, image loader, app manager.
    this.doorFingerprintManagePresenterProvider =
        DoubleCheck.provider(DoorFingerprintManagePresenterFactory.create(
            modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(DoorFingerprintManageActivity activity) {
    // Goes through the private method; its returned activity exists only for chaining and is
    // ignored.
    injectDoorFingerprintManageActivity(activity);
  }

  @CanIgnoreReturnValue
  private DoorFingerprintManageActivity injectDoorFingerprintManageActivity(DoorFingerprintManageActivity instance) {
    // The first get() here builds the presenter and, through it, the model chain and view. Later
    // injects through this component set the same presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, doorFingerprintManagePresenterProvider.get());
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
    private DoorFingerprintManageModule module;

    /**
     * Required; set through the Builder method appComponent.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Returns the interface type, so callers can only inject. Example: with neither value set, the
     * message names DoorFingerprintManageModule, because that check runs first.
     */
    public DoorFingerprintManageInjector build() {
      if (module == null) {
        throw new IllegalStateException(DoorFingerprintManageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DoorFingerprintManageComponent(this);
    }

    public Builder doorFingerprintManageModule(DoorFingerprintManageModule module) {
      // Preconditions.checkNotNull throws NullPointerException on null immediately; a second call
      // replaces the module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same immediate null check; a second call replaces the AppComponent.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
