// Small replacement of MVPArms' BaseModel (not served), written from this project's callers.
package com.jess.arms.mvp;

import com.jess.arms.integration.IRepositoryManager;

/**
 * A model reaches the server through {@link #mRepositoryManager}'s Retrofit services.
 */
public class BaseModel implements IModel {
    protected IRepositoryManager mRepositoryManager;

    /**
     * Unlike the library's BaseModel, this class is not a LifecycleObserver.
     */
    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }
}
