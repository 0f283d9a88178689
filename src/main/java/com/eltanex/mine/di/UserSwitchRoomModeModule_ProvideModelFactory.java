package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.UserSwitchRoomModeContract;
import com.eltanex.mine.mvp.model.UserSwitchRoomModeModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserSwitchRoomModeModule_ProvideModelFactory implements Factory<UserSwitchRoomModeContract.Model>
{
	private final UserSwitchRoomModeModule module;
	private final Provider<UserSwitchRoomModeModel> modelProvider;

	public UserSwitchRoomModeModule_ProvideModelFactory(UserSwitchRoomModeModule module, Provider<UserSwitchRoomModeModel> modelProvider)
	{
		this.module = module;
		this.modelProvider = modelProvider;
	}

	@Override
	public UserSwitchRoomModeContract.Model get()
	{
		return provideModel();
	}

	/**
	 * Reads modelProvider on every call and passes the result through the module unchanged, typed
	 * as the contract Model. In the component, modelProvider is the result of DoubleCheck.provider over the
	 * model factory.
	 */
	public UserSwitchRoomModeContract.Model provideModel()
	{
		return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static UserSwitchRoomModeModule_ProvideModelFactory create(UserSwitchRoomModeModule module, Provider<UserSwitchRoomModeModel> modelProvider)
	{
		return new UserSwitchRoomModeModule_ProvideModelFactory(module, modelProvider);
	}
}
