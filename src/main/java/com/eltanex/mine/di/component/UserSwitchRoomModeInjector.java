/*
 * DaggerUserSwitchRoomModeComponent implements this; its inject fills the activity's presenter,
 * request bean and loading helper.
 */
package com.eltanex.mine.di.component;

import com.eltanex.mine.mvp.ui.activity.UserSwitchRoomModeActivity;

public interface UserSwitchRoomModeInjector
{
	void inject(UserSwitchRoomModeActivity activity);

}
