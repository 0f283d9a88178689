/*
 * Implemented by DaggerUserManageUnregisterAddComponent and returned by its Builder.build, so
 * holders can only call inject.
 */
package com.eltanex.key.di.component;

import com.eltanex.key.mvp.ui.fragment.UserManageUnregisterAddFragment;

/**
 * Sets the members of a UserManageUnregisterAddFragment; implementations supply its dependencies.
 */
public interface UserManageUnregisterAddComponent {
    void inject(UserManageUnregisterAddFragment fragment);
}
