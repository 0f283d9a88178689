package com.eltanex.mine.di;

import com.eltanex.mine.mvp.model.entity.RoomModeListRequestBean;

public final class UserSwitchRoomModeModule_ProvideRoomModeListRequestBeanFactory implements b.a.b_2<RoomModeListRequestBean>
{
	private final UserSwitchRoomModeModule module;

	public UserSwitchRoomModeModule_ProvideRoomModeListRequestBeanFactory(UserSwitchRoomModeModule module)
	{
		this.module = module;
	}

	@Override
	public RoomModeListRequestBean b()
	{
		return provideRoomModeListRequestBean();
	}

	/**
	 * The module returns a new RoomModeListRequestBean on every call. The component passes this
	 * factory through b.a.a_2.a before injecting the result into the activity.
	 */
	public RoomModeListRequestBean provideRoomModeListRequestBean()
	{
		return b.a.d.a(module.provideRoomModeListRequestBean(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static UserSwitchRoomModeModule_ProvideRoomModeListRequestBeanFactory create(UserSwitchRoomModeModule module)
	{
		return new UserSwitchRoomModeModule_ProvideRoomModeListRequestBeanFactory(module);
	}
}
