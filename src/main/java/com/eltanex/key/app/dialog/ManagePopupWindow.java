/*
 * Popup menu of per-row actions, opened from an arrow button. The caller sets the button and items
 * with withButtonAndItems before the popup is shown. When ready, the popup flips the arrow up,
 * dims the activity window and lists the items, each of which runs its own action after
 * dismissing. Any dismissal restores the arrow and window and drops the held references.
 */
package com.eltanex.key.app.dialog;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltanex.key.R;
import com.eltanex.key.mvp.model.entity.PopupItemBean;
import com.eltanex.key.mvp.ui.adapter.PopupManageListAdapter;
import com.eltanex.res.dialog.PopupUtils;

import java.util.ArrayList;

/**
 * @description: 列表更多操作框
 */
public class ManagePopupWindow extends PopupUtils.PopupCallback {

    /**
     * Must be set before onPopupReady runs, because that method dereferences it; clearState nulls
     * it on dismiss.
     */
    private Button arrowButton;
    private ArrayList<PopupItemBean> items;

    public ManagePopupWindow(Activity activity) {
        super(activity, R.layout.key_layout_pop);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ManagePopupWindow withButtonAndItems(Button arrowButton, ArrayList<PopupItemBean> items) {
        this.arrowButton = arrowButton;
        this.items = items;
        return this;
    }

    @Override
    public void onPopupReady(View contentView, final PopupWindow popupWindow) {
        arrowButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.key_ic_user_mange_list_up, 0);

        // Runs on every dismissal, including the cancel button and item clicks. Because clearState
        // nulls both fields, this instance needs a new button and items before it is shown again.
        popupWindow.setOnDismissListener(() -> {
            setWindowDimmed(false);
            arrowButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.key_ic_user_mange_list_down, 0);
            clearState();
        });

        View button = contentView.findViewById(R.id.mCancelB);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        RecyclerView list = contentView.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty; setNewData below loads the items once the child click listener is
        // attached.
        PopupManageListAdapter adapter = new PopupManageListAdapter(null);
        list.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_popup_bind:
                        // Dismissing first resets the dim and the arrow before the item's own
                        // action runs.
                        popupWindow.dismiss();
                        PopupItemBean itemBean = ((PopupItemBean) baseAdapter.getData().get(position));
                        itemBean.getOnItemClick().onClick();
                        break;
                }
            }
        });
        adapter.setNewData(items);

        setWindowDimmed(true);
    }

    /**
     * Dimmed sets window alpha and dim amount to 0.5 and adds FLAG_DIM_BEHIND. Undimmed sets both
     * to 1.0 and clears the flag; the dim amount only applies while that flag is set.
     */
    private void setWindowDimmed(Boolean isDimmed) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = (isDimmed == true) ? 0.5f : 1.0f;
        lp.dimAmount = (isDimmed == true) ? 0.5f : 1.0f;
        if (isDimmed == true) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }

    // 清空引用持有
    public void clearState() {
        arrowButton = null;
        items = null;
    }
}
