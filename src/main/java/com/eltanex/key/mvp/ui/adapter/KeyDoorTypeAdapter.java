/*
 * Renders one small label per door-opening type, turning the numeric open type into a short text
 * and styling it by whether the type is held or awaiting confirmation. One highlight flag, fixed
 * at construction, picks between two color schemes for the active types so the same adapter fits
 * both a selected and an unselected parent row.
 */
package com.eltanex.key.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltanex.key.R;
import com.eltanex.service.key.entity.OpenDoorTypeBean;

import java.util.List;

public class KeyDoorTypeAdapter extends BaseQuickAdapter<OpenDoorTypeBean, BaseViewHolder> {
    /**
     * Fixed per instance; switching scheme means building a new adapter, as the key list does on
     * every bind.
     */
    private final boolean highlighted;

    public KeyDoorTypeAdapter(@Nullable List<OpenDoorTypeBean> data, boolean highlighted) {
        super(R.layout.key_item_door_type, data);
        this.highlighted = highlighted;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenDoorTypeBean item) {
        TextView tvType = helper.getView(R.id.tv_door_type);
        tvType.setText(getOpenTypeLabel(item.getOpenType()));
        // A type counts as active when either flag is set; only then does the highlight flag
        // matter, and inactive types always get the cccccc stroke and text.
        if (item.isHava() || item.isUnconfirmed()) {
            tvType.setBackgroundResource(highlighted ? R.drawable.key_bg_item_oval_stoken_white_1dp : R.drawable.key_bg_item_oval_stoken_29a1f7_1dp);
            tvType.setTextColor(mContext.getResources().getColor(highlighted ? R.color.public_white : R.color.public_color_29A1F7));
        } else {
            tvType.setBackgroundResource(R.drawable.key_bg_item_oval_stoken_cccccc_1dp);
            tvType.setTextColor(mContext.getResources().getColor(R.color.public_color_CCCCCC));
        }
    }

    /**
     * Maps codes 1, 3, 4, 5 and 6 to labels; any other code, such as 2, returns an empty string
     * and leaves the chip blank.
     */
    public String getOpenTypeLabel(int openType) {
        switch (openType) {
            case 1:
                return "密";
            case 3:
                return "蓝";
            case 4:
                return "身";
            case 5:
                return "IC";
            case 6:
                return "指";
        }
        return "";
    }
}
