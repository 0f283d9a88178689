/*
 * Builds NotifyPresenter instances for dependency injection. get() constructs the presenter from
 * the model and view, then sets the error handler, application, image loader and app manager
 * through NotifyPresenterInjector. Every get() call creates a new presenter and asks each of the
 * six providers once, so reuse depends on how the providers are scoped. create is a static
 * shorthand for the constructor.
 */
package com.eltanex.notify.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.eltanex.notify.mvp.contract.NotifyMainContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NotifyPresenterFactory implements Factory<NotifyPresenter> {
    private final Provider<NotifyMainContract.Model> modelProvider;
    private final Provider<NotifyMainContract.View> viewProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Only the providers are stored here, so no dependency is resolved until get() is called.
     */
    public NotifyPresenterFactory(Provider<NotifyMainContract.Model> modelProvider, Provider<NotifyMainContract.View> viewProvider,
                                      Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider,
                                      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public NotifyPresenter get() {
        // The constructor takes only model and view, so the other four fields stay null until the
        // injector calls below.
        NotifyPresenter presenter = new NotifyPresenter(modelProvider.get(), viewProvider.get());
        NotifyPresenterInjector.injectRxErrorHandler(presenter, rxErrorHandlerProvider.get());
        NotifyPresenterInjector.injectApplication(presenter, applicationProvider.get());
        NotifyPresenterInjector.injectImageLoader(presenter, imageLoaderProvider.get());
        NotifyPresenterInjector.injectAppManager(presenter, appManagerProvider.get());
        return presenter;
    }

    public static NotifyPresenterFactory create(Provider<NotifyMainContract.Model> modelProvider,
                                                Provider<NotifyMainContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
                                                Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
                                                Provider<AppManager> appManagerProvider) {
        return new NotifyPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
