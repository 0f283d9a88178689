package com.eltanex.notify.component;

import com.eltanex.notify.mvp.ui.activity.NotifyDetailsActivity;

/** Injects the dependencies of {@link NotifyDetailsActivity}. */
public interface NotifyDetailsActivityInjector {
    /**
     * With DaggerNotifyDetailsComponent, repeated calls on one component reuse its cached
     * presenter.
     */
    void inject(NotifyDetailsActivity activity);
}
