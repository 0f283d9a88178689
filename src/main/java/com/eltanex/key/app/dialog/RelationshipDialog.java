/*
 * Dialog for choosing the relationship to a named resident. Tapping the field opens a dropdown of
 * relationships, and the chosen bean is stored as the field's tag with its name as the text. Save
 * passes that bean to the callback and closes the dialog. Two view tags carry the state: the tip
 * view's tag holds the open dropdown, which blocks a second one, and the field's tag holds the
 * selection.
 */
package com.eltanex.key.app.dialog;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltanex.key.R;
import com.eltanex.key.mvp.model.entity.RelationshipBean;
import com.eltanex.key.mvp.ui.activity.UserManageLiveRelationshipActivity;
import com.eltanex.res.view.dialog.EasyDialog;

import java.util.ArrayList;

/**
 * 和住户关系弹框
 */
public class RelationshipDialog {

    private UserManageLiveRelationshipActivity activity;

    public RelationshipDialog(UserManageLiveRelationshipActivity activity) {
        this.activity = activity;
    }

    /**
     * A new dialog is built and shown for each call before its views are looked up; the callback
     * fires only on Save with a selection made.
     */
    public void show(String name, ArrayList<RelationshipBean> relationships, RelationshipCallback callback) {
        EasyDialog dialog = EasyDialog.builder()
                .with(activity)
                .setLayout(R.layout.key_dialog_live_relations)
                .setCanceledOnTouchOutside(true)
                .build();
        dialog.show();

        final TextView tv_tip = dialog.findViewById(R.id.tv_tip);
        final EditText et_relationship = dialog.findViewById(R.id.et_relationship);
        final Button btn_save = dialog.findViewById(R.id.btn_save);
        final ImageView iv_close = dialog.findViewById(R.id.iv_close);

        final String tip = "请选择和 " + name + " 的关系";
        tv_tip.setText(tip);

        et_relationship.setOnClickListener(v ->
        {
            // A non-null tag means a dropdown is already open, so taps are ignored until its
            // dismiss listener clears the tag.
            if (tv_tip.getTag() == null) {
                PopupWindow popupWindow = createPopup(et_relationship, tv_tip, relationships);
                tv_tip.setTag(popupWindow);
            }
        });

        btn_save.setOnClickListener(v -> {
            RelationshipBean relationship = (RelationshipBean) et_relationship.getTag();
            // With nothing chosen yet, the tip text is shown as a message and the dialog stays
            // open.
            if (relationship == null) {
                activity.showMessage(tip);
                return;
            }
            callback.onSelected(relationship);
            dialog.cancel();
        });

        iv_close.setOnClickListener(v -> dialog.cancel());
    }

    /**
     * Shows the dropdown under the field at the field's width and switches the field's arrow to
     * up; dismissal resets the tag and the arrow.
     */
    private PopupWindow createPopup(EditText et_relationship, View tv_tip, ArrayList<RelationshipBean> relationships) {

        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        BaseQuickAdapter<RelationshipBean, BaseViewHolder> adapter = new BaseQuickAdapter<RelationshipBean, BaseViewHolder>(R.layout.key_item_popup_text, relationships) {
            @Override
            protected void convert(BaseViewHolder helper, RelationshipBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, RelationshipBean item) {
                // Every row except the last shows a divider. For example, with 3 relationships,
                // rows 0 and 1 get one and row 2 does not.
                helper.setText(R.id.tv_relationship, item.getName())
                        .setVisible(R.id.iv_divider, helper.getLayoutPosition() < relationships.size() - 1);
            }
        };
        recyclerView.setAdapter(adapter);

        // The width is read from the field, which is already laid out because the popup only opens
        // on a tap.
        PopupWindow popupWindow = new PopupWindow(recyclerView, et_relationship.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.key_bg_popup_menu_retangle_storke_cccccc_solid_white_5dp_));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_tip.setTag(null);
                popupWindow.dismiss();
                et_relationship.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.public_ic_down, 0);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position indexes the same list the adapter was built from.
                RelationshipBean relationship = relationships.get(position);
                et_relationship.setTag(relationship);
                et_relationship.setText(relationship.getName());
                popupWindow.dismiss();
            }
        });

        // Placed 12 pixels below the field's bottom-left corner.
        popupWindow.showAsDropDown(et_relationship, 0, 12);
        et_relationship.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.public_ic_up, 0);
        return popupWindow;
    }

    /**
     * Receives the bean chosen in the dropdown when Save is pressed.
     */
    public interface RelationshipCallback {
        void onSelected(RelationshipBean relationship);
    }

}
