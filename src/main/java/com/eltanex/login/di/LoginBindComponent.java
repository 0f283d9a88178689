/*
 * Declares the single injection entry point for LoginBindActivity, which DaggerLoginBindComponent
 * implements.
 */
package com.eltanex.login.di;

import com.eltanex.login.mvp.ui.activity.LoginBindActivity;

public interface LoginBindComponent {
  void inject(LoginBindActivity activity);
}
