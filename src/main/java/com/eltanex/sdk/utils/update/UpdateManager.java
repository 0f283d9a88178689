/*
 * Drives the update flow for one activity. showUpdate stores the version and asks for external
 * storage permission through PermissionUtil and RxPermissions. If granted, an AppUpdater notice
 * opens with this class's handler and key listener. If denied, a retry dialog appears; if
 * permanently denied, a dialog leads to app settings, and resumeAfterSettings must be called by
 * the host on return to ask again. For forced updates, handler codes 1 and 2 and the retry buttons
 * restart the permission request, so the prompt keeps coming back until the app exits.
 */
package com.eltanex.sdk.utils.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.eltanex.sdk.app.ApplicationHolder;
import com.eltanex.service.home.entity.VersionBean;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

/**
 * 类描述：
 * 更新新版本管理类
 */

public class UpdateManager {

    private Activity activity;
    private VersionBean version;
    /**
     * Set when the settings screen is opened, and cleared by resumeAfterSettings after it asks
     * again.
     */
    private boolean settingsReturnPending = false;
    /**
     * Holds the time of the last counted back press, for the press-twice-to-exit check.
     */
    protected long lastBackPressTime = 0;

    @SuppressLint("all")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 1 means a forced update was cancelled, and code 2 means the installer was
            // launched; both restart the flow so the notice shows again. Code 0 is ignored.
            if (msg.what == 1) {
                // 强制更新且取消更新
                requestStoragePermission();
            } else if (msg.what == 0) {
                // 非强制更新且取消更新
            } else if (msg.what == 2) {
                // 已启动安装
                requestStoragePermission();
            }
        }
    };

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must be called before the dialog methods, which all dereference version.
     */
    public void showUpdate(VersionBean version) {
        this.version = version;
        requestStoragePermission();
    }

    public void resumeAfterSettings() {
        // The version check keeps a settings return from acting before showUpdate has run.
        if (settingsReturnPending && version != null) {
            requestStoragePermission();
            settingsReturnPending = false;
        }
    }

    public void requestStoragePermission() {
        PermissionUtil.externalStorage(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                onPermissionGranted();
            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedPermission) {
                showNoSdCardDialog();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permanentlyDeniedPermission) {
                showStoragePermissionDialog();
            }
        }, new RxPermissions(activity), ApplicationHolder.getApplication().getAppComponent().rxErrorHandler());
    }

    public void onPermissionGranted() {
        AppUpdater.builder()
                .setContext(activity)
                .setVersion(version)
                .setHandler(handler)
                .build()
                .showNoticeDialog(createKeyListener());
    }

    public void showNoSdCardDialog() {
        AlertDialog.Builder noSdCard = new AlertDialog.Builder(activity)
                .setTitle("温馨提示：")
                .setMessage("更新APP失败，暂无SD卡读写权限")
                .setPositiveButton(version.isForceUpdate() ? "重试" : "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (version.isForceUpdate()) {
                                    requestStoragePermission();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        });
        if (!version.isForceUpdate()) {
            // For a non-forced update the positive button just closes the dialog, and this
            // negative button retries.
            noSdCard.setNegativeButton("重试", (dialog, which) -> requestStoragePermission());
        }
        AlertDialog alertDialog = noSdCard.create();
        alertDialog.setCanceledOnTouchOutside(!version.isForceUpdate());
        alertDialog.setOnKeyListener(createKeyListener());
        alertDialog.show();
    }

    public void showStoragePermissionDialog() {
        AlertDialog.Builder forbidDialog = new AlertDialog.Builder(activity)
                .setTitle("温馨提示：")
                .setMessage("更新APP失败，需要写入存储权限，是否去设置？")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent localIntent = new Intent();
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(localIntent);
                        // The flag is set after leaving for settings so resumeAfterSettings knows
                        // to request again.
                        settingsReturnPending = true;
                    }
                });
        // 非强制更新则增加取消更新
        if (!version.isForceUpdate()) {
            // Only a non-forced update can decline going to settings.
            forbidDialog.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        }
        AlertDialog alertDialog = forbidDialog.create();
        alertDialog.setCanceledOnTouchOutside(!version.isForceUpdate());
        alertDialog.setOnKeyListener(createKeyListener());
        alertDialog.show();
    }


    public DialogInterface.OnKeyListener createKeyListener() {
        return new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //监听强制升级时，点击后退键退出应用
                if (version.isForceUpdate() && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // A press more than 2000 ms after the last counted one shows a toast and
                    // records the time; a second press within 2000 ms exits the app. For example,
                    // a press at 10000 with the last at 0 shows the toast, and a press at 11500
                    // exits.
                    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                        ArmsUtils.makeText(activity, "再按一次，暂别e家乐");
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        ApplicationHolder.getApplication().getAppComponent().appManager().appExit();
                    }
                    // Returning true consumes the key-down so back does not close the forced
                    // dialog.
                    return true;
                }
                return false;
            }
        };
    }
}
