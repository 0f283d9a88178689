/*
 * Binds each IC card entry to a row showing its card number and a colored status label picked from
 * its integer status code, hiding the divider on the last row. The status mapping uses the same
 * codes, texts and backgrounds as the fingerprint list.
 */
package com.eltanex.key.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltanex.key.R;
import com.eltanex.key.mvp.model.entity.DoorICCardManageBean;

import java.util.List;

public class ICCardListAdapter extends BaseQuickAdapter<DoorICCardManageBean.DoorICCardBean, BaseViewHolder> {
    public ICCardListAdapter(@Nullable List<DoorICCardManageBean.DoorICCardBean> data) {
        super(R.layout.key_item_ic_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoorICCardManageBean.DoorICCardBean item) {
        // The card number fills the name field; the divider is hidden only for the last position,
        // so a list of two items shows one divider.
        helper.setText(R.id.tv_ic_card_name,item.getCardNumber())
                .setVisible(R.id.iv_divider,helper.getLayoutPosition()<getData().size()-1);
        TextView tvStatus=helper.getView(R.id.tv_status);
        // Status 3 and 0 get distinct backgrounds; 1, 2 and every other value fall back to the
        // dcdcdc background, with only the label text telling them apart.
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
