// Small replacement of MVPArms' IModel (not served), written from this project's callers.
package com.jess.arms.mvp;

public interface IModel {
    void onDestroy();
}
