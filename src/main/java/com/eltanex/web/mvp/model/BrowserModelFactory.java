/*
 * Dagger factory that builds a BrowserModel. It constructs one with the repository manager, then
 * sets its Gson and Application fields through BrowserModelMembersInjector and returns it. Each
 * get() builds a new instance and calls all three providers again.
 */
package com.eltanex.web.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowserModelFactory implements Factory<BrowserModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public BrowserModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
                               Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public BrowserModel get() {
        return provideBrowserModel();
    }

    public BrowserModel provideBrowserModel(){
        // Construction has to come first, because the injector writes package-private fields on an
        // existing object. Those two fields stay null until both inject calls below have run.
        BrowserModel instance = new BrowserModel(repositoryManagerProvider.get());
        BrowserModelMembersInjector.injectGson(instance, gsonProvider.get());
        BrowserModelMembersInjector.injectApplication(instance, applicationProvider.get());
        return instance;
    }

    public static BrowserModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new BrowserModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
