/*
 * Supplies the bind screen's objects from the one View given to the constructor. These are the
 * view itself, a two-entry identity-type list, picker and loading helpers built over that view
 * cast to Activity, and the contract Model taken from a LoginBindModel passed in. Each
 * LoginBindModule_* factory calls one of these methods on every get().
 */
package com.eltanex.login.di.module;

import android.app.Activity;

import com.eltanex.login.mvp.contract.LoginBindContract;
import com.eltanex.login.mvp.model.LoginBindModel;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.picker.PickerHelper;
import com.eltanex.service.mine.entity.StatusBean;

import java.util.ArrayList;

public class LoginBindModule {
    /**
     * Set only by the constructor, and read by every provider method that needs the view.
     */
    private LoginBindContract.View view;

    /**
     * 构建LoginBindModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public LoginBindModule(LoginBindContract.View view) {
        this.view = view;
    }

    LoginBindContract.View getView() {
        return this.view;
    }

    // 用于填充身份类型数据
    ArrayList<StatusBean> provideStatusList() {
        // A new list is built on every call. The add order fixes positions: index 0 holds
        // status_id 1 and index 1 holds status_id 2.
        ArrayList<StatusBean> statusList = new ArrayList<>();
        StatusBean statusBeanOne = new StatusBean();
        statusBeanOne.setStatus_name("中国公民");
        statusBeanOne.setStatus_id(1);
        StatusBean statusBeanTwo = new StatusBean();
        statusBeanTwo.setStatus_name("境外人员");
        statusBeanTwo.setStatus_id(2);
        statusList.add(statusBeanOne);
        statusList.add(statusBeanTwo);
        return statusList;
    }


    PickerHelper provideActivityToolkit() {
        // The view is cast to Activity, so the View passed in must be an Activity. Any other
        // implementation throws ClassCastException when this helper is requested.
        return new PickerHelper((Activity) view);
    }

    LoadingHelper provideResourcePicker() {
        return new LoadingHelper((Activity) view);
    }

    LoginBindContract.Model provideModel(LoginBindModel model) {
        return model;
    }
}
