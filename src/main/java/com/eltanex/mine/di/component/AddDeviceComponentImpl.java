package com.eltanex.mine.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.eltanex.mine.di.AddDeviceModule;
import com.eltanex.mine.di.AddDeviceModule_ProvideModelFactory;
import com.eltanex.mine.di.AddDeviceModule_ProvideViewFactory;
import com.eltanex.mine.di.AddDeviceModule_ProvideLoadingFactory;
import com.eltanex.mine.mvp.contract.AddDeviceContract;
import com.eltanex.mine.mvp.model.AddDeviceModel;
import com.eltanex.mine.mvp.model.AddDeviceModel_Factory;
import com.eltanex.mine.mvp.presenter.AddDevicePresenter;
import com.eltanex.mine.mvp.presenter.AddDevicePresenterFactory;
import com.eltanex.mine.mvp.ui.activity.AddDeviceActivity;
import com.eltanex.mine.mvp.ui.activity.AddDeviceActivityInjector;
import com.eltanex.res.dialog.LoadingHelper;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Component wiring AddDeviceActivity with its presenter, built from a AddDeviceModule and the AppComponent
 * (written by hand in the style of DaggerMineComponent). Injection sets the presenter and the
 * LoadingHelper.
 */
public final class AddDeviceComponentImpl {
    private IntegrationManagerProvider integrationManagerProvider;
    private GsonProvider gsonProvider;
    private ApplicationProvider applicationProvider;
    private Provider<AddDeviceModel> modelProvider;
    private Provider<AddDeviceContract.Model> contractModelProvider;
    private Provider<AddDeviceContract.View> contractViewProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private AppManagerProvider appManagerProvider;
    private Provider<AddDevicePresenter> presenterProvider;
    private Provider<LoadingHelper> loadingProvider;

    private AddDeviceComponentImpl(Builder builder) {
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
                DoubleCheck.provider(AddDeviceModel_Factory.create
                        (this.integrationManagerProvider, this.gsonProvider, this.applicationProvider));
        this.contractModelProvider =
                DoubleCheck.provider(AddDeviceModule_ProvideModelFactory.create(builder.addDeviceModule, this.modelProvider));
        this.contractViewProvider =
                DoubleCheck.provider(AddDeviceModule_ProvideViewFactory.create(builder.addDeviceModule));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        this.presenterProvider =
                DoubleCheck.provider(AddDevicePresenterFactory.create(
                        this.contractModelProvider,
                        this.contractViewProvider,
                        this.rxErrorHandlerProvider,
                        this.applicationProvider,
                        this.imageLoaderProvider,
                        this.appManagerProvider));
        this.loadingProvider = AddDeviceModule_ProvideLoadingFactory.create(builder.addDeviceModule);
    }

    public void inject(AddDeviceActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
        AddDeviceActivityInjector.injectLoadingView(activity, loadingProvider.get());
    }

    /**
     * Both setters reject null at once; build() throws IllegalStateException naming the type that
     * is still unset.
     */
    public static final class Builder {
        private AddDeviceModule addDeviceModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public AddDeviceComponentImpl build() {
            if (addDeviceModule == null) {
                throw new IllegalStateException(AddDeviceModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new AddDeviceComponentImpl(this);
        }

        public Builder addDeviceModule(AddDeviceModule addDeviceModule) {
            this.addDeviceModule = Preconditions.checkNotNull(addDeviceModule);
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
