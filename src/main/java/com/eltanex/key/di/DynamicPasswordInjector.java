/*
 * Declares one inject call that a component implements to fill a DynamicPasswordActivity's fields.
 */
package com.eltanex.key.di;

import com.eltanex.key.mvp.ui.activity.DynamicPasswordActivity;

/**
 * Sets the members of a DynamicPasswordActivity; implementations supply its dependencies.
 */
public interface DynamicPasswordInjector {
    void inject(DynamicPasswordActivity activity);
}
