/*
 * Assigns a RelationshipDialog or a LoadingHelper directly to the matching package-visible field
 * of a UserManageLiveRelationshipActivity. Each setter sets only its own field.
 */
package com.eltanex.key.mvp.ui.activity;

import com.eltanex.key.app.dialog.RelationshipDialog;
import com.eltanex.res.dialog.LoadingHelper;

public final class UserManageLiveRelationshipInjector {
  public static void setChoiceDialog(UserManageLiveRelationshipActivity target,
      RelationshipDialog choiceDialog) {
    target.choiceDialog = choiceDialog;
  }

  public static void setLoadingDialog(UserManageLiveRelationshipActivity target,
      LoadingHelper loadingDialog) {
    target.loadingDialog = loadingDialog;
  }
}
