/*
 * Wires a DynamicPasswordActivity to its presenter, taking shared services from an AppComponent
 * and screen-specific bindings from a DynamicPasswordModule. Builder collects both inputs and
 * build() checks them. The private constructor then runs initialize once, which connects provider
 * objects without creating any model or presenter. Each AppComponent service is fetched through a
 * small adapter provider whenever it is requested. The model, Contract.Model, View and presenter
 * are wrapped by DoubleCheck, so each is created at most once per component. inject pulls the
 * presenter, which creates that chain lazily, and hands it to the activity.
 */
package com.eltanex.key.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.eltanex.key.di.module.DynamicPasswordModelFactory;
import com.eltanex.key.di.module.DynamicPasswordModule;
import com.eltanex.key.di.module.DynamicPasswordViewFactory;
import com.eltanex.key.mvp.contract.DynamicPasswordContract;
import com.eltanex.key.mvp.model.DynamicPasswordModel;
import com.eltanex.key.mvp.presenter.DynamicPasswordPresenter;
import com.eltanex.key.mvp.presenter.DynamicPasswordPresenterFactory;
import com.eltanex.key.mvp.ui.activity.DynamicPasswordActivity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

public final class DynamicPasswordComponent implements DynamicPasswordInjector {
  /**
   * Cached provider for the concrete model, fed by the repository manager, OkHttp client, Gson and
   * Application adapters; DoubleCheck makes every get after the first return the same model.
   */
  private javax.inject.Provider<DynamicPasswordModel> dynamicPasswordModelProvider;

  /**
   * Holds the Contract.Model binding that the module-side DynamicPasswordModelFactory derives from
   * the cached model provider; it is the first argument passed to the presenter factory.
   */
  private javax.inject.Provider<DynamicPasswordContract.Model> dynamicPasswordViewProvider;

  /**
   * Holds the DynamicPasswordContract.View binding, which comes from the module alone.
   */
  private javax.inject.Provider<DynamicPasswordContract.View> dynamicPasswordContractProvider;

  /**
   * This adapter and the six below wrap the AppComponent and are not cached, so each get queries
   * the AppComponent again.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private OkHttpClientProvider okHttpClientProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Assigned last in initialize because it needs the six providers above; it stays null until
   * initialize has run.
   */
  private javax.inject.Provider<DynamicPasswordPresenter> dynamicPasswordPresenterProvider;

  /**
   * Private, so the only way to get an instance is Builder.build(), which has already rejected a
   * missing module or AppComponent.
   */
  private DynamicPasswordComponent(Builder builder) {

    initialize(builder);
  }

  /**
   * Each call returns a new Builder; two builders produce two components, and each component
   * caches its own presenter.
   */
  public static Builder builder() {
    return new Builder();
  }


  /**
   * Adapts AppComponent.appManager() to Provider; a null result becomes a NullPointerException
   * carrying the message below instead of reaching the presenter.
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
   * One instance of this adapter is passed to both the model factory and the presenter factory.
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
   * Factories receive provider objects rather than values, so each provider field must be assigned
   * before the line that passes it on, or that factory would receive null. initialize calls get on
   * none of them; the AppComponent is queried only when a get runs.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.okHttpClientProvider = new OkHttpClientProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Refers to the model-package factory by its full name because the simple name
    // DynamicPasswordModelFactory is imported from di.module for the next binding.
    this.dynamicPasswordModelProvider =
        dagger.internal.DoubleCheck.provider(com.eltanex.key.mvp.model.DynamicPasswordModelFactory
            .create(repositoryManagerProvider, okHttpClientProvider, gsonProvider, applicationProvider));
    // Takes the module plus the cached model provider, so the Contract.Model it yields wraps the
    // single model instance of this component.
    this.dynamicPasswordViewProvider =
        dagger.internal.DoubleCheck.provider(DynamicPasswordModelFactory
            .create(builder.module, dynamicPasswordModelProvider));
    // Depends only on the module, so it could move anywhere before the presenter line without
    // changing the result.
    this.dynamicPasswordContractProvider =
        dagger.internal.DoubleCheck.provider(DynamicPasswordViewFactory
            .create(builder.module));
    // These three adapters feed only the presenter, which is why they are created just before it.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Arguments follow the order DynamicPasswordPresenterFactory.create expects: Contract.Model,
    // View, then the four AppComponent-backed providers.
    this.dynamicPasswordPresenterProvider =
        dagger.internal.DoubleCheck.provider(DynamicPasswordPresenterFactory
            .create(dynamicPasswordViewProvider, dynamicPasswordContractProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  /**
   * The instance returned by injectActivity is discarded, which the CanIgnoreReturnValue
   * annotation allows.
   */
  @Override
  public void inject(DynamicPasswordActivity activity) {
    injectActivity(activity);
  }

  /**
   * The first call builds the whole chain: model, Contract.Model, View, presenter. A null from
   * the AppComponent surfaces here, not at build(). A second call, even for another activity,
   * receives the same presenter.
   */
  @CanIgnoreReturnValue
  private DynamicPasswordActivity injectActivity(DynamicPasswordActivity instance) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, dynamicPasswordPresenterProvider.get());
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

  /**
   * Feeds only the model factory; the client is fetched from the AppComponent when the model is
   * first created.
   */
  private static class OkHttpClientProvider implements javax.inject.Provider<OkHttpClient> {
    private final AppComponent appComponent;

    OkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method");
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
   * Collects the two required inputs; setters can be called in any order and more than once, with
   * the last value kept.
   */
  public static final class Builder {
    private DynamicPasswordModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks the module before the AppComponent, so when both are missing the exception names the
     * module. The caller receives the injector interface, not the concrete component type.
     */
    public DynamicPasswordInjector build() {
      if (module == null) {
        throw new IllegalStateException(DynamicPasswordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DynamicPasswordComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException, so the check in build() only catches a
     * setter that was never called.
     */
    public Builder module(DynamicPasswordModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Same immediate null check; this one AppComponent backs all seven adapter providers of the
     * built component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
