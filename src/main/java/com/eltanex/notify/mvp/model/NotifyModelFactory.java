/*
 * Builds NotifyModel instances for dependency injection. get() constructs the model with the
 * repository manager, then sets gson and application through NotifyModelInjector. Each get() call
 * yields a new model and asks each provider once. create is a static shorthand for the
 * constructor.
 */
package com.eltanex.notify.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotifyModelFactory implements Factory<NotifyModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public NotifyModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public NotifyModel get() {
        // Only the repository manager goes through the constructor, so both remaining fields are
        // null until the two injector calls that follow.
        NotifyModel NotifyModel = new NotifyModel(repositoryManagerProvider.get());
        NotifyModelInjector.injectGson(NotifyModel, gsonProvider.get());
        NotifyModelInjector.injectApplication(NotifyModel, applicationProvider.get());
        return NotifyModel;
    }

    public static NotifyModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson>
            gsonProvider, Provider<Application> applicationProvider) {
        return new NotifyModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
