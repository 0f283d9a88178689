/*
 * Listener for an upgrade run with start, error-message, success and finish notifications.
 */
package com.eltanex.service.upgrade;

public interface UpgradeCallback {
    void onStart();

    void onError(String msg);

    void onSuccess();

    void onFinish();
}
