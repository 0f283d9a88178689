/*
 * Exposes only inject, so holders can fill a DoorOpenRecordActivity without reaching the objects
 * behind it.
 */
package com.eltanex.key.di.component;

import com.eltanex.key.mvp.ui.activity.DoorOpenRecordActivity;

/**
 * Sets the members of a DoorOpenRecordActivity; implementations supply its dependencies.
 */
public interface DoorOpenRecordComponent {
    void inject(DoorOpenRecordActivity activity);
}
