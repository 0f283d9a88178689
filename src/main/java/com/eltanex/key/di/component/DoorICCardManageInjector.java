/*
 * Interface implemented by DoorICCardManageComponent and returned by its Builder.build, which
 * leaves inject as the only operation.
 */
package com.eltanex.key.di.component;

import com.eltanex.key.mvp.ui.activity.DoorICCardManageActivity;

/**
 * Sets the members of a DoorICCardManageActivity; implementations supply its dependencies.
 */
public interface DoorICCardManageInjector {
    void inject(DoorICCardManageActivity activity);
}
