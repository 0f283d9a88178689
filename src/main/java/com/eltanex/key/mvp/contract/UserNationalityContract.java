/*
 * Declares a user screen whose Model loads a user page, adds users or rents, and fetches a
 * NationalityPapersListBean, while the View shows each result or reports a failure.
 */
package com.eltanex.key.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.key.mvp.model.entity.UserManageBean;
import com.eltanex.key.mvp.model.entity.UserManageRequestBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.service.mine.entity.NationalityPapersListBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface UserNationalityContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * The users page could not be loaded.
         */
        void showUsersPageFail();

        /**
         * Gets a parameter map along with the user list and its request bean.
         */
        void showUsersPage(HashMap<String, Object> hashMap, List<UserManageBean> usersList, UserManageRequestBean requestBean);

        void onAddUsersSuccess();

        void onUpdateSuccess();

        void onUpdateFail();

        void showNationalityPapers(NationalityPapersListBean nationalityPapersListBean);
    }

    //使用IModel接口定义网络请求方法
    interface Model extends IModel {

        Observable<BaseResultEntity<RecordInfo<UserManageBean>>> getUserManageBeanList(UserManageRequestBean requestBean);

        Observable<BaseResultEntity<Object>> addUsers(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> addRent(HashMap<String, Object> hashMap);

        /**
         * Unlike the user page load, this returns a single bean, not a RecordInfo page.
         */
        Observable<BaseResultEntity<NationalityPapersListBean>> getNationalityPapersList(HashMap<String, Object> hashMap);
    }
}
