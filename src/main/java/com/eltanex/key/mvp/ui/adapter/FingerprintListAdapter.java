/*
 * Binds each fingerprint entry to a row showing its name and a colored status label chosen from
 * its integer status code, with a divider under every row except the last. Rows are filled by the
 * base adapter's convert callback, one bound item at a time.
 */
package com.eltanex.key.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltanex.key.R;
import com.eltanex.key.mvp.model.entity.DoorFingerprintManageBean;

import java.util.List;

public class FingerprintListAdapter extends BaseQuickAdapter<DoorFingerprintManageBean.DoorFingerprintBean, BaseViewHolder> {

    public FingerprintListAdapter(@Nullable List<DoorFingerprintManageBean.DoorFingerprintBean> data) {
        super(R.layout.key_item_fingerprint, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoorFingerprintManageBean.DoorFingerprintBean item) {
        // The divider shows only when the row's layout position is before the last index; with
        // three items, positions 0 and 1 show it and position 2 hides it.
        helper.setText(R.id.tv_fingerprint_name,item.getName())
                .setVisible(R.id.iv_divider,helper.getLayoutPosition()<getData().size()-1);
        TextView tvStatus=helper.getView(R.id.tv_status);
        // Codes 1 and 2 and any unlisted code all share the same dcdcdc background and differ only
        // in text, while 3 and 0 each get their own background.
        switch (item.getStatus()){
            case 3:
                tvStatus.setText("待确认");
                tvStatus.setBackgroundResource(R.drawable.key_bg_textview_shape_rectangle_ff9c15_10dp);
                break;
            case 0:
                tvStatus.setText("使用中");
                tvStatus.setBackgroundResource(R.drawable.key_bg_textview_shape_rectangle_14e123_10dp);
                break;
            case 2:
                tvStatus.setText("已解绑");
                tvStatus.setBackgroundResource(R.drawable.key_bg_textview_shape_rectangle_dcdcdc_10dp);
                break;
            case 1:
                tvStatus.setText("已失效");
                tvStatus.setBackgroundResource(R.drawable.key_bg_textview_shape_rectangle_dcdcdc_10dp);
                break;
            default:
                tvStatus.setText("未知");
                tvStatus.setBackgroundResource(R.drawable.key_bg_textview_shape_rectangle_dcdcdc_10dp);
                break;
        }
    }
}
