/*
 * Shows a list of plain strings, one per mine_item_select row, and writes each string into that
 * row's tv_room_unit text view.
 */
package com.eltanex.mine.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltanex.mine.R;

import java.util.List;

public class SelectListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectListAdapter(@Nullable List<String> data) {
        super(R.layout.mine_item_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // convert only delegates, so a subclass can override convertSelectItem to change how a row
        // is filled.
        convertSelectItem(helper, item);
    }

    protected void convertSelectItem(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_room_unit, item);
    }
}
