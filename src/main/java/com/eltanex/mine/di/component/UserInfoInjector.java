/*
 * Declares the single inject entry point that fills a UserInfoActivity's dependencies.
 */
package com.eltanex.mine.di.component;

import com.eltanex.mine.mvp.ui.activity.UserInfoActivity;

public interface UserInfoInjector
{
	void inject(UserInfoActivity activity);
}
