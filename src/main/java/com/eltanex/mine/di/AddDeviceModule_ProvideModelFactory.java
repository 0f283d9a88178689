/*
 * Adapts AddDeviceModule.provideModel into a Factory: get asks modelProvider for an AddDeviceModel
 * and hands it through the module, typed as the contract Model.
 */
package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.AddDeviceContract;
import com.eltanex.mine.mvp.model.AddDeviceModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AddDeviceModule_ProvideModelFactory implements Factory<AddDeviceContract.Model>
{
	private final AddDeviceModule module;
	/**
	 * Read on every get; whether calls share one model depends on how this provider was built.
	 */
	private final Provider<AddDeviceModel> modelProvider;

	public AddDeviceModule_ProvideModelFactory(AddDeviceModule module, Provider<AddDeviceModel> modelProvider)
	{
		this.module = module;
		this.modelProvider = modelProvider;
	}

	@Override
	public AddDeviceContract.Model get()
	{
		return provideModel();
	}

	public AddDeviceContract.Model provideModel()
	{
		// A null from the module becomes a NullPointerException carrying the message.
		return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static AddDeviceModule_ProvideModelFactory create(AddDeviceModule module, Provider<AddDeviceModel> modelProvider)
	{
		return new AddDeviceModule_ProvideModelFactory(module, modelProvider);
	}
}
