/*
 * Declares phone editing. The Model sends an SMS code, a voice code or the new phone number, each
 * from a parameter map, and each action has a matching success and fail callback on the View.
 * Every reply is typed Object, so no callback carries data.
 */
package com.eltanex.mine.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.sdk.http.entity.BaseResultEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface UserEditPhoneContract {

    interface View extends IView {
        void getSMSCodeSuccess();
        void getSMSCodeFial();

        void getVoiceCodeSuccess();
        void getVoiceCodeFail();

        void setUserPhoneSuccess();
        void setUserPhoneFail();
    }

    interface Model extends IModel {
        Observable<BaseResultEntity<Object>> getSMSCode(HashMap<String, Object> params);
        Observable<BaseResultEntity<Object>> getVoiceCode(HashMap<String, Object> params);
        Observable<BaseResultEntity<Object>> setUserPhone(HashMap<String, Object> params);
    }
}
