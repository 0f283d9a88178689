/*
 * Interface that DoorFingerprintManageComponent implements and that its Builder.build returns, so
 * holders of it can only call inject.
 */
package com.eltanex.key.di.component;

import com.eltanex.key.mvp.ui.activity.DoorFingerprintManageActivity;

/**
 * Sets the members of a DoorFingerprintManageActivity; implementations supply its dependencies.
 */
public interface DoorFingerprintManageInjector {
    void inject(DoorFingerprintManageActivity activity);
}
