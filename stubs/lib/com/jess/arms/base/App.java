// Small replacement of MVPArms' App (not served), written from this project's callers.
package com.jess.arms.base;

import android.support.annotation.NonNull;

import com.jess.arms.di.component.AppComponent;

/**
 * Implemented by the Application that owns the AppComponent.
 */
public interface App {
    @NonNull
    AppComponent getAppComponent();
}
