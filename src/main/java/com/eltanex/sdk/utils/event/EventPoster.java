/*
 * Posts values on the default simple EventBus under string tags. A subscriber receives a post only
 * when its tag matches exactly, so a tag changed here must also change at its receiver. Key and
 * door refreshes cascade into other posts, so one call updates several screens.
 */
package com.eltanex.sdk.utils.event;

import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.notify.entity.NotifyItemBean;

import org.simple.eventbus.EventBus;

public class EventPoster {

    public static void postMinePhone(String phone) {
        EventBus.getDefault().post(phone, "mine/MineFragment/setUserPhone");
    }

    public static void postUserInfoRefresh(boolean b) {
        EventBus.getDefault().post(b, "mine/UserInfoActivity/onRefresh");
    }

    public static void postLoginPhone(String phone) {
        EventBus.getDefault().post(phone, "login/LoginActivity/setUserPhone");
    }

    public static void postKeyRefresh(KeyBean item) {
        // One key refresh emits three events: the user list, the select-service list and the key
        // fragment.
        EventBus.getDefault().post(item, "key/UserManageListFragment/onRefreshList");
        postSelectServiceRefresh(item);
        postKeyFragmentRefresh(item);
    }

    public static void postSelectKeysRefresh(KeyBean item) {
        EventBus.getDefault().post(item, "key/SelectKeysActivity/onRefreshList");
    }

    public static void postSelectServiceRefresh(KeyBean item) {
        EventBus.getDefault().post(item, "key/SelectKeysActivity/onRefreshServiceList");
    }

    public static void postDoorICCardRefresh(KeyBean item) {
        // Through postDoorRefresh this emits four events in all: the card list, the door screen,
        // the select-service list and the key fragment.
        EventBus.getDefault().post(item, "key/DoorICCardManageActivity/onRefreshList");
        postDoorRefresh(item);
    }

    public static void postDoorFingerprintRefresh(KeyBean item) {
        EventBus.getDefault().post(item, "key/DoorFingerprintManageActivity/onRefreshList");
        postDoorRefresh(item);
    }

    public static void postDoorRefresh(KeyBean item) {
        EventBus.getDefault().post(item, "key/DoorManageActivity/onRefresh");
        postSelectServiceRefresh(item);
        postKeyFragmentRefresh(item);
    }

    public static void postNotifyTabDot(int type) {
        // The int is signed: NotifyRepository passes +type when unread items of that type exist
        // and -type when there are none.
        EventBus.getDefault().post(type, "key/NotifyActivity/showNotifyTabDot");
    }

    public static void postNotifyDot(int count_no_look) {
        EventBus.getDefault().post(count_no_look, "key/KeyFragment/showNotifyDot");
    }

    public static void postNotifyInserted(NotifyItemBean item) {
        EventBus.getDefault().post(item, "key/NotifyListFragment/insertedAdapterNotifyItem");
    }

    public static void postNotifyChanged(NotifyItemBean item) {
        EventBus.getDefault().post(item, "key/NotifyListFragment/chanageAdapterNotifyItem");
    }

    public static void postKeyFragmentRefresh(KeyBean item) {
        EventBus.getDefault().post(item, "key/KeyFragment/refresh");
    }
}
