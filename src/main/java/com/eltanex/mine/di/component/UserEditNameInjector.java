/*
 * Declares the single inject entry point that fills a UserEditNameActivity's dependencies.
 */
package com.eltanex.mine.di.component;

import com.eltanex.mine.mvp.ui.activity.UserEditNameActivity;

public interface UserEditNameInjector
{
	void inject(UserEditNameActivity activity);
}
