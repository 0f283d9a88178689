/*
 * Exposes the view stored in AddDeviceModule as a Factory that returns the same instance on every
 * get.
 */
package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.AddDeviceContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddDeviceModule_ProvideViewFactory implements Factory<AddDeviceContract.View>
{
	private final AddDeviceModule module;

	public AddDeviceModule_ProvideViewFactory(AddDeviceModule module)
	{
		this.module = module;
	}

	@Override
	public AddDeviceContract.View get()
	{
		return provideView();
	}

	public AddDeviceContract.View provideView()
	{
		// Only a null view trips this check, and it throws NullPointerException at the first get
		// rather than when the module is built.
		return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static AddDeviceModule_ProvideViewFactory create(AddDeviceModule module)
	{
		return new AddDeviceModule_ProvideViewFactory(module);
	}
}
