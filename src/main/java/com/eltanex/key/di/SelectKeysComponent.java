/*
 * Prepares a SelectKeysActivity by giving it a presenter and a KeyRequestBean, both taken from a
 * graph built from a SelectKeysModule and an AppComponent. Builder enforces that both inputs are
 * set, then the constructor runs initialize to connect the providers. AppComponent services pass
 * through uncached adapters. The model, Contract.Model, View, presenter and request bean are each
 * cached by DoubleCheck. injectActivity fetches the presenter first and the request bean second,
 * and stores each in the activity.
 */
package com.eltanex.key.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.eltanex.key.di.module.KeyRequestBeanFactory;
import com.eltanex.key.di.module.SelectKeysModelFactory;
import com.eltanex.key.di.module.SelectKeysModule;
import com.eltanex.key.di.module.SelectKeysViewFactory;
import com.eltanex.key.mvp.contract.SelectKeysContract;
import com.eltanex.key.mvp.model.SelectKeysModel;
import com.eltanex.key.mvp.model.entity.KeyRequestBean;
import com.eltanex.key.mvp.presenter.SelectKeysPresenter;
import com.eltanex.key.mvp.presenter.SelectKeysPresenterFactory;
import com.eltanex.key.mvp.ui.activity.SelectKeysActivity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SelectKeysComponent implements SelectKeysInjector {
  /**
   * Cached model built from the repository manager, Gson and Application adapters on first use.
   */
  private javax.inject.Provider<SelectKeysModel> selectKeysModelProvider;

  /**
   * Holds the Contract.Model binding made by the module-side SelectKeysModelFactory from the
   * cached model; the presenter receives it first.
   */
  private javax.inject.Provider<SelectKeysContract.Model> selectKeysViewProvider;

  /**
   * Holds the SelectKeysContract.View binding, which comes from the module alone.
   */
  private javax.inject.Provider<SelectKeysContract.View> selectKeysContractProvider;

  /**
   * Uncached adapter; each get here and in the five similar fields below calls the AppComponent
   * anew.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Assigned after all the providers it takes, near the end of initialize.
   */
  private javax.inject.Provider<SelectKeysPresenter> selectKeysPresenterProvider;

  /**
   * Cached, so every injection performed by this component receives the same KeyRequestBean
   * instance.
   */
  private javax.inject.Provider<KeyRequestBean> keyRequestBeanProvider;

  /**
   * Only Builder.build() calls this, after checking that both inputs are set.
   */
  private SelectKeysComponent(Builder builder) {

    initialize(builder);
  }

  /**
   * Each call returns a separate Builder; components built from separate builders keep separate
   * cached instances.
   */
  public static Builder builder() {
    return new Builder();
  }


  /**
   * A null appManager() result turns into a NullPointerException with the message below during the
   * presenter's first creation.
   */
  private static class AppManagerProvider implements javax.inject.Provider<com.jess.arms.integration.AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The model factory and the presenter factory both receive this same adapter.
   */
  private static class ApplicationProvider implements javax.inject.Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each provider is assigned before any factory that takes it, since a factory given an
   * unassigned field would receive null. Nothing in the chain is instantiated here; creation waits
   * for the first get.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The full package name separates this model-package factory from the imported di.module
    // SelectKeysModelFactory used next.
    this.selectKeysModelProvider =
        dagger.internal.DoubleCheck.provider(com.eltanex.key.mvp.model.SelectKeysModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Takes the module and the cached model provider, so the resulting Contract.Model wraps the
    // component's single model.
    this.selectKeysViewProvider =
        dagger.internal.DoubleCheck.provider(SelectKeysModelFactory.create(builder.module, selectKeysModelProvider));
    // Built from the module alone; its order only has to precede the presenter assignment.
    this.selectKeysContractProvider =
        dagger.internal.DoubleCheck.provider(SelectKeysViewFactory
            .create(builder.module));
    // Used only by the presenter factory below.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.selectKeysPresenterProvider =
        dagger.internal.DoubleCheck.provider(SelectKeysPresenterFactory
            .create(selectKeysViewProvider, selectKeysContractProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    // Built from the same module as the View binding, but it does not depend on the presenter
    // chain, so it could be assigned anywhere in this method.
    this.keyRequestBeanProvider = dagger.internal.DoubleCheck.provider(KeyRequestBeanFactory.create(builder.module));
  }

  /**
   * The activity instance returned by injectActivity is not used; CanIgnoreReturnValue allows
   * that.
   */
  @Override
  public void inject(SelectKeysActivity activity) {
    injectActivity(activity);
  }

  /**
   * If the presenter's creation fails, for example on a null AppComponent service, the request
   * bean is never set.
   */
  @CanIgnoreReturnValue
  private SelectKeysActivity injectActivity(SelectKeysActivity instance) {
    // The first get here creates the model, Contract.Model, View and presenter; later calls return
    // that same presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, selectKeysPresenterProvider.get());
    // Refers by full name to the ui.activity SelectKeysInjector, not to the di interface of the
    // same simple name that this class implements.
    com.eltanex.key.mvp.ui.activity.SelectKeysInjector.setKeyRequest(instance, keyRequestBeanProvider.get());
    return instance;
  }

  /**
   * Consumed only by the presenter factory.
   */
  private static class ImageLoaderProvider implements javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by the model factory.
   */
  private static class GsonProvider implements javax.inject.Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements javax.inject.Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Holds the module and AppComponent until build(); a repeated setter call overwrites the earlier
   * value.
   */
  public static final class Builder {
    private SelectKeysModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks the module first, so with both inputs missing the message names SelectKeysModule.
     */
    public SelectKeysInjector build() {
      if (module == null) {
        throw new IllegalStateException(SelectKeysModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SelectKeysComponent(this);
    }

    /**
     * A null module fails here with NullPointerException, so build() can only see null when this
     * was never called.
     */
    public Builder module(SelectKeysModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The stored AppComponent backs all six adapter providers in the built component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
