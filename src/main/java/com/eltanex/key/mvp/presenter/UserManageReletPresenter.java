package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.alibaba.android.arouter.b.a_2;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.http.imageloader.b_2;
import com.jess.arms.integration.d;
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
public class UserManageReletPresenter extends BasePresenter<ReletContract.Model, ReletContract.View2> {
    RxErrorHandler errorHandler;
    b_2 imageLoader;
    d appManager;
    Application application;
    /**
     * Looked up once per presenter from the route path
     * "/tools/service/BluetoothLowPowerAgencyServiceImp" and cast. The same instance is used by
     * both the pairing prompt and the pairing transformer in relet.
     */
    BluetoothLowPowerAgencyService bluetoothService = (BluetoothLowPowerAgencyService) a_2.a().a("/tools/service/BluetoothLowPowerAgencyServiceImp").navigation();

    public UserManageReletPresenter(ReletContract.Model model, ReletContract.View2 view) {
        super(model, view);
    }

    /**
     * Runs super.b() first, then drops every held reference, including bluetoothService. relet
     * must not run after this, because the Bluetooth calls would receive null.
     */
    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        this.bluetoothService = null;
    }

    public void relet(UserManageBean manageBean, String endDate, KeyBean bean) {
        // The one map is sent to both confirmRelet and relet, so both requests carry the same
        // rentId, endDate and relationshipId.
        HashMap map = new HashMap();
        map.put("rentId", manageBean.getRentId());
        map.put("endDate", endDate);
        map.put("relationshipId", bean.getRelationshipId());
        // Steps run strictly in order: pairing choice, then confirmRelet behind the pairing
        // prompt, then relet behind a loading dialog. An error at any step skips the later steps
        // and ends in reletFail.
        BluetoothPairingDialog
                .createPairingObservable(bluetoothService, "请选择续租方式", bean.getSn(), bean.getKey())
                .flatMap((Function) o ->
                               c_4.confirmRelet(map)
                                        .compose(RxDialogTransformers.withBluetoothPairing(((BaseActivity) d),
                                                bluetoothService,
                                                "门锁上按<font color='red'>*00#</font><br>等待门锁显示“连接成功”",null))
                )
                .flatMap((Function) o -> c_4.relet(map).compose(RxDialogTransformers.withLoading((BaseActivity) d,"续租进行中")))
                .compose(RxDialogTransformers.handleResult(d))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object obj) {
                        d.reletSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error handler sees the error before the view is told the renewal
                        // failed.
                        super.onError(t);
                        d.reletFail();
                    }
                });

    }
}
