/*
 * Ends the user's session and moves between the app and the login screen. clearSession wipes the
 * user and key services found through ARouter, stored notifications and timestamps, and reports
 * whether that worked. The forced-offline and logout flows call it and then route to the login
 * activity, closing the other activities once it is reached. bringAppToFront brings an existing
 * task of this app forward, or starts the splash activity when none is found.
 */
package com.eltanex.sdk.utils.session;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.integration.AppManager;
import com.eltanex.res.dialog.DialogUtils;
import com.eltanex.res.view.dialog.EasyDialog;
import com.eltanex.sdk.app.ApplicationHolder;
import com.eltanex.sdk.utils.notify.NotifyRepository;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.sdk.utils.timestamp.TimestampHelper;
import com.eltanex.service.key.service.KeyBeanService;
import com.eltanex.service.login.service.UserBeanService;

import java.util.List;

import timber.log.Timber;

public class SessionHelper {

    public static void showForcedOfflineDialog(String message) {
        // The top activity must be a BaseActivity or the cast throws; with no activity there is
        // nothing to show.
        final BaseActivity activity = (BaseActivity) AppManager.getAppManager().getTopActivity();
        if (activity == null) {
            return;
        }
        // The session is cleared before any dialog, and a failed clear shows none.
        if (!clearSession(activity)) {
            //清除失败
            return;
        }
        //显示被顶号的弹出框
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity cache holds the dialog under one key, so repeated calls while it is
                // showing do not stack dialogs; a missing or closed one is replaced.
                EasyDialog easyDialog = (EasyDialog) activity.provideCache().get("FORCED_OFFLINE_EASYDIALOG");
                if (easyDialog == null || !easyDialog.isShowing()) {
                    easyDialog = DialogUtils.showForcedOfflineDialog(activity, message, new DialogUtils.ConfirmCancelListener() {
                        @Override
                        public void onConfirm(EasyDialog dialog, View view) {
                            Router.builder()
                                    .navigate("/login/LoginActivity")
                                    .greenChannel()
                                    .navigation(activity, new NavCallback() {
                                        @Override
                                        public void onArrival(Postcard postcard) {
                                            // Runs once the login screen is reached and closes the
                                            // remaining activities except LoginActivity, so back
                                            // navigation cannot return into the ended session.
                                            AppManager.getAppManager().killAll("com.eltanex.login.mvp.ui.activity.LoginActivity");
                                        }
                                    });
                        }

                        @Override
                        public void onCancel(EasyDialog dialog, View view) {
                            // Clearing the entry lets the next forced-offline event build a fresh
                            // dialog.
                            activity.provideCache().put("FORCED_OFFLINE_EASYDIALOG", null);
                        }
                    });
                    activity.provideCache().put("FORCED_OFFLINE_EASYDIALOG", easyDialog);
                }
            }
        });
    }

    public static void showLogoutDialog(final Context context) {
        // 点击退出登录
        DialogUtils.showConfirmDialog(context, "您确定退出登录吗?", null, null, new DialogUtils.ConfirmCancelListener() {
            @Override
            public void onConfirm(EasyDialog dialog, View view) {
                // The result is ignored, so the user is sent to login even if clearing failed.
                clearSession(context);

                Router.builder()
                        .navigate("/login/LoginActivity")
                        .greenChannel()
                        .navigation(context, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                AppManager.getAppManager().killAll("com.eltanex.login.mvp.ui.activity.LoginActivity");
                            }
                        });
            }

            @Override
            public void onCancel(EasyDialog dialog, View view) {
                // 退出登录取消
            }
        });
    }

    /**
     * 将程序切回前台，找不到任务时启动闪屏页
     */
    @SuppressLint("MissingPermission")
    public static void bringAppToFront() {
        BaseApplication app = ApplicationHolder.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Takes up to 100 tasks and moves the first one whose top activity belongs to this package
        // to the front; newer Android versions return only the caller's own tasks here.
        List<ActivityManager.RunningTaskInfo> infos = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : infos) {
            if (info.topActivity.getPackageName().equals(app.getPackageName())) {
                am.moveTaskToFront(info.id, 0);
                return;
            }
        }

        try {
            // The splash class is loaded by name. NEW_TASK is required because the start comes
            // from the application context.
            Intent intent = new Intent(app, Class.forName("com.eltanex.mvp.ui.activity.SplashActivity"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            app.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    public static boolean clearSession(Context ctx) {
        try {
            //删除用户信息
            UserBeanService userBeanService = (UserBeanService) ARouter.getInstance()
                    .build("/login/service/UserBeanServiceImpl").navigation();
            // A service that fails to resolve throws when cleared below, which is caught and
            // reported as false; steps after a failing one do not run.
            KeyBeanService keyBeanService = (KeyBeanService) ARouter.getInstance()
                    .build("/key/service/KeyBeanServiceImpl").navigation();
            userBeanService.clear();
            keyBeanService.clear();
            NotifyRepository.deleteAll();
            TimestampHelper.clearTimestamps(ctx);
            return true;
        } catch (Exception e) {
            Timber.e(e);
        }
        return false;
    }
}
