/*
 * Collects a device's MAC and house details and registers the device through a chain of presenter
 * calls. Save first checks the MAC and asks the presenter for the device key. processKeyByMac
 * stores the key and runs submitDevice, which checks the remaining fields and calls addDevice.
 * processAddDevice then requests the key list for the returned relationship id, and
 * processKeyBeanList closes the screen. Region pickers read three parallel lists built from the
 * province.json asset, and the chosen names are kept in fields rather than read back from the
 * view.
 */
package com.eltanex.mine.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.eltanex.mine.R;
import com.eltanex.mine.R2;
import com.eltanex.mine.di.component.AddDeviceComponentImpl;
import com.eltanex.mine.di.AddDeviceModule;
import com.eltanex.mine.mvp.contract.AddDeviceContract;
import com.eltanex.mine.mvp.model.entity.AddDeviceResultBean;
import com.eltanex.mine.mvp.model.entity.JsonBean;
import com.eltanex.mine.mvp.model.entity.KeyByMac;
import com.eltanex.mine.mvp.presenter.AddDevicePresenter;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.sdk.utils.asset.AssetReader;
import com.eltanex.sdk.utils.ui.MaskTransformation;
import com.eltanex.service.key.entity.KeyBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

@Route(path = "/mine/AddDeviceActivity")
public class AddDeviceActivity extends BaseActivity<AddDevicePresenter> implements AddDeviceContract.View
{
    @Inject
    LoadingHelper loader;
    @BindView(R2.id.et_mac)
    EditText mEtMac;
    @BindView(R2.id.tv_room_district)
    TextView mTvRoomDistrict;
    @BindView(R2.id.tv_room_address)
    EditText mTvRoomAddress;
    @BindView(R2.id.tv_room_unit)
    TextView mTvRoomUnit;
    @BindView(R2.id.et_room_number)
    EditText mEtRoomNumber;
    @BindView(R2.id.tv_room_mode)
    TextView mTvRoomMode;
    @BindView(R2.id.btn_save)
    Button mBtnSave;

    private List<JsonBean> provinceList = new ArrayList<>();
    /**
     * The region lists share index order. cityList.get(i) holds the city names of
     * provinceList.get(i), and areaList.get(i).get(j) holds the areas of city j in province i.
     * This is the shape the three-level picker's setPicker takes.
     */
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();
    private List<String> unitList = new ArrayList<>();
    private List<String> modeList = Arrays.asList("出租模式","自住模式");
    /**
     * Row index picked in the mode picker. It stays 0 until a pick is made, but submitDevice uses
     * it only when the mode text is non-empty.
     */
    private int modeIndex;
    /**
     * province, city and district are set only by the region picker. deviceKey is set only in
     * processKeyByMac, just before submitDevice runs.
     */
    private String province, city, district, deviceKey;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent)
    {
        AddDeviceComponentImpl
                .builder()
                .appComponent(appComponent)
                .addDeviceModule(new AddDeviceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState)
    {
        return R.layout.mine_activity_add_device;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState)
    {
        // Both lists must be filled before any picker opens, because the pickers read them
        // directly.
        loadProvinceData();
        loadUnitData();
        mEtMac.setTransformationMethod(new MaskTransformation());
        mTvRoomDistrict.setOnClickListener(v ->
        {
            KeyboardUtils.hideSoftInput(this);
            OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v1) ->
            {
                // Each level falls back to "" when its list is empty, for example when
                // province.json could not be parsed. submitDevice then rejects the empty region.
                String province = provinceList.size() > 0 ?
                        provinceList.get(options1).getPickerViewText() : "";
                String city = cityList.size() > 0 && cityList.get(options1).size() > 0 ?
                        cityList.get(options1).get(options2) : "";
                String district = cityList.size() > 0 && areaList.get(options1).size() > 0 &&
                        areaList.get(options1).get(options2).size() > 0 ?
                        areaList.get(options1).get(options2).get(options3) : "";
                this.province = province;
                this.city = city;
                this.district = district;
                // The label joins the three names with no separator. The separate fields, not this
                // text, are what get submitted.
                String districtStr = province + city + district;
                mTvRoomDistrict.setText(districtStr);
            }).setTitleText("城市选择").setDividerColor(Color.BLACK).setContentTextSize(20).build();
            pickerView.setPicker(provinceList, cityList, areaList);//三级选择器
            pickerView.show();
        });

        mTvRoomUnit.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(this);
            OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v12) -> {
                //返回的分别是三个级别的选中位置
                String tx = unitList.size() > 0 ? unitList.get(options1) : "";
                mTvRoomUnit.setText(tx);
            }).setTitleText("房屋单元").setDividerColor(Color.BLACK).setContentTextSize(20).build();
            pickerView.setPicker(unitList, null, null);
            pickerView.show();
        });
        mTvRoomMode.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(this);
            OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v12) -> {
                //返回的分别是三个级别的选中位置
                String tx = modeList.size() > 0 ? modeList.get(options1) : "";
                // options1 is the picked row: 0 for the first mode, 1 for the second.
                this.modeIndex = options1;
                mTvRoomMode.setText(tx);
            }).setTitleText("房屋模式").setDividerColor(Color.BLACK).setContentTextSize(20).build();
            pickerView.setPicker(modeList, null, null);
            pickerView.show();
        });

        // Save does not submit directly. It starts the key lookup, and the lookup's callback
        // submits.
        mBtnSave.setOnClickListener(v -> fetchKeyByMac());
    }


    @Override
    public void showMessage(@NonNull String message)
    {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void showLoading(Bundle bundle) {
        loader.show(bundle);
    }

    @Override
    public void hideLoading() {
        loader.dismiss();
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

    private void submitDevice()
    {
        // Unit, room number and mode are optional. Only the MAC, the picked region and the address
        // are checked below, so an empty unit or room number is sent as "".
        String mac = mEtMac.getText().toString().trim();
        String address = mTvRoomAddress.getText().toString().trim();
        String roomUnit = mTvRoomUnit.getText().toString().trim();
        String roomNumber = mEtRoomNumber.getText().toString().trim();
        String roomMode = mTvRoomMode.getText().toString().trim();

        if (TextUtils.isEmpty(mac))
        {
            showMessage("请输入设备MAC");
            return;
        }
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district))
        {
            showMessage("请输入所在地区");
            return;
        }
        if (TextUtils.isEmpty(address))
        {
            showMessage("请输入房屋地址");
            return;
        }
        // The eighth argument is the picked mode (0 出租模式, 1 自住模式); 1 while none is picked.
        mPresenter.addDevice(mac.trim(), province.trim(), city.trim(), district.trim(), address.trim(), roomUnit.trim(), roomNumber.trim(), TextUtils.isEmpty(roomMode) ? 1 : modeIndex, deviceKey.trim());
    }

    @Override
    public void processAddDevice(AddDeviceResultBean resultBean)
    {
        bindRelationship(resultBean.getRelationshipId());
    }

    /**
     * Requests the key list for the new relationship. The list itself is not used; its arrival
     * only triggers finish in processKeyBeanList.
     */
    void bindRelationship(String relationshipId)
    {
        mPresenter.fetchKeyBeanList(relationshipId);
    }

    @Override
    public void processKeyBeanList(RecordInfo<KeyBean> record)
    {
        finish();
    }

    private void fetchKeyByMac()
    {
        if (TextUtils.isEmpty(mEtMac.getText().toString().trim()))
        {
            showMessage("请输入设备MAC");
            return;
        }
        // The emptiness check above uses the trimmed text, but the text is sent here untrimmed.
        mPresenter.fetchKeyByMac(mEtMac.getText().toString());
    }

    @Override
    public void processKeyByMac(KeyByMac keyByMac)
    {
        // The key must be stored before submitDevice, which passes deviceKey on to addDevice.
        deviceKey = keyByMac.getKey();
        submitDevice();
    }

    private void loadProvinceData()
    {
        AssetReader assetReader = new AssetReader();
        String provinceData = assetReader.readAsset(this, "province.json");
        ArrayList<JsonBean> list = parseData(provinceData);
        provinceList = list;

        // For each province, builds its list of city names and, alongside it, a per-city copy of
        // the area names. Both are appended at the same index as the province.
        for (int i = 0 ; i < list.size() ; i++)
        {
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> arealist = new ArrayList<>();
            for (int j = 0 ; j < list.get(i).getCityList().size(); j++)
            {
                cityList.add(list.get(i).getCityList().get(j).getName());
                ArrayList<String> areaList = new ArrayList<>();
                areaList.addAll(list.get(i).getCityList().get(j).getArea());
                arealist.add(areaList);

            }
            this.cityList.add(cityList);
            this.areaList.add(arealist);
        }
    }

    private void loadUnitData()
    {
        // Index 0 is the no-unit entry and indices 1 to 100 are units 1 to 100, giving 101 rows in
        // all.
        unitList.add("无单元");
        for (int i = 1; i <= 100; i++)
        {
            unitList.add(i + "单元");
        }
    }

    /**
     * Deserializes each element of a JSON array into a JsonBean with Gson. Any exception ends
     * parsing and is only logged, such as text that is not an array, or an element that is not an
     * object (optJSONObject then yields null). The returned list holds only the entries read
     * before the failure and may be empty.
     */
    public ArrayList<JsonBean> parseData(String result)
    {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try 
        {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) 
            {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }

        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * This overload does nothing; the loading indicator appears only through showLoading(Bundle).
     */
    @Override
    public void showLoading()
    {

    }
}
