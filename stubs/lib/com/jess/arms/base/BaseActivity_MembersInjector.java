// Small replacement of MVPArms' BaseActivity_MembersInjector (not served), written from this project's callers.
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

/**
 * Called by the project's checked-in Dagger components.
 */
public final class BaseActivity_MembersInjector {
    private BaseActivity_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseActivity<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
