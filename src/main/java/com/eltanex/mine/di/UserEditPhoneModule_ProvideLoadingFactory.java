package com.eltanex.mine.di;

import com.eltanex.res.dialog.LoadingHelper;

/**
 * Asks the module for a new LoadingHelper on every call. create is equivalent to the constructor.
 * The view must be an Activity.
 */
public final class UserEditPhoneModule_ProvideLoadingFactory implements b.a.b_2<LoadingHelper>
{
	private final UserEditPhoneModule module;

	public UserEditPhoneModule_ProvideLoadingFactory(UserEditPhoneModule module)
	{
		this.module = module;
	}

	@Override
	public LoadingHelper b()
	{
		return provideLoading();
	}

	public LoadingHelper provideLoading()
	{
		return b.a.d.a(module.provideLoading(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static UserEditPhoneModule_ProvideLoadingFactory create(UserEditPhoneModule module)
	{
		return new UserEditPhoneModule_ProvideLoadingFactory(module);
	}
}
