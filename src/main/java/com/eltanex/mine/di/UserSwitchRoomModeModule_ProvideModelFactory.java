package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.UserSwitchRoomModeContract;
import com.eltanex.mine.mvp.model.UserSwitchRoomModeModel;

public final class UserSwitchRoomModeModule_ProvideModelFactory implements b.a.b_2<UserSwitchRoomModeContract.Model>
{
	private final UserSwitchRoomModeModule module;
	private final javax.a.a_2<UserSwitchRoomModeModel> modelProvider;

	public UserSwitchRoomModeModule_ProvideModelFactory(UserSwitchRoomModeModule module, javax.a.a_2<UserSwitchRoomModeModel> modelProvider)
	{
		this.module = module;
		this.modelProvider = modelProvider;
	}

	@Override
	public UserSwitchRoomModeContract.Model b()
	{
		return provideModel();
	}

	/**
	 * Reads modelProvider on every call and passes the result through the module unchanged, typed
	 * as the contract Model. In the component, modelProvider is the result of b.a.a_2.a over the
	 * model factory.
	 */
	public UserSwitchRoomModeContract.Model provideModel()
	{
		return b.a.d.a(module.provideModel(modelProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static UserSwitchRoomModeModule_ProvideModelFactory create(UserSwitchRoomModeModule module, javax.a.a_2<UserSwitchRoomModeModel> modelProvider)
	{
		return new UserSwitchRoomModeModule_ProvideModelFactory(module, modelProvider);
	}
}
