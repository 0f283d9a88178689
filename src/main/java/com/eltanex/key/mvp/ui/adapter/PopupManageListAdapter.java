/*
 * Fills a popup menu list where each row is a button labeled with the item's name. Button taps are
 * reported through the base adapter's child-click listener, not the row click.
 */
package com.eltanex.key.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltanex.key.R;
import com.eltanex.key.mvp.model.entity.PopupItemBean;

import java.util.List;

public class PopupManageListAdapter extends BaseQuickAdapter<PopupItemBean, BaseViewHolder> {
    public PopupManageListAdapter(@Nullable List<PopupItemBean> data) {
        super(R.layout.key_item_popup_manage_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopupItemBean item) {
        // Registering the button as a child-click view lets the host's item-child-click listener
        // receive taps with the row position; the divider is hidden for the last row.
        helper.setText(R.id.btn_popup_bind,item.getName())
                .addOnClickListener(R.id.btn_popup_bind)
               .setVisible(R.id.iv_divider,helper.getLayoutPosition()<getData().size()-1);
    }
}
