package com.eltanex.mine.di;

import com.eltanex.res.dialog.LoadingHelper;

public final class DeviceListModule_ProvideLoadingFactory implements b.a.b_2<LoadingHelper>
{
	private final DeviceListModule module;

	public DeviceListModule_ProvideLoadingFactory(DeviceListModule module)
	{
		this.module = module;
	}

	@Override
	public LoadingHelper b()
	{
		return provideLoading();
	}

	/**
	 * Every call builds a new LoadingHelper through the module. The view must be an Activity.
	 */
	public LoadingHelper provideLoading()
	{
		return b.a.d.a(module.provideLoading(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static DeviceListModule_ProvideLoadingFactory create(DeviceListModule module)
	{
		return new DeviceListModule_ProvideLoadingFactory(module);
	}
}
