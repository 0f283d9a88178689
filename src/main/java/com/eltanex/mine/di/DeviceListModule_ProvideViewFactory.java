/*
 * Exposes the view that DeviceListModule holds as a Factory that returns that one instance on each
 * get.
 */
package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.DeviceListContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceListModule_ProvideViewFactory implements Factory<DeviceListContract.View>
{
	private final DeviceListModule module;

	public DeviceListModule_ProvideViewFactory(DeviceListModule module)
	{
		this.module = module;
	}

	@Override
	public DeviceListContract.View get()
	{
		return provideView();
	}

	public DeviceListContract.View provideView()
	{
		// If the module was built with a null view, this throws NullPointerException when get is
		// first called, not earlier.
		return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static DeviceListModule_ProvideViewFactory create(DeviceListModule module)
	{
		return new DeviceListModule_ProvideViewFactory(module);
	}
}
