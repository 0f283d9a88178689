/*
 * Exposes the view held by UserEditPhoneModule as a Factory; get hands back that one instance
 * every time.
 */
package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.UserEditPhoneContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserEditPhoneModule_ProvideViewFactory implements Factory<UserEditPhoneContract.View>
{
	private final UserEditPhoneModule module;

	public UserEditPhoneModule_ProvideViewFactory(UserEditPhoneModule module)
	{
		this.module = module;
	}

	@Override
	public UserEditPhoneContract.View get()
	{
		return provideView();
	}

	public UserEditPhoneContract.View provideView()
	{
		// A null view stored in the module is caught here and thrown as NullPointerException on
		// the first get.
		return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static UserEditPhoneModule_ProvideViewFactory create(UserEditPhoneModule module)
	{
		return new UserEditPhoneModule_ProvideViewFactory(module);
	}
}
