package com.eltanex.login.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.jess.arms.integration.h;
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

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the dependencies of LoginBindActivity. All providers are created once in initialize and
 * then shared by every inject call on this instance.
 */
public final class DaggerLoginBindComponent implements LoginBindComponent {
    private IntegrationManagerProvider integrationManagerProvider;

    private GsonProvider gsonProvider;

    private ApplicationProvider applicationProvider;

    private javax.a.a_2<LoginBindModel> loginBindModelProvider;

    private javax.a.a_2<LoginBindContract.Model> loginBindViewProvider;

    private javax.a.a_2<LoginBindContract.View2> loginBindContractProvider;

    private RxErrorHandlerProvider rxErrorHandlerProvider;

    private ImageLoaderProvider imageLoaderProvider;

    private ExtrasProvider extrasProvider;

    private javax.a.a_2<ArrayList<StatusBean>> statusBeansProvider;

    private javax.a.a_2<LoginBindPresenter> loginBindPresenterProvider;

    private javax.a.a_2<PickerHelper> sdkCacheProvider;

    private javax.a.a_2<LoadingHelper> resourceManagerProvider;

    private com.jess.arms.a.a.a_2 appComponent;

    /**
     * Only reachable through Builder.build, which has already rejected a missing module or app
     * component.
     */
    private DaggerLoginBindComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The three appComponent-backed providers come first because the model factory just below
        // takes all three.
        this.integrationManagerProvider =
                new IntegrationManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // Order matters here. Each assignment reads providers set on earlier lines, so moving one
        // above its inputs would pass a still-null field to the factory.
        this.loginBindModelProvider =
                b.a.a_2.a(
                        LoginBindModel_Factory.create(
                                integrationManagerProvider, gsonProvider, applicationProvider));
        // This field holds LoginBindContract.Model, built from the module plus
        // loginBindModelProvider. The View2 binding is in loginBindContractProvider.
        this.loginBindViewProvider =
                b.a.a_2.a(
                        LoginBindModule_ProvideModelFactory.create(
                                builder.loginBindModule, loginBindModelProvider));
        this.loginBindContractProvider =
                b.a.a_2.a(
                        LoginBindModule_ProvideViewFactory.create(builder.loginBindModule));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.extrasProvider = new ExtrasProvider(builder.appComponent);
        this.statusBeansProvider =
                b.a.a_2.a(
                        LoginBindModule_ProvideStatusListFactory.create(builder.loginBindModule));
        // The seven providers are passed by position. Reordering them gives the presenter
        // different dependencies, or fails to compile where the types differ.
        this.loginBindPresenterProvider =
                b.a.a_2.a(
                        LoginBindPresenter_Factory.create(
                                loginBindViewProvider,
                                loginBindContractProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                extrasProvider,
                                statusBeansProvider));
        this.sdkCacheProvider =
                b.a.a_2.a(
                        LoginBindModule_ProvideActivityToolkitFactory.create(builder.loginBindModule));
        this.resourceManagerProvider =
                b.a.a_2.a(
                        LoginBindModule_ProvideResourcePickerFactory.create(builder.loginBindModule));
        // Kept only for setAppManager in injectLoginBindActivity. The appComponent providers above
        // hold their own reference from the builder.
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(LoginBindActivity activity) {
        injectLoginBindActivity(activity);
    }

    @CanIgnoreReturnValue
    private LoginBindActivity injectLoginBindActivity(LoginBindActivity instance) {
        // The presenter is set first. The other fields are then filled through the
        // LoginBindActivityInjector setters.
        com.jess.arms.base.b_2.a(instance, loginBindPresenterProvider.b());
        LoginBindActivityInjector.setSelectionHelper(instance, sdkCacheProvider.b());
        LoginBindActivityInjector.setLoadingDialog(instance, resourceManagerProvider.b());
        // Reads appComponent.b(), the same accessor ExtrasProvider uses. It is queried again on
        // every injection.
        LoginBindActivityInjector.setAppManager(instance, b.a.d.a(appComponent.b(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private LoginBindModule loginBindModule;

        private com.jess.arms.a.a.a_2 appComponent;

        private Builder() {
        }

        /**
         * Both parts are required. A missing one fails here with an IllegalStateException naming
         * its class, not later during injection.
         */
        public LoginBindComponent build() {
            if (loginBindModule == null) {
                throw new IllegalStateException(LoginBindModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoginBindComponent(this);
        }

        public Builder loginBindModule(LoginBindModule loginBindModule) {
            this.loginBindModule = b.a.d.a(loginBindModule);
            return this;
        }

        public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
            this.appComponent = b.a.d.a(appComponent);
            return this;
        }
    }

    /**
     * Caches nothing itself. Each b() call asks appComponent again.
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

    /**
     * Draws on appComponent.b(), the same source that setAppManager uses.
     */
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
