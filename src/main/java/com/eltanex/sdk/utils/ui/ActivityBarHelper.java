/*
 * Reads the Router parcelable that the launching Intent carries under the Router class's simple
 * name, and sets up the activity's status bar and toolbar from its flags. Status bar colour,
 * translucency and icon mode go through StatusBarUtil first. Next, when the title bar is hidden, a
 * placeholder view is padded by the system status bar height. Last, if the toolbar is marked
 * visible, it becomes the support action bar and its title and action texts are filled. Views are
 * found by id, so without a content view the padding and toolbar steps are skipped.
 */
package com.eltanex.sdk.utils.ui;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.eltanex.res.R;
import com.eltanex.sdk.utils.router.Router;
import com.jaeger.library.StatusBarUtil;

import timber.log.Timber;

/**
 * 类描述：使用路由方式启动activity时，根据启动时传入的Router设置状态栏和Toolbar
 */

public class ActivityBarHelper {

    public static void applyActivityBars(Activity activity) {
        // The extra key is the simple class name, so the launcher must store the Router under that
        // same key; with no Router nothing is changed.
        Router router = activity.getIntent().getParcelableExtra(Router.class.getSimpleName());
        if (router == null) return;
        if (router.isTransparent()) {
            // getBackgroundColor is treated as a colour resource id and resolved through
            // ContextCompat; getTitleBarColor is passed straight through as StatusBarUtil's last
            // argument.
            StatusBarUtil.setColor(activity, ContextCompat.getColor(activity, router.getBackgroundColor()), router.getTitleBarColor());
        }
        if (router.isImmersive()) {
            // An alpha of 0 and no offset view let the content draw under a fully transparent
            // status bar.
            StatusBarUtil.setTranslucentForImageView(activity, 0, null);
        }
        // Exactly one of light or dark mode is always applied, chosen by isShowMore.
        if (router.isShowMore()) {
            StatusBarUtil.setLightMode(activity);
        } else {
            StatusBarUtil.setDarkMode(activity);
        }
        if (router.isHideTitleBar()) {
            // 用状态栏高度撑开占位View
            View fakeStatusBar = activity.findViewById(R.id.fake_status_bar);
            if (null != fakeStatusBar) {
                // The height is looked up by name from the "android" package at runtime rather
                // than through a compile-time constant.
                int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                int statusBarHeight = activity.getResources().getDimensionPixelSize(resId);
                // The padding is applied only on API 19 and above; on older versions the
                // placeholder keeps its layout height.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && null != fakeStatusBar) {
                    fakeStatusBar.setPadding(0, statusBarHeight, 0, 0);
                }
            }
        }

        if (router.isVisible()) {
            Toolbar mToolbar = (Toolbar) activity.findViewById(R.id.toolbar);
            // Returning here also skips the title and action text steps below.
            if (mToolbar == null || !(activity instanceof AppCompatActivity)) {
                Timber.d("mToolbar is null or activity is not AppCompatActivity");
                return;
            }
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            appCompatActivity.setSupportActionBar(mToolbar);
            // The built-in title is hidden so the text appears only in the custom toolbar_title
            // view; the up arrow follows isShowBack.
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(router.isShowBack());
            // With isShowClose, a navigation click calls onBackPressed; otherwise the toolbar
            // keeps its default navigation handling.
            if (router.isShowClose()) {
                mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appCompatActivity.onBackPressed();
                    }
                });
            }
            TextView titleView = (TextView) mToolbar.findViewById(R.id.toolbar_title);
            TextView actionView = (TextView) mToolbar.findViewById(R.id.toolbar_action);
            // A null, empty or whitespace-only title leaves the layout's own text in place.
            if (titleView != null && router.getTitle() != null && !router.getTitle().trim().isEmpty()) {
                titleView.setText(router.getTitle());
            }
            if (actionView != null) {
                // The subtitle goes into the action view; when it is blank the view is set to
                // GONE, so it takes no space.
                if (router.getSubtitle() != null && !router.getSubtitle().trim().isEmpty()) {
                    actionView.setText(router.getSubtitle());
                } else {
                    actionView.setVisibility(View.GONE);
                }
            }
        }
    }
}
