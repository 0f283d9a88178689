/*
 * Static setters that each write one dependency straight into a UserManageRegisterAddFragment
 * field, replacing any earlier value with no null check; the caller decides when they run.
 */
package com.eltanex.key.mvp.ui.fragment;

import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.picker.PickerHelper;

/**
 * Fills the fragment's pickerHelper and loadingDialog fields.
 */
public final class UserManageRegisterAddFragmentInjector {
  public static void injectPickerHelper(UserManageRegisterAddFragment instance,
      PickerHelper pickerHelper) {
    instance.pickerHelper = pickerHelper;
  }

  public static void injectLoadingDialog(UserManageRegisterAddFragment instance,
      LoadingHelper loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
