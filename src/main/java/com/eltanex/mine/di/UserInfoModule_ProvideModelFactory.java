/*
 * Adapts UserInfoModule.provideModel into a Factory: get pulls a UserInfoModel from modelProvider
 * and returns it through the module, typed as the contract Model.
 */
package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.UserInfoContract;
import com.eltanex.mine.mvp.model.UserInfoModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserInfoModule_ProvideModelFactory implements Factory<UserInfoContract.Model>
{
	private final UserInfoModule module;
	/**
	 * Asked on every get; this class keeps no instance of its own.
	 */
	private final Provider<UserInfoModel> modelProvider;

	public UserInfoModule_ProvideModelFactory(UserInfoModule module, Provider<UserInfoModel> modelProvider)
	{
		this.module = module;
		this.modelProvider = modelProvider;
	}

	@Override
	public UserInfoContract.Model get()
	{
		return provideModel();
	}

	public UserInfoContract.Model provideModel()
	{
		// A null result throws NullPointerException with this message instead of being returned.
		return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static UserInfoModule_ProvideModelFactory create(UserInfoModule module, Provider<UserInfoModel> modelProvider)
	{
		return new UserInfoModule_ProvideModelFactory(module, modelProvider);
	}
}
