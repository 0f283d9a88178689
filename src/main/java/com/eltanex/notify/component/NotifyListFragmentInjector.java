package com.eltanex.notify.component;

import com.eltanex.notify.mvp.ui.fragment.NotifyListFragment;

/** Injects the dependencies of {@link NotifyListFragment}. */
public interface NotifyListFragmentInjector {
    /**
     * With DaggerNotifyListComponent, repeated calls share one cached presenter and request bean.
     */
    void inject(NotifyListFragment fragment);
}
