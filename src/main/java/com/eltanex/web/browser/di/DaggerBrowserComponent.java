package com.eltanex.web.browser.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.jess.arms.http.imageloader.b_2;
import com.jess.arms.integration.d;
import com.jess.arms.integration.h;
import com.eltanex.web.di.BrowserModelProvider;
import com.eltanex.web.di.BrowserModule;
import com.eltanex.web.di.BrowserViewProvider;
import com.eltanex.web.mvp.contract.BrowserContract;
import com.eltanex.web.mvp.model.BrowserModel;
import com.eltanex.web.mvp.model.BrowserModelFactory;
import com.eltanex.web.mvp.presenter.BrowserPresenter;
import com.eltanex.web.mvp.presenter.BrowserPresenterFactory;
import com.eltanex.web.mvp.ui.activity.BrowserActivity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerBrowserComponent implements BrowserInjector {
  private javax.a.a_2<BrowserModel> browserModelProvider;

  private javax.a.a_2<BrowserContract.Model> browserViewProvider;

  private javax.a.a_2<BrowserPresenter> browserPresenterProvider;

  private javax.a.a_2<BrowserContract.View2> browserContractModelProvider;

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

  private void initialize(final Builder builder) {
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.browserModelProvider =
        b.a.a_2.a(BrowserModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));
    this.browserViewProvider =
        b.a.a_2.a(
            BrowserModelProvider.create(builder.browserModule, browserModelProvider));
    this.browserContractModelProvider =
        b.a.a_2.a(BrowserViewProvider.create(builder.browserModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.browserPresenterProvider =
        b.a.a_2.a(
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

  @CanIgnoreReturnValue
  private BrowserActivity injectActivity(BrowserActivity instance) {
    com.jess.arms.base.b_2.a(instance, browserPresenterProvider.b());
    return instance;
  }

  public static final class Builder {
    private BrowserModule browserModule;

    private com.jess.arms.a.a.a_2 appComponent;

    private Builder() {}

    public BrowserInjector build() {
      if (browserModule == null) {
        throw new IllegalStateException(BrowserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerBrowserComponent(this);
    }

    public Builder browserModule(BrowserModule browserModule) {
      this.browserModule = b.a.d.a(browserModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = b.a.d.a(appComponent);
      return this;
    }
  }

  private static class AppManagerProvider implements javax.a.a_2 {
    private final com.jess.arms.a.a.a_2 appComponent;

    AppManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object b() {
      return provideAppManager();
    }

    public h provideAppManager() {
      return b.a.d.a(appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements javax.a.a_2 {
    private final com.jess.arms.a.a.a_2 appComponent;

    ApplicationProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object b() {
      return provideApplication();
    }

    public Application provideApplication() {
      return b.a.d.a(appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements javax.a.a_2 {
    private final com.jess.arms.a.a.a_2 appComponent;

    GsonProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object b() {
      return provideGson();
    }

    public Gson provideGson() {
      return b.a.d.a(appComponent.g(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements javax.a.a_2 {
    private final com.jess.arms.a.a.a_2 appComponent;

    ImageLoaderProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object b() {
      return provideImageLoader();
    }

    public b_2 provideImageLoader() {
      return b.a.d.a(appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements javax.a.a_2 {
    private final com.jess.arms.a.a.a_2 appComponent;

    RepositoryManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object b() {
      return provideRepositoryManager();
    }

    public d provideRepositoryManager() {
      return b.a.d.a(
          appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements javax.a.a_2 {
    private final com.jess.arms.a.a.a_2 appComponent;

    RxErrorHandlerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object b() {
      return provideRxErrorHandler();
    }

    public RxErrorHandler provideRxErrorHandler() {
      return b.a.d.a(
          appComponent.d(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
