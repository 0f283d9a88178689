/*
 * Turns AddDeviceModule.provideLoading into a Factory whose get returns a fresh LoadingHelper each
 * time and never null.
 */
package com.eltanex.mine.di;

import com.eltanex.res.dialog.LoadingHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddDeviceModule_ProvideLoadingFactory implements Factory<LoadingHelper>
{
	private final AddDeviceModule module;

	public AddDeviceModule_ProvideLoadingFactory(AddDeviceModule module)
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
		// checkNotNull throws NullPointerException with this message if the module returns null;
		// reuse of one helper depends on a wrapper around this factory.
		return Preconditions.checkNotNull(module.provideLoading(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static AddDeviceModule_ProvideLoadingFactory create(AddDeviceModule module)
	{
		return new AddDeviceModule_ProvideLoadingFactory(module);
	}
}
