package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.UserSwitchRoomModeContract;

public final class UserSwitchRoomModeModule_ProvideViewFactory implements b.a.b_2<UserSwitchRoomModeContract.View2>
{
	private final UserSwitchRoomModeModule module;

	public UserSwitchRoomModeModule_ProvideViewFactory(UserSwitchRoomModeModule module)
	{
		this.module = module;
	}

	@Override
	public UserSwitchRoomModeContract.View2 b()
	{
		return provideView();
	}

	/**
	 * Returns the view given to the module's constructor. The component uses this as the
	 * presenter's view provider.
	 */
	public UserSwitchRoomModeContract.View2 provideView()
	{
		return b.a.d.a(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static UserSwitchRoomModeModule_ProvideViewFactory create(UserSwitchRoomModeModule module)
	{
		return new UserSwitchRoomModeModule_ProvideViewFactory(module);
	}
}
