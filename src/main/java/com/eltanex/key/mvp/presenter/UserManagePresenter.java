/*
 * Supplies the two status tabs of the user-management screen: a title list and a fragment list
 * built in the same order. Each fragment is the routed user list fragment, given a state number
 * and the key.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;
import android.support.v4.app.Fragment;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.key.mvp.contract.UserManageMainContract;
import com.eltanex.sdk.utils.router.FragmentRouter;
import com.eltanex.service.key.entity.KeyBean;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class UserManagePresenter extends BasePresenter<UserManageMainContract.Model, UserManageMainContract.View> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public UserManagePresenter(UserManageMainContract.Model model, UserManageMainContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }

    /**
     * 获取状态Title
     */
    public ArrayList<String> getStatusTitles() {
        // The order must match getStatusFragments: index 0 is the in-use tab and index 1 is the
        // expired tab.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("正在使用");
        titles.add("已过期");
        return titles;
    }

    public ArrayList<Fragment> getStatusFragments(KeyBean keyBean) {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // State 1 goes with the first title and state 2 with the second. Each fragment also gets
        // the key as a Parcelable under "KeyBean".
        fragmentList.add((Fragment) FragmentRouter.builder().navigate("/key/UserManageListFragment").withInt("key_user_manage_state", 1)
                .withParcelable("KeyBean", keyBean).navigation());
        fragmentList.add((Fragment) FragmentRouter.builder().navigate("/key/UserManageListFragment").withInt("key_user_manage_state", 2)
                .withParcelable("KeyBean", keyBean).navigation());
        // New fragments are built on every call, so callers should not expect the same instances
        // twice.
        return fragmentList;
    }


}
