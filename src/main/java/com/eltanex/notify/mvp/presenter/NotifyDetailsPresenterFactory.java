/*
 * Builds NotifyDetailsPresenter instances for dependency injection. get() passes the model and
 * view to the constructor, then fills the error handler, application, image loader and app manager
 * through NotifyDetailsPresenterInjector. A fresh presenter is created on every get() call, and
 * each of the six providers is asked once per call, so whether model, view or handler are shared
 * depends on the providers. create is a static shorthand for the constructor.
 */
package com.eltanex.notify.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.eltanex.notify.mvp.contract.NotifyDetailsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ================================================
 * 通知详情
 */
public final class NotifyDetailsPresenterFactory implements Factory<NotifyDetailsPresenter> {
    private final Provider<NotifyDetailsContract.Model> modelProvider;
    private final Provider<NotifyDetailsContract.View> viewProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * The providers are stored, not resolved, so nothing is created until get() runs. A null
     * provider would only fail at that point.
     */
    public NotifyDetailsPresenterFactory(Provider<NotifyDetailsContract.Model> modelProvider, Provider<NotifyDetailsContract.View> viewProvider,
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
    public NotifyDetailsPresenter get() {
        // The remaining fields must be injected before loadDetails is called, because it passes
        // rxErrorHandler to its subscriber.
        NotifyDetailsPresenter presenter = new NotifyDetailsPresenter(modelProvider.get(), viewProvider.get());
        NotifyDetailsPresenterInjector.injectRxErrorHandler(presenter, rxErrorHandlerProvider.get());
        NotifyDetailsPresenterInjector.injectApplication(presenter, applicationProvider.get());
        NotifyDetailsPresenterInjector.injectImageLoader(presenter, imageLoaderProvider.get());
        NotifyDetailsPresenterInjector.injectAppManager(presenter, appManagerProvider.get());
        return presenter;
    }

    public static NotifyDetailsPresenterFactory create(Provider<NotifyDetailsContract.Model> modelProvider,
                                                       Provider<NotifyDetailsContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
                                                       Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
                                                       Provider<AppManager> appManagerProvider) {
        return new NotifyDetailsPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
