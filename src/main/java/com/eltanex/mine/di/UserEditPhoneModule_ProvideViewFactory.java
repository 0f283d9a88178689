package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.UserEditPhoneContract;

public final class UserEditPhoneModule_ProvideViewFactory implements b.a.b_2<UserEditPhoneContract.View2>
{
	private final UserEditPhoneModule module;

	public UserEditPhoneModule_ProvideViewFactory(UserEditPhoneModule module)
	{
		this.module = module;
	}

	@Override
	public UserEditPhoneContract.View2 b()
	{
		return provideView();
	}

	/**
	 * Returns the view the module was constructed with. The module never reassigns it, so every
	 * call yields the same object.
	 */
	public UserEditPhoneContract.View2 provideView()
	{
		return b.a.d.a(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static UserEditPhoneModule_ProvideViewFactory create(UserEditPhoneModule module)
	{
		return new UserEditPhoneModule_ProvideViewFactory(module);
	}
}
