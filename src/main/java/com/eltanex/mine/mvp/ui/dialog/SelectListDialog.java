/*
 * Bottom dialog that shows a SelectListAdapter in its RecyclerView and closes when cancel is
 * tapped. The adapter is attached in bindView and released when the dialog is dismissed.
 */
package com.eltanex.mine.mvp.ui.dialog;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltanex.mine.R;
import com.eltanex.mine.mvp.ui.adapter.SelectListAdapter;

import me.shaohui.bottomdialog.BaseBottomDialog;

@Deprecated
public class SelectListDialog extends BaseBottomDialog {
    /**
     * The field is package-visible and starts with null data, so any rows come from data added to
     * this adapter.
     */
    SelectListAdapter adapter = new SelectListAdapter(null);

    @Override
    public int getLayoutRes() {
        return R.layout.mine_dialog_select;
    }

    @Override
    public void bindView(View view) {
        RecyclerView select_list = view.findViewById(R.id.rv_select_list);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        select_list.setAdapter(adapter);
        tv_cancel.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Drops the adapter reference once the dialog has gone away.
        adapter = null;
    }
}
