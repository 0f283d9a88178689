/*
 * Builds NotifyListPresenter instances for dependency injection. get() constructs the presenter
 * from the model and view, then sets the error handler, application, image loader and app manager
 * through NotifyListPresenterInjector. Each get() call yields a new presenter and asks each
 * provider once, so any sharing is left to the providers. create is a static shorthand for the
 * six-provider constructor.
 */
package com.eltanex.notify.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.eltanex.notify.mvp.contract.NotifyListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ================================================
 * 消息中心
 */
public final class NotifyListPresenterFactory implements Factory<NotifyListPresenter> {
    private final Provider<NotifyListContract.Model> modelProvider;
    private final Provider<NotifyListContract.View> viewProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Holding providers instead of values defers creation until get() is called. A null provider
     * fails only then.
     */
    public NotifyListPresenterFactory(Provider<NotifyListContract.Model> modelProvider, Provider<NotifyListContract.View> viewProvider,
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
    public NotifyListPresenter get() {
        // The injection calls must finish before use, because both loadList and deleteNotify pass
        // rxErrorHandler to their subscribers.
        NotifyListPresenter presenter = new NotifyListPresenter(modelProvider.get(), viewProvider.get());
        NotifyListPresenterInjector.injectRxErrorHandler(presenter, rxErrorHandlerProvider.get());
        NotifyListPresenterInjector.injectApplication(presenter, applicationProvider.get());
        NotifyListPresenterInjector.injectImageLoader(presenter, imageLoaderProvider.get());
        NotifyListPresenterInjector.injectAppManager(presenter, appManagerProvider.get());
        return presenter;
    }

    public static NotifyListPresenterFactory create(Provider<NotifyListContract.Model> modelProvider,
                                                    Provider<NotifyListContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
                                                    Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
                                                    Provider<AppManager> appManagerProvider) {
        return new NotifyListPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
