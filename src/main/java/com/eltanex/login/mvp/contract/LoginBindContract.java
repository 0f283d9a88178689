/*
 * Defines the bind screen's Model and View pair. The Model turns parameter maps into RxJava
 * Observables for the nationality-papers list and for the user-binding request. The View receives
 * each outcome through a success callback carrying the parsed bean, or through a fail callback
 * that carries no data.
 */
package com.eltanex.login.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.mine.entity.NationalityPapersListBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface LoginBindContract {
    interface View extends IView {
        void getNationalityPapersListSuccess(NationalityPapersListBean nationalityPapersListBean);
        void getNationalityPapersListFail();
        void setBindingMessageSuccess(UserBean userBean);
        void setBindingMessageFail();
    }

    interface Model extends IModel {
        Observable<BaseResultEntity<NationalityPapersListBean>> fetchNationalityPapers(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<UserBean>> bindUser(HashMap<String, Object> hashMap);
    }
}
