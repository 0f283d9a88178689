package com.eltanex.mine.di;

import com.eltanex.res.dialog.LoadingHelper;

public final class UserSwitchRoomModeModule_ProvideLoadingFactory implements b.a.b_2<LoadingHelper>
{
	private final UserSwitchRoomModeModule module;

	public UserSwitchRoomModeModule_ProvideLoadingFactory(UserSwitchRoomModeModule module)
	{
		this.module = module;
	}

	@Override
	public LoadingHelper b()
	{
		return provideLoading();
	}

	/**
	 * Every call builds a new LoadingHelper through the module. The view must be a BaseActivity or
	 * the cast inside fails.
	 */
	public LoadingHelper provideLoading()
	{
		return b.a.d.a(module.provideLoading(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static UserSwitchRoomModeModule_ProvideLoadingFactory create(UserSwitchRoomModeModule module)
	{
		return new UserSwitchRoomModeModule_ProvideLoadingFactory(module);
	}
}
