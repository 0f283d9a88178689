/*
 * Requests SMS or voice verification codes for a phone number and checks an entered code,
 * reporting each outcome to the view. Each of the three request methods builds a new parameter
 * map, then calls dispatchCodeType synchronously. There, an anonymous CodeTypeCallback writes the
 * request's type value into the map before the model request is created. Each request runs through
 * RxUtil schedulers bound to the view and ends in an ErrorHandleSubscriber built with the injected
 * error handler. The two send methods read the wrapped result's success flag and code; the check
 * method treats any emitted item as success.
 */
package com.eltanex.register.mvp.presenter;

import android.app.Application;
import android.os.Bundle;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.register.mvp.contract.PhoneCodeVerifyContract;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.utils.RxUtil;

import java.util.HashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class PhoneCodeVerifyPresenter extends BasePresenter<PhoneCodeVerifyContract.Model,
        PhoneCodeVerifyContract.View> {
    /**
     * Package-private so PhoneCodeVerifyPresenterMembersInjector can assign it directly; null
     * before injection and after onDestroy.
     */
    RxErrorHandler mErrorHandler;
    Application mApplication;
    ImageLoader mImageLoader;
    AppManager mAppManager;

    public PhoneCodeVerifyPresenter(PhoneCodeVerifyContract.Model model, PhoneCodeVerifyContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Clears the injected references once the base presenter has torn down.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }


    /******************
     * 获取验证码
     *
     * @param phone
     * ****************/
    public void sendSmsCode(final String phone, final int type) {
        // Built per call, so no key from an earlier request carries over.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // Must finish before mModel.sendSmsCode takes the map. For example, type 1 reaches
        // onTypeTwo and puts type 2, and type 4 reaches onAltTypeFour, which reuses onTypeThree to
        // put 3. A value such as 6 adds no type key.
        dispatchCodeType(type, new CodeTypeCallback() {
            @Override
            public void onTypeTwo() {
                params.put("type", 2);
            }

            @Override
            public void onTypeFour() {
                params.put("type", 4);
            }

            @Override
            public void onTypeThree() {
                params.put("type", 3);
            }

            @Override
            public void onAltTypeFour() {
                onTypeThree();
            }

            @Override
            public void onAltTypeFive() {
                onTypeThree();
            }

            // Forwards to the interface default, which does nothing, so this override has no
            // effect.
            @Override
            public void notifyDone() {
                CodeTypeCallback.super.notifyDone();
            }
        });

        // The subscriber gets the whole BaseResultEntity, so a response whose success flag is
        // false still arrives in onNext and is sorted in handleResult.
        mModel.sendSmsCode(params)
                .compose(RxUtil.<BaseResultEntity<Object>>applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResultEntity<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResultEntity<Object> o) {
                        handleResult(o);
                    }

                    public void handleResult(BaseResultEntity<Object> entity) {
                        /*** 获取成功 ***/
                        if (entity.isSuccess()) {
                            mRootView.getSMSCodeSuccess();
                        } else {
                            /*** 用户存在 ***/
                            if (entity.getCode() == 5 && type == 1) {
                                mRootView.getCodeWithUserExists(phone, entity.getMessage());
                            } else {
                                /*** 获取失败 ***/
                                mRootView.getSMSCodeFial();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to the shared handler first, then the view gets the same
                        // failure callback as an unsuccessful response.
                        super.onError(e);
                        mRootView.getSMSCodeFial();
                    }
                });

    }

    /**
     * One hook per screen type, called by dispatchCodeType. notifyDone follows every hook except
     * the one for type 1. Every hook does nothing unless overridden.
     */
    public interface CodeTypeCallback {
        default void onTypeTwo() {
        }

        default void onTypeFour() {
        }

        default void onTypeThree() {
        }

        default void onAltTypeFour() {
        }

        default void onAltTypeFive() {
        }

        default void notifyDone() {
        }
    }

    /**
     * Calls exactly one hook per known type: 1 to onTypeTwo, 2 to onTypeFour, 3 to onTypeThree, 4
     * to onAltTypeFour, 5 to onAltTypeFive. Any other value calls nothing. It runs on the caller's
     * thread and returns only after the hooks have run.
     */
    public static void dispatchCodeType(int type, CodeTypeCallback callback) {
        switch (type) {
            case 1:
                callback.onTypeTwo();
                break;
            case 2:
                callback.onTypeFour();
                callback.notifyDone();
                break;
            case 3:
                callback.onTypeThree();
                callback.notifyDone();
                break;
            case 4:
                callback.onAltTypeFour();
                callback.notifyDone();
                break;
            case 5:
                callback.onAltTypeFive();
                callback.notifyDone();
                break;
            default:
                break;
        }
    }


    /******************
     * 获取语音验证码
     *
     * @param phone
     * ****************/
    public void sendVoiceCode(final String phone, final int type) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // Same mapping as sendSmsCode; the value written here is the type the voice request sends.
        dispatchCodeType(type, new CodeTypeCallback() {
            @Override
            public void onTypeTwo() {
                params.put("type", 2);
            }

            @Override
            public void onTypeFour() {
                params.put("type", 4);
            }

            @Override
            public void onTypeThree() {
                params.put("type", 3);
            }

            @Override
            public void onAltTypeFour() {
                onTypeThree();
            }

            @Override
            public void onAltTypeFive() {
                onTypeThree();
            }

            @Override
            public void notifyDone() {
                CodeTypeCallback.super.notifyDone();
            }
        });
        // Result handling matches sendSmsCode, but success and failure go to the voice callbacks;
        // the user-exists case uses the same getCodeWithUserExists.
        mModel.sendVoiceCode(params)
                .compose(RxUtil.<BaseResultEntity<Object>>applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResultEntity<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResultEntity<Object> o) {
                        handleResult(o);
                    }

                    public void handleResult(BaseResultEntity<Object> entity) {
                        /*** 获取成功 ***/
                        if (entity.isSuccess()) {
                            mRootView.getVoiceCodeSuccess();
                        } else {
                            /*** 用户存在 ***/
                            if (entity.getCode() == 5 && type == 1) {
                                mRootView.getCodeWithUserExists(phone, entity.getMessage());
                            } else {
                                /*** 获取失败 ***/
                                mRootView.getVoiceCodeFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.getVoiceCodeFail();
                    }
                });
    }


    /******************
     * 校验验证码
     *
     * @param phone
     * ****************/
    public void checkSmsCode(final String phone, final String validCode, Bundle bundle, final int type) {
        // Besides phone and type, carries the code the user entered under validCode.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("validCode", validCode);
        dispatchCodeType(type, new CodeTypeCallback() {
            @Override
            public void onTypeTwo() {
                params.put("type", 2);
            }

            @Override
            public void onTypeFour() {
                params.put("type", 4);
            }

            @Override
            public void onTypeThree() {
                params.put("type", 3);
            }

            @Override
            public void onAltTypeFour() {
                onTypeThree();
            }

            @Override
            public void onAltTypeFive() {
                onTypeThree();
            }

            @Override
            public void notifyDone() {
                CodeTypeCallback.super.notifyDone();
            }
        });
        // Unlike the send methods, this uses applyMapLoadingSchedulers, which also takes the
        // bundle.
        mModel.checkCode(params)
                .compose(RxUtil.applyMapLoadingSchedulers(mRootView, bundle))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The payload is not inspected: any emitted item means success, and
                        // checkCodeFial is called only from onError.
                        mRootView.checkCodeSuccess(phone);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.checkCodeFial();
                    }
                });
    }


    /**
     * Fixed address, the same one PasswordSetPresenter returns; no state affects it.
     */
    public String getAboutUrl() {
        return "https://api.company.example/about/index.html";
    }
}
