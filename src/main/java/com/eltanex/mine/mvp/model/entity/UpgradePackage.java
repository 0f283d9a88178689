/*
 * Carries a downloaded firmware package and its key; packageFile holds Base64 text that
 * HardwareUpgradePresenter decodes and writes to update.bin before passing this object to its
 * view.
 */
package com.eltanex.mine.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

public class UpgradePackage {

    @SerializedName("packageFile")
    private String packageFile;

    @SerializedName("key")
    private String key;

    public void setPackageFile(String packageFile) {
        this.packageFile = packageFile;
    }

    public String getPackageFile() {
        return packageFile;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return "UpgradePackage{" +
                "packageFile = '" + packageFile + '\'' +
                ",key = '" + key + '\'' +
                "}";
    }
}
