package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.AddDeviceContract;
import com.eltanex.mine.mvp.model.AddDeviceModel;

public final class AddDeviceModule_ProvideModelFactory implements b.a.b_2<AddDeviceContract.Model>
{
	private final AddDeviceModule module;
	private final javax.a.a_2<AddDeviceModel> modelProvider;

	public AddDeviceModule_ProvideModelFactory(AddDeviceModule module, javax.a.a_2<AddDeviceModel> modelProvider)
	{
		this.module = module;
		this.modelProvider = modelProvider;
	}

	@Override
	public AddDeviceContract.Model b()
	{
		return provideModel();
	}

	/**
	 * Reads modelProvider on every call and returns the model unchanged through the module as
	 * AddDeviceContract.Model. Whether the instance is shared is up to the provider.
	 */
	public AddDeviceContract.Model provideModel()
	{
		return b.a.d.a(module.provideModel(modelProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static AddDeviceModule_ProvideModelFactory create(AddDeviceModule module, javax.a.a_2<AddDeviceModel> modelProvider)
	{
		return new AddDeviceModule_ProvideModelFactory(module, modelProvider);
	}
}
