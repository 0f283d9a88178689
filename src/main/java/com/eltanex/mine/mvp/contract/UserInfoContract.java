/*
 * Declares loading the user's profile. The Model posts a parameter map and returns the
 * UserInfoBean, which the View receives on success, while failure takes no argument.
 */
package com.eltanex.mine.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.mine.mvp.model.entity.UserInfoBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface UserInfoContract {

    interface View extends IView {
        void getUserInfoBeanSuccess(UserInfoBean bean);
        void getUserInfoBeanFial();
    }

    interface Model extends IModel {
        Observable<BaseResultEntity<UserInfoBean>> getUserInfoBean(HashMap<String, Object> params);
    }
}
