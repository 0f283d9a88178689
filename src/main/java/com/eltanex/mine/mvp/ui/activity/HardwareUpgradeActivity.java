/*
 * Screen that shows a device's current and latest firmware and software versions and drives the
 * upgrade of that device. Routed extras are injected in setupActivityComponent, and initData then
 * fills the labels from them. When no upgrade is needed, initData hides the instructions and the
 * start button. Pressing start asks the presenter for a package, and its callback stores the key,
 * sends the package and opens a progress dialog. Completion leads to a version check, while
 * failure offers a retry or leaves the screen.
 */
package com.eltanex.mine.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SpanUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.eltanex.mine.R;
import com.eltanex.mine.R2;
import com.eltanex.mine.di.component.HardwareUpgradeComponentImpl;
import com.eltanex.mine.di.HardwareUpgradingModule;
import com.eltanex.mine.mvp.contract.HardwareUpgradingContract;
import com.eltanex.mine.mvp.model.entity.DeviceListBean;
import com.eltanex.mine.mvp.model.entity.LatestPackageInfo;
import com.eltanex.mine.mvp.model.entity.UpgradePackage;
import com.eltanex.mine.mvp.presenter.HardwareUpgradePresenter;
import com.eltanex.res.dialog.DialogUtils;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.res.view.dialog.EasyDialog;
import com.eltanex.sdk.app.ApplicationHolder;
import com.eltanex.service.tools.ByteConverter;
import timber.log.Timber;

/**
 * <p>Description 描述 :　　硬件升级界面</p>
 * <p>Class 类名 : HardwareUpgradeActivity</p>
 */
@Route(path = "/mine/HardwareUpgradingActivity")
public class HardwareUpgradeActivity extends BaseActivity<HardwareUpgradePresenter>
    implements HardwareUpgradingContract.View {

  /**
   * Assigned by HardwareUpgradeActivity_ViewBinding from the layout supplied by initView.
   */
  @BindView(R2.id.tv_mac) TextView mTvMac;
  @BindView(R2.id.btn_start_upgrade) Button mBtnStartUpgrade;
  @BindView(R2.id.tv_current_firmware_version) TextView mTvCurrentFirmwareVersion;
  @BindView(R2.id.tv_current_software_version) TextView mTvCurrentSoftwareVersion;
  @BindView(R2.id.tv_upgraded_firmware_version) TextView mTvUpgradedFirmwareVersion;
  @BindView(R2.id.tv_upgraded_software_version) TextView mTvUpgradedSoftwareVersion;
  @BindView(R2.id.tv_instructions) TextView mTvInstructions;
  @BindView(R2.id.ll_instructions) LinearLayout mLlInstructions;
  /**
   * Filled from Intent extras by the router injector. initData and startUpgrade dereference
   * deviceItem and latestPackageInfo without a null check, so the caller must supply both.
   */
  @Autowired(name = "device") DeviceListBean.DeviceItem deviceItem;
  @Autowired(name = "needUpgrade") boolean needUpgrade;
  @Autowired(name = "latestPackageInfo") LatestPackageInfo latestPackageInfo;
  @Autowired(name = "softwareVersion") String softwareVersion;
  @Autowired(name = "firmwareVersion") String firmwareVersion;
  /**
   * Shown and dismissed by the Bundle overload of showLoading and by hideLoading.
   */
  LoadingHelper loadingDialog;
  /**
   * Progress dialog opened after a package is fetched. It is dismissed when loading completes and
   * cancelled when loading fails.
   */
  private Dialog upgradingDialog;
  /**
   * Key taken from the fetched package and sent with it. It is null until the first fetch returns.
   */
  private String upgradeKey;

  @Override public void setupActivityComponent(@NonNull AppComponent appComponent) {
    HardwareUpgradeComponentImpl.builder()
        .appComponent(appComponent)
        .hardwareUpgradingModule(new HardwareUpgradingModule(this))
        .build()
        .inject(this);
    // Runs after the component has injected this activity, and fills the @Autowired fields from
    // the Intent.
    ARouter.getInstance().inject(this);
  }

  @Override public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.mine_activity_hardware_upgrade;
  }

  /**
   * Version strings are shown as given after a "0x" prefix; for example, firmwareVersion "0102"
   * displays as 固件: 0x0102.
   */
  @Override public void initData(@Nullable Bundle savedInstanceState) {
    mTvMac.setText(deviceItem.getSn());
    mTvCurrentFirmwareVersion.setText("固件: 0x" + firmwareVersion);
    mTvCurrentSoftwareVersion.setText("软件: 0x" + softwareVersion);
    mTvUpgradedFirmwareVersion.setText(
        "固件: 0x" + latestPackageInfo.getFirmwareVersion());
    // Instruction lines are joined with newlines. When there are none, the label keeps the text it
    // has in the layout.
    if (latestPackageInfo.getInstructions() != null) {
      mTvInstructions.setText(TextUtils.join("\n", latestPackageInfo.getInstructions()));
    }
    mBtnStartUpgrade.setOnClickListener(v -> {
      startUpgrade();
    });
    // The same needUpgrade flag picks the upgraded-software label and decides whether the
    // instructions and start button stay visible.
    mTvUpgradedSoftwareVersion.setText(needUpgrade ? "软件: 0x" + latestPackageInfo.getUpdateVersion()
        : new SpanUtils().append("已是最新版本")
            .setForegroundColor(getResources().getColor(R.color.public_color_FF9C15))
            .create());
    if (!needUpgrade) {
      mLlInstructions.setVisibility(View.GONE);
      mBtnStartUpgrade.setVisibility(View.GONE);
    }
  }

  @Override public void showMessage(@NonNull String message) {
    checkNotNull(message);
    // Uses the application context, so the toast holds no reference to this activity.
    Toast.makeText(ApplicationHolder.getApplication(), message, Toast.LENGTH_LONG).show();
  }

  public void launchActivity(@NonNull Intent intent) {
    checkNotNull(intent);
    ArmsUtils.startActivity(intent);
  }

  @Override public void showLoading(Bundle bundle) {
    loadingDialog.show(bundle);
  }

  @Override public void hideLoading() {
    loadingDialog.dismiss();
  }

  public void killMyself() {
    finish();
  }

  /**
   * Checks the update id first, then the device id, and shows a message for the first one that is
   * missing. The presenter is asked for a package only when both ids are present, and its result
   * arrives in processFetchUpgradePackage. The failure dialog also calls this method to retry.
   */
  private void startUpgrade() {
    if (latestPackageInfo.getUpdateId() == null) {
      showMessage("缺少更新Id");
    } else if (deviceItem.getId() == null) {
      showMessage("缺少设备id");
    } else {
      // 申请升级, 获取密钥值
      mPresenter.fetchUpgradePackage(latestPackageInfo.getUpdateId(), deviceItem.getId());
    }
  }

  @Override public void processFetchUpgradePackage(UpgradePackage upgradePackage) {
    // The key must be stored before loadUpgradePackage runs, because that method reads it from
    // this field.
    upgradeKey = upgradePackage.getKey();
    // 发送更新包
    loadUpgradePackage();
    // The listener lets the user leave the screen early, with a reminder to come back and verify
    // after the device restarts.
    upgradingDialog = DialogUtils.showUpgradingDialog(this, dialog -> {
      showMessage("请等待设备重启后进入当前页面验证升级结果");
      dialog.dismiss();
      finish();
    });
  }

  private void loadUpgradePackage() {
    // A package without a key sends nothing. Otherwise the device serial, the key and the latest
    // package's complete version bytes go to the presenter.
    if (upgradeKey == null) {
      showMessage("未获取到更新包");
    } else {
      mPresenter.loadUpgradePackage(deviceItem.getSn(), upgradeKey,
          latestPackageInfo.getCompleteVersionInByte());
    }
  }

  @Override public void processLoadPackageCompleted() {
    upgradingDialog.dismiss();
    //提示用户引导升级成功, 检查更新结果
    DialogUtils.showTipDialog(this, "升级成功\n请等待设备重启\n重启后再进入当前页面验证", "我已知晓", (d, view) -> {
      d.dismiss();
      verifyUpgradeResult();
    });
  }

  @Override public void processLoadPackageFailed(String failMessage) {
    Timber.i("升级失败原因" + failMessage);
    upgradingDialog.cancel();
    // Confirm starts over from startUpgrade, which fetches a fresh package and key. Cancel closes
    // the screen.
    DialogUtils.showConfirmDialog(this, "升级失败\n门禁未升级到最新版本\n" + failMessage, "继续升级", "取消升级",
        new DialogUtils.ConfirmCancelListener() {
          @Override public void onConfirm(EasyDialog dialog, View v) {
            dialog.cancel();
            startUpgrade();
          }

          @Override public void onCancel(EasyDialog dialog, View v) {
            dialog.dismiss();
            finish();
          }
        });
  }

  /**
   * 验证更新结果
   */
  private void verifyUpgradeResult() {
    // Needs both the serial and the key of the device; if either is empty, a message is shown and
    // no check is made.
    if (TextUtils.isEmpty(deviceItem.getSn()) || TextUtils.isEmpty(deviceItem.getKey())) {
      showMessage("请先选择一个设备");
    } else {
      mPresenter.checkVersion(deviceItem.getSn(), deviceItem.getKey());
    }
  }

  /**
   * Compares the first two bytes reported by the device with the first two bytes of the latest
   * package's complete version, so both arrays need at least two bytes. Bytes compare as signed
   * values, from -128 to 127. For example, device {2,3} against package {2,1} counts as up to
   * date, while {2,0} against {2,1} does not.
   */
  @Override public void processCheckVersion(byte[] version) {
    byte softwareMajorVersion = version[0];
    byte softwareMinorVersion = version[1];
    byte[] versionCompleteBinary = latestPackageInfo.getCompleteVersionInByte();
    byte acquiredSoftwareMajorVersion = versionCompleteBinary[0];
    byte acquiredSoftwareMinorVersion = versionCompleteBinary[1];
    // The current-software label always shows the reported version. The other labels and views
    // change only when the device is found up to date.
    mTvCurrentSoftwareVersion.setText(ByteConverter.formatVersion(version));
    if (softwareMinorVersion >= acquiredSoftwareMinorVersion &&
        softwareMajorVersion >= acquiredSoftwareMajorVersion) {
      //已是最新版本
      mTvUpgradedSoftwareVersion.setText(new SpanUtils().append("已是最新版本")
          .setForegroundColor(getResources().getColor(R.color.public_color_FF9C15))
          .create());
      mLlInstructions.setVisibility(View.GONE);
      mBtnStartUpgrade.setVisibility(View.GONE);
    }
  }

  @Override public void showLoading() {
    // Delegates to the contract's default showLoading, not to the Bundle overload that uses
    // loadingDialog.
    HardwareUpgradingContract.View.super.showLoading();
  }
}
