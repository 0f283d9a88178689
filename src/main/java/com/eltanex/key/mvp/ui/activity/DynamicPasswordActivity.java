/*
 * Shows a changing dynamic password for the current key, both as ticker text and as a QR code, and
 * lets the user switch keys. Setup injects the presenter through Dagger first and then the router
 * field, so keyBeanService is ready before initData reads it. initData draws a placeholder code,
 * labels the current key and starts the presenter's timer. The presenter reports each password
 * through processDynamicPassword and each error through processDynamicPasswordFailed. Tapping the
 * key label opens the key selector for a result, and an OK result repeats the label and timer
 * steps.
 */
package com.eltanex.key.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.eltanex.key.R;
import com.eltanex.key.R2;
import com.eltanex.key.di.DynamicPasswordComponent;
import com.eltanex.key.di.module.DynamicPasswordModule;
import com.eltanex.key.mvp.contract.DynamicPasswordContract;
import com.eltanex.key.mvp.presenter.DynamicPasswordPresenter;
import com.eltanex.res.view.ticker.TickerView;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.sdk.utils.ui.QrCodeGenerator;
import com.eltanex.service.key.service.KeyBeanService;

import timber.log.Timber;

@Route(path = "/key/UserManageDynamicPasswordActivity")
public class DynamicPasswordActivity extends BaseActivity<DynamicPasswordPresenter> implements DynamicPasswordContract.View {
    /**
     * Resolved by ARouter, not Dagger, and shared with the selector screen, which stores the newly
     * chosen key in it.
     */
    @Autowired(name = "/key/service/KeyBeanServiceImpl")
    KeyBeanService keyBeanService;
    @BindView(R2.id.tv_key_address)
    TextView mTvKeyAddress;
    @BindView(R2.id.iv_qrcode)
    ImageView mIvQrCode;
    @BindView(R2.id.ticker)
    TickerView mTicker;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DynamicPasswordComponent
                .builder()
                .appComponent(appComponent)
                .module(new DynamicPasswordModule(this))
                .build()
                .inject(this);
        // Must follow the Dagger call. Without it keyBeanService stays null, and setupKeyAddress
        // falls into its no-key branch.
        ARouter.getInstance().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.key_activity_dynamic_password;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Shows a QR code of a fixed placeholder until the first password arrives, so the image is
        // not blank while the timer starts.
        mIvQrCode.setImageBitmap(QrCodeGenerator.createQrCode("------", 256, 256));
        setupKeyAddress();
        loadDynamicPassword();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, whatever the request code, counts as a key change from the selector
        // (request 882), so the label and password are rebuilt for the newly stored key.
        if (resultCode == Activity.RESULT_OK) {   // 重新生成动态密码
            Timber.d("重新生成动态密码");
            setupKeyAddress();
            loadDynamicPassword();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    public void killMyself() {
        finish();
    }


    void loadDynamicPassword() {
        // Only starts the timer. The password itself arrives later through processDynamicPassword.
        mPresenter.startDynamicPasswordTimer();
    }

    @Override
    public void processDynamicPassword(String password) {
        mTicker.setText(password);
        // Each new password replaces both the ticker text and the 256 by 256 QR image.
        mIvQrCode.setImageBitmap(QrCodeGenerator.createQrCode(password, 256, 256));
    }

    @Override
    public void processDynamicPasswordFailed(String error) {
        showMessage(error);
    }

    private void setupKeyAddress() {
        try {
            // Any exception while reading the stored key, for example a null key bean, skips the
            // icons and click handler below and lands in the catch branch.
            mTvKeyAddress.setText(keyBeanService.getKeyBean().getKeyAddress());
            mTvKeyAddress.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.key_dtmm_yys_dz), null,
                    getResources().getDrawable(R.drawable.public_ic_arrow_right_gray), null);
            mTvKeyAddress.setOnClickListener(v -> {
                // 跳转到选择钥匙界面
                String relationshipId = "";
                // Falls back to the empty id if the key can't be read at click time, so the
                // selector still opens.
                try {
                    relationshipId = keyBeanService.getKeyBean().getRelationshipId();
                } catch (Exception e) {
                    Timber.e(e);
                }
                // Opens the selector in list state 1 with purpose 4, which stores the tapped key
                // and returns RESULT_OK. Request code 882 brings that result back to
                // onActivityResult.
                Router.builder()
                        .title("选择门锁")
                        .navigate("/key/SelectKeysActivity")
                        .withInt("keys_select_state", 1)
                        .withInt("key_seletc_purpose", 4)
                        .withString("RelationshipId", relationshipId)
                        .navigation(this, 882);
            });
        } catch (Exception e) {
            // Fallback text meaning no key information is available. The label keeps no icons and
            // no click handler.
            mTvKeyAddress.setText("暂无钥匙信息");
            Timber.e(e);
        }
    }

    /**
     * All three loading callbacks pass straight to the contract's default behaviour.
     */
    @Override
    public void hideLoading() {
        DynamicPasswordContract.View.super.hideLoading();
    }

    @Override
    public void showLoading() {
        DynamicPasswordContract.View.super.showLoading();
    }

    @Override
    public void showLoading(Bundle msg) {
        DynamicPasswordContract.View.super.showLoading(msg);
    }

}
