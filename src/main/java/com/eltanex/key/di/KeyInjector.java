/*
 * Declares one inject call that a component implements to fill a KeyFragment's fields.
 */
package com.eltanex.key.di;

import com.eltanex.key.mvp.ui.fragment.KeyFragment;

/**
 * Sets the members of a KeyFragment; implementations supply its dependencies.
 */
public interface KeyInjector {
    void inject(KeyFragment fragment);
}
