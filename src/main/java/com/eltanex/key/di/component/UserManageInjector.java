/*
 * Implemented by UserManageComponent and returned by its Builder.build, so holders can only call
 * inject.
 */
package com.eltanex.key.di.component;

import com.eltanex.key.mvp.ui.activity.UserManageActivity;

/**
 * Sets the members of a UserManageActivity; implementations supply its dependencies.
 */
public interface UserManageInjector {
    void inject(UserManageActivity activity);
}
