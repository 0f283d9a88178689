/*
 * Declares one inject call that a component implements to fill a SelectKeysActivity's fields.
 */
package com.eltanex.key.di;

import com.eltanex.key.mvp.ui.activity.SelectKeysActivity;

/**
 * Sets the members of a SelectKeysActivity; implementations supply its dependencies.
 */
public interface SelectKeysInjector {
    void inject(SelectKeysActivity activity);
}
