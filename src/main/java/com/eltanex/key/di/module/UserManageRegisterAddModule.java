/*
 * Holds the UserManageEditContract view, which the helpers require to be a BaseFragment. Besides
 * exposing the view and the injected model, it derives a PickerHelper and a LoadingHelper from
 * that fragment's host activity.
 */
package com.eltanex.key.di.module;

import com.jess.arms.base.BaseFragment;
import com.eltanex.key.mvp.contract.UserManageEditContract;
import com.eltanex.key.mvp.model.UserManageRegisterAddModel;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.picker.PickerHelper;

public class UserManageRegisterAddModule {

    private UserManageEditContract.View view;

    public UserManageRegisterAddModule(UserManageEditContract.View view) {
        this.view = view;
    }

    UserManageEditContract.View getView() {
        return view;
    }

    PickerHelper provideFragmentUtils() {
        // Casts the view to BaseFragment, so a view that is not a fragment throws
        // ClassCastException. getActivity() is read at call time and is null while the fragment is
        // not attached.
        return new PickerHelper(((BaseFragment) view).getActivity());
    }

    LoadingHelper provideContextHelper() {
        return new LoadingHelper(((BaseFragment) view).getActivity());
    }

    UserManageEditContract.Model provideModel(UserManageRegisterAddModel model) {
        return model;
    }
}
