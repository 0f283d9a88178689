package com.eltanex.notify.component;

import com.eltanex.notify.mvp.ui.activity.NotifyActivity;

/** Injects the dependencies of {@link NotifyActivity}. */
public interface NotifyActivityInjector {
    /**
     * With DaggerNotifyActivityComponent, repeated calls reuse the same cached presenter and tab
     * values.
     */
    void inject(NotifyActivity activity);
}
