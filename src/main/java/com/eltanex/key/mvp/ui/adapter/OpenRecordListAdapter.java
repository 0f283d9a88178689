/*
 * Shows the door-open history, one row per record with the person's name, an opening-mode label
 * and the date above the time. Rows get a divider except the last.
 */
package com.eltanex.key.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltanex.key.R;
import com.eltanex.key.mvp.model.entity.DoorOpenRecordBean;

import java.util.List;

public class OpenRecordListAdapter extends BaseQuickAdapter<DoorOpenRecordBean, BaseViewHolder> {
    public OpenRecordListAdapter(@Nullable List<DoorOpenRecordBean> data) {
        super(R.layout.key_item_open_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoorOpenRecordBean item) {
        // Date and time are joined with a newline so they stack on two lines; the divider
        // condition hides it only for the final position.
        helper.setText(R.id.tv_record_name, item.getName())
                .setText(R.id.tv_record_open_mode, getOperateTypeLabel(item.getOperateType()))
                .setText(R.id.tv_record_time, item.getCreateDate() + "\n" + item.getCreateTime())
                .setVisible(R.id.iv_divider, helper.getLayoutPosition() < getData().size() - 1);
    }

    /**
     * Only codes 2, 7, 8, 10 and 11 have labels; any other operate type, such as 1, returns an
     * empty string.
     */
    public String getOperateTypeLabel(int operateType) {
        switch (operateType) {
            case 2:
                return "蓝牙开门";
            case 7:
                return "身份证";
            case 8:
                return "IC卡";
            case 10:
                return "密码开门";
            case 11:
                return "指纹开门";
        }
        return "";
    }
}
