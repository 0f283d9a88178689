package com.eltanex.key.mvp.ui.fragment;

import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.picker.PickerHelper;

/**
 * The PickerHelper is stored in the other fragment's field named datePicker.
 */
public final class UserManageRegisterAddFragmentInjector {
  public static void injectPickerHelper(UserManageRegisterAddFragment instance,
      PickerHelper pickerHelper) {
    instance.datePicker = pickerHelper;
  }

  public static void injectLoadingDialog(UserManageRegisterAddFragment instance,
      LoadingHelper loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
