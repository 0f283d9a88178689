/*
 * Builds the parts of the notification main screen: two list fragments reached through
 * FragmentRouter, their tab titles, a tab adapter that sets each tab's icon, and the Model. The
 * fragment list, the title list and the adapter positions are matched by index, so in each of them
 * position 0 is system messages and position 1 is personal messages. Changing the order in one of
 * them means changing it in the others.
 */
package com.eltanex.notify.di;

import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltanex.notify.R;
import com.eltanex.notify.mvp.contract.NotifyMainContract;
import com.eltanex.notify.mvp.model.NotifyModel;
import com.eltanex.res.view.tab.SlidingTabLayout;
import com.eltanex.sdk.utils.router.FragmentRouter;

import java.util.ArrayList;

public class NotifyMainModule {
    private NotifyMainContract.View view;

    public NotifyMainModule(NotifyMainContract.View view) {
        this.view = view;
    }

    NotifyMainContract.View getView() {
        return this.view;
    }

    ArrayList<Fragment> provideFragments() {
        // Both fragments come from the same route and differ only in the notifyStatus int
        // argument, 1 or 2. The result of navigation() is cast to Fragment, so the route must
        // resolve to a support Fragment or a ClassCastException follows.
        ArrayList<Fragment> fragments = new ArrayList<>();
        //1、系统消息
        fragments.add((Fragment) FragmentRouter.builder()
                .enabled(true)
                .navigate("/Notify/NotifyListFragment")
                .withInt("notifyStatus", 1)
                .navigation());
        //2、个人消息
        fragments.add((Fragment) FragmentRouter.builder()
                .enabled(true)
                .navigate("/Notify/NotifyListFragment")
                .withInt("notifyStatus", 2)
                .navigation());
        return fragments;
    }

    ArrayList<String> provideTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("系统消息");
        titles.add("个人消息");
        return titles;
    }


    SlidingTabLayout.TabItemAdatper provideTabItemAdapter() {
        return new SlidingTabLayout.TabItemAdatper() {
            @Override
            public void addTab(int position, String title, View customView) {
                // customView must contain a SimpleDraweeView with id sv_tab_image; a position
                // other than 0 or 1 leaves its image unchanged.
                SimpleDraweeView imageView = customView.findViewById(R.id.sv_tab_image);
                if (position == 0) {
                    imageView.setImageResource(R.drawable.notify_ic_tab_system);
                } else if (position == 1) {
                    imageView.setImageResource(R.drawable.notify_ic_tab_personal);
                }
            }
        };
    }


    NotifyMainContract.Model provideModel(NotifyModel model) {
        return model;
    }
}
