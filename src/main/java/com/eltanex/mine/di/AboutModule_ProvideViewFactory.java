/*
 * Exposes the view held by AboutModule as a Factory; each get returns that same stored instance.
 */
package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.AboutContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboutModule_ProvideViewFactory implements Factory<AboutContract.View>
{
	private final AboutModule module;

	public AboutModule_ProvideViewFactory(AboutModule module)
	{
		this.module = module;
	}

	@Override
	public AboutContract.View get()
	{
		return provideView();
	}

	public AboutContract.View provideView()
	{
		// A module built with a null view fails here with NullPointerException on the first get,
		// not at construction.
		return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static AboutModule_ProvideViewFactory create(AboutModule module)
	{
		return new AboutModule_ProvideViewFactory(module);
	}
}
