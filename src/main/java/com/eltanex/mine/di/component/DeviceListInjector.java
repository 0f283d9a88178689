/*
 * Declares the single inject entry point that fills a DeviceListActivity's dependencies.
 */
package com.eltanex.mine.di.component;

import com.eltanex.mine.mvp.ui.activity.DeviceListActivity;

public interface DeviceListInjector
{
	void inject(DeviceListActivity activity);
}
