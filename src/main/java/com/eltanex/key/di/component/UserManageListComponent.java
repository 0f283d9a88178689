/*
 * Exposes only inject, so holders can fill a UserManageListFragment without reaching its
 * dependencies.
 */
package com.eltanex.key.di.component;

import com.eltanex.key.mvp.ui.fragment.UserManageListFragment;

/**
 * Sets the members of a UserManageListFragment; implementations supply its dependencies.
 */
public interface UserManageListComponent {
    void inject(UserManageListFragment fragment);
}
