/*
 * Holds one process-wide static reference to the BaseApplication so that utility code without a
 * Context can reach it.
 */
package com.eltanex.sdk.app;

import com.jess.arms.base.BaseApplication;

/**
 * 用于存放application
 */

public class ApplicationHolder {
    /**
     * Stays null until AppLifecycleImpl.onCreate stores the application.
     */
    private static BaseApplication application;

    public static BaseApplication getApplication() {
        return application;
    }

    public static void setApplication(BaseApplication application) {
        ApplicationHolder.application = application;
    }


}
