/*
 * Assembles the About screen's object graph by hand: the Builder collects an AboutModule and the
 * AppComponent, build() validates them, and the private constructor turns them into providers.
 * App-wide services come through AppComponentProviders, the module supplies the contract model,
 * the view and the UpdateManager, and the model and presenter factories join them. Nothing is
 * created until inject() first calls get(), which then builds the chain on demand.
 */
package com.eltanex.mine.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.eltanex.mine.di.AboutModule;
import com.eltanex.mine.di.AboutModule_ProvideModelFactory;
import com.eltanex.mine.di.AboutModule_ProvideViewFactory;
import com.eltanex.mine.di.AboutModule_ProvideRxUtilsFactory;
import com.eltanex.mine.mvp.contract.AboutContract;
import com.eltanex.mine.mvp.model.AboutModel;
import com.eltanex.mine.mvp.model.AboutModel_Factory;
import com.eltanex.mine.mvp.presenter.AboutPresenter;
import com.eltanex.mine.mvp.presenter.AboutPresenterFactory;
import com.eltanex.mine.mvp.ui.activity.AboutActivity;
import com.eltanex.mine.mvp.ui.activity.AboutActivityInjector;
import com.eltanex.sdk.utils.update.UpdateManager;
import com.eltanex.sdk.di.AppComponentProviders;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Component wiring AboutActivity with its presenter, built from a AboutModule and the AppComponent
 * (written by hand in the style of DaggerMineComponent). Injection sets the presenter and the
 * UpdateManager.
 */
public final class AboutComponentImpl {
    private Provider<IRepositoryManager> integrationManagerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    private Provider<AboutModel> modelProvider;
    private Provider<AboutContract.Model> contractModelProvider;
    private Provider<AboutContract.View> contractViewProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<AppManager> appManagerProvider;
    private Provider<AboutPresenter> presenterProvider;
    private Provider<UpdateManager> updateManagerProvider;

    /**
     * Private, so the Builder's null checks always run before initialize().
     */
    private AboutComponentImpl(Builder builder) {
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
        // DoubleCheck caches the first value per component, so the model built from the repository
        // manager, Gson and Application is one shared instance for everything this component
        // provides.
        this.modelProvider =
                DoubleCheck.provider(AboutModel_Factory.create
                        (this.integrationManagerProvider, this.gsonProvider, this.applicationProvider));
        this.contractModelProvider =
                DoubleCheck.provider(AboutModule_ProvideModelFactory.create(builder.aboutModule, this.modelProvider));
        // Cached as well, so repeated gets return the one view object the module produced first.
        this.contractViewProvider =
                DoubleCheck.provider(AboutModule_ProvideViewFactory.create(builder.aboutModule));
        this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
        this.imageLoaderProvider = AppComponentProviders.imageLoader(builder.appComponent);
        this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
        // The factory takes the providers, not values, in the order contract model, view, error
        // handler, application, image loader, app manager. Because of DoubleCheck, a second
        // inject() on the same component hands over the same presenter, while a second build()
        // makes a new one.
        this.presenterProvider =
                DoubleCheck.provider(AboutPresenterFactory.create(
                        this.contractModelProvider,
                        this.contractViewProvider,
                        this.rxErrorHandlerProvider,
                        this.applicationProvider,
                        this.imageLoaderProvider,
                        this.appManagerProvider));
        // Not wrapped in DoubleCheck, so every inject() calls the module's factory again instead
        // of reusing a cached UpdateManager, which is then passed on through
        // AboutActivityInjector.injectTextHelper.
        this.updateManagerProvider = AboutModule_ProvideRxUtilsFactory.create(builder.aboutModule);
    }

    /**
     * The presenter is set before the UpdateManager, so if the second get() throws, the activity
     * keeps its presenter without the UpdateManager.
     */
    public void inject(AboutActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
        AboutActivityInjector.injectTextHelper(activity, updateManagerProvider.get());
    }

    /**
     * Both setters reject null at once; build() throws IllegalStateException naming the type that
     * is still unset.
     */
    public static final class Builder {
        private AboutModule aboutModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public AboutComponentImpl build() {
            // aboutModule is checked first, so if neither is set the exception names AboutModule
            // rather than AppComponent.
            if (aboutModule == null) {
                throw new IllegalStateException(AboutModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // The builder is not cleared, so building twice yields two components with separate
            // caches over the same module and AppComponent.
            return new AboutComponentImpl(this);
        }

        public Builder aboutModule(AboutModule aboutModule) {
            // Preconditions.checkNotNull throws NullPointerException for null, so a bad argument
            // fails here, not in build().
            this.aboutModule = Preconditions.checkNotNull(aboutModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
