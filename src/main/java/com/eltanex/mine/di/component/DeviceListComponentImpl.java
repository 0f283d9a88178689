/*
 * Builds the device-list screen's object graph by hand and exposes it only as a
 * DeviceListInjector. The Builder takes a DeviceListModule and the AppComponent, build() checks
 * both, and the private constructor wires them into providers. AppComponentProviders supply the
 * shared app services, the module supplies the contract model, view and LoadingHelper, and the
 * model and presenter factories combine them. Objects are made lazily on the first inject().
 */
package com.eltanex.mine.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.eltanex.mine.di.DeviceListModule;
import com.eltanex.mine.di.DeviceListModule_ProvideModelFactory;
import com.eltanex.mine.di.DeviceListModule_ProvideViewFactory;
import com.eltanex.mine.di.DeviceListModule_ProvideLoadingFactory;
import com.eltanex.mine.mvp.contract.DeviceListContract;
import com.eltanex.mine.mvp.model.DeviceListModel;
import com.eltanex.mine.mvp.model.DeviceListModel_Factory;
import com.eltanex.mine.mvp.presenter.DeviceListPresenter;
import com.eltanex.mine.mvp.presenter.DeviceListPresenterFactory;
import com.eltanex.mine.mvp.ui.activity.DeviceListActivity;
import com.eltanex.mine.mvp.ui.activity.DeviceListActivityInjector;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.di.AppComponentProviders;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Component wiring DeviceListActivity with its presenter, built from a DeviceListModule and the AppComponent
 * (written by hand in the style of DaggerMineComponent). Injection sets the presenter and the
 * LoadingHelper.
 */
public final class DeviceListComponentImpl implements DeviceListInjector {
    private Provider<IRepositoryManager> integrationManagerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    private Provider<DeviceListModel> modelProvider;
    private Provider<DeviceListContract.Model> contractModelProvider;
    private Provider<DeviceListContract.View> contractViewProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<AppManager> appManagerProvider;
    private Provider<DeviceListPresenter> presenterProvider;
    private Provider<LoadingHelper> loadingProvider;

    /**
     * Private, so only build() can create a component, and only after its null checks.
     */
    private DeviceListComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Factories capture provider fields when created, so each provider is assigned before the line
     * that consumes it.
     */
    private void initialize(final Builder builder) {
        this.integrationManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
        this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
        this.applicationProvider = AppComponentProviders.application(builder.appComponent);
        // Wrapped in DoubleCheck, so this component creates one DeviceListModel on first use and
        // hands out that instance afterwards.
        this.modelProvider =
                DoubleCheck.provider(DeviceListModel_Factory.create
                        (this.integrationManagerProvider, this.gsonProvider, this.applicationProvider));
        this.contractModelProvider =
                DoubleCheck.provider(DeviceListModule_ProvideModelFactory.create(builder.deviceListModule, this.modelProvider));
        // Cached too, so the presenter gets the single view object the module produced first.
        this.contractViewProvider =
                DoubleCheck.provider(DeviceListModule_ProvideViewFactory.create(builder.deviceListModule));
        this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
        this.imageLoaderProvider = AppComponentProviders.imageLoader(builder.appComponent);
        this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
        // Providers go to the factory in the order contract model, view, error handler,
        // application, image loader, app manager. The cache means repeated inject() calls on one
        // component share a presenter, while separate components never do.
        this.presenterProvider =
                DoubleCheck.provider(DeviceListPresenterFactory.create(
                        this.contractModelProvider,
                        this.contractViewProvider,
                        this.rxErrorHandlerProvider,
                        this.applicationProvider,
                        this.imageLoaderProvider,
                        this.appManagerProvider));
        // No DoubleCheck here, so each inject() asks the module's factory again instead of reusing
        // a LoadingHelper.
        this.loadingProvider = DeviceListModule_ProvideLoadingFactory.create(builder.deviceListModule);
    }

    /**
     * Setting the presenter first means a failure while getting the LoadingHelper leaves the
     * activity with a presenter but no loading view.
     */
    @Override
    public void inject(DeviceListActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
        DeviceListActivityInjector.injectLoadingView(activity, loadingProvider.get());
    }

    /**
     * Both setters reject null at once; build() throws IllegalStateException naming the type that
     * is still unset.
     */
    public static final class Builder {
        private DeviceListModule deviceListModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Declared to return DeviceListInjector, so callers see only inject() and cannot reach the
         * component's providers.
         */
        public DeviceListInjector build() {
            // The module is checked before appComponent, so when both are missing the message
            // names DeviceListModule.
            if (deviceListModule == null) {
                throw new IllegalStateException(DeviceListModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // The Builder is not reset, so a second build() yields another component with separate
            // caches over the same inputs.
            return new DeviceListComponentImpl(this);
        }

        public Builder deviceListModule(DeviceListModule deviceListModule) {
            // checkNotNull throws NullPointerException right away for null, so a null argument
            // fails here instead of at build().
            this.deviceListModule = Preconditions.checkNotNull(deviceListModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
