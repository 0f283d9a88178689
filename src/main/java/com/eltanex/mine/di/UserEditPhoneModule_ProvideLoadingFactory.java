/*
 * Presents UserEditPhoneModule.provideLoading as a Factory; get builds a LoadingHelper through the
 * module each time and rejects null.
 */
package com.eltanex.mine.di;

import com.eltanex.res.dialog.LoadingHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserEditPhoneModule_ProvideLoadingFactory implements Factory<LoadingHelper>
{
	private final UserEditPhoneModule module;

	public UserEditPhoneModule_ProvideLoadingFactory(UserEditPhoneModule module)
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
		// Nothing is cached here: calling get twice yields two helpers unless a wrapper holds the
		// first one.
		return Preconditions.checkNotNull(module.provideLoading(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static UserEditPhoneModule_ProvideLoadingFactory create(UserEditPhoneModule module)
	{
		return new UserEditPhoneModule_ProvideLoadingFactory(module);
	}
}
