package com.eltanex.mine.di;

import com.eltanex.mine.mvp.model.entity.RoomModeListRequestBean;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserSwitchRoomModeModule_ProvideRoomModeListRequestBeanFactory implements Factory<RoomModeListRequestBean>
{
	private final UserSwitchRoomModeModule module;

	public UserSwitchRoomModeModule_ProvideRoomModeListRequestBeanFactory(UserSwitchRoomModeModule module)
	{
		this.module = module;
	}

	@Override
	public RoomModeListRequestBean get()
	{
		return provideRoomModeListRequestBean();
	}

	/**
	 * The module returns a new RoomModeListRequestBean on every call. The component passes this
	 * factory through DoubleCheck.provider before injecting the result into the activity.
	 */
	public RoomModeListRequestBean provideRoomModeListRequestBean()
	{
		return Preconditions.checkNotNull(module.provideRoomModeListRequestBean(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static UserSwitchRoomModeModule_ProvideRoomModeListRequestBeanFactory create(UserSwitchRoomModeModule module)
	{
		return new UserSwitchRoomModeModule_ProvideRoomModeListRequestBeanFactory(module);
	}
}
