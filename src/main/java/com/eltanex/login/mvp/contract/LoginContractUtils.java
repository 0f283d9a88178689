/*
 * Static hook that takes a LoginModeCallback and is called without an instance.
 */
package com.eltanex.login.mvp.contract;

public abstract class LoginContractUtils {

    // 空实现
    public static void bindPresenter(LoginContract.LoginModeCallback presenter) {
    }
}
