/*
 * Gson-filled description of the newest release; forceUpdate is false when the answer omits it.
 * Being Serializable, the bean can be put in a Bundle or an Intent extra.
 */
package com.eltanex.service.home.entity;

import java.io.Serializable;

/**
 * The latest app version ({@code api/access/app_version/select.json}): {@code version} is the
 * dialog title and the APK file name, {@code download} the APK URL.
 */
public class VersionBean implements Serializable {

    private String version;
    private String description;
    private String download;
    private boolean forceUpdate;

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public String getDownload() {
        return download;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
