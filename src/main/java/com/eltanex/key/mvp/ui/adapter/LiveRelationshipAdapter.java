/*
 * Lists people for a door with name, an owner-type label and phone, and lets one row be marked as
 * selected. Selection is a stored layout position compared in each bind; the matching row switches
 * to a blue background, a selected logo, a check icon and white text, and every other row is
 * restyled back to white with black text.
 */
package com.eltanex.key.mvp.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltanex.key.R;
import com.eltanex.key.mvp.model.entity.UserManageBean;

import java.util.List;

public class LiveRelationshipAdapter extends BaseQuickAdapter<UserManageBean, BaseViewHolder> {
    /**
     * -1 means nothing is selected, since layout positions never go below 0.
     */
    private int selectedPosition = -1;

    public LiveRelationshipAdapter(@Nullable List<UserManageBean> data) {
        super(R.layout.key_item_live_relationship, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserManageBean item) {

        ImageView ivLogo = helper.getView(R.id.iv_name_logo);
        TextView name = helper.getView(R.id.tv_name);

        TextView tipIdType = helper.getView(R.id.tv_tip_id_type);
        TextView IdType = helper.getView(R.id.tv_id_type);

        TextView tipPhone = helper.getView(R.id.tv_tip_phone);
        TextView phone = helper.getView(R.id.tv_phone);

        name.setText(item.getName());
        // Owner type 1 and 2 each have a label; any other value shows an empty string rather than
        // keeping the old text of a recycled view.
        IdType.setText(item.getOwnerType() == 1 ? "中国公民" : (item.getOwnerType() == 2 ? "境外人员" : ""));
        phone.setText(item.getPhone());
        // Each branch sets the same set of views so a recycled row never keeps the other state's
        // colors or icons.
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.getView(R.id.content).setBackgroundResource(R.drawable.key_bg_item_rectangle_blue_5dp);
            ivLogo.setImageResource(R.drawable.key_ic_relationship_select);
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.key_ic_selected, 0);
            name.setTextColor(Color.WHITE);
            tipIdType.setTextColor(Color.WHITE);
            IdType.setTextColor(Color.WHITE);

            tipPhone.setTextColor(Color.WHITE);
            phone.setTextColor(Color.WHITE);
        } else {
            helper.getView(R.id.content).setBackgroundResource(R.drawable.key_bg_item_rectangle_white_5dp);
            ivLogo.setImageResource(R.drawable.key_ic_relationship_unselect);
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            name.setTextColor(Color.BLACK);
            tipIdType.setTextColor(Color.BLACK);
            IdType.setTextColor(Color.BLACK);

            tipPhone.setTextColor(Color.BLACK);
            phone.setTextColor(Color.BLACK);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does not redraw; the caller must notify the changed positions, for example the old and new
     * index, for the styling to follow.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
