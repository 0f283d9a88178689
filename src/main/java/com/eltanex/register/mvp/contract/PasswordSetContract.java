/*
 * Declares the password-set screen's two result callbacks and the model's two network calls. Both
 * model calls take a parameter map and emit a BaseResultEntity that wraps a UserBean.
 */
package com.eltanex.register.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.service.login.entity.UserBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface PasswordSetContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void nextSuccess(String user);

        void nextFail();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        /**
         * 设置新密码  changePassword 普通用户修改密码      register 重置密码
         */
        Observable<BaseResultEntity<UserBean>> setPassword(HashMap<String, Object> params);

        /**
         * PasswordSetModel posts this map to AccessApi.register, while setPassword posts to
         * AccessApi.changePassword.
         */
        Observable<BaseResultEntity<UserBean>> register(HashMap<String, Object> params);
    }
}
