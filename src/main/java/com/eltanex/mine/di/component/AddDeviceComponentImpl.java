/*
 * Assembles the add-device screen's object graph by hand: the Builder collects an AddDeviceModule
 * and the AppComponent, build() validates them, and the private constructor turns them into
 * providers. App-wide services come through AppComponentProviders, the module supplies the
 * contract model, the view and the LoadingHelper, and the model and presenter factories join them
 * together. Nothing is created until inject() calls get(), which builds the chain on demand.
 */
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
import com.eltanex.sdk.di.AppComponentProviders;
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
    private Provider<IRepositoryManager> integrationManagerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    private Provider<AddDeviceModel> modelProvider;
    private Provider<AddDeviceContract.Model> contractModelProvider;
    private Provider<AddDeviceContract.View> contractViewProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<AppManager> appManagerProvider;
    private Provider<AddDevicePresenter> presenterProvider;
    private Provider<LoadingHelper> loadingProvider;

    /**
     * Only reachable through Builder.build(), so the null checks always precede initialize().
     */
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
        this.integrationManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
        this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
        this.applicationProvider = AppComponentProviders.application(builder.appComponent);
        // DoubleCheck makes the first get() create the model and every later get() return that
        // same instance, for this component only.
        this.modelProvider =
                DoubleCheck.provider(AddDeviceModel_Factory.create
                        (this.integrationManagerProvider, this.gsonProvider, this.applicationProvider));
        // Cached as well, so the presenter always receives one shared contract model, itself
        // wrapping the cached AddDeviceModel.
        this.contractModelProvider =
                DoubleCheck.provider(AddDeviceModule_ProvideModelFactory.create(builder.addDeviceModule, this.modelProvider));
        this.contractViewProvider =
                DoubleCheck.provider(AddDeviceModule_ProvideViewFactory.create(builder.addDeviceModule));
        this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
        this.imageLoaderProvider = AppComponentProviders.imageLoader(builder.appComponent);
        this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
        // The factory receives the providers, not values, in this order: contract model, view,
        // error handler, application, image loader, app manager. Because of DoubleCheck, two
        // inject() calls on one component set the same presenter, but each build() starts a fresh
        // one.
        this.presenterProvider =
                DoubleCheck.provider(AddDevicePresenterFactory.create(
                        this.contractModelProvider,
                        this.contractViewProvider,
                        this.rxErrorHandlerProvider,
                        this.applicationProvider,
                        this.imageLoaderProvider,
                        this.appManagerProvider));
        // Left uncached, so each get() goes back to the module's factory; whether that returns a
        // new LoadingHelper depends on the module.
        this.loadingProvider = AddDeviceModule_ProvideLoadingFactory.create(builder.addDeviceModule);
    }

    /**
     * The presenter is injected first, so if getting the LoadingHelper then throws, the activity
     * keeps its presenter without a loading view.
     */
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
            // addDeviceModule is checked before appComponent, so with both missing the message
            // names AddDeviceModule.
            if (addDeviceModule == null) {
                throw new IllegalStateException(AddDeviceModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // The Builder keeps its fields, so calling build() again gives a second component with
            // its own caches over the same module and AppComponent.
            return new AddDeviceComponentImpl(this);
        }

        public Builder addDeviceModule(AddDeviceModule addDeviceModule) {
            // Preconditions.checkNotNull throws NullPointerException at once for null, so a bad
            // argument never reaches build().
            this.addDeviceModule = Preconditions.checkNotNull(addDeviceModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
