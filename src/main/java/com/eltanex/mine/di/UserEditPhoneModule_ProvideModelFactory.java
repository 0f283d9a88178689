/*
 * Adapts UserEditPhoneModule.provideModel into a Factory: each get takes a UserEditPhoneModel from
 * modelProvider and returns it through the module as the contract Model.
 */
package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.UserEditPhoneContract;
import com.eltanex.mine.mvp.model.UserEditPhoneModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserEditPhoneModule_ProvideModelFactory implements Factory<UserEditPhoneContract.Model>
{
	private final UserEditPhoneModule module;
	/**
	 * Read anew on every get; whether one model is shared depends on the provider handed to
	 * create.
	 */
	private final Provider<UserEditPhoneModel> modelProvider;

	public UserEditPhoneModule_ProvideModelFactory(UserEditPhoneModule module, Provider<UserEditPhoneModel> modelProvider)
	{
		this.module = module;
		this.modelProvider = modelProvider;
	}

	@Override
	public UserEditPhoneContract.Model get()
	{
		return provideModel();
	}

	public UserEditPhoneContract.Model provideModel()
	{
		// The provider runs first, then the module; a null result throws NullPointerException with
		// this message.
		return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static UserEditPhoneModule_ProvideModelFactory create(UserEditPhoneModule module, Provider<UserEditPhoneModel> modelProvider)
	{
		return new UserEditPhoneModule_ProvideModelFactory(module, modelProvider);
	}
}
