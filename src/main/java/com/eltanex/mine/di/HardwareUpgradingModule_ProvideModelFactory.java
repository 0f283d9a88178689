/*
 * Adapts HardwareUpgradingModule.provideModel into a Factory: get obtains a HardwareUpgradingModel
 * from modelProvider, routes it through the module and returns it as the contract Model.
 */
package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.HardwareUpgradingContract;
import com.eltanex.mine.mvp.model.HardwareUpgradingModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HardwareUpgradingModule_ProvideModelFactory implements Factory<HardwareUpgradingContract.Model>
{
	private final HardwareUpgradingModule module;
	/**
	 * Queried on every get; this class adds no caching, so reuse of one model depends on the
	 * provider passed in.
	 */
	private final Provider<HardwareUpgradingModel> modelProvider;

	public HardwareUpgradingModule_ProvideModelFactory(HardwareUpgradingModule module, Provider<HardwareUpgradingModel> modelProvider)
	{
		this.module = module;
		this.modelProvider = modelProvider;
	}

	@Override
	public HardwareUpgradingContract.Model get()
	{
		return provideModel();
	}

	public HardwareUpgradingContract.Model provideModel()
	{
		// The provider is called before the module; a null from the module throws
		// NullPointerException with this message.
		return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static HardwareUpgradingModule_ProvideModelFactory create(HardwareUpgradingModule module, Provider<HardwareUpgradingModel> modelProvider)
	{
		return new HardwareUpgradingModule_ProvideModelFactory(module, modelProvider);
	}
}
