/*
 * Builds NotifyDetailsModel instances for dependency injection. get() creates the model with the
 * repository manager, then sets its gson and application fields through
 * NotifyDetailsModelInjector. Each get() call asks every provider once and returns a new model, so
 * any sharing is decided by the providers themselves. create is a static shorthand for the
 * constructor.
 */
package com.eltanex.notify.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ================================================
 * 通知详情
 * ================================================
 */
public final class NotifyDetailsModelFactory implements Factory<NotifyDetailsModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public NotifyDetailsModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public NotifyDetailsModel get() {
        // The constructor accepts only the repository manager, so the other two fields can only be
        // set after it returns. They are null until the injector lines below run.
        NotifyDetailsModel NotifyDetailsModel = new NotifyDetailsModel(repositoryManagerProvider.get());
        NotifyDetailsModelInjector.injectGson(NotifyDetailsModel, gsonProvider.get());
        NotifyDetailsModelInjector.injectApplication(NotifyDetailsModel, applicationProvider.get());
        return NotifyDetailsModel;
    }

    public static NotifyDetailsModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson>
            gsonProvider, Provider<Application> applicationProvider) {
        return new NotifyDetailsModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
