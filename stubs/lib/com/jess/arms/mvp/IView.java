// Small replacement of MVPArms' IView (not served), written from this project's callers.
package com.jess.arms.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.jess.arms.utils.ArmsUtils;

/**
 * The view side of a screen. Only {@link #showMessage} must be written; the loading hooks do
 * nothing unless overridden, {@code showLoading(Bundle)} (this project's addition: a loading dialog
 * described by a Bundle) falls back to {@link #showLoading()}.
 */
public interface IView {

    default void showLoading() {
    }

    default void showLoading(Bundle bundle) {
        showLoading();
    }

    default void hideLoading() {
    }

    void showMessage(@NonNull String message);

    default void launchActivity(@NonNull Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    default void killMyself() {
    }
}
