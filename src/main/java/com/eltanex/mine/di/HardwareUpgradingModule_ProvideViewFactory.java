/*
 * Exposes the view kept by HardwareUpgradingModule as a Factory; every get returns the same stored
 * object.
 */
package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.HardwareUpgradingContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HardwareUpgradingModule_ProvideViewFactory implements Factory<HardwareUpgradingContract.View>
{
	private final HardwareUpgradingModule module;

	public HardwareUpgradingModule_ProvideViewFactory(HardwareUpgradingModule module)
	{
		this.module = module;
	}

	@Override
	public HardwareUpgradingContract.View get()
	{
		return provideView();
	}

	public HardwareUpgradingContract.View provideView()
	{
		// checkNotNull makes a null view fail with NullPointerException at the first get, so a bad
		// module surfaces only when something asks for the view.
		return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static HardwareUpgradingModule_ProvideViewFactory create(HardwareUpgradingModule module)
	{
		return new HardwareUpgradingModule_ProvideViewFactory(module);
	}
}
