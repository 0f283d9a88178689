/*
 * Wraps AboutModule.provideModel as a Factory: each get pulls an AboutModel from modelProvider,
 * passes it through the module, and rejects a null result.
 */
package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.AboutContract;
import com.eltanex.mine.mvp.model.AboutModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AboutModule_ProvideModelFactory implements Factory<AboutContract.Model>
{
	private final AboutModule module;
	private final Provider<AboutModel> modelProvider;

	public AboutModule_ProvideModelFactory(AboutModule module, Provider<AboutModel> modelProvider)
	{
		this.module = module;
		this.modelProvider = modelProvider;
	}

	@Override
	public AboutContract.Model get()
	{
		return provideModel();
	}

	public AboutContract.Model provideModel()
	{
		// modelProvider.get runs first; a null from the module makes checkNotNull throw
		// NullPointerException with the given message instead of returning null.
		return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static AboutModule_ProvideModelFactory create(AboutModule module, Provider<AboutModel> modelProvider)
	{
		return new AboutModule_ProvideModelFactory(module, modelProvider);
	}
}
