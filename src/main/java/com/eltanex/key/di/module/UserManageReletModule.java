/*
 * Holds the ReletContract view and exposes it with the injected UserManageReletModel. It also
 * builds a PickerHelper and a LoadingHelper directly on that view, which it requires to be a
 * BaseActivity.
 */
package com.eltanex.key.di.module;

import com.jess.arms.base.BaseActivity;
import com.eltanex.key.mvp.contract.ReletContract;
import com.eltanex.key.mvp.model.UserManageReletModel;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.picker.PickerHelper;

public class UserManageReletModule {

    private ReletContract.View view;

    public UserManageReletModule(ReletContract.View view) {
        this.view = view;
    }

    ReletContract.View getView() {
        return view;
    }

    ReletContract.Model provideModel(UserManageReletModel model) {
        return model;
    }

    /**
     * Unlike the fragment-based modules, this one passes the view itself as the context, so the
     * view must be a BaseActivity or the cast throws ClassCastException.
     */
    PickerHelper provideActivityUtils() {
        return new PickerHelper((BaseActivity) view);
    }

    LoadingHelper provideContextHelper() {
        return new LoadingHelper((BaseActivity) view);
    }
}
