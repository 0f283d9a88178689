/*
 * Assigns a PickerHelper or a LoadingHelper directly to the matching package-visible field of a
 * UserManageReletActivity; each setter touches only its own field.
 */
package com.eltanex.key.mvp.ui.activity;

import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.picker.PickerHelper;

public final class UserManageReletInjector {
  public static void setDatePicker(UserManageReletActivity target, PickerHelper datePicker) {
    target.datePicker = datePicker;
  }

  public static void setLoadingDialog(UserManageReletActivity target, LoadingHelper loadingDialog) {
    target.loadingDialog = loadingDialog;
  }
}
