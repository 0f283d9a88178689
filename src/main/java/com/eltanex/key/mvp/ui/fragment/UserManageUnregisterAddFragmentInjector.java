/*
 * Static setters that each write one dependency into a package-visible field of
 * UserManageUnregisterAddFragment, replacing any earlier value with no null check.
 */
package com.eltanex.key.mvp.ui.fragment;

import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.picker.PickerHelper;

public final class UserManageUnregisterAddFragmentInjector {
  public static void injectLoadingDialog(UserManageUnregisterAddFragment instance,
      LoadingHelper loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }

  public static void injectPickerHelper(UserManageUnregisterAddFragment instance,
      PickerHelper pickerHelper) {
    instance.pickerHelper = pickerHelper;
  }
}
