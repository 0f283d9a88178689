/*
 * Binds each room-mode item to a mine_item_room_mode row, showing its address, its detail address
 * and an icon chosen by its rental flag, and registers the switch icon for child clicks.
 */
package com.eltanex.mine.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltanex.mine.R;
import com.eltanex.mine.mvp.model.entity.RoomModeBean;

import java.util.List;

public class RoomModeAdapter extends BaseQuickAdapter<RoomModeBean, BaseViewHolder> {
    public RoomModeAdapter(@Nullable List<RoomModeBean> data) {
        super(R.layout.mine_item_room_mode, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomModeBean item) {
        convertRoomMode(helper, item);
    }

    protected void convertRoomMode(BaseViewHolder helper, RoomModeBean item) {
        // A rental flag of 0 selects the rent icon, and any other value, such as 1, selects the
        // owner icon. Taps on iv_room_switch go to the adapter's item-child click listener and are
        // not handled here.
        helper.setText(R.id.tv_address, item.getAddress())
                .setText(R.id.tv_detail_address, item.getDetailAddress())
                .setImageResource(R.id.iv_room_mode, item.getRentalHouseFlag() == 0?R.drawable.mine_ic_room_rent:R.drawable.mine_ic_room_owner)
                .addOnClickListener(R.id.iv_room_switch);
    }
}
