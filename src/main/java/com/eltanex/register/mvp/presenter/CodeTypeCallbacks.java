package com.eltanex.register.mvp.presenter;

/**
 * Static hooks that receive a CodeTypeCallback; like the interface's default hooks, each does
 * nothing.
 */
public abstract class CodeTypeCallbacks {
  public static void onTypeTwo(PhoneCodeVerifyPresenter.CodeTypeCallback callback) {}

  public static void onTypeFour(PhoneCodeVerifyPresenter.CodeTypeCallback callback) {}

  public static void onTypeThree(PhoneCodeVerifyPresenter.CodeTypeCallback callback) {}

  public static void onAltTypeFour(PhoneCodeVerifyPresenter.CodeTypeCallback callback) {}

  public static void onAltTypeFive(PhoneCodeVerifyPresenter.CodeTypeCallback callback) {}
}
