/*
 * Defines the user management list screen. The Model loads a RecordInfo page of UserManageBean for
 * a UserManageRequestBean and sends modifying requests, each taking an untyped parameter map and
 * returning an RxJava Observable of BaseResultEntity. The View gets the loaded list or a load
 * failure, then one success and one failure callback per action.
 */
package com.eltanex.key.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.key.mvp.model.entity.UserManageBean;
import com.eltanex.key.mvp.model.entity.UserManageRequestBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface UserManageContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * The request bean is passed back with the list, so the view knows which query produced
         * the page.
         */
        void showUserManageBeanList(List<UserManageBean> userManageBeanList, UserManageRequestBean requestBean);

        void onLoadListFail();

        void onUpdateSuccess();

        void onUpdateFail();

        void onDeleteSuccess();

        void onDeleteFail();

        void onMoveSuccess();

        void onMoveFail();

        void onResetSuccess();

        void onResetFail();

        void onFreezeSuccess();

        void onFreezeFail();

        void onUnfreezeSuccess();

        void onUnfreezeFail();

        void onExportSuccess();

        void onExportFail();

        void onImportSuccess();

        void onImportFail();
    }

    //使用IModel接口定义网络请求方法
    interface Model extends IModel {

        /**
         * Only this request is typed; the others below take String-to-Object maps whose keys the
         * compiler does not check, and return a BaseResultEntity of Object.
         */
        Observable<BaseResultEntity<RecordInfo<UserManageBean>>> getUserManageBeanList(UserManageRequestBean requestBean);

        Observable<BaseResultEntity<Object>> relieveFingerprint(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> relieveIdCard(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> relieveCard(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> deleteRent(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> notarizeUser(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> createFingerprint(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> bindIdCard(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> createCard(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> connectNbDevice(HashMap<String, Object> hashMap);
    }
}
