/*
 * Implemented by DaggerUserManageReletComponent, whose Builder.build returns this type, leaving
 * inject as the only call.
 */
package com.eltanex.key.di.component;

import com.eltanex.key.mvp.ui.activity.UserManageReletActivity;

/**
 * Sets the members of a UserManageReletActivity; implementations supply its dependencies.
 */
public interface UserManageReletComponent {
    void inject(UserManageReletActivity activity);
}
