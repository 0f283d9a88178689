/*
 * Dagger factory that builds a BrowserPresenter from six providers. The Model and View go to the
 * constructor, and BrowserPresenterMembersInjector writes the other four into fields. Each get()
 * makes a new presenter and asks every provider again, so whether the Model, the View or the
 * helpers are shared depends on how those providers are scoped.
 */
package com.eltanex.web.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.web.mvp.contract.BrowserContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BrowserPresenterFactory implements Factory<BrowserPresenter> {
    private final Provider<BrowserContract.Model> modelProvider;

    private final Provider<BrowserContract.View> viewProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public BrowserPresenterFactory(Provider<BrowserContract.Model> modelProvider,
                                   Provider<BrowserContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
                                   Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
                                   Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public BrowserPresenter get() {
        return providePresenter();
    }

    public BrowserPresenter providePresenter(){
        // Model and view reach BasePresenter through the constructor. The four injected fields are
        // still null during construction and are filled only by the calls below, so the
        // constructor cannot use them.
        BrowserPresenter instance = new BrowserPresenter(modelProvider.get(), viewProvider.get());
        BrowserPresenterMembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
        BrowserPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        BrowserPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        BrowserPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Takes the providers in the same order as the constructor and passes them on unchanged.
     */
    public static BrowserPresenterFactory create(Provider<BrowserContract.Model> modelProvider,
            Provider<BrowserContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new BrowserPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
