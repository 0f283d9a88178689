package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.DeviceListContract;

public final class DeviceListModule_ProvideViewFactory implements b.a.b_2<DeviceListContract.View2>
{
	private final DeviceListModule module;

	public DeviceListModule_ProvideViewFactory(DeviceListModule module)
	{
		this.module = module;
	}

	@Override
	public DeviceListContract.View2 b()
	{
		return provideView();
	}

	/**
	 * Returns the view passed to the DeviceListModule constructor. The module never reassigns it.
	 */
	public DeviceListContract.View2 provideView()
	{
		return b.a.d.a(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static DeviceListModule_ProvideViewFactory create(DeviceListModule module)
	{
		return new DeviceListModule_ProvideViewFactory(module);
	}
}
