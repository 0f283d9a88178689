/*
 * Builds the dependency graph for PasswordSetActivity from a PasswordSetModule and the app-wide
 * AppComponent. The builder insists both are set, then initialize links providers in dependency
 * order. App-level objects come from AppComponent through small adapter providers. The model,
 * contract model, view, presenter and loading helper are each wrapped in DoubleCheck, so one
 * component creates each at most once. inject then pulls the presenter and loading helper and
 * stores them on the activity.
 */
package com.eltanex.register.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.eltanex.register.di.module.PasswordSetModule;
import com.eltanex.register.di.module.PasswordSetModule_ProvideRxErrorHandlerFactory;
import com.eltanex.register.di.module.PasswordSetModule_ProvideModelFactory;
import com.eltanex.register.di.module.PasswordSetModule_ProvideViewFactory;
import com.eltanex.register.mvp.contract.PasswordSetContract;
import com.eltanex.register.mvp.model.PasswordSetModel;
import com.eltanex.register.mvp.model.PasswordSetModel_Factory;
import com.eltanex.register.mvp.presenter.PasswordSetPresenter;
import com.eltanex.register.mvp.presenter.PasswordSetPresenterFactory;
import com.eltanex.register.mvp.ui.activity.PasswordSetActivity;
import com.eltanex.register.mvp.ui.activity.PasswordSetActivityLoaderSetter;
import com.eltanex.res.dialog.LoadingHelper;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerPasswordSetComponent implements PasswordSetComponent {
  private GsonProvider gsonProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  private ApplicationProvider applicationProvider;

  private Provider<PasswordSetPresenter> passwordSetPresenterProvider;

  private Provider<LoadingHelper> loadingHelperProvider;

  private IntegrationProvider integrationProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private Provider<PasswordSetModel> passwordSetModelProvider;

  private Provider<PasswordSetContract.Model> contractModelProvider;

  private Provider<PasswordSetContract.View> passwordSetViewProvider;

  private DaggerPasswordSetComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: set the module and app component before calling build().
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // These three feed the model. The app component itself is only queried when a provider's get()
    // is called, not here.
    this.integrationProvider = new IntegrationProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The model needs all three app-level providers, so they are assigned first. Passing a field
    // before it is set would hand the factory null.
    this.passwordSetModelProvider =
        DoubleCheck.provider(
            PasswordSetModel_Factory.create(
                integrationProvider, gsonProvider, applicationProvider));
    // The contract model comes from the module, given the concrete model. Because of DoubleCheck,
    // repeat injections with this component get the same instance.
    this.contractModelProvider =
        DoubleCheck.provider(
            PasswordSetModule_ProvideModelFactory.create(
                builder.passwordSetModule, passwordSetModelProvider));
    // The view is supplied by the module alone, not by AppComponent.
    this.passwordSetViewProvider =
        DoubleCheck.provider(PasswordSetModule_ProvideViewFactory.create(builder.passwordSetModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Assigned last among the presenter's inputs, since it takes the contract model, the view and
    // four app-level providers. It reuses applicationProvider from the model's set.
    this.passwordSetPresenterProvider =
        DoubleCheck.provider(
            PasswordSetPresenterFactory.create(
                contractModelProvider,
                passwordSetViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
    // Built from the module only. Like the presenter, it is created on the first get() and then
    // reused.
    this.loadingHelperProvider =
        DoubleCheck.provider(PasswordSetModule_ProvideRxErrorHandlerFactory.create(builder.passwordSetModule));
  }

  @Override
  public void inject(PasswordSetActivity activity) {
    injectActivity(activity);
  }

  /**
   * Sets mPresenter through the base activity's injector and the loader through
   * PasswordSetActivityLoaderSetter, then returns the same activity.
   */
  private PasswordSetActivity injectActivity(PasswordSetActivity instance) {
    // The first get() here creates the presenter, and that is when AppComponent is first queried.
    // A null from AppComponent fails the call.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, passwordSetPresenterProvider.get());
    PasswordSetActivityLoaderSetter.setLoader(instance, loadingHelperProvider.get());
    return instance;
  }

  public static final class Builder {
    private PasswordSetModule passwordSetModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required. The setters below already reject null, so these checks only catch
     * a setter that was never called.
     */
    public PasswordSetComponent build() {
      if (passwordSetModule == null) {
        throw new IllegalStateException(
            PasswordSetModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPasswordSetComponent(this);
    }

    public Builder passwordSetModule(PasswordSetModule passwordSetModule) {
      // Rejects null at once rather than at build time.
      this.passwordSetModule = Preconditions.checkNotNull(passwordSetModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each of these adapters asks AppComponent afresh on every get(), unlike the DoubleCheck-wrapped
   * providers, and turns a null answer into an exception.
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
