/*
 * Exposes only inject, so code holding this type can fill a DoorManageActivity without reaching
 * the objects behind it.
 */
package com.eltanex.key.di.component;

import com.eltanex.key.mvp.ui.activity.DoorManageActivity;

/**
 * Sets the members of a DoorManageActivity; implementations supply its dependencies.
 */
public interface DoorManageComponent {
    void inject(DoorManageActivity activity);
}
