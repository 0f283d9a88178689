/*
 * Keeps the hardware-upgrading view from construction and supplies it, the model unchanged, and a
 * LoadingHelper built on that view.
 */
package com.eltanex.mine.di;

import android.app.Activity;

import com.eltanex.mine.mvp.contract.HardwareUpgradingContract;
import com.eltanex.mine.mvp.model.HardwareUpgradingModel;
import com.eltanex.res.dialog.LoadingHelper;

public class HardwareUpgradingModule {
	private HardwareUpgradingContract.View view;

	public HardwareUpgradingModule(HardwareUpgradingContract.View view) {
		this.view = view;
	}

	HardwareUpgradingContract.View getView() {return view;}

	HardwareUpgradingContract.Model provideModel(HardwareUpgradingModel model) {
		return model;
	}

	/**
	 * Builds a new LoadingHelper on each call; the view has to be an Activity or the cast fails.
	 */
	LoadingHelper provideLoading() {return (new LoadingHelper((Activity)view));}
}
