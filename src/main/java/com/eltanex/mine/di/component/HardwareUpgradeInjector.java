/*
 * Declares the one inject method that supplies a HardwareUpgradeActivity with its dependencies.
 */
package com.eltanex.mine.di.component;

import com.eltanex.mine.mvp.ui.activity.HardwareUpgradeActivity;

public interface HardwareUpgradeInjector
{
	void inject(HardwareUpgradeActivity activity);
}
