package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.AboutContract;
import com.eltanex.mine.mvp.model.AboutModel;

public final class AboutModule_ProvideModelFactory implements b.a.b_2<AboutContract.Model>
{
	private final AboutModule module;
	private final javax.a.a_2<AboutModel> modelProvider;

	public AboutModule_ProvideModelFactory(AboutModule module, javax.a.a_2<AboutModel> modelProvider)
	{
		this.module = module;
		this.modelProvider = modelProvider;
	}

	@Override
	public AboutContract.Model b()
	{
		return provideModel();
	}

	/**
	 * Fetches an AboutModel from modelProvider on every call and returns it unchanged as
	 * AboutContract.Model. Any sharing of the instance comes from that provider.
	 */
	public AboutContract.Model provideModel()
	{
		return b.a.d.a(module.provideModel(modelProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static AboutModule_ProvideModelFactory create(AboutModule module, javax.a.a_2<AboutModel> modelProvider)
	{
		return new AboutModule_ProvideModelFactory(module, modelProvider);
	}
}
