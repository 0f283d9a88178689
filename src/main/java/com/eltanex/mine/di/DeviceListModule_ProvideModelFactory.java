/*
 * Adapts DeviceListModule.provideModel into a Factory: each get draws a DeviceListModel from
 * modelProvider, passes it through the module, and returns it as the contract Model.
 */
package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.DeviceListContract;
import com.eltanex.mine.mvp.model.DeviceListModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceListModule_ProvideModelFactory implements Factory<DeviceListContract.Model>
{
	private final DeviceListModule module;
	/**
	 * Consulted on every get; whoever built this provider decides whether calls share one model.
	 */
	private final Provider<DeviceListModel> modelProvider;

	public DeviceListModule_ProvideModelFactory(DeviceListModule module, Provider<DeviceListModel> modelProvider)
	{
		this.module = module;
		this.modelProvider = modelProvider;
	}

	@Override
	public DeviceListContract.Model get()
	{
		return provideModel();
	}

	public DeviceListContract.Model provideModel()
	{
		// A null result throws NullPointerException with the message below.
		return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static DeviceListModule_ProvideModelFactory create(DeviceListModule module, Provider<DeviceListModel> modelProvider)
	{
		return new DeviceListModule_ProvideModelFactory(module, modelProvider);
	}
}
