package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.UserInfoContract;
import com.eltanex.mine.mvp.model.UserInfoModel;

public final class UserInfoModule_ProvideModelFactory implements b.a.b_2<UserInfoContract.Model>
{
	private final UserInfoModule module;
	private final javax.a.a_2<UserInfoModel> modelProvider;

	public UserInfoModule_ProvideModelFactory(UserInfoModule module, javax.a.a_2<UserInfoModel> modelProvider)
	{
		this.module = module;
		this.modelProvider = modelProvider;
	}

	@Override
	public UserInfoContract.Model b()
	{
		return provideModel();
	}

	/**
	 * Reads modelProvider on every call, so this factory caches nothing. The module returns that
	 * model unchanged, typed as UserInfoContract.Model.
	 */
	public UserInfoContract.Model provideModel()
	{
		return b.a.d.a(module.provideModel(modelProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static UserInfoModule_ProvideModelFactory create(UserInfoModule module, javax.a.a_2<UserInfoModel> modelProvider)
	{
		return new UserInfoModule_ProvideModelFactory(module, modelProvider);
	}
}
