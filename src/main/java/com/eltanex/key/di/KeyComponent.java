/*
 * Supplies a KeyFragment with its presenter, assembling the presenter's dependencies from a
 * KeyModule and a shared AppComponent. Builder requires both before build() creates the component,
 * whose constructor runs initialize to link providers together. Six adapters read services from
 * the AppComponent on each request. The model, the Contract.Model, the View and the presenter are
 * cached by DoubleCheck, so they are built only on the first request. inject triggers that first
 * request through the presenter and stores the result in the fragment.
 */
package com.eltanex.key.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.eltanex.key.di.module.KeyModelFactory;
import com.eltanex.key.di.module.KeyModule;
import com.eltanex.key.di.module.KeyViewFactory;
import com.eltanex.key.mvp.contract.KeyContract;
import com.eltanex.key.mvp.model.KeyModel;
import com.eltanex.key.mvp.presenter.KeyPresenter;
import com.eltanex.key.mvp.presenter.KeyPresenterFactory;
import com.eltanex.key.mvp.ui.fragment.KeyFragment;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeyComponent implements KeyInjector {
  /**
   * Cached model built from the repository manager, Gson and Application adapters; it is created
   * on the first get and reused afterwards.
   */
  private javax.inject.Provider<KeyModel> keyModelProvider;

  /**
   * Holds the Contract.Model binding produced by the module-side KeyModelFactory from the cached
   * model, and is the presenter's first dependency.
   */
  private javax.inject.Provider<KeyContract.Model> keyViewProvider;

  /**
   * Holds the KeyContract.View binding, which comes from the module alone.
   */
  private javax.inject.Provider<KeyContract.View> keyContractProvider;

  /**
   * Uncached adapter; this field and the five like it below each call the AppComponent on every
   * get.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Needs every other provider field, so it is assigned last in initialize.
   */
  private javax.inject.Provider<KeyPresenter> keyPresenterProvider;

  /**
   * Reachable only from Builder.build(), after both inputs are known to be non-null.
   */
  private KeyComponent(Builder builder) {

    initialize(builder);
  }

  /**
   * A new Builder per call; components built from different builders do not share cached objects.
   */
  public static Builder builder() {
    return new Builder();
  }


  /**
   * A null from appManager() raises a NullPointerException with the message below when the
   * presenter is first created.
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
   * Shared by the model factory and the presenter factory, so both receive the Application through
   * the same adapter.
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
   * Assignment order follows dependencies: a provider passed into a factory must already be set,
   * or the factory would receive a null provider. No object in the chain is created here.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Fully qualified to tell the model-package factory apart from the imported di.module
    // KeyModelFactory used on the next line.
    this.keyModelProvider =
        dagger.internal.DoubleCheck.provider(com.eltanex.key.mvp.model.KeyModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Combines the module with the cached model provider, so the Contract.Model wraps this
    // component's one model instance.
    this.keyViewProvider =
        dagger.internal.DoubleCheck.provider(KeyModelFactory.create(builder.module, keyModelProvider));
    // Uses only the module, so its place in this method matters only relative to the presenter
    // line.
    this.keyContractProvider =
        dagger.internal.DoubleCheck.provider(KeyViewFactory
            .create(builder.module));
    // Used by the presenter alone; created here just before the presenter factory that takes them.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The presenter takes its providers in this order: Contract.Model, View, error handler,
    // Application, image loader, app manager.
    this.keyPresenterProvider =
        dagger.internal.DoubleCheck.provider(KeyPresenterFactory
            .create(keyViewProvider, keyContractProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  /**
   * Drops injectFragment's return value, which CanIgnoreReturnValue permits.
   */
  @Override
  public void inject(KeyFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * The first get on the presenter provider creates the model, Contract.Model, View and presenter
   * in turn. A null from the AppComponent surfaces during that get rather than at build(). Later
   * injections, even into another fragment, receive the same presenter.
   */
  @CanIgnoreReturnValue
  private KeyFragment injectFragment(KeyFragment instance) {
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, keyPresenterProvider.get());
    return instance;
  }

  /**
   * Feeds only the presenter factory.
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
   * Feeds only the model factory.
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
   * Holds the two inputs until build(); calling a setter again replaces the earlier value.
   */
  public static final class Builder {
    private KeyModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is checked first, so if both inputs are missing the error names KeyModule.
     */
    public KeyInjector build() {
      if (module == null) {
        throw new IllegalStateException(KeyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new KeyComponent(this);
    }

    /**
     * Null is rejected here with a NullPointerException, leaving build() to detect only a setter
     * that was never called.
     */
    public Builder module(KeyModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The stored AppComponent is shared by all six adapter providers of the built component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
