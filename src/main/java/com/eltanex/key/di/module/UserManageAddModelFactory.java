/*
 * Supplies UserManageAddContract.Model to Dagger by taking a UserManageAddModel from the injected
 * provider and returning it, via UserManageAddModule.bindModel, under the contract type.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.UserManageAddContract;
import com.eltanex.key.mvp.model.UserManageAddModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class UserManageAddModelFactory implements Factory<UserManageAddContract.Model> {
    private final UserManageAddModule module;

    private final Provider<UserManageAddModel> modelProvider;

    public UserManageAddModelFactory(UserManageAddModule module, Provider<UserManageAddModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public UserManageAddContract.Model get() {
        // The provider runs before bindModel; since bindModel returns its argument, a null from
        // the provider ends in a NullPointerException from checkNotNull.
        return checkNotNull(module.bindModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UserManageAddModelFactory create(UserManageAddModule module, Provider<UserManageAddModel> modelProvider) {
        return new UserManageAddModelFactory(module, modelProvider);
    }
}
