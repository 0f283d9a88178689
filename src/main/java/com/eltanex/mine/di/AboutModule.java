/*
 * Keeps the About view passed at construction and supplies it, the model unchanged, and an
 * UpdateManager built from that view.
 */
package com.eltanex.mine.di;

import android.app.Activity;

import com.eltanex.mine.mvp.contract.AboutContract;
import com.eltanex.mine.mvp.model.AboutModel;
import com.eltanex.sdk.utils.update.UpdateManager;

public class AboutModule
{
	private AboutContract.View view;

	public AboutModule(AboutContract.View view)
	{
		this.view = view;
	}

	AboutContract.View getView() { return view; }

	/**
	 * The view is cast to Activity, so it must be one or this throws ClassCastException.
	 */
	UpdateManager provideRxUtils() { return new UpdateManager((Activity)view); }

	AboutContract.Model provideModel(AboutModel model) {return model; }
}
