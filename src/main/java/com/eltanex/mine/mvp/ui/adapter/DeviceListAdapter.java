/*
 * Binds each device item to a mine_item_device row: convert hands the item to convertDeviceItem,
 * which fills two address lines and then picks text colours and the row background from the item's
 * selected flag.
 */
package com.eltanex.mine.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltanex.mine.R;
import com.eltanex.mine.mvp.model.entity.DeviceListBean;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceListBean.DeviceItem, BaseViewHolder> {
    public DeviceListAdapter(@Nullable List<DeviceListBean.DeviceItem> data) {
        super(R.layout.mine_item_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListBean.DeviceItem item) {
        convertDeviceItem(helper, item);
    }

    protected void convertDeviceItem(BaseViewHolder helper, DeviceListBean.DeviceItem item) {
        // The first line joins province, city and district with no separator, so "A", "B" and "C"
        // show as "ABC". A selected item gets white text on the blue rounded background, and any
        // other item gets black text on white. The adapter only reads the flag, so the row must be
        // refreshed after the flag changes.
        helper.setText(R.id.tv_address, item.getProvince() + item.getCity() + item.getDistrict())
                .setText(R.id.tv_detail_address, item.getCompanyAddress())
                .setTextColor(R.id.tv_address, item.isSelected() ? mContext.getResources().getColor(R.color.public_white) : mContext.getResources().getColor(R.color.public_black))
                .setTextColor(R.id.tv_detail_address, item.isSelected() ? mContext.getResources().getColor(R.color.public_white) : mContext.getResources().getColor(R.color.public_black))
                .setBackgroundRes(R.id.ll_device, item.isSelected() ? R.drawable.public_bg_shape_solid_blue_corners_5dp : R.drawable.public_bg_shape_solid_white_corners_5dp);
    }

}
