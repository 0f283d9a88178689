/*
 * Declares one inject call that a component implements to fill a UserManageAddActivity's fields.
 */
package com.eltanex.key.di;

import com.eltanex.key.mvp.ui.activity.UserManageAddActivity;

/**
 * Sets the members of a UserManageAddActivity; implementations supply its dependencies.
 */
public interface UserManageAddInjector {
    void inject(UserManageAddActivity activity);
}
