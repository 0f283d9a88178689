/*
 * Declares the one inject method that supplies a UserEditPhoneActivity with its dependencies.
 */
package com.eltanex.mine.di.component;

import com.eltanex.mine.mvp.ui.activity.UserEditPhoneActivity;

public interface UserEditPhoneInjector
{
	void inject(UserEditPhoneActivity activity);
}
