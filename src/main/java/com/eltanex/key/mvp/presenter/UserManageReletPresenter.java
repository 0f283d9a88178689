package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.key.app.dialog.BluetoothPairingDialog;
import com.eltanex.key.app.dialog.RxDialogTransformers;
import com.eltanex.key.mvp.contract.ReletContract;
import com.eltanex.key.mvp.model.entity.UserManageBean;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.tools.service.BluetoothLowPowerAgencyService;

import io.reactivex.functions.Function;

import java.util.HashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 续租
 */
public class UserManageReletPresenter extends BasePresenter<ReletContract.Model, ReletContract.View> {
    RxErrorHandler errorHandler;
    ImageLoader imageLoader;
    AppManager appManager;
    Application application;
    /**
     * Looked up once per presenter from the route path
     * "/tools/service/BluetoothLowPowerAgencyServiceImp" and cast. The same instance is used by
     * both the pairing prompt and the pairing transformer in relet.
     */
    BluetoothLowPowerAgencyService bluetoothService = (BluetoothLowPowerAgencyService) ARouter.getInstance().build("/tools/service/BluetoothLowPowerAgencyServiceImp").navigation();

    public UserManageReletPresenter(ReletContract.Model model, ReletContract.View view) {
        super(model, view);
    }

    /**
     * Runs super.onDestroy() first, then drops every held reference, including bluetoothService. relet
     * must not run after this, because the Bluetooth calls would receive null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        this.bluetoothService = null;
    }

    public void relet(UserManageBean manageBean, String endDate, KeyBean bean) {
        // The one map is sent to both connectNbDevice and relet, so both requests carry the same
        // rentId, endDate and relationshipId.
        HashMap map = new HashMap();
        map.put("rentId", manageBean.getRentId());
        map.put("endDate", endDate);
        map.put("relationshipId", bean.getRelationshipId());
        // Steps run strictly in order: pairing choice, then connectNbDevice behind the pairing
        // prompt, then relet behind a loading dialog. An error at any step skips the later steps
        // and ends in reletFail.
        BluetoothPairingDialog
                .createPairingObservable(bluetoothService, "请选择续租方式", bean.getSn(), bean.getKey())
                .flatMap((Function) o ->
                               mModel.connectNbDevice(map)
                                        .compose(RxDialogTransformers.withBluetoothPairing(((BaseActivity) mRootView),
                                                bluetoothService,
                                                "门锁上按<font color='red'>*00#</font><br>等待门锁显示“连接成功”",null))
                )
                .flatMap((Function) o -> mModel.relet(map).compose(RxDialogTransformers.withLoading((BaseActivity) mRootView,"续租进行中")))
                .compose(RxDialogTransformers.handleResult(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object obj) {
                        mRootView.reletSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error handler sees the error before the view is told the renewal
                        // failed.
                        super.onError(t);
                        mRootView.reletFail();
                    }
                });

    }
}
