/*
 * Lists users of one key with name, phone, masked ID number and key end date, and exposes an
 * operate button. The key given at construction decides, by its rank, whether that button appears
 * on every row; tapping the phone opens a dial dialog, and the phone row is hidden when there is
 * no number.
 */
package com.eltanex.key.mvp.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltanex.key.R;
import com.eltanex.key.mvp.model.entity.UserManageBean;
import com.eltanex.res.dialog.DialogUtils;
import com.eltanex.sdk.utils.text.PhoneNumberUtils;
import com.eltanex.service.key.entity.KeyBean;

public class UserManageListAdapter extends BaseQuickAdapter<UserManageBean, BaseViewHolder> {

    /**
     * Held for the adapter's lifetime and read on every bind; only its rank is used here.
     */
    private KeyBean key;

    public UserManageListAdapter(KeyBean key) {
        super(R.layout.key_item_mange_list);
        this.key = key;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserManageBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_id_card, PhoneNumberUtils.maskIdNumber(item.getIdNumber().trim()))
                .setText(R.id.tv_key_time_limit, item.getEndDate())
                .addOnClickListener(R.id.btn_operate);
        // The listener is set on each bind, replacing the one from the item that last used this
        // recycled view.
        helper.getView(R.id.tv_phone)
                .setOnClickListener(view -> DialogUtils.showDialDialog(mContext, "拨打电话" + item.getPhone(), item.getPhone()));

        // only first- and second-grade key holders may manage other users
        helper.getView(R.id.btn_operate).setVisibility(key.getRank() == 1 || key.getRank() == 2 ? View.VISIBLE : View.GONE);

        // A null phone, or one that is only whitespace, hides the whole phone row.
        helper.getView(R.id.tr_phone)
                .setVisibility(item.getPhone() == null || item.getPhone().trim().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
