/*
 * Shows a full-width popup at the bottom of an activity's window, built from a layout that the
 * caller supplies. show() inflates the layout from PopupCallback, sets animation, a transparent
 * background, focus and outside-touch dismissal, and then hands the view and the window to
 * onPopupReady. The popup is displayed only after that callback returns, so subclasses bind data
 * and click listeners there before it appears.
 */
package com.eltanex.res.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.eltanex.res.R;

public class PopupUtils {


    public static void show(final PopupCallback callback) {
        // The layout is inflated with a null root, so its own root layout params are dropped and
        // the window size set below applies instead.
        View view = callback.getActivity().getLayoutInflater().inflate(callback.getLayoutId(), null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的动画效果
        popupWindow.setAnimationStyle(R.style.public_popup_window_anim);
        // 透明背景
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(colorDrawable);
        // 设置窗体可获取焦点
        popupWindow.setFocusable(true);
        //设置窗体可以关闭
        popupWindow.setOutsideTouchable(true);
        //刷新状态
        popupWindow.update();
        // This runs before showAtLocation, so the callback can still change the window settings or
        // content before the popup is shown.
        callback.onPopupReady(view, popupWindow);
        // 在底部显示
        popupWindow.showAtLocation(callback.getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Subclasses supply the activity and layout id through the constructor and implement
     * onPopupReady to populate the inflated view.
     */
    public static abstract class PopupCallback {

        private Activity activity;
        @LayoutRes
        private int layoutId;

        public PopupCallback(Activity activity, @LayoutRes int layoutId) {
            this.activity = activity;
            this.layoutId = layoutId;
        }

        public Activity getActivity() {
            return activity;
        }

        public int getLayoutId() {
            return layoutId;
        }

        public abstract void onPopupReady(View contentView, PopupWindow popupWindow);
    }
}
