/*
 * Wires the BrowserActivity presenter from a BrowserModule and the app-wide AppComponent with
 * Dagger providers. Builder collects both inputs, and build() refuses to continue if either is
 * missing. initialize then creates thin adapters that pull shared objects from the AppComponent.
 * It wraps the model, contract and presenter factories in DoubleCheck so each object is created
 * once per component. inject hands the cached presenter to the activity through
 * BaseActivity_MembersInjector.
 */
package com.eltanex.web.browser.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.di.component.AppComponent;
import com.eltanex.web.di.BrowserModelProvider;
import com.eltanex.web.di.BrowserModule;
import com.eltanex.web.di.BrowserViewProvider;
import com.eltanex.web.mvp.contract.BrowserContract;
import com.eltanex.web.mvp.model.BrowserModel;
import com.eltanex.web.mvp.model.BrowserModelFactory;
import com.eltanex.web.mvp.presenter.BrowserPresenter;
import com.eltanex.web.mvp.presenter.BrowserPresenterFactory;
import com.eltanex.web.mvp.ui.activity.BrowserActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerBrowserComponent implements BrowserInjector {
  private Provider<BrowserModel> browserModelProvider;

  /**
   * Holds the BrowserContract.Model built by BrowserModelProvider from the module and
   * browserModelProvider.
   */
  private Provider<BrowserContract.Model> browserViewProvider;

  private Provider<BrowserPresenter> browserPresenterProvider;

  /**
   * Holds the BrowserContract.View supplied by BrowserViewProvider from the module alone.
   */
  private Provider<BrowserContract.View> browserContractModelProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private AppManagerProvider appManagerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private DaggerBrowserComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The factories keep the provider references passed to them here, so each provider is assigned
   * before the factory that uses it is created.
   */
  private void initialize(final Builder builder) {
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck keeps the first BrowserModel created, so later get() calls reuse it within this
    // component.
    this.browserModelProvider =
        DoubleCheck.provider(BrowserModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));
    this.browserViewProvider =
        DoubleCheck.provider(
            BrowserModelProvider.create(builder.browserModule, browserModelProvider));
    this.browserContractModelProvider =
        DoubleCheck.provider(BrowserViewProvider.create(builder.browserModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // The presenter receives the contract model and view providers plus four AppComponent-backed
    // adapters. DoubleCheck makes every activity injected by this component share one presenter.
    this.browserPresenterProvider =
        DoubleCheck.provider(
            BrowserPresenterFactory.create(
                browserViewProvider,
                browserContractModelProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                repositoryManagerProvider));
  }

  @Override
  public void inject(BrowserActivity activity) {
    injectActivity(activity);
  }

  /**
   * Takes the presenter from the cached provider and stores it in the activity's mPresenter
   * through the base activity's members injector, returning the same activity.
   */
  private BrowserActivity injectActivity(BrowserActivity instance) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, browserPresenterProvider.get());
    return instance;
  }

  /**
   * Setters reject null at once through Preconditions.checkNotNull, and build() throws
   * IllegalStateException naming the type that was never set.
   */
  public static final class Builder {
    private BrowserModule browserModule;

    private AppComponent appComponent;

    private Builder() {}

    public BrowserInjector build() {
      if (browserModule == null) {
        throw new IllegalStateException(BrowserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBrowserComponent(this);
    }

    public Builder browserModule(BrowserModule browserModule) {
      this.browserModule = Preconditions.checkNotNull(browserModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.repositoryManager() to a raw Provider and throws if the component returns
   * null. It is the first argument to BrowserModelFactory.
   */
  private static class AppManagerProvider implements Provider {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object get() {
      return provideAppManager();
    }

    public IRepositoryManager provideAppManager() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts AppComponent.application(); it feeds both the model and the presenter factories.
   */
  private static class ApplicationProvider implements Provider {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object get() {
      return provideApplication();
    }

    public Application provideApplication() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts AppComponent.gson() for BrowserModelFactory.
   */
  private static class GsonProvider implements Provider {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object get() {
      return provideGson();
    }

    public Gson provideGson() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts AppComponent.imageLoader() for the presenter factory.
   */
  private static class ImageLoaderProvider implements Provider {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object get() {
      return provideImageLoader();
    }

    public ImageLoader provideImageLoader() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts AppComponent.appManager(), which becomes the last argument to BrowserPresenterFactory.
   */
  private static class RepositoryManagerProvider implements Provider {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object get() {
      return provideRepositoryManager();
    }

    public AppManager provideRepositoryManager() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts rxErrorHandler() for the presenter. These adapters are not wrapped in DoubleCheck, so
   * each get() asks the component again.
   */
  private static class RxErrorHandlerProvider implements Provider {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object get() {
      return provideRxErrorHandler();
    }

    public RxErrorHandler provideRxErrorHandler() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
