/*
 * Wires PhoneCodeVerifyActivity's dependencies from a PhoneCodeVerifyModule plus the shared
 * AppComponent. build refuses to proceed unless both were supplied, and initialize creates
 * providers in the order their dependents need them. Thin provider adapters fetch app-level
 * services from AppComponent on each request. The model, contract model, view, presenter and
 * loading helper are held by DoubleCheck and created once per component. inject resolves the
 * presenter and loading helper and assigns them to the activity.
 */
package com.eltanex.register.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.eltanex.register.di.module.PhoneCodeVerifyModule;
import com.eltanex.register.di.module.PhoneCodeVerifyModule_ProvideRxErrorHandlerFactory;
import com.eltanex.register.di.module.PhoneCodeVerifyModule_ProvideModelFactory;
import com.eltanex.register.di.module.PhoneCodeVerifyModule_ProvideViewFactory;
import com.eltanex.register.mvp.contract.PhoneCodeVerifyContract;
import com.eltanex.register.mvp.model.PhoneCodeVerifyModel;
import com.eltanex.register.mvp.model.PhoneCodeVerifyModel_Factory;
import com.eltanex.register.mvp.presenter.PhoneCodeVerifyPresenter;
import com.eltanex.register.mvp.presenter.PhoneCodeVerifyPresenterFactory;
import com.eltanex.register.mvp.ui.activity.PhoneCodeVerifyActivity;
import com.eltanex.register.mvp.ui.activity.PhoneCodeVerifyActivityLoaderSetter;
import com.eltanex.res.dialog.LoadingHelper;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerPhoneCodeVerifyComponent implements PhoneCodeVerifyComponent {
  private GsonProvider gsonProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  private ApplicationProvider applicationProvider;

  private Provider<PhoneCodeVerifyPresenter> phoneCodeVerifyPresenterProvider;

  private Provider<LoadingHelper> loadingHelperProvider;

  private IntegrationProvider integrationProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private Provider<PhoneCodeVerifyModel> phoneCodeVerifyModelProvider;

  private Provider<PhoneCodeVerifyContract.Model> contractModelProvider;

  private Provider<PhoneCodeVerifyContract.View> phoneCodeVerifyViewProvider;

  private DaggerPhoneCodeVerifyComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Callers must supply both the module and the app component before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // These three feed the model. The app component is only queried when a provider's get() is
    // called, not while initializing.
    this.integrationProvider = new IntegrationProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Depends on the three providers just assigned. Moving them after this call would pass null
    // fields into the factory.
    this.phoneCodeVerifyModelProvider =
        DoubleCheck.provider(
            PhoneCodeVerifyModel_Factory.create(
                integrationProvider, gsonProvider, applicationProvider));
    // Turns the concrete model into the contract type through the module. It is cached, so every
    // injection by this component shares it.
    this.contractModelProvider =
        DoubleCheck.provider(
            PhoneCodeVerifyModule_ProvideModelFactory.create(
                builder.phoneCodeVerifyModule, phoneCodeVerifyModelProvider));
    // The view binding comes from the module alone and is cached like the model.
    this.phoneCodeVerifyViewProvider =
        DoubleCheck.provider(PhoneCodeVerifyModule_ProvideViewFactory.create(builder.phoneCodeVerifyModule));
    // These three are needed only by the presenter, so they follow the model wiring but must come
    // before the presenter provider.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Combines the contract model, the view and four AppComponent-backed providers. The
    // application provider is shared with the model.
    this.phoneCodeVerifyPresenterProvider =
        DoubleCheck.provider(
            PhoneCodeVerifyPresenterFactory.create(
                contractModelProvider,
                phoneCodeVerifyViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
    // A cached loading helper taken from the module, with no AppComponent dependency.
    this.loadingHelperProvider =
        DoubleCheck.provider(
            PhoneCodeVerifyModule_ProvideRxErrorHandlerFactory.create(builder.phoneCodeVerifyModule));
  }

  @Override
  public void inject(PhoneCodeVerifyActivity activity) {
    injectActivity(activity);
  }

  private PhoneCodeVerifyActivity injectActivity(PhoneCodeVerifyActivity instance) {
    // The first call creates the presenter and, through it, the model and the app-level objects.
    // Later calls return the cached presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, phoneCodeVerifyPresenterProvider.get());
    // The loader goes in through PhoneCodeVerifyActivityLoaderSetter rather than through a field
    // assignment here.
    PhoneCodeVerifyActivityLoaderSetter.setLoader(instance, loadingHelperProvider.get());
    return instance;
  }

  public static final class Builder {
    private PhoneCodeVerifyModule phoneCodeVerifyModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component must have been given, or an IllegalStateException
     * names the missing one.
     */
    public PhoneCodeVerifyComponent build() {
      if (phoneCodeVerifyModule == null) {
        throw new IllegalStateException(
            PhoneCodeVerifyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhoneCodeVerifyComponent(this);
    }

    public Builder phoneCodeVerifyModule(PhoneCodeVerifyModule phoneCodeVerifyModule) {
      // Null is refused immediately, before build.
      this.phoneCodeVerifyModule = Preconditions.checkNotNull(phoneCodeVerifyModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapters like this hold no cache: every get() calls AppComponent again and throws if it
   * returns null.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class IntegrationProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    IntegrationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
