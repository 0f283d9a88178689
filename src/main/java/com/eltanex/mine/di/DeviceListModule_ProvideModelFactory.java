package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.DeviceListContract;
import com.eltanex.mine.mvp.model.DeviceListModel;

public final class DeviceListModule_ProvideModelFactory implements b.a.b_2<DeviceListContract.Model>
{
	private final DeviceListModule module;
	private final javax.a.a_2<DeviceListModel> modelProvider;

	public DeviceListModule_ProvideModelFactory(DeviceListModule module, javax.a.a_2<DeviceListModel> modelProvider)
	{
		this.module = module;
		this.modelProvider = modelProvider;
	}

	@Override
	public DeviceListContract.Model b()
	{
		return provideModel();
	}

	/**
	 * Fetches the model from modelProvider on every call and passes it through the module
	 * unchanged as DeviceListContract.Model. Any sharing of the instance comes from that provider.
	 */
	public DeviceListContract.Model provideModel()
	{
		return b.a.d.a(module.provideModel(modelProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static DeviceListModule_ProvideModelFactory create(DeviceListModule module, javax.a.a_2<DeviceListModel> modelProvider)
	{
		return new DeviceListModule_ProvideModelFactory(module, modelProvider);
	}
}
