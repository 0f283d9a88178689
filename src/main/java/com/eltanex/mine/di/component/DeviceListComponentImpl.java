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
    private IntegrationManagerProvider integrationManagerProvider;
    private GsonProvider gsonProvider;
    private ApplicationProvider applicationProvider;
    private Provider<DeviceListModel> modelProvider;
    private Provider<DeviceListContract.Model> contractModelProvider;
    private Provider<DeviceListContract.View> contractViewProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private AppManagerProvider appManagerProvider;
    private Provider<DeviceListPresenter> presenterProvider;
    private Provider<LoadingHelper> loadingProvider;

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
        this.integrationManagerProvider = new IntegrationManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        this.modelProvider =
                DoubleCheck.provider(DeviceListModel_Factory.create
                        (this.integrationManagerProvider, this.gsonProvider, this.applicationProvider));
        this.contractModelProvider =
                DoubleCheck.provider(DeviceListModule_ProvideModelFactory.create(builder.deviceListModule, this.modelProvider));
        this.contractViewProvider =
                DoubleCheck.provider(DeviceListModule_ProvideViewFactory.create(builder.deviceListModule));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        this.presenterProvider =
                DoubleCheck.provider(DeviceListPresenterFactory.create(
                        this.contractModelProvider,
                        this.contractViewProvider,
                        this.rxErrorHandlerProvider,
                        this.applicationProvider,
                        this.imageLoaderProvider,
                        this.appManagerProvider));
        this.loadingProvider = DeviceListModule_ProvideLoadingFactory.create(builder.deviceListModule);
    }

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

        public DeviceListInjector build() {
            if (deviceListModule == null) {
                throw new IllegalStateException(DeviceListModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DeviceListComponentImpl(this);
        }

        public Builder deviceListModule(DeviceListModule deviceListModule) {
            this.deviceListModule = Preconditions.checkNotNull(deviceListModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapters over the AppComponent accessors: no caching, and a null result throws
     * NullPointerException with the fixed message.
     */
    private static class IntegrationManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        IntegrationManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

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

    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
