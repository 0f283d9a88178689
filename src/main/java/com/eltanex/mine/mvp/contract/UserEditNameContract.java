/*
 * Declares name editing. The Model posts one parameter map to save user info and another to fetch
 * the nationality papers list. The View gets a success and a fail callback for each request.
 */
package com.eltanex.mine.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.service.mine.entity.NationalityPapersListBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface UserEditNameContract {

    interface View extends IView {
        void setUserInfoSuccess();
        void setUserInfoFail();
        void getNationalityPapersListSuccess(NationalityPapersListBean nationalityPapersListBean);
        void getNationalityPapersListFail();
    }

    interface Model extends IModel {
        Observable<BaseResultEntity<NationalityPapersListBean>> fetchNationalityPapersList(HashMap<String, Object> params);
        /**
         * The reply is typed Object, so the View's success callback carries no data.
         */
        Observable<BaseResultEntity<Object>> setUserInfo(HashMap<String, Object> params);
    }
}
