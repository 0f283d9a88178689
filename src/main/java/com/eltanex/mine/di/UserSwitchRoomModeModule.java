/*
 * Keeps the room-mode view from construction and supplies it, the model unchanged, a fresh
 * RoomModeListRequestBean and a LoadingHelper built on that view.
 */
package com.eltanex.mine.di;

import com.jess.arms.base.BaseActivity;
import com.eltanex.mine.mvp.contract.UserSwitchRoomModeContract;
import com.eltanex.mine.mvp.model.UserSwitchRoomModeModel;
import com.eltanex.mine.mvp.model.entity.RoomModeListRequestBean;
import com.eltanex.res.dialog.LoadingHelper;

public class UserSwitchRoomModeModule
{
	private UserSwitchRoomModeContract.View view;

	public UserSwitchRoomModeModule(UserSwitchRoomModeContract.View view)
	{
		this.view = view;
	}

	UserSwitchRoomModeContract.View getView() { return view; }

	UserSwitchRoomModeContract.Model provideModel(UserSwitchRoomModeModel model) {return model; }

	RoomModeListRequestBean provideRoomModeListRequestBean()
	{
		return new RoomModeListRequestBean();
	}

	/**
	 * Unlike the other modules shown, this casts to BaseActivity, so the view must be one or
	 * ClassCastException is thrown.
	 */
	LoadingHelper provideLoading() {return (new LoadingHelper((BaseActivity) view));}

}
