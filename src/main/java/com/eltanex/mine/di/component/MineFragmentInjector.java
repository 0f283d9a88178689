/*
 * Declares the one inject method that fills a MineFragment's dependencies.
 */
package com.eltanex.mine.di.component;

import com.eltanex.mine.mvp.ui.fragment.MineFragment;

public interface MineFragmentInjector
{
	void inject(MineFragment fragment);

}
