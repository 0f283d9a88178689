/*
 * Builds NotifyListModel instances for dependency injection. get() constructs the model with the
 * repository manager, then sets gson and application through NotifyListModelInjector. A new model
 * comes from each get() call, and every provider is asked once per call. create is a static
 * shorthand for the constructor.
 */
package com.eltanex.notify.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ================================================
 * 消息中心
 * ================================================
 */
public final class NotifyListModelFactory implements Factory<NotifyListModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public NotifyListModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public NotifyListModel get() {
        // Field injection has to follow construction, because the constructor takes only the
        // repository manager.
        NotifyListModel NotifyListModel = new NotifyListModel(repositoryManagerProvider.get());
        NotifyListModelInjector.injectGson(NotifyListModel, gsonProvider.get());
        NotifyListModelInjector.injectApplication(NotifyListModel, applicationProvider.get());
        return NotifyListModel;
    }

    public static NotifyListModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson>
            gsonProvider, Provider<Application> applicationProvider) {
        return new NotifyListModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
