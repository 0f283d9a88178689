/*
 * Keeps the edit-phone view from construction and supplies it, the model unchanged, and a
 * LoadingHelper built on that view.
 */
package com.eltanex.mine.di;

import android.app.Activity;

import com.eltanex.mine.mvp.contract.UserEditPhoneContract;
import com.eltanex.mine.mvp.model.UserEditPhoneModel;
import com.eltanex.res.dialog.LoadingHelper;

public class UserEditPhoneModule
{
	private UserEditPhoneContract.View view;

	public UserEditPhoneModule(UserEditPhoneContract.View view)
	{
		this.view = view;
	}

	UserEditPhoneContract.View getView() {
		return view;
	}

	/**
	 * Every call makes another LoadingHelper; the cast requires the view to be an Activity.
	 */
	LoadingHelper provideLoading() {return (new LoadingHelper((Activity)view));}

	UserEditPhoneContract.Model provideModel(UserEditPhoneModel model) {
		return model;
	}
}
