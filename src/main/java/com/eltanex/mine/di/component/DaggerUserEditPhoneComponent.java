/*
 * Assembles the dependencies of UserEditPhoneActivity from a UserEditPhoneModule and an
 * AppComponent and injects them. Builder requires both inputs. initialize links AppComponent
 * adapters to a UserEditPhoneModel; the module converts it into the contract Model and supplies
 * the View, and the presenter takes those two plus four AppComponent services. The module also
 * provides a LoadingHelper, which is set on the activity after the presenter. Cached providers
 * give every activity injected by one component instance the same presenter and loading helper.
 */
package com.eltanex.mine.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.eltanex.mine.di.UserEditPhoneModule;
import com.eltanex.mine.di.UserEditPhoneModule_ProvideLoadingFactory;
import com.eltanex.mine.di.UserEditPhoneModule_ProvideModelFactory;
import com.eltanex.mine.di.UserEditPhoneModule_ProvideViewFactory;
import com.eltanex.mine.mvp.contract.UserEditPhoneContract;
import com.eltanex.mine.mvp.model.UserEditPhoneModel;
import com.eltanex.mine.mvp.model.UserEditPhoneModel_Factory;
import com.eltanex.mine.mvp.presenter.UserEditPhonePresenter;
import com.eltanex.mine.mvp.presenter.UserEditPhonePresenterFactory;
import com.eltanex.mine.mvp.ui.activity.UserEditPhoneActivity;
import com.eltanex.res.dialog.LoadingHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * inject is the only public behaviour; instances are made through builder().build() because the
 * constructor is private.
 */
public final class DaggerUserEditPhoneComponent implements UserEditPhoneInjector {
    private IntegrationManagerProvider integrationManagerProvider;
    private GsonProvider gsonProvider;
    private ApplicationProvider applicationProvider;
    private Provider<UserEditPhoneModel> userEditPhoneModelProvider;
    /**
     * Contract Model from the module's ProvideModel factory, which wraps the concrete model; it is
     * the first presenter input.
     */
    private Provider<UserEditPhoneContract.Model> userEditPhoneViewProvider;
    /**
     * Contract View; it is the second presenter input.
     */
    private Provider<UserEditPhoneContract.View> userEditPhoneModelContractProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private AppManagerProvider appManagerProvider;
    /**
     * Cached presenter, shared by every activity this component injects.
     */
    private Provider<UserEditPhonePresenter> userEditPhonePresenterProvider;
    /**
     * Cached LoadingHelper from the module, read only during injection.
     */
    private Provider<LoadingHelper> resHelperProvider;

    private DaggerUserEditPhoneComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is assigned before any factory receives it, because create takes the field's
     * value at that moment. The loading helper comes last because nothing else depends on it.
     */
    private void initialize(final Builder builder) {
        this.integrationManagerProvider = new IntegrationManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // The first get() builds one UserEditPhoneModel from the repository manager, Gson and
        // application; later calls return that instance.
        this.userEditPhoneModelProvider =
                DoubleCheck.provider(UserEditPhoneModel_Factory.create
                        (this.integrationManagerProvider, this.gsonProvider, this.applicationProvider));
        // Cached, so the module converts the model only once for each component.
        this.userEditPhoneViewProvider =
                DoubleCheck.provider(UserEditPhoneModule_ProvideModelFactory.create(builder.userEditPhoneModule, this.userEditPhoneModelProvider));
        // Holds the View binding, which needs only the module.
        this.userEditPhoneModelContractProvider =
                DoubleCheck.provider(UserEditPhoneModule_ProvideViewFactory.create(builder.userEditPhoneModule));
        // Not cached: every get() on these asks the AppComponent again.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // Six inputs in the order the presenter factory takes them: contract Model, contract View,
        // error handler, application, image loader and app manager.
        this.userEditPhonePresenterProvider =
                DoubleCheck.provider(UserEditPhonePresenterFactory.create(
                        this.userEditPhoneViewProvider,
                        this.userEditPhoneModelContractProvider,
                        this.rxErrorHandlerProvider,
                        this.applicationProvider,
                        this.imageLoaderProvider,
                        this.appManagerProvider
                ));
        this.resHelperProvider = DoubleCheck.provider(UserEditPhoneModule_ProvideLoadingFactory.create(builder.userEditPhoneModule));
    }

    @Override
    public void inject(UserEditPhoneActivity userEditPhoneActivity) {
        injectUserEditPhoneActivity(userEditPhoneActivity);
    }

    /**
     * Sets the presenter, then the loading view; it returns the same activity, which inject
     * discards.
     */
    private UserEditPhoneActivity injectUserEditPhoneActivity(UserEditPhoneActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, userEditPhonePresenterProvider.get());
        // Fully qualified because the simple name UserEditPhoneInjector in this package is the
        // interface this class implements; this call targets the type in the activity package.
        com.eltanex.mine.mvp.ui.activity.UserEditPhoneInjector.injectLoadingView(instance, resHelperProvider.get());
        return instance;
    }

    /**
     * Holds the two inputs that build needs; the setters chain, and the last value for each wins.
     */
    public static final class Builder {
        private UserEditPhoneModule userEditPhoneModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The module is checked first, so with neither input set the message is
         * "com.eltanex.mine.di.UserEditPhoneModule must be set".
         */
        public UserEditPhoneInjector build() {
            if (userEditPhoneModule == null) {
                throw new IllegalStateException(UserEditPhoneModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerUserEditPhoneComponent(this);
        }

        /**
         * A null module is rejected here with NullPointerException, so build only catches a module
         * that was never set.
         */
        public Builder userEditPhoneModule(UserEditPhoneModule userEditPhoneModule) {
            this.userEditPhoneModule = Preconditions.checkNotNull(userEditPhoneModule);
            return this;
        }

        /**
         * The same null rule applies to the AppComponent, which is shared by all six adapters.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts appManager() for the presenter factory; no value is kept between calls.
     */
    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return provideAppManager();
        }

        public AppManager provideAppManager() {
            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts imageLoader() for the presenter factory.
     */
    private static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return provideImageLoader();
        }

        public ImageLoader provideImageLoader() {
            return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts rxErrorHandler() for the presenter factory.
     */
    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return provideRxErrorHandler();
        }

        public RxErrorHandler provideRxErrorHandler() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts application(), which both the model and the presenter use.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return provideApplication();
        }

        public Application provideApplication() {
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts gson() for the model factory.
     */
    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return provideGson();
        }

        public Gson provideGson() {
            return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts repositoryManager() for the model factory.
     */
    private static class IntegrationManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        IntegrationManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return provideIntegrationManager();
        }

        /**
         * A null from the AppComponent turns into a NullPointerException with this message
         * whenever get() is called.
         */
        public IRepositoryManager provideIntegrationManager() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
