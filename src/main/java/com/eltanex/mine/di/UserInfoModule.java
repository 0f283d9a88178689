/*
 * Keeps the user-info view from construction and supplies it, along with the model, which it
 * returns unchanged.
 */
package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.UserInfoContract;
import com.eltanex.mine.mvp.model.UserInfoModel;

public class UserInfoModule
{

	private UserInfoContract.View view;

	public UserInfoModule (UserInfoContract.View view)
	{
		this.view = view;
	}

	UserInfoContract.View getView() {
		return view;
	}

	UserInfoContract.Model provideModel(UserInfoModel model) {
		return model;
	}
}
