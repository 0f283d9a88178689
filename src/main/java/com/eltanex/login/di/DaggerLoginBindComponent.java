/*
 * Builds the object graph for LoginBindActivity: initialize turns the Builder's LoginBindModule
 * and AppComponent into a chain of providers, and inject hands the resulting presenter, helpers
 * and AppManager to the activity. Nested providers forward each shared service (repository
 * manager, Gson, Application, RxErrorHandler, ImageLoader, AppManager) to AppComponent on every
 * get(). Module-backed values and the model and presenter are wrapped in DoubleCheck, so each is
 * created once per component instance. Callers must go through builder(), set both dependencies
 * and call build() before inject.
 */
package com.eltanex.login.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.login.di.module.LoginBindModule;
import com.eltanex.login.di.module.LoginBindModule_ProvideActivityToolkitFactory;
import com.eltanex.login.di.module.LoginBindModule_ProvideModelFactory;
import com.eltanex.login.di.module.LoginBindModule_ProvideResourcePickerFactory;
import com.eltanex.login.di.module.LoginBindModule_ProvideStatusListFactory;
import com.eltanex.login.di.module.LoginBindModule_ProvideViewFactory;
import com.eltanex.login.mvp.contract.LoginBindContract;
import com.eltanex.login.mvp.model.LoginBindModel;
import com.eltanex.login.mvp.model.LoginBindModel_Factory;
import com.eltanex.login.mvp.presenter.LoginBindPresenter;
import com.eltanex.login.mvp.presenter.LoginBindPresenter_Factory;
import com.eltanex.login.mvp.ui.activity.LoginBindActivity;
import com.eltanex.login.mvp.ui.activity.LoginBindActivityInjector;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.picker.PickerHelper;
import com.eltanex.service.mine.entity.StatusBean;

import java.util.ArrayList;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Every field below is assigned exactly once, in initialize, which the private constructor runs,
 * so a built component never exposes an unset provider.
 */
public final class DaggerLoginBindComponent implements LoginBindComponent {
    private IntegrationManagerProvider integrationManagerProvider;

    private GsonProvider gsonProvider;

    private ApplicationProvider applicationProvider;

    private Provider<LoginBindModel> loginBindModelProvider;

    private Provider<LoginBindContract.Model> loginBindViewProvider;

    private Provider<LoginBindContract.View> loginBindContractProvider;

    private RxErrorHandlerProvider rxErrorHandlerProvider;

    private ImageLoaderProvider imageLoaderProvider;

    private ExtrasProvider extrasProvider;

    private Provider<ArrayList<StatusBean>> statusBeansProvider;

    private Provider<LoginBindPresenter> loginBindPresenterProvider;

    private Provider<PickerHelper> sdkCacheProvider;

    private Provider<LoadingHelper> resourceManagerProvider;

    private AppComponent appComponent;

    private DaggerLoginBindComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Starts with neither dependency set; build() refuses to finish until both setters have been
     * called.
     */
    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Order matters: the plain providers must exist before the factories below capture them as
        // arguments, because a field read before its assignment would be passed as null.
        this.integrationManagerProvider =
                new IntegrationManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // DoubleCheck memoizes: the first get() builds one LoginBindModel from the three
        // providers, and later calls return that same instance.
        this.loginBindModelProvider =
                DoubleCheck.provider(
                        LoginBindModel_Factory.create(
                                integrationManagerProvider, gsonProvider, applicationProvider));
        // This field holds LoginBindContract.Model, built from the module plus
        // loginBindModelProvider. The View binding is in loginBindContractProvider.
        this.loginBindViewProvider =
                DoubleCheck.provider(
                        LoginBindModule_ProvideModelFactory.create(
                                builder.loginBindModule, loginBindModelProvider));
        // The View depends only on the module, so it is whatever the LoginBindModule passed to the
        // builder supplies.
        this.loginBindContractProvider =
                DoubleCheck.provider(
                        LoginBindModule_ProvideViewFactory.create(builder.loginBindModule));
        // These providers are not wrapped in DoubleCheck; each get() asks AppComponent again
        // rather than keeping a copy.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.extrasProvider = new ExtrasProvider(builder.appComponent);
        // The status list comes only from the module, with no AppComponent input, and DoubleCheck
        // keeps a single ArrayList for this component.
        this.statusBeansProvider =
                DoubleCheck.provider(
                        LoginBindModule_ProvideStatusListFactory.create(builder.loginBindModule));
        // Arguments go in the factory's order: the Model provider (loginBindViewProvider), the
        // View provider (loginBindContractProvider), then error handler, Application, ImageLoader,
        // AppManager and status list. Since the presenter is memoized, every activity injected
        // through one component instance gets the same presenter.
        this.loginBindPresenterProvider =
                DoubleCheck.provider(
                        LoginBindPresenter_Factory.create(
                                loginBindViewProvider,
                                loginBindContractProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                extrasProvider,
                                statusBeansProvider));
        // Both helpers come only from the module and are memoized, so repeated injections through
        // one component reuse the same PickerHelper and LoadingHelper.
        this.sdkCacheProvider =
                DoubleCheck.provider(
                        LoginBindModule_ProvideActivityToolkitFactory.create(builder.loginBindModule));
        this.resourceManagerProvider =
                DoubleCheck.provider(
                        LoginBindModule_ProvideResourcePickerFactory.create(builder.loginBindModule));
        // Assigned last; only injectLoginBindActivity reads this field.
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(LoginBindActivity activity) {
        // The private method's return value is only for chaining and is ignored here.
        injectLoginBindActivity(activity);
    }

    @CanIgnoreReturnValue
    private LoginBindActivity injectLoginBindActivity(LoginBindActivity instance) {
        // The first call makes DoubleCheck build the presenter; later injections receive the
        // already built instance.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, loginBindPresenterProvider.get());
        LoginBindActivityInjector.setSelectionHelper(instance, sdkCacheProvider.get());
        LoginBindActivityInjector.setLoadingDialog(instance, resourceManagerProvider.get());
        // Reads appComponent.appManager(), the same accessor ExtrasProvider uses. It is queried again on
        // every injection.
        LoginBindActivityInjector.setAppManager(instance, Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Collects the two required dependencies; each setter returns the builder so calls can be
     * chained.
     */
    public static final class Builder {
        private LoginBindModule loginBindModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The module is checked before the AppComponent, so when both are missing the exception
         * names LoginBindModule.
         */
        public LoginBindComponent build() {
            if (loginBindModule == null) {
                throw new IllegalStateException(LoginBindModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoginBindComponent(this);
        }

        public Builder loginBindModule(LoginBindModule loginBindModule) {
            // Preconditions.checkNotNull throws NullPointerException on null, so a null argument
            // fails here rather than later in build().
            this.loginBindModule = Preconditions.checkNotNull(loginBindModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Caches nothing itself. Each get() call asks appComponent again.
     */
    private static class IntegrationManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        IntegrationManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            // A null from repositoryManager() becomes a NullPointerException with this message
            // instead of reaching the model factory.
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Follows the IntegrationManagerProvider pattern: it keeps the component and forwards each
     * get() to gson(), throwing on null.
     */
    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This one provider instance feeds both the model factory and the presenter factory.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Forwards to rxErrorHandler(); only the presenter factory receives it.
     */
    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Forwards to imageLoader(); only the presenter factory receives it.
     */
    private static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Draws on appComponent.appManager(), the same source that setAppManager uses.
     */
    private static class ExtrasProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        ExtrasProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            // Throws NullPointerException with this message if appManager() returns null.
            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
