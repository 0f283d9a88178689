/*
 * Stores a given key request directly in the package-visible keyRequest field of a
 * SelectKeysActivity.
 */
package com.eltanex.key.mvp.ui.activity;

import com.eltanex.key.mvp.model.entity.KeyRequestBean;

public final class SelectKeysInjector {
  public static void setKeyRequest(SelectKeysActivity target, KeyRequestBean keyRequest) {
    target.keyRequest = keyRequest;
  }
}
