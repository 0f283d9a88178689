/*
 * Presents UserSwitchRoomModeModule.provideLoading as a Factory; every get builds a LoadingHelper
 * from the view and rejects null.
 */
package com.eltanex.mine.di;

import com.eltanex.res.dialog.LoadingHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserSwitchRoomModeModule_ProvideLoadingFactory implements Factory<LoadingHelper>
{
	private final UserSwitchRoomModeModule module;

	public UserSwitchRoomModeModule_ProvideLoadingFactory(UserSwitchRoomModeModule module)
	{
		this.module = module;
	}

	@Override
	public LoadingHelper get()
	{
		return provideLoading();
	}

	public LoadingHelper provideLoading()
	{
		// This class caches nothing; the component wraps it in DoubleCheck.provider, so within one
		// component the activity receives a single helper.
		return Preconditions.checkNotNull(module.provideLoading(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static UserSwitchRoomModeModule_ProvideLoadingFactory create(UserSwitchRoomModeModule module)
	{
		return new UserSwitchRoomModeModule_ProvideLoadingFactory(module);
	}
}
