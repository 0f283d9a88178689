/*
 * Shows a selectable list of keys, each row filling location, address, manufacturer and a rank
 * icon, plus a horizontal nested list of that key's door-opening types. The selected row is
 * whichever layout position equals the stored selection index, and it gets a blue, white-text
 * style with a check icon while all others get a white, black-text style. The nested list is
 * rebuilt on every bind with a highlight flag matching the row's selection. Changing the selection
 * does not refresh rows itself; the caller must notify the adapter so convert runs again.
 */
package com.eltanex.key.mvp.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltanex.key.R;
import com.eltanex.service.key.entity.KeyBean;

import java.util.List;

public class KeysSelectorAdapter extends BaseQuickAdapter<KeyBean, BaseViewHolder> {
    /**
     * Starts at -1, which no layout position equals, so no row is highlighted until a caller sets
     * a real index.
     */
    private int selectedPosition = -1;

    public KeysSelectorAdapter(@Nullable List<KeyBean> data) {
        super(R.layout.key_item_keys, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyBean item) {
        TextView cityDistrict = helper.getView(R.id.tv_door_name);
        TextView address = helper.getView(R.id.tv_door_address);
        TextView manufacturer = helper.getView(R.id.tv_device_manufacturer);
        ImageView doorLabel = helper.getView(R.id.iv_door_label);
        cityDistrict.setText(item.getCity() + item.getDistrict());
        address.setText(item.getCompanyAddress() + item.getCompanyUnitNumber() + item.getCompanyRoomNumber());
        manufacturer.setText(item.getDeviceManufacturer());
        doorLabel.setImageResource(getRankIcon(item.getRank()));
        // Both branches set every color, background and drawable, because recycled views keep
        // whatever the previous item left; dropping a reset would leak the selected style into
        // other rows.
        if (helper.getLayoutPosition() == selectedPosition) {
            setupDoorTypeList(helper, true)
                    .setNewData(item.getOpenDoorType());
            helper.getView(R.id.content).setBackgroundResource(R.drawable.key_bg_item_rectangle_blue_5dp);
            cityDistrict.setTextColor(Color.WHITE);
            cityDistrict.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.key_ic_selected, 0);
            address.setTextColor(Color.WHITE);
            manufacturer.setBackgroundResource(R.drawable.key_ic_key_list_device_manufacturer_blue);
            manufacturer.setTextColor(Color.WHITE);
        } else {
            setupDoorTypeList(helper, false)
                    .setNewData(item.getOpenDoorType());
            helper.getView(R.id.content).setBackgroundResource(R.drawable.key_bg_item_rectangle_white_5dp);
            cityDistrict.setTextColor(Color.BLACK);
            cityDistrict.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            address.setTextColor(Color.BLACK);
            manufacturer.setBackgroundResource(R.drawable.key_ic_key_list_device_manufacturer_black);
            manufacturer.setTextColor(Color.BLACK);
        }
    }

    /**
     * Creates a fresh layout manager and a fresh type adapter on every call and attaches them to
     * the row's nested list, so any adapter attached earlier is replaced; the caller then supplies
     * the data.
     */
    public KeyDoorTypeAdapter setupDoorTypeList(BaseViewHolder helper,boolean highlighted) {
        RecyclerView list = helper.getView(R.id.list_door_type);
        list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        KeyDoorTypeAdapter mDoorTypeAdapter = new KeyDoorTypeAdapter(null,highlighted);
        list.setAdapter(mDoorTypeAdapter);
        return mDoorTypeAdapter;
    }

    /**
     * Ranks 1, 2 and 3 each map to their own label drawable; any other rank returns 0, which is
     * not a drawable resource id.
     */
    public int getRankIcon(int rank) {
        if (1 == rank) {
            return R.drawable.key_ic_first_grade_label;
        }
        if (2 == rank) {
            return R.drawable.key_ic_second_grade_label;
        }
        if (3 == rank) {
            return R.drawable.key_ic_user_label;
        }
        return 0;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; call a notify method afterwards, or both the old and new rows keep
     * their previous styling.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
