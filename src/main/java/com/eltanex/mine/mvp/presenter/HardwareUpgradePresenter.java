/*
 * Presenter for firmware upgrade over Bluetooth. fetchUpgradePackage downloads the package, asks
 * for storage permission and writes the decoded bytes to update.bin on external storage before
 * telling the view. loadUpgradePackage hands the version bytes, id and key to
 * BluetoothUpgradeService and relays its callbacks. checkVersion reads the device's current
 * version bytes. Both services come from ARouter in the constructor, and onDestroy clears only the
 * upgrade service.
 */
package com.eltanex.mine.mvp.presenter;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.util.Base64;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.mine.mvp.contract.HardwareUpgradingContract;
import com.eltanex.mine.mvp.model.entity.UpgradePackage;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.http.utils.RxUtil;
import com.eltanex.service.tools.service.BluetoothService;
import com.eltanex.service.upgrade.BluetoothUpgradeService;
import com.eltanex.service.upgrade.UpgradeCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.annotation.Nonnull;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class HardwareUpgradePresenter extends BasePresenter<HardwareUpgradingContract.Model, HardwareUpgradingContract.View> {

    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    private BluetoothUpgradeService bluetoothUpgradeService;
    private BluetoothService bluetoothService;

    /**
     * Package-private, so only code in this package can build it; both services are resolved by
     * ARouter path here.
     */
    HardwareUpgradePresenter(HardwareUpgradingContract.Model model, HardwareUpgradingContract.View view) {
        super(model, view);
        bluetoothUpgradeService = (BluetoothUpgradeService) ARouter.getInstance()
                .build("/tools/ble")
                .navigation();

        bluetoothService = (BluetoothService) ARouter.getInstance()
                .build("/tools/service/BluetoothService")
                .navigation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
        bluetoothUpgradeService = null;
    }


    /**
     * Sends updateId and the device id; the dialog cannot be cancelled and stays up until the
     * download finishes.
     */
    public void fetchUpgradePackage(String updateId, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("updateId", updateId);
        params.put("id", id);

        mModel.fetchUpgradePackage(params)
                .compose(RxUtil.applyMapLoadingSchedulers(mRootView, LoadingHelper.builder().setMessage("正在下载更新包...").setCancelable(false).build()))
                .subscribe(new ErrorHandleSubscriber<UpgradePackage>(errorHandler) {
                    @Override
                    public void onNext(UpgradePackage bean) {
                        handleUpgradePackage(bean);
                    }

                    public void handleUpgradePackage(UpgradePackage upgradePackage) {
                        // Writing to external storage needs the storage permission group, so the
                        // file is written only in onGranted. On denial the view gets a message and
                        // the package is not passed on.
                        PermissionUtils.permission(Manifest.permission_group.STORAGE)
                                .callback(new PermissionUtils.SimpleCallback() {
                                    @Override
                                    public void onGranted() {
                                        // The target is always update/update.bin under the
                                        // external storage root, so every download uses the same
                                        // path.
                                        String dirPath = Environment.getExternalStorageDirectory() + File.separator + "update";
                                        File dirFile = new File(dirPath);
                                        File updateFile = new File(dirPath, "update.bin");
                                        //不存在创建目录
                                        if (!dirFile.exists()) {
                                            dirFile.mkdir();
                                            if (!updateFile.exists()) {
                                                try {
                                                    updateFile.createNewFile();
                                                } catch (IOException e) {
                                                    mRootView.showMessage("创建更新文件失败!");
                                                    e.printStackTrace();
                                                    return;
                                                }
                                            }
                                        }
                                        // Decoding with Base64.DEFAULT turns the packageFile text
                                        // into the raw bytes written to the file; the view gets
                                        // the bean only after the write call.
                                        FileIOUtils.writeFileFromBytesByStream(updateFile, Base64.decode(upgradePackage.getPackageFile(), Base64.DEFAULT));
                                        mRootView.processFetchUpgradePackage(upgradePackage);
                                    }

                                    @Override
                                    public void onDenied() {
                                        mRootView.showMessage("需要下载更新文件!");
                                    }
                                }).request();
                    }
                });
    }

    /**
     * sendPacket with the version bytes is issued before startUpgrade is called with id and key;
     * the callbacks below relay the outcome to the view.
     */
    public void loadUpgradePackage(String id, String key, byte[] firmwareVersion) {
        // The local copy lets onFinish cancel the service even after onDestroy has nulled the
        // field.
        final BluetoothUpgradeService upgradeService = bluetoothUpgradeService;
        bluetoothUpgradeService.sendPacket(firmwareVersion);
        bluetoothUpgradeService.startUpgrade(id, key, new UpgradeCallback() {
            @Override
            public void onFinish() {
                upgradeService.cancel();
            }

            @Override
            public void onError(String result) {
                // The callback can arrive after the view is released, so a null view is skipped
                // instead of being notified.
                if (mRootView != null)
                    mRootView.processLoadPackageFailed(result);
            }

            @Override
            public void onSuccess() {
                if (mRootView != null)
                    mRootView.processLoadPackageCompleted();
            }

            // The start event needs no action here.
            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Same flow as the device list's version read: the dialog is shown first and hidden on both
     * the value path and the error path.
     */
    public void checkVersion(@Nonnull String mac, @Nonnull String uuid) {
        mRootView.showLoading(LoadingHelper.builder().setMessage("获取当前版本信息...").setCancelable(false).build());

        bluetoothService.readBytes(mac, uuid).subscribe(new ErrorHandleSubscriber<byte[]>(errorHandler) {
            @Override
            public void onNext(byte[] bytes) {
                handleCheckVersion(bytes);
            }

            public void handleCheckVersion(byte[] result) {
                mRootView.processCheckVersion(result);
                mRootView.hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mRootView.hideLoading();
            }
        });
    }
}
