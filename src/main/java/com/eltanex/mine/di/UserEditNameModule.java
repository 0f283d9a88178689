/*
 * Dagger module for the user edit screen, built around the View passed in. It supplies that View,
 * binds UserEditNameModel as the model and lists two fixed status choices. It also creates picker,
 * loading and verify-code helpers, each of which casts the View to an Activity type.
 */
package com.eltanex.mine.di;

import android.app.Activity;

import com.eltanex.mine.app.verify.VerifyCodeHelper;
import com.eltanex.mine.mvp.contract.UserEditNameContract;
import com.eltanex.mine.mvp.model.UserEditNameModel;
import com.eltanex.mine.mvp.ui.activity.UserEditNameActivity;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.picker.PickerHelper;
import com.eltanex.service.mine.entity.StatusBean;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

@Module
public class UserEditNameModule {
    private UserEditNameContract.View view;

    /**
     * 构建UserEditNameModule时,将View的实现类传进来,以便通过依赖注入提供给使用方
     */
    public UserEditNameModule(UserEditNameContract.View view) {
        this.view = view;
    }

    @Provides
    UserEditNameContract.View getView() {
        return view;
    }

    @Provides
    UserEditNameContract.Model bindModel(UserEditNameModel model) {
        return model;
    }

    /**
     * Builds a new list on each call, with "中国公民" as id 1 first and "境外人员" as id 2 second.
     */
    @Provides
    ArrayList<StatusBean> getStatusList() {
        ArrayList<StatusBean> statusList = new ArrayList<>();
        StatusBean chineseStatusBean = new StatusBean();
        chineseStatusBean.setStatus_name("中国公民");
        chineseStatusBean.setStatus_id(1);

        StatusBean nonChineseStatusBean = new StatusBean();
        nonChineseStatusBean.setStatus_name("境外人员");
        nonChineseStatusBean.setStatus_id(2);

        statusList.add(chineseStatusBean);
        statusList.add(nonChineseStatusBean);
        return statusList;
    }

    @Provides
    PickerHelper createProgressHelper() {
        return new PickerHelper((Activity) view);
    }

    @Provides
    LoadingHelper createDialog() {
        return new LoadingHelper((Activity) view);
    }

    @Provides
    VerifyCodeHelper createCodeHelper() {
        // Requires the View to be a UserEditNameActivity, not just any Activity, or the cast
        // throws ClassCastException.
        return new VerifyCodeHelper((UserEditNameActivity) view);
    }

}
