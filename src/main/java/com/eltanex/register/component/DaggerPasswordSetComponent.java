package com.eltanex.register.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.eltanex.register.di.module.PasswordSetModule;
import com.eltanex.register.di.module.PasswordSetModule_ProvideLoadingHelperFactory;
import com.eltanex.register.di.module.PasswordSetModule_ProvideModelFactory;
import com.eltanex.register.di.module.PasswordSetModule_ProvideViewFactory;
import com.eltanex.register.mvp.contract.PasswordSetContract;
import com.eltanex.register.mvp.model.PasswordSetModel;
import com.eltanex.register.mvp.model.PasswordSetModel_Factory;
import com.eltanex.register.mvp.presenter.PasswordSetPresenter;
import com.eltanex.register.mvp.presenter.PasswordSetPresenterFactory;
import com.eltanex.register.mvp.ui.activity.PasswordSetActivity;
import com.eltanex.register.mvp.ui.activity.PasswordSetActivityLoaderSetter;
import com.eltanex.res.ui.dialog.LoadingHelper;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires a PasswordSetActivity's presenter and loading helper from a PasswordSetModule and the app
 * component given to the builder.
 */
public final class DaggerPasswordSetComponent implements PasswordSetComponent {
  private GsonProvider gsonProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  private ApplicationProvider applicationProvider;

  private a_2<PasswordSetPresenter> passwordSetPresenterProvider;

  private a_2<LoadingHelper> loadingHelperProvider;

  private IntegrationProvider integrationProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private a_2<PasswordSetModel> passwordSetModelProvider;

  private a_2<PasswordSetContract.Model> contractModelProvider;

  private a_2<PasswordSetContract.View2> passwordSetViewProvider;

  private DaggerPasswordSetComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each provider field must be assigned before a later factory receives it,
   * because the factory gets the field's value at that moment. Moving the presenter step above
   * rxErrorHandlerProvider, for example, would hand it null.
   */
  private void initialize(final Builder builder) {
    // These three feed the model. The app component itself is only queried when a provider's b()
    // is called, not here.
    this.integrationProvider = new IntegrationProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.passwordSetModelProvider =
        b.a.a_2.a(
            PasswordSetModel_Factory.create(
                integrationProvider, gsonProvider, applicationProvider));
    // The contract model is built from the module plus the concrete PasswordSetModel provider.
    this.contractModelProvider =
        b.a.a_2.a(
            PasswordSetModule_ProvideModelFactory.create(
                builder.passwordSetModule, passwordSetModelProvider));
    this.passwordSetViewProvider =
        b.a.a_2.a(PasswordSetModule_ProvideViewFactory.create(builder.passwordSetModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The presenter takes its model and view from the module and four app-wide values from the app
    // component.
    this.passwordSetPresenterProvider =
        b.a.a_2.a(
            PasswordSetPresenterFactory.create(
                contractModelProvider,
                passwordSetViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
    this.loadingHelperProvider =
        b.a.a_2.a(PasswordSetModule_ProvideLoadingHelperFactory.create(builder.passwordSetModule));
  }

  @Override
  public void inject(PasswordSetActivity activity) {
    injectActivity(activity);
  }

  @CanIgnoreReturnValue
  private PasswordSetActivity injectActivity(PasswordSetActivity instance) {
    // The presenter is set on the activity before the loading helper.
    com.jess.arms.base.b_2.a(instance, passwordSetPresenterProvider.b());
    PasswordSetActivityLoaderSetter.setLoader(instance, loadingHelperProvider.b());
    return instance;
  }

  public static final class Builder {
    private PasswordSetModule passwordSetModule;

    private com.jess.arms.a.a.a_2 appComponent;

    private Builder() {}

    /**
     * Both the module and the app component are required. build throws IllegalStateException
     * naming whichever one is missing, and it checks the module first.
     */
    public PasswordSetComponent build() {
      if (passwordSetModule == null) {
        throw new IllegalStateException(
            PasswordSetModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerPasswordSetComponent(this);
    }

    public Builder passwordSetModule(PasswordSetModule passwordSetModule) {
      this.passwordSetModule = b.a.d.a(passwordSetModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = b.a.d.a(appComponent);
      return this;
    }
  }

  /**
   * Reads Gson from the app component on every call rather than keeping it. The message passed
   * along states the rule that this component method must not return null.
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
