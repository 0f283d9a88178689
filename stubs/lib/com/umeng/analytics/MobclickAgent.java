// Stands in for the UMeng analytics SDK (com.umeng.analytics), an outside analytics service that cannot run here; not served, written from this project's callers.
package com.umeng.analytics;

import android.content.Context;

/** No page or event is counted or sent. */
public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    private MobclickAgent() {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }
}
