/*
 * Exposes the view held by UserSwitchRoomModeModule as a Factory; each get returns the stored
 * instance.
 */
package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.UserSwitchRoomModeContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserSwitchRoomModeModule_ProvideViewFactory implements Factory<UserSwitchRoomModeContract.View>
{
	private final UserSwitchRoomModeModule module;

	public UserSwitchRoomModeModule_ProvideViewFactory(UserSwitchRoomModeModule module)
	{
		this.module = module;
	}

	@Override
	public UserSwitchRoomModeContract.View get()
	{
		return provideView();
	}

	public UserSwitchRoomModeContract.View provideView()
	{
		// A null view throws NullPointerException here; the component wraps this factory in
		// DoubleCheck.provider and feeds it to the presenter factory.
		return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static UserSwitchRoomModeModule_ProvideViewFactory create(UserSwitchRoomModeModule module)
	{
		return new UserSwitchRoomModeModule_ProvideViewFactory(module);
	}
}
