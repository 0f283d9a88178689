package com.eltanex.mine.di;

import com.eltanex.res.dialog.LoadingHelper;

public final class AddDeviceModule_ProvideLoadingFactory implements b.a.b_2<LoadingHelper>
{
	private final AddDeviceModule module;

	public AddDeviceModule_ProvideLoadingFactory(AddDeviceModule module)
	{
		this.module = module;
	}

	@Override
	public LoadingHelper b()
	{
		return provideLoading();
	}

	/**
	 * Every call creates a new LoadingHelper through the module. The view must be an Activity.
	 */
	public LoadingHelper provideLoading()
	{
		return b.a.d.a(module.provideLoading(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static AddDeviceModule_ProvideLoadingFactory create(AddDeviceModule module)
	{
		return new AddDeviceModule_ProvideLoadingFactory(module);
	}
}
