/*
 * Presents DeviceListModule.provideLoading as a Factory; every get builds another LoadingHelper
 * through the module and refuses null.
 */
package com.eltanex.mine.di;

import com.eltanex.res.dialog.LoadingHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceListModule_ProvideLoadingFactory implements Factory<LoadingHelper>
{
	private final DeviceListModule module;

	public DeviceListModule_ProvideLoadingFactory(DeviceListModule module)
	{
		this.module = module;
	}

	@Override
	public LoadingHelper get()
	{
		return provideLoading();
	}

	public LoadingHelper provideLoading()
	{
		// No instance is kept here, so two gets give two helpers unless the factory is wrapped in
		// a caching provider.
		return Preconditions.checkNotNull(module.provideLoading(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static DeviceListModule_ProvideLoadingFactory create(DeviceListModule module)
	{
		return new DeviceListModule_ProvideLoadingFactory(module);
	}
}
