// Replaces RxPermissions (com.tbruyelle.rxpermissions2), which is not served here; written from this project's callers.
package com.tbruyelle.rxpermissions2;

/** One permission's state after a request. */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
