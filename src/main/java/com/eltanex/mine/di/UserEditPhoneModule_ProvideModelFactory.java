package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.UserEditPhoneContract;
import com.eltanex.mine.mvp.model.UserEditPhoneModel;

public final class UserEditPhoneModule_ProvideModelFactory implements b.a.b_2<UserEditPhoneContract.Model>
{
	private final UserEditPhoneModule module;
	private final javax.a.a_2<UserEditPhoneModel> modelProvider;

	public UserEditPhoneModule_ProvideModelFactory(UserEditPhoneModule module, javax.a.a_2<UserEditPhoneModel> modelProvider)
	{
		this.module = module;
		this.modelProvider = modelProvider;
	}

	@Override
	public UserEditPhoneContract.Model b()
	{
		return provideModel();
	}

	/**
	 * Fetches the model from modelProvider on every call and returns it through the module
	 * unchanged, typed as the contract Model. Whether the instance is shared depends on that
	 * provider.
	 */
	public UserEditPhoneContract.Model provideModel()
	{
		return b.a.d.a(module.provideModel(modelProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static UserEditPhoneModule_ProvideModelFactory create(UserEditPhoneModule module, javax.a.a_2<UserEditPhoneModel> modelProvider)
	{
		return new UserEditPhoneModule_ProvideModelFactory(module, modelProvider);
	}
}
