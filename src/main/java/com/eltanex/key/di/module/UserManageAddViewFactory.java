/*
 * Hands Dagger the UserManageAddContract.View that UserManageAddModule was built with.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.UserManageAddContract;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class UserManageAddViewFactory implements Factory<UserManageAddContract.View> {
    private final UserManageAddModule module;

    public UserManageAddViewFactory(UserManageAddModule module) {
        this.module = module;
    }

    @Override
    public UserManageAddContract.View get() {
        // The view is read on each get(); a null one throws a NullPointerException carrying the
        // message below.
        return checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UserManageAddViewFactory create(UserManageAddModule module) {
        return new UserManageAddViewFactory(module);
    }
}
