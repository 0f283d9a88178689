/*
 * Wraps AboutModule.provideRxUtils as a Factory, so each get yields a new UpdateManager from the
 * module, never null.
 */
package com.eltanex.mine.di;

import com.eltanex.sdk.utils.update.UpdateManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboutModule_ProvideRxUtilsFactory implements Factory<UpdateManager>
{
	private final AboutModule module;

	public AboutModule_ProvideRxUtilsFactory(AboutModule module)
	{
		this.module = module;
	}

	@Override
	public UpdateManager get()
	{
		return provideRxUtils();
	}

	public UpdateManager provideRxUtils()
	{
		// Nothing is cached here; every call builds another UpdateManager, and the Activity cast
		// inside the module can throw if the view is not an Activity.
		return Preconditions.checkNotNull(module.provideRxUtils(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static AboutModule_ProvideRxUtilsFactory create(AboutModule module)
	{
		return new AboutModule_ProvideRxUtilsFactory(module);
	}
}
