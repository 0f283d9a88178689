/*
 * Exposes only inject, so holders can fill a UserManageRegisterAddFragment without reaching the
 * objects behind it.
 */
package com.eltanex.key.di.component;

import com.eltanex.key.mvp.ui.fragment.UserManageRegisterAddFragment;

/**
 * Sets the members of a UserManageRegisterAddFragment; implementations supply its dependencies.
 */
public interface UserManageRegisterAddComponent {
    void inject(UserManageRegisterAddFragment fragment);
}
