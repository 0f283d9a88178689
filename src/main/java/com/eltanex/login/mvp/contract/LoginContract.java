/*
 * Defines the login screen's contract. The Model sends parameter maps as login, SMS-code and
 * voice-code requests and returns Observables of BaseResultEntity. The View gets a success and a
 * fail callback for each of these, two mode-toggle callbacks, and loginNeedBinding, which receives
 * a LoginUserBean rather than a UserBean. LoginModeCallback adds a two-way dispatch whose default
 * methods do nothing.
 */
package com.eltanex.login.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.login.mvp.model.api.entity.LoginUserBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.service.login.entity.UserBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface LoginContract {

    interface View extends IView {
        void loginSuccess(UserBean loginDataBean);
        void loginFial(String msg);
        void toggleLoginModePasswordSuccess();
        void toggleLoginModeCodeSuccess();
        void getSMSCodeSuccess();
        void getSMSCodeFial();
        void getVoiceCodeSuccess();
        void getVoiceCodeFail();
        void loginNeedBinding(LoginUserBean loginUserBean);
    }

    interface Model extends IModel {
        Observable<BaseResultEntity<UserBean>> login(HashMap<String, Object> params);
        Observable<BaseResultEntity<Object>> sendVoiceCode(HashMap<String, Object> params);
        Observable<BaseResultEntity<Object>> sendSmsCode(HashMap<String, Object> params);
    }

    /**
     * A two-way dispatch on the login mode; a side left out does nothing.
     */
    interface LoginModeCallback {
        default void onCodeMode() {
        }

        default void onPasswordMode() {
        }
    }
}
