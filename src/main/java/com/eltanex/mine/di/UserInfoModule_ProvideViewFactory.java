/*
 * Exposes the view held by UserInfoModule as a Factory; each get returns the same stored instance.
 */
package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.UserInfoContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoModule_ProvideViewFactory implements Factory<UserInfoContract.View>
{
	private final UserInfoModule module;

	public UserInfoModule_ProvideViewFactory(UserInfoModule module)
	{
		this.module = module;
	}

	@Override
	public UserInfoContract.View get()
	{
		return provideView();
	}

	public UserInfoContract.View provideView()
	{
		// With a null view in the module, this throws NullPointerException at the first get rather
		// than at construction.
		return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static UserInfoModule_ProvideViewFactory create(UserInfoModule module)
	{
		return new UserInfoModule_ProvideViewFactory(module);
	}
}
