/*
 * Supplies a DoorOpenRecordRequestBean to Dagger by asking the module passed at construction for
 * one each time get() runs; a null from the module fails with a NullPointerException instead of
 * being injected.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.model.entity.DoorOpenRecordRequestBean;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class DoorOpenRecordRequestBeanFactory implements Factory<DoorOpenRecordRequestBean> {
    private final DoorOpenRecordModule module;

    public DoorOpenRecordRequestBeanFactory(DoorOpenRecordModule module) {
        this.module = module;
    }

    @Override
    public DoorOpenRecordRequestBean get() {
        // Nothing is cached here, so each get() makes a new call to the module.
        return checkNotNull(module.provideRequestBean(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DoorOpenRecordRequestBeanFactory create(DoorOpenRecordModule module) {
        return new DoorOpenRecordRequestBeanFactory(module);
    }
}
