/*
 * Shows an update prompt for a VersionBean, downloads the APK on a background thread and launches
 * the system installer. Control runs showNoticeDialog, then showProgressDialog, then
 * startDownload, then DownloadThread. The thread writes the file and posts progress and completion
 * to progressHandler, which updates the dialog; on completion it dismisses the dialog and calls
 * installApk. The thread and the UI share the progress, cancelled and downloadDir fields. Outcomes
 * go to the optional callback as empty messages: 0 for a non-forced skip or cancel, 1 for a
 * forced-update cancel, 2 once the installer was started.
 */
package com.eltanex.sdk.utils.update;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltanex.sdk.R;
import com.eltanex.service.home.entity.VersionBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

/**
 * 类描述：
 * 显示更新提示，下载并安装新版本APK
 */

public class AppUpdater {
    /**
     * 下载状态
     */
    private static final int DOWNLOAD = 1;
    /**
     * 下载完毕
     */
    private static final int DOWNLOAD_FINISH = 2;
    /**
     * 软件更新信息
     */
    private VersionBean versionBean;

    private Context context;
    /**
     * The callback may be null, in which case no outcome codes are sent.
     */
    private Handler callback;

    private LayoutInflater inflater;

    /**
     * The cancel button sets this on the UI thread and the download loop checks it after each
     * chunk; startDownload resets it to false.
     */
    private boolean cancelled = false;
    // 记录进度条数量
    private int progress;

    /**
     * These views are created in showProgressDialog, which always runs before any DOWNLOAD message
     * is handled.
     */
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * The download thread sets this before writing, and installApk reads it after DOWNLOAD_FINISH,
     * so both use the same path.
     */
    private String downloadDir;
    private DownloadThread downloadThread;
    private Dialog progressDialog;

    /**
     * The constructor is private; instances come only from AppUpdaterBuilder.
     */
    private AppUpdater(Context context, Handler callback, VersionBean versionBean) {
        this.context = context;
        this.callback = callback;
        this.versionBean = versionBean;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * 处理下载中的结果
     */
    @SuppressLint("all")
    private Handler progressHandler = new Handler() {
        // The handler is built with the no-argument constructor, so it uses the looper of the
        // thread that created this AppUpdater; the download thread's messages are therefore
        // handled there, which is where the widgets are touched.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 正在下载
                case DOWNLOAD:
                    // 设置进度条
                    progressBar.setProgress(progress);
                    // progress is read when the message is handled, not when it was posted, so it
                    // shows the latest value.
                    progressText.setText(progress + "%");
                    break;
                case DOWNLOAD_FINISH:
                    progressDialog.dismiss();
                    // 安装文件
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };

    public static AppUpdaterBuilder builder() {
        return new AppUpdaterBuilder();
    }

    /**
     * 显示软件更新对话框
     */
    public void showNoticeDialog(DialogInterface.OnKeyListener listener) {
        // 构造对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(versionBean.getVersion());
        builder.setMessage(versionBean.getDescription());

        // 更新
        builder.setOnKeyListener(listener);
        // The update button is always present: it closes the notice and opens the progress dialog,
        // which starts the download.
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 显示下载对话框
                showProgressDialog();
            }
        });

        // 非强制更新则增加取消更新
        if (!versionBean.isForceUpdate()) {
            // Only a non-forced update offers a skip button, which reports code 0.
            builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (callback != null) callback.sendEmptyMessage(0);
                }
            });
        }

        Dialog noticeDialog = builder.create();
        // A forced update cannot be dismissed by touching outside; back-key handling is left to
        // the listener passed in.
        noticeDialog.setCanceledOnTouchOutside(!versionBean.isForceUpdate());
        noticeDialog.show();
    }

    /**
     * 显示软件下载对话框
     */
    private void showProgressDialog() {
        View view = inflater.inflate(R.layout.public_layout_softupdate_progress, null);
        progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
        progressText = (TextView) view.findViewById(R.id.update_tv);
        // 构造软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("正在更新")
                .setView(view)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        cancelled = true;
                        if (callback != null) {
                            // A forced-update cancel reports 1 and any other cancel reports 0; the
                            // download loop stops after its current chunk.
                            if (versionBean.isForceUpdate()) callback.sendEmptyMessage(1);
                            else callback.sendEmptyMessage(0);
                        }
                    }
                });

        progressDialog = builder.create();
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog closes only through its cancel button or when DOWNLOAD_FINISH is handled.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // 下载文件
        startDownload();
    }

    /**
     * 开启数据下载
     */
    private void startDownload() {
        cancelled = false;

        // run() sets downloadThread to null when the loop ends normally, so the next download gets
        // a fresh thread.
        if (downloadThread == null) {
            downloadThread = new DownloadThread();
        }
        downloadThread.start();
    }

    /**
     * 安装APK文件
     */
    private void installApk() {
        // 通过Intent安装APK文件
        Intent intent = new Intent("android.intent.action.VIEW");
        // On API 24 and above the file is shared through a FileProvider content URI, with
        // authority package name plus ".fileprovider" and a read grant. On older versions a file
        // URI is used with NEW_TASK. setFlags replaces all flags, so each branch has only its own
        // flag.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = null;
            try {
                uri = FileProvider.getUriForFile(context,
                        context.getPackageName() + ".fileprovider",
                        new File(downloadDir, versionBean.getVersion()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            try {
                intent.setDataAndType(Uri.fromFile(new File(downloadDir, versionBean.getVersion())),
                        "application/vnd.android.package-archive");
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Code 2 is sent even when startActivity threw, because that exception is caught above.
        if (callback != null) callback.sendEmptyMessage(2);
    }

    public static final class AppUpdaterBuilder {
        private Context context;
        private Handler handler;
        private VersionBean version;

        public AppUpdaterBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public AppUpdaterBuilder setVersion(VersionBean version) {
            this.version = version;
            return this;
        }

        public AppUpdaterBuilder setHandler(Handler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * Values are passed through as set; any setter not called leaves that field null.
         */
        public AppUpdater build() {
            return new AppUpdater(this.context, this.handler, this.version);
        }
    }

    /**
     * 下载文件的线程类
     */
    private class DownloadThread extends Thread {

        @Override
        public void run() {
            try {
                // 判断SD卡是否存在，并且是否具有读写权限
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // 获得存储卡的路径
                    // sdcard/EJiaJu/download/<版本号>
                    String sdpath = Environment.getExternalStorageDirectory() + File.separator;
                    // The APK is saved in the EJiaJu/download folder under the external storage
                    // root.
                    downloadDir = sdpath + "EJiaJu" + File.separator + "download";
                    URL url = new URL(versionBean.getDownload());

                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();

                    // 获取文件大小
                    int length = conn.getContentLength();

                    // 创建输入流
                    InputStream is = conn.getInputStream();
                    File file = new File(downloadDir);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdirs();
                    }

                    // The file is named by the version string, with no extension.
                    File apkFile = new File(downloadDir, versionBean.getVersion());
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    do {
                        int numread = is.read(buf);
                        // For example, with a length of 2048, after two 1024-byte reads count is
                        // 2048 and progress is (2048 / 2048) * 100 = 100.
                        count += numread;
                        // 计算进度条位置
                        progress = (int) (((float) count / length) * 100);
                        // 更新进度
                        progressHandler.sendEmptyMessage(DOWNLOAD);
                        // read returns -1 at end of stream. A DOWNLOAD update has already been
                        // posted for this pass, so DOWNLOAD_FINISH follows it.
                        if (numread <= 0) {
                            // 下载完成
                            progressHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        // 写入文件
                        fos.write(buf, 0, numread);
                    } while (!cancelled);// 点击取消就停止下载.

                    // Clearing the field lets startDownload create a new thread next time.
                    downloadThread.interrupt();
                    downloadThread = null;

                    fos.close();
                    is.close();
                }
            } catch (Exception e) {
                // Any failure is logged, and no message is posted, so installApk is not reached.
                Timber.e(e);
            }
        }
    }
}
