/*
 * Keeps the device-list view from construction and supplies it, the model unchanged, and a
 * LoadingHelper built on that view.
 */
package com.eltanex.mine.di;

import android.app.Activity;

import com.eltanex.mine.mvp.contract.DeviceListContract;
import com.eltanex.mine.mvp.model.DeviceListModel;
import com.eltanex.res.dialog.LoadingHelper;

public class DeviceListModule {
	private DeviceListContract.View view;

	public DeviceListModule(DeviceListContract.View view) {
		this.view = view;
	}

	DeviceListContract.View getView() {
		return view;
	}

	/**
	 * A new LoadingHelper per call; the cast throws ClassCastException unless the view is an
	 * Activity.
	 */
	LoadingHelper provideLoading() {return (new LoadingHelper((Activity)view));}

	DeviceListContract.Model provideModel(DeviceListModel model) {
		return model;
	}
}
