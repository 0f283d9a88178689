/*
 * Declares the phone-code screen's callbacks for requesting an SMS or voice code and checking a
 * code, plus the three model calls behind them. Each model call takes a parameter map and emits a
 * BaseResultEntity with an Object payload.
 */
package com.eltanex.register.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.sdk.http.entity.BaseResultEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface PhoneCodeVerifyContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * 获取短信验证码成功
         */
        void getSMSCodeSuccess();

        /**
         * 获取短信验证码失败
         */
        void getSMSCodeFial();

        /**
         * 获取语音验证码成功
         */
        void getVoiceCodeSuccess();

        /**
         * 获取语音验证码失败
         */
        void getVoiceCodeFail();

        /**
         * Unlike the success and failure callbacks, this one carries the code type and the mobile
         * number back to the view.
         */
        void getCodeWithUserExists(String codeType, String mobile);

        /**
         * 验证短信验证码成功
         */
        void checkCodeSuccess(String identifyCode);

        /**
         * 验证短信验证码失败
         */
        void checkCodeFial();

    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        /**
         * PhoneCodeVerifyModel sends this call and sendVoiceCode through ApiService.
         */
        Observable<BaseResultEntity<Object>> sendSmsCode(HashMap<String, Object> params);

        Observable<BaseResultEntity<Object>> sendVoiceCode(HashMap<String, Object> params);

        /**
         * PhoneCodeVerifyModel routes this call to ValidateApi.validate rather than to ApiService.
         */
        Observable<BaseResultEntity<Object>> checkCode(HashMap<String, Object> params);
    }
}
