package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.HardwareUpgradingContract;
import com.eltanex.mine.mvp.model.HardwareUpgradingModel;

public final class HardwareUpgradingModule_ProvideModelFactory implements b.a.b_2<HardwareUpgradingContract.Model>
{
	private final HardwareUpgradingModule module;
	private final javax.a.a_2<HardwareUpgradingModel> modelProvider;

	public HardwareUpgradingModule_ProvideModelFactory(HardwareUpgradingModule module, javax.a.a_2<HardwareUpgradingModel> modelProvider)
	{
		this.module = module;
		this.modelProvider = modelProvider;
	}

	@Override
	public HardwareUpgradingContract.Model b()
	{
		return provideModel();
	}

	/**
	 * Reads modelProvider on every call and hands the model through the module unchanged as
	 * HardwareUpgradingContract.Model. The factory keeps no copy, so any sharing depends on the
	 * provider.
	 */
	public HardwareUpgradingContract.Model provideModel()
	{
		return b.a.d.a(module.provideModel(modelProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static HardwareUpgradingModule_ProvideModelFactory create(HardwareUpgradingModule module, javax.a.a_2<HardwareUpgradingModel> modelProvider)
	{
		return new HardwareUpgradingModule_ProvideModelFactory(module, modelProvider);
	}
}
