/*
 * Wires LoginActivity's dependencies: initialize builds providers from the Builder's LoginModule
 * and AppComponent, and inject gives the activity its presenter and loading dialog. Shared
 * services are forwarded from AppComponent by nested providers on every get(). The model, both
 * contract bindings, the presenter and the LoadingHelper are memoized with DoubleCheck, once per
 * component instance. Unlike the bind component, it keeps no AppComponent field and injects
 * neither an AppManager nor a picker.
 */
package com.eltanex.login.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.login.di.module.LoginModule;
import com.eltanex.login.di.module.LoginModule_ProvideModelFactory;
import com.eltanex.login.di.module.LoginModule_ProvideResourcePickerFactory;
import com.eltanex.login.di.module.LoginModule_ProvideViewFactory;
import com.eltanex.login.mvp.contract.LoginContract;
import com.eltanex.login.mvp.model.LoginModel;
import com.eltanex.login.mvp.model.LoginModel_Factory;
import com.eltanex.login.mvp.presenter.LoginPresenter;
import com.eltanex.login.mvp.presenter.LoginPresenter_Factory;
import com.eltanex.login.mvp.ui.activity.LoginActivity;
import com.eltanex.login.mvp.ui.activity.LoginActivityInjector;
import com.eltanex.res.dialog.LoadingHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * All eleven fields are assigned once in initialize, which the private constructor calls, so a
 * built component has every provider set.
 */
public final class DaggerLoginComponent implements LoginComponent {
    private IntegrationManagerProvider integrationManagerProvider;

    private GsonProvider gsonProvider;

    private ApplicationProvider applicationProvider;

    private Provider<LoginModel> loginModelProvider;

    private Provider<LoginContract.Model> loginViewProvider;

    private Provider<LoginContract.View> loginRepositoryProvider;

    private RxErrorHandlerProvider rxErrorHandlerProvider;

    private ImageLoaderProvider imageLoaderProvider;

    private ExtrasProvider extrasProvider;

    private Provider<LoginPresenter> loginPresenterProvider;

    private Provider<LoadingHelper> resourceManagerProvider;

    private DaggerLoginComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Returns an empty builder; build() throws until both the module and the AppComponent are
     * supplied.
     */
    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // These plain providers must be created first, because the factories below capture their
        // current values; a field still null at that point would be passed as null.
        this.integrationManagerProvider =
                new IntegrationManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // Memoized: the first get() builds one LoginModel from the repository manager, Gson and
        // Application providers, and later calls reuse it.
        this.loginModelProvider =
                DoubleCheck.provider(
                        LoginModel_Factory.create(
                                integrationManagerProvider, gsonProvider, applicationProvider));
        // This field holds LoginContract.Model, built from the module and loginModelProvider.
        // loginRepositoryProvider holds the View.
        this.loginViewProvider =
                DoubleCheck.provider(
                        LoginModule_ProvideModelFactory.create(
                                builder.loginModule, loginModelProvider));
        // The View depends only on the LoginModule handed to the builder and is built once.
        this.loginRepositoryProvider =
                DoubleCheck.provider(
                        LoginModule_ProvideViewFactory.create(builder.loginModule));
        // None of these three is wrapped in DoubleCheck, so each get() reaches AppComponent again.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.extrasProvider = new ExtrasProvider(builder.appComponent);
        // Six providers go in, Model first and View second; there is no status list here. The
        // presenter is memoized, so every LoginActivity injected through this component shares it.
        this.loginPresenterProvider =
                DoubleCheck.provider(
                        LoginPresenter_Factory.create(
                                loginViewProvider,
                                loginRepositoryProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                extrasProvider));
        // The LoadingHelper comes only from the module and is memoized, so repeated injections
        // reuse one instance.
        this.resourceManagerProvider =
                DoubleCheck.provider(
                        LoginModule_ProvideResourcePickerFactory.create(builder.loginModule));
    }

    @Override
    public void inject(LoginActivity activity) {
        // The return value of the private method is ignored; it exists only to allow chaining.
        injectLoginActivity(activity);
    }

    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity(LoginActivity instance) {
        // The first call triggers DoubleCheck to build the presenter and, through its providers,
        // the model and view bindings.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
        LoginActivityInjector.setLoadingDialog(instance, resourceManagerProvider.get());
        return instance;
    }

    public static final class Builder {
        private LoginModule loginModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The module is checked first, so if both are missing the message names LoginModule.
         */
        public LoginComponent build() {
            if (loginModule == null) {
                throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoginComponent(this);
        }

        public Builder loginModule(LoginModule loginModule) {
            // A null argument throws NullPointerException immediately instead of surfacing later
            // in build().
            this.loginModule = Preconditions.checkNotNull(loginModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Holds only the component reference. Every get() call asks appComponent afresh.
     */
    private static class IntegrationManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        IntegrationManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            // A null repository manager becomes a NullPointerException with this message.
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Stores only the component and forwards each get() to gson(), failing on null.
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
     * Shared by the model and presenter factories; each get() asks application() again.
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
     * Forwards to rxErrorHandler(); only the presenter factory uses it.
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
     * Forwards to imageLoader(); only the presenter factory uses it.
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
