/*
 * Assembles the presenter of UserInfoActivity from a UserInfoModule and an AppComponent and sets
 * it on the activity. Builder requires both inputs. initialize links AppComponent adapters to a
 * UserInfoModel; the module turns that into the contract Model and supplies the View. The
 * presenter is built from those two plus the error handler, application, image loader and app
 * manager. Only the presenter is injected. Because the model, bindings and presenter are cached,
 * one component instance hands the same presenter to every activity it injects.
 */
package com.eltanex.mine.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.eltanex.mine.di.UserInfoModule;
import com.eltanex.mine.di.UserInfoModule_ProvideModelFactory;
import com.eltanex.mine.di.UserInfoModule_ProvideViewFactory;
import com.eltanex.mine.mvp.contract.UserInfoContract;
import com.eltanex.mine.mvp.model.UserInfoModel;
import com.eltanex.mine.mvp.model.UserInfoModel_Factory;
import com.eltanex.mine.mvp.presenter.UserInfoPresenter;
import com.eltanex.mine.mvp.presenter.UserInfoPresenterFactory;
import com.eltanex.mine.mvp.ui.activity.UserInfoActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Callers reach only inject; builder().build() is the sole way to get an instance, since the
 * constructor is private.
 */
public final class DaggerUserInfoComponent implements UserInfoInjector {
    private IntegrationManagerProvider integrationManagerProvider;
    private GsonProvider gsonProvider;
    private ApplicationProvider applicationProvider;
    private Provider<UserInfoModel> userInfoModelProvider;
    /**
     * Contract Model that the module produces from the concrete UserInfoModel; it is the first
     * presenter input.
     */
    private Provider<UserInfoContract.Model> userInfoViewProvider;
    /**
     * Contract View; it is the second presenter input.
     */
    private Provider<UserInfoContract.View> userInfoModelContractProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private AppManagerProvider appManagerProvider;
    /**
     * Cached, so repeated inject calls on this component set one shared presenter.
     */
    private Provider<UserInfoPresenter> userInfoPresenterProvider;

    private DaggerUserInfoComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order follows the dependencies: a provider is stored before a later create call
     * reads the field, or that call would receive null.
     */
    private void initialize(final Builder builder) {
        this.integrationManagerProvider = new IntegrationManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // The first get() creates one UserInfoModel from the three AppComponent adapters above and
        // keeps it.
        this.userInfoModelProvider =
                DoubleCheck.provider(UserInfoModel_Factory.create
                        (this.integrationManagerProvider, this.gsonProvider, this.applicationProvider));
        // Cached conversion of the model into the contract Model through the module.
        this.userInfoViewProvider =
                DoubleCheck.provider(UserInfoModule_ProvideModelFactory.create(builder.userInfoModule, this.userInfoModelProvider));
        // Holds the View binding, which depends only on the module.
        this.userInfoModelContractProvider =
                DoubleCheck.provider(UserInfoModule_ProvideViewFactory.create(builder.userInfoModule));
        // Uncached adapters; every get() calls back into the AppComponent.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // Inputs in the order the presenter factory takes them: contract Model, contract View,
        // error handler, application, image loader and app manager.
        this.userInfoPresenterProvider =
                DoubleCheck.provider(UserInfoPresenterFactory.create(
                        this.userInfoViewProvider,
                        this.userInfoModelContractProvider,
                        this.rxErrorHandlerProvider,
                        this.applicationProvider,
                        this.imageLoaderProvider,
                        this.appManagerProvider));
    }

    @Override
    public void inject(UserInfoActivity activity) {
        injectUserInfoActivity(activity);
    }

    /**
     * The first call builds the presenter and, through it, the model chain; the same activity is
     * returned, and inject ignores it.
     */
    private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, userInfoPresenterProvider.get());
        return instance;
    }

    /**
     * Keeps the two required inputs; the setters can be called in any order, and the last value
     * for each is used.
     */
    public static final class Builder {
        private UserInfoModule userInfoModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The module is checked before the AppComponent, so with neither set the message is
         * "com.eltanex.mine.di.UserInfoModule must be set".
         */
        public UserInfoInjector build() {
            if (userInfoModule == null) {
                throw new IllegalStateException(UserInfoModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerUserInfoComponent(this);
        }

        /**
         * A null module is refused immediately with NullPointerException.
         */
        public Builder userInfoModule(UserInfoModule userInfoModule) {
            this.userInfoModule = Preconditions.checkNotNull(userInfoModule);
            return this;
        }

        /**
         * The same null rule applies to the AppComponent, which every adapter in initialize
         * receives.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Wraps repositoryManager() as the model factory's first input; nothing is cached.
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

        public IRepositoryManager provideIntegrationManager() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Wraps gson() for the model factory.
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
     * Wraps application(), which both the model factory and the presenter factory read.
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
     * Wraps rxErrorHandler() for the presenter.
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
     * Wraps imageLoader() for the presenter.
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
     * Wraps appManager() for the presenter.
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

        /**
         * A null AppManager from the AppComponent fails here with NullPointerException and this
         * message on each get().
         */
        public AppManager provideAppManager() {
            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
