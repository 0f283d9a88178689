// Small replacement of MVPArms' BasePresenter (not served), written from this project's callers.
package com.jess.arms.mvp;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;

/**
 * Holds the model and the view. When the view is a LifecycleOwner (every BaseActivity and
 * BaseFragment is), the presenter (and a model that is a LifecycleObserver) observes its lifecycle,
 * so {@code @OnLifecycleEvent} methods in presenters run. {@link #onDestroy()} is called by the
 * view's onDestroy.
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter, LifecycleObserver {
    protected M mModel;
    protected V mRootView;
    private Lifecycle mLifecycle;

    /**
     * Unlike the library's constructor, this one does not reject a null model or view.
     */
    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
        if (rootView instanceof LifecycleOwner) {
            mLifecycle = ((LifecycleOwner) rootView).getLifecycle();
            mLifecycle.addObserver(this);
            if (model instanceof LifecycleObserver) {
                mLifecycle.addObserver((LifecycleObserver) model);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
            if (mModel instanceof LifecycleObserver) {
                mLifecycle.removeObserver((LifecycleObserver) mModel);
            }
            mLifecycle = null;
        }
        // The library's onDestroy also unregisters EventBus and disposes subscriptions.
        if (mModel != null) {
            mModel.onDestroy();
        }
        this.mModel = null;
        this.mRootView = null;
    }
}
