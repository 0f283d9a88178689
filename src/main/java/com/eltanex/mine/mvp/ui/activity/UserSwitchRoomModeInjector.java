/*
 * Static setters that write the page-request bean and the loading helper into
 * UserSwitchRoomModeActivity's package-private fields, where initData and the loading methods read
 * them.
 */
package com.eltanex.mine.mvp.ui.activity;

import com.eltanex.mine.mvp.model.entity.RoomModeListRequestBean;
import com.eltanex.res.dialog.LoadingHelper;

public final class UserSwitchRoomModeInjector {

    //================以下为注入requestBean================
    public static void injectRequestBean(UserSwitchRoomModeActivity target, RoomModeListRequestBean value) {
        target.requestBean = value;
    }

    //================以下为注入loadingView================
    public static void injectLoadingView(UserSwitchRoomModeActivity target, LoadingHelper value) {
        target.loadingView = value;
    }
}
