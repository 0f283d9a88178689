package com.eltanex.login.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.jess.arms.integration.h;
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

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Same wiring as DaggerLoginBindComponent, without the status list, selection helper and app
 * manager. For that reason appComponent is not stored as a field.
 */
public final class DaggerLoginComponent implements LoginComponent {
    private IntegrationManagerProvider integrationManagerProvider;

    private GsonProvider gsonProvider;

    private ApplicationProvider applicationProvider;

    private javax.a.a_2<LoginModel> loginModelProvider;

    private javax.a.a_2<LoginContract.Model> loginViewProvider;

    private javax.a.a_2<LoginContract.View2> loginRepositoryProvider;

    private RxErrorHandlerProvider rxErrorHandlerProvider;

    private ImageLoaderProvider imageLoaderProvider;

    private ExtrasProvider extrasProvider;

    private javax.a.a_2<LoginPresenter> loginPresenterProvider;

    private javax.a.a_2<LoadingHelper> resourceManagerProvider;

    private DaggerLoginComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The appComponent-backed providers are built first because LoginModel_Factory takes all
        // three.
        this.integrationManagerProvider =
                new IntegrationManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // Each assignment uses providers from earlier lines. Moving one above its inputs would
        // hand a still-null field to the factory.
        this.loginModelProvider =
                b.a.a_2.a(
                        LoginModel_Factory.create(
                                integrationManagerProvider, gsonProvider, applicationProvider));
        // This field holds LoginContract.Model, built from the module and loginModelProvider.
        // loginRepositoryProvider holds the View2.
        this.loginViewProvider =
                b.a.a_2.a(
                        LoginModule_ProvideModelFactory.create(
                                builder.loginModule, loginModelProvider));
        this.loginRepositoryProvider =
                b.a.a_2.a(
                        LoginModule_ProvideViewFactory.create(builder.loginModule));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.extrasProvider = new ExtrasProvider(builder.appComponent);
        // The six providers are passed by position. Swapping two changes which dependency the
        // presenter receives, or breaks compilation where the types differ.
        this.loginPresenterProvider =
                b.a.a_2.a(
                        LoginPresenter_Factory.create(
                                loginViewProvider,
                                loginRepositoryProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                extrasProvider));
        this.resourceManagerProvider =
                b.a.a_2.a(
                        LoginModule_ProvideResourcePickerFactory.create(builder.loginModule));
    }

    @Override
    public void inject(LoginActivity activity) {
        injectLoginActivity(activity);
    }

    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity(LoginActivity instance) {
        // The presenter is set before the loading dialog. Only these two fields are injected for
        // LoginActivity.
        com.jess.arms.base.b_2.a(instance, loginPresenterProvider.b());
        LoginActivityInjector.setLoadingDialog(instance, resourceManagerProvider.b());
        return instance;
    }

    public static final class Builder {
        private LoginModule loginModule;

        private com.jess.arms.a.a.a_2 appComponent;

        private Builder() {
        }

        /**
         * Both the module and the app component must be set. Otherwise build throws
         * IllegalStateException naming the missing class.
         */
        public LoginComponent build() {
            if (loginModule == null) {
                throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoginComponent(this);
        }

        public Builder loginModule(LoginModule loginModule) {
            this.loginModule = b.a.d.a(loginModule);
            return this;
        }

        public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
            this.appComponent = b.a.d.a(appComponent);
            return this;
        }
    }

    /**
     * Holds only the component reference. Every b() call asks appComponent afresh.
     */
    private static class IntegrationManagerProvider implements javax.a.a_2<h> {
        private final com.jess.arms.a.a.a_2 appComponent;

        IntegrationManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public h b() {
            return b.a.d.a(appComponent.c(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements javax.a.a_2<Gson> {
        private final com.jess.arms.a.a.a_2 appComponent;

        GsonProvider(com.jess.arms.a.a.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson b() {
            return b.a.d.a(appComponent.g(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ApplicationProvider implements javax.a.a_2<Application> {
        private final com.jess.arms.a.a.a_2 appComponent;

        ApplicationProvider(com.jess.arms.a.a.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application b() {
            return b.a.d.a(appComponent.a(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxErrorHandlerProvider implements javax.a.a_2<RxErrorHandler> {
        private final com.jess.arms.a.a.a_2 appComponent;

        RxErrorHandlerProvider(com.jess.arms.a.a.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler b() {
            return b.a.d.a(appComponent.d(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ImageLoaderProvider implements javax.a.a_2<com.jess.arms.http.imageloader.b_2> {
        private final com.jess.arms.a.a.a_2 appComponent;

        ImageLoaderProvider(com.jess.arms.a.a.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.http.imageloader.b_2 b() {
            return b.a.d.a(appComponent.e(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ExtrasProvider implements javax.a.a_2<com.jess.arms.integration.d> {
        private final com.jess.arms.a.a.a_2 appComponent;

        ExtrasProvider(com.jess.arms.a.a.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.integration.d b() {
            return b.a.d.a(appComponent.b(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
