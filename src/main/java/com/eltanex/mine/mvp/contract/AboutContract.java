/*
 * Pairs an app-version check with its screen: the Model returns the check as an Observable, and
 * the View receives either the VersionBean or a failure signal that carries no cause.
 */
package com.eltanex.mine.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.service.home.entity.VersionBean;

import io.reactivex.Observable;

public interface AboutContract {

    interface View extends IView {
        void checkVersionSuccess(VersionBean versionBean);
        void checkVersionFail();
    }

    interface Model extends IModel {
        Observable<BaseResultEntity<VersionBean>> checkVersion();
    }
}
