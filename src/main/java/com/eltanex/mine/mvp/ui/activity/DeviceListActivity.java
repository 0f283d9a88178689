/*
 * Lists the user's devices page by page and starts a firmware upgrade for one selected device.
 * Every resume reloads from page 1. processFetchDeviceList replaces the data for the first page
 * and appends later ones while load-more is enabled. The upgrade path runs in a fixed order: the
 * button records the selected device and requests location permission, and connectBluetooth asks
 * the presenter to check the version. processCheckVersion then stores the returned bytes,
 * startUpgrade requests the latest package info, and processFetchLatestPackageInfo opens the
 * upgrading screen.
 */
package com.eltanex.mine.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.PermissionUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.eltanex.mine.R;
import com.eltanex.mine.R2;
import com.eltanex.mine.di.component.DeviceListComponentImpl;
import com.eltanex.mine.di.DeviceListModule;
import com.eltanex.mine.mvp.contract.DeviceListContract;
import com.eltanex.mine.mvp.model.entity.DeviceListBean;
import com.eltanex.mine.mvp.model.entity.LatestPackageInfo;
import com.eltanex.mine.mvp.presenter.DeviceListPresenter;
import com.eltanex.mine.mvp.ui.adapter.DeviceListAdapter;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.tools.ByteConverter;

import timber.log.Timber;

@Route(path = "/mine/DeviceListActivity")
public class DeviceListActivity extends BaseActivity<DeviceListPresenter> implements DeviceListContract.View
{
    @Inject
    LoadingHelper loader;
    @BindView(R2.id.rv_device_list)
    RecyclerView mRvDeviceList;
    @BindView(R2.id.btn_hardware_upgrade)
    Button mBtnHardwareUpgrade;
    @BindView(R2.id.toolbar_action)
    TextView mToolbarAction;

    /**
     * Created with null data; the adapter's list is filled only by processFetchDeviceList.
     */
    private final DeviceListAdapter deviceAdapter = new DeviceListAdapter(null);

    /**
     * The next page to request. loadDevices post-increments it, so after a reset the first request
     * asks for page 1.
     */
    private int pageIndex = 1;
    /**
     * True while the response being awaited is page 1, so that response replaces the list. The
     * load-more listener sets it false so that later pages append.
     */
    private boolean firstPage = true;
    /**
     * Set by the upgrade button and kept across presses. connectBluetooth and the later upgrade
     * callbacks all read this field.
     */
    private DeviceListBean.DeviceItem selectedDevice;
    /**
     * Bytes from the last version check. They stay null until processCheckVersion has run, which
     * startUpgrade checks.
     */
    private byte[] firmwareBytes;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent)
    {
        DeviceListComponentImpl
                .builder()
                .appComponent(appComponent)
                .deviceListModule(new DeviceListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState)
    {
        return R.layout.mine_activity_device_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState)
    {
        mRvDeviceList.setAdapter(deviceAdapter);
        deviceAdapter.setEmptyView(R.layout.mine_layout_empty_view, mRvDeviceList);
        deviceAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            // Makes the tapped item the only selected one, then hands the same list back through
            // setNewData so the rows redraw.
            for (int i = 0; i < deviceAdapter.getData().size(); i++)
            {
                deviceAdapter.getData().get(i).setSelected(i == position);
            }
            deviceAdapter.setNewData(deviceAdapter.getData());
        });
        mToolbarAction.setOnClickListener(v -> Router.builder().title("添加设备")
                .navigate("/mine/AddDeviceActivity")
                .navigation());

        mBtnHardwareUpgrade.setOnClickListener(v ->
        {
            boolean hasSelected = false;
            // Takes the first selected item; the item click handler keeps at most one selected.
            for (DeviceListBean.DeviceItem item : deviceAdapter.getData())
            {
                if (item.isSelected())
                {
                    hasSelected = true;
                    selectedDevice = item;
                    break;
                }
            }
            if (!hasSelected)
            {
                showMessage("请先选择一个设备");
                return;
            }

            // Requests the location permission group; connectBluetooth runs only if it is granted.
            PermissionUtils
                    .permission(new String[]{"android.permission-group.LOCATION"})
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            Timber.d("申请蓝牙权限通过");
                            connectBluetooth();

                        }

                        @Override
                        public void onDenied() {
                            showMessage("硬件升级需要连接蓝牙!");
                        }
                    })
                    .request();

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paging resets on every resume, so returning from adding a device reloads from page 1.
        pageIndex = 1;
        firstPage = true;
        loadDevices();
    }

    @Override
    public void showMessage(@NonNull String message)
    {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    public void launchActivity(@NonNull Intent intent)
    {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    public void killMyself()
    {
        finish();
    }

    @Override
    public void showLoading(Bundle bundle) {
        loader.show(bundle);
    }

    @Override
    public void hideLoading() {
        loader.dismiss();
    }

    private void loadDevices()
    {
        mPresenter.fetchDeviceList(pageIndex ++);
    }

    @Override
    public void processFetchDeviceList(DeviceListBean bean)
    {
        // Load-more is enabled only when the response reports more than one page. For example, a
        // resume fetches page 1 and pageIndex becomes 2. Reaching the end of the list then fetches
        // page 2 and appends it.
        if (bean.getPages() > 1)
        {
            deviceAdapter.setOnLoadMoreListener(() ->
            {
                firstPage = false;
                loadDevices();
            }, mRvDeviceList);
        }
        else
        {
            deviceAdapter.setOnLoadMoreListener(null, mRvDeviceList);
        }
        if (firstPage)
        {
            deviceAdapter.setNewData(bean.getRecords());
        }
        else
        {
            deviceAdapter.addData(bean.getRecords());
        }
        deviceAdapter.loadMoreComplete();
        // An empty page, whether first or later, shows a no-more-data message and ends load-more.
        if (bean.getRecords().isEmpty())
        {
            showMessage("没有更多数据");
            deviceAdapter.loadMoreEnd(false);
        }
    }

    private void startUpgrade()
    {
        if (selectedDevice == null)
        {
            showMessage("请选择一个设备");
            return;
        }
        if (firmwareBytes == null)
        {
            showMessage("请先获取当前版本号");
            return;
        }
        // The version bytes are sent as the string from ByteConverter, together with the device
        // id.
        mPresenter.fetchLatestPackageInfo(selectedDevice.getId(), ByteConverter.bytesToString(firmwareBytes));
    }

    @Override
    public void processFetchLatestPackageInfo(LatestPackageInfo bean)
    {
        if (selectedDevice == null)
        {
            showMessage("请选择一个设备");
            return;
        }
        // Splits the converted version string into two 2-character parts: for "0312" the firmware
        // version is "03" and the software version "12". substring throws if the string has fewer
        // than four characters.
        String firmwareVersion = ByteConverter.bytesToString(firmwareBytes).substring(0, 2);
        String softwareVersion = ByteConverter.bytesToString(firmwareBytes).substring(2, 4);
        Router.builder()
                .title(selectedDevice.getCompanyAddress())
                .navigate("/mine/HardwareUpgradingActivity")
                .withBoolean("needUpgrade", bean.isNeedUpgrade())
                .withObject("device", selectedDevice)
                .withObject("latestPackageInfo", bean)
                .withString("firmwareVersion", firmwareVersion)
                .withString("softwareVersion", softwareVersion)
                .navigation();
    }

    private void connectBluetooth()
    {
        // Both serial number and key are required for the version check; if either is empty, the
        // user is asked to pick a device again.
        if (!TextUtils.isEmpty(selectedDevice.getSn()) && !TextUtils.isEmpty(selectedDevice.getKey()))
        {
            mPresenter.checkVersion(selectedDevice.getSn(), selectedDevice.getKey());
        }
        else
        {
            showMessage("请先选择一个设备");
        }
    }

    @Override
    public void processCheckVersion(byte[] data)
    {
        firmwareBytes = data;
        startUpgrade();
    }
}
