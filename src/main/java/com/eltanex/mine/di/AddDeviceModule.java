/*
 * Keeps the add-device view given at construction and supplies it, the model unchanged, and a
 * LoadingHelper built on that view.
 */
package com.eltanex.mine.di;

import android.app.Activity;

import com.eltanex.mine.mvp.contract.AddDeviceContract;
import com.eltanex.mine.mvp.model.AddDeviceModel;
import com.eltanex.res.dialog.LoadingHelper;

public class AddDeviceModule {
	private AddDeviceContract.View view;

	public AddDeviceModule(AddDeviceContract.View view) {
		this.view = view;
	}

	AddDeviceContract.View getView() {
		return view;
	}

	AddDeviceContract.Model provideModel(AddDeviceModel model) {
		return model;
	}

	/**
	 * Each call makes a new LoadingHelper; the view must be an Activity for the cast.
	 */
	LoadingHelper provideLoading() {return (new LoadingHelper((Activity)view));}
}
