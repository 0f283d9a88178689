/*
 * Presenter for the device list: it pages devices from the server, reads a device's current
 * version bytes over Bluetooth, and asks the server for the newest package for a firmware version.
 * The three calls are independent. Each reports to its own view callback, and the view decides
 * what happens next.
 */
package com.eltanex.mine.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.mine.mvp.contract.DeviceListContract;
import com.eltanex.mine.mvp.model.entity.DeviceListBean;
import com.eltanex.mine.mvp.model.entity.LatestPackageInfo;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.http.utils.RxUtil;
import com.eltanex.service.tools.service.BluetoothService;

import java.util.HashMap;

import javax.annotation.Nonnull;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@SuppressLint("CheckResult")
public class DeviceListPresenter extends BasePresenter<DeviceListContract.Model, DeviceListContract.View> {

    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    /**
     * Resolved by ARouter path in the constructor and used only by checkVersion; onDestroy leaves
     * it set.
     */
    private BluetoothService bluetoothService;

    public DeviceListPresenter(DeviceListContract.Model model, DeviceListContract.View view) {
        super(model, view);
        bluetoothService = (BluetoothService) ARouter.getInstance()
                .build("/tools/service/BluetoothService")
                .navigation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * 设备列表
     */
    public void fetchDeviceList(int page) {
        // page is passed through unchanged with a fixed size of 20; the loading dialog cannot be
        // cancelled while the request runs.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", 20);

        mModel.fetchDeviceList(params)
                .compose(RxUtil.applyMapLoadingSchedulers(mRootView, LoadingHelper.builder().setMessage("正在加载中...").setCancelable(false).build()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object mixedEntity) {
                        handleDeviceList((DeviceListBean) mixedEntity);
                    }

                    public void handleDeviceList(DeviceListBean deviceListBean) {
                        mRootView.processFetchDeviceList(deviceListBean);
                    }
                });
    }

    /**
     * Reads bytes from the device at mac for uuid and gives the raw array to the view without
     * parsing it.
     */
    public void checkVersion(@Nonnull String mac, @Nonnull String uuid) {
        // The dialog is shown before the read and hidden on both the value path and the error
        // path, so a failed read does not leave it up.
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
                // super.onError lets the RxErrorHandler report the failure first; the view is then
                // only asked to hide the dialog.
                super.onError(throwable);
                mRootView.hideLoading();
            }
        });
    }

    /**
     * Asks for the newest package for device id at the given firmware version, with type always
     * sent as 1; the result reaches the view as a LatestPackageInfo.
     */
    public void fetchLatestPackageInfo(@Nonnull String id, @Nonnull String firmwareVersion) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("firmwareVersion", firmwareVersion);
        params.put("type", 1);

        mModel.fetchLatestPackageInfo(params)
                .compose(RxUtil.applyMapLoadingSchedulers(mRootView, LoadingHelper.builder().setMessage("正在加载中...").setCancelable(false).build()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object mixedEntity) {
                        handleLatestPackageInfo((LatestPackageInfo) mixedEntity);
                    }

                    public void handleLatestPackageInfo(LatestPackageInfo latestPackageInfo) {
                        mRootView.processFetchLatestPackageInfo(latestPackageInfo);
                    }
                });
    }
}
