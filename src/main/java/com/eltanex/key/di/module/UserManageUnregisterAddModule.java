/*
 * Holds the UserNationalityContract view, which the helpers require to be a BaseFragment, and
 * builds from it a LoadingHelper and a PickerHelper tied to the host activity. It also exposes the
 * injected model and a fixed two-entry status list.
 */
package com.eltanex.key.di.module;

import com.jess.arms.base.BaseFragment;
import com.eltanex.key.mvp.contract.UserNationalityContract;
import com.eltanex.key.mvp.model.UserManageUnregisterAddModel;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.picker.PickerHelper;
import com.eltanex.service.mine.entity.StatusBean;

import java.util.ArrayList;

public class UserManageUnregisterAddModule {

    private UserNationalityContract.View view;

    public UserManageUnregisterAddModule(UserNationalityContract.View view) {
        this.view = view;
    }

    UserNationalityContract.View getView() {
        return view;
    }

    LoadingHelper provideContextHelper() {
        // The cast requires a BaseFragment view. getActivity() is read when this method runs, so
        // it is null if the fragment is detached.
        return new LoadingHelper(((BaseFragment) view).getActivity());
    }

    PickerHelper provideFragmentUtils() {
        return new PickerHelper(((BaseFragment) view).getActivity());
    }

    UserNationalityContract.Model provideModel(UserManageUnregisterAddModel model) {
        return model;
    }

    /**
     * Builds a new list on each call, in a fixed order: id 1 named 中国公民 (Chinese citizen), then id
     * 2 named 境外人员 (person from outside the country). Index 0 therefore holds id 1 and index 1
     * holds id 2.
     */
    ArrayList<StatusBean> provideStatusList() {
        ArrayList<StatusBean> statusList = new ArrayList<>();
        StatusBean in = new StatusBean();
        in.setStatus_name("中国公民");
        in.setStatus_id(1);
        StatusBean out = new StatusBean();
        out.setStatus_name("境外人员");
        out.setStatus_id(2);
        statusList.add(in);
        statusList.add(out);
        return statusList;
    }
}
