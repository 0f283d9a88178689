package com.eltanex.register.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.eltanex.register.di.module.PhoneCodeVerifyModule;
import com.eltanex.register.di.module.PhoneCodeVerifyModule_ProvideLoadingHelperFactory;
import com.eltanex.register.di.module.PhoneCodeVerifyModule_ProvideModelFactory;
import com.eltanex.register.di.module.PhoneCodeVerifyModule_ProvideViewFactory;
import com.eltanex.register.mvp.contract.PhoneCodeVerifyContract;
import com.eltanex.register.mvp.model.PhoneCodeVerifyModel;
import com.eltanex.register.mvp.model.PhoneCodeVerifyModel_Factory;
import com.eltanex.register.mvp.presenter.PhoneCodeVerifyPresenter;
import com.eltanex.register.mvp.presenter.PhoneCodeVerifyPresenterFactory;
import com.eltanex.register.mvp.ui.activity.PhoneCodeVerifyActivity;
import com.eltanex.register.mvp.ui.activity.PhoneCodeVerifyActivityLoaderSetter;
import com.eltanex.res.ui.dialog.LoadingHelper;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires a PhoneCodeVerifyActivity's presenter and loading helper from a PhoneCodeVerifyModule and
 * the app component given to the builder.
 */
public final class DaggerPhoneCodeVerifyComponent implements PhoneCodeVerifyComponent {
  private GsonProvider gsonProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  private ApplicationProvider applicationProvider;

  private a_2<PhoneCodeVerifyPresenter> phoneCodeVerifyPresenterProvider;

  private a_2<LoadingHelper> loadingHelperProvider;

  private IntegrationProvider integrationProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private a_2<PhoneCodeVerifyModel> phoneCodeVerifyModelProvider;

  private a_2<PhoneCodeVerifyContract.Model> contractModelProvider;

  private a_2<PhoneCodeVerifyContract.View2> phoneCodeVerifyViewProvider;

  private DaggerPhoneCodeVerifyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each provider field must already be assigned when a later factory receives it,
   * since the factory gets the field's value at that point. Placing the presenter step above
   * appManagerProvider, for example, would pass null.
   */
  private void initialize(final Builder builder) {
    // These three feed the model. The app component is only queried when a provider's b() is
    // called, not while initializing.
    this.integrationProvider = new IntegrationProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.phoneCodeVerifyModelProvider =
        b.a.a_2.a(
            PhoneCodeVerifyModel_Factory.create(
                integrationProvider, gsonProvider, applicationProvider));
    // The contract model comes from the module wrapping the concrete PhoneCodeVerifyModel
    // provider.
    this.contractModelProvider =
        b.a.a_2.a(
            PhoneCodeVerifyModule_ProvideModelFactory.create(
                builder.phoneCodeVerifyModule, phoneCodeVerifyModelProvider));
    this.phoneCodeVerifyViewProvider =
        b.a.a_2.a(PhoneCodeVerifyModule_ProvideViewFactory.create(builder.phoneCodeVerifyModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The presenter combines the module's model and view with four values read from the app
    // component.
    this.phoneCodeVerifyPresenterProvider =
        b.a.a_2.a(
            PhoneCodeVerifyPresenterFactory.create(
                contractModelProvider,
                phoneCodeVerifyViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
    this.loadingHelperProvider =
        b.a.a_2.a(
            PhoneCodeVerifyModule_ProvideLoadingHelperFactory.create(builder.phoneCodeVerifyModule));
  }

  @Override
  public void inject(PhoneCodeVerifyActivity activity) {
    injectActivity(activity);
  }

  @CanIgnoreReturnValue
  private PhoneCodeVerifyActivity injectActivity(PhoneCodeVerifyActivity instance) {
    // The presenter is set on the activity before the loading helper.
    com.jess.arms.base.b_2.a(instance, phoneCodeVerifyPresenterProvider.b());
    PhoneCodeVerifyActivityLoaderSetter.setLoader(instance, loadingHelperProvider.b());
    return instance;
  }

  public static final class Builder {
    private PhoneCodeVerifyModule phoneCodeVerifyModule;

    private com.jess.arms.a.a.a_2 appComponent;

    private Builder() {}

    /**
     * Both the module and the app component must be set. The module is checked first, and the
     * IllegalStateException names the missing one.
     */
    public PhoneCodeVerifyComponent build() {
      if (phoneCodeVerifyModule == null) {
        throw new IllegalStateException(
            PhoneCodeVerifyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhoneCodeVerifyComponent(this);
    }

    public Builder phoneCodeVerifyModule(PhoneCodeVerifyModule phoneCodeVerifyModule) {
      this.phoneCodeVerifyModule = b.a.d.a(phoneCodeVerifyModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = b.a.d.a(appComponent);
      return this;
    }
  }

  /**
   * Reads Gson from the app component on each call. The attached message states that this
   * component method must not return null.
   */
  private static class GsonProvider implements a_2<Gson> {
    private final com.jess.arms.a.a.a_2 appComponent;

    GsonProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson b() {
      return b.a.d.a(
          appComponent.g(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as GsonProvider, for the image loader type.
   */
  private static class ImageLoaderProvider implements a_2<com.jess.arms.http.imageloader.b_2> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ImageLoaderProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.b_2 b() {
      return b.a.d.a(
          appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements a_2<com.jess.arms.integration.d> {
    private final com.jess.arms.a.a.a_2 appComponent;

    AppManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.d b() {
      return b.a.d.a(
          appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements a_2<Application> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ApplicationProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application b() {
      return b.a.d.a(
          appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class IntegrationProvider implements a_2<com.jess.arms.integration.h> {
    private final com.jess.arms.a.a.a_2 appComponent;

    IntegrationProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.h b() {
      return b.a.d.a(
          appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements a_2<RxErrorHandler> {
    private final com.jess.arms.a.a.a_2 appComponent;

    RxErrorHandlerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler b() {
      return b.a.d.a(
          appComponent.d(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
