/*
 * Creates a new PhoneCodeVerifyModel on each get. The repository manager is passed to the
 * constructor, and then Gson and Application are set on its fields through
 * PhoneCodeVerifyModel_MembersInjector. The providers are kept as given and are read only when get
 * runs.
 */
package com.eltanex.register.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneCodeVerifyModel_Factory implements Factory<PhoneCodeVerifyModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public PhoneCodeVerifyModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public PhoneCodeVerifyModel get() {
        // Only the repository manager reaches the constructor. gson and application remain null
        // until the two injector calls below, so the constructor must not rely on them.
        PhoneCodeVerifyModel instance = new PhoneCodeVerifyModel(repositoryManagerProvider.get());
        PhoneCodeVerifyModel_MembersInjector.injectGson(instance, gsonProvider.get());
        PhoneCodeVerifyModel_MembersInjector.injectApplication(instance, applicationProvider.get());
        // A distinct model comes back from every get; reuse across calls depends on the caller
        // keeping the instance.
        return instance;
    }

    public static PhoneCodeVerifyModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        // Static equivalent of the constructor, taking the providers in the same order.
        return new PhoneCodeVerifyModel_Factory(
                repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
