/*
 * Exposes each AppComponent accessor as a Provider, so hand-written components can take the same
 * dependencies as generated ones. The returned lambdas hold only the component reference, so the
 * lifetime and sharing of each instance follow the component's own scoping.
 */
package com.eltanex.sdk.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

/**
 * Providers over the AppComponent accessors, for the components written by hand: each get() asks
 * the AppComponent again (no caching), and a null result throws NullPointerException with the
 * fixed message of the generated components.
 */
public final class AppComponentProviders {
    /**
     * The same text is used by every provider, so a null from any accessor fails with one
     * recognizable message.
     */
    private static final String NOT_NULL = "Cannot return null from a non-@Nullable component method";

    /**
     * The class has static factories only, so it is never instantiated.
     */
    private AppComponentProviders() {
    }

    public static Provider<IRepositoryManager> repositoryManager(final AppComponent appComponent) {
        // The lambda implements Provider.get, so the repository manager is fetched each time get
        // is called, not when the provider is created.
        return () -> Preconditions.checkNotNull(appComponent.repositoryManager(), NOT_NULL);
    }

    public static Provider<OkHttpClient> okHttpClient(final AppComponent appComponent) {
        return () -> Preconditions.checkNotNull(appComponent.okHttpClient(), NOT_NULL);
    }

    public static Provider<Gson> gson(final AppComponent appComponent) {
        return () -> Preconditions.checkNotNull(appComponent.gson(), NOT_NULL);
    }

    public static Provider<Application> application(final AppComponent appComponent) {
        return () -> Preconditions.checkNotNull(appComponent.application(), NOT_NULL);
    }

    public static Provider<RxErrorHandler> rxErrorHandler(final AppComponent appComponent) {
        return () -> Preconditions.checkNotNull(appComponent.rxErrorHandler(), NOT_NULL);
    }

    public static Provider<ImageLoader> imageLoader(final AppComponent appComponent) {
        return () -> Preconditions.checkNotNull(appComponent.imageLoader(), NOT_NULL);
    }

    public static Provider<AppManager> appManager(final AppComponent appComponent) {
        return () -> Preconditions.checkNotNull(appComponent.appManager(), NOT_NULL);
    }
}
