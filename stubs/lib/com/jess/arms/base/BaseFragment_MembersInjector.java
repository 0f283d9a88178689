// Small replacement of MVPArms' BaseFragment_MembersInjector (not served), written from this project's callers.
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

/**
 * Called by the project's checked-in Dagger components.
 */
public final class BaseFragment_MembersInjector {
    private BaseFragment_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseFragment<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
