/*
 * Declares a screen for users and their relationships: the Model loads a user page, loads a
 * relationship page for a parameter map and sends add requests, and the View gets each list or a
 * failure, plus the add outcome.
 */
package com.eltanex.key.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.key.mvp.model.entity.RelationshipBean;
import com.eltanex.key.mvp.model.entity.UserManageBean;
import com.eltanex.key.mvp.model.entity.UserManageRequestBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface UserRelationshipContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getUserManageBeanListSuccess(List<UserManageBean> userManageBeanList, UserManageRequestBean requestBean);

        void getUserManageBeanListFail();

        /**
         * This list arrives with a UserManageBean rather than with a request bean, as the user
         * list does.
         */
        void getRelationshipBeanListSuccess(List<RelationshipBean> relationshipBeanList, UserManageBean user);

        void getRelationshipBeanListFial();

        void addUsersSuccess();

        void addUsersFail();
    }

    //使用IModel接口定义网络请求方法
    interface Model extends IModel {

        /**
         * Lists come back as RecordInfo pages; the add requests return only a BaseResultEntity of
         * Object.
         */
        Observable<BaseResultEntity<RecordInfo<UserManageBean>>> getUserManageBeanList(UserManageRequestBean requestBean);

        Observable<BaseResultEntity<RecordInfo<RelationshipBean>>> getRelationshipBeanList(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> addUsers(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> addRent(HashMap<String, Object> hashMap);
    }
}
