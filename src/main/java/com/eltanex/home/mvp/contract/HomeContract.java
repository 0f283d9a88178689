/*
 * Declares both sides of the home screen's contract. The model exposes the version check and the
 * authorization refresh as RxJava observables. The view learns the version-check outcome as either
 * a success with data or a bare failure.
 */
package com.eltanex.home.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.home.mvp.model.entity.AuthorizationBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.service.home.entity.VersionBean;

import io.reactivex.Observable;

public interface HomeContract {

    interface HomeContractModel extends IModel {

        Observable<BaseResultEntity<VersionBean>> checkVersion();

        Observable<BaseResultEntity<AuthorizationBean>> refreshAuthorization();

    }

    interface HomeContractView extends IView {

        void checkVersionSuccess(VersionBean bean);

        void checkVersionFail();

    }
}
