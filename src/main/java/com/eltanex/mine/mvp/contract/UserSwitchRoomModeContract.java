/*
 * Declares room-mode switching. The Model lists room modes from a typed request bean, counts users
 * for a mode, changes the mode and calls connectNbDevice. The View gets success and fail callbacks
 * for the first three, and connectNbDevice has no View callback.
 */
package com.eltanex.mine.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.mine.mvp.model.entity.NumberOfUsersBean;
import com.eltanex.mine.mvp.model.entity.RoomModeBean;
import com.eltanex.mine.mvp.model.entity.RoomModeListRequestBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface UserSwitchRoomModeContract {

    interface View extends IView {
        /**
         * Gets the list as a raw List next to the request bean, so the element type is not checked
         * at compile time.
         */
        void getRoomModeBeanListSuccess(List list, RoomModeListRequestBean bean);
        void getRoomModeBeanListFail();

        /**
         * Receives the RoomModeBean along with the count, which ties the number of users to one
         * mode.
         */
        void getNumberOfUsersBeanSuccess(NumberOfUsersBean numberOfUsersBean, RoomModeBean roomModeBean);
        void getNumberOfUsersBeanFail();

        void changeRoomModeSuccess(RoomModeBean bean);
        void changeRoomModeFail();
    }

    interface Model extends IModel {
        Observable<BaseResultEntity<RecordInfo<RoomModeBean>>> getRoomModeBeanList(RoomModeListRequestBean params);
        Observable<BaseResultEntity<NumberOfUsersBean>> getNumberOfUsersBean(HashMap<String, Object> params);
        Observable<BaseResultEntity<Object>> changeRoomMode(HashMap<String, Object> params);
        Observable<BaseResultEntity<Object>> connectNbDevice(HashMap<String, Object> params);
    }
}
