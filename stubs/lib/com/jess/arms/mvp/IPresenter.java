// Small replacement of MVPArms' IPresenter (not served), written from this project's callers.
package com.jess.arms.mvp;

public interface IPresenter {
    /**
     * The library's IPresenter also declares onStart.
     */
    void onDestroy();
}
