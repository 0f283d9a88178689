/*
 * Hands Dagger the View held by the DoorOpenRecordModule, reading it through getView() on every
 * get() call.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.DoorOpenRecordContract;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class DoorOpenRecordViewFactory implements Factory<DoorOpenRecordContract.View> {
    private final DoorOpenRecordModule module;

    public DoorOpenRecordViewFactory(DoorOpenRecordModule module) {
        this.module = module;
    }

    @Override
    public DoorOpenRecordContract.View get() {
        // If the module holds a null View, checkNotNull throws a NullPointerException at injection
        // time.
        return checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DoorOpenRecordViewFactory create(DoorOpenRecordModule module) {
        return new DoorOpenRecordViewFactory(module);
    }
}
