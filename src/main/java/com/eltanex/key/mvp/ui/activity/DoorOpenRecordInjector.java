/*
 * Writes a supplied request bean directly into the package-visible requestBean field of a
 * DoorOpenRecordActivity.
 */
package com.eltanex.key.mvp.ui.activity;

import com.eltanex.key.mvp.model.entity.DoorOpenRecordRequestBean;

public final class DoorOpenRecordInjector {
  public static void setRequestBean(DoorOpenRecordActivity target, DoorOpenRecordRequestBean requestBean) {
    target.requestBean = requestBean;
  }
}
