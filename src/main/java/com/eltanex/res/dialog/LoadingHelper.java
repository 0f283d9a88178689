/*
 * Shows a single reusable progress dialog described by a Bundle, and disables the view that
 * triggered the load while it is showing. BundleBuilder writes the keys that show() reads, with
 * defaults of indeterminate true and cancelable false. Calling show() again reuses the dialog and
 * moves the disabled state to the new anchor. dismiss() re-enables the anchor and drops both
 * references, so the next show() creates a fresh dialog.
 */
package com.eltanex.res.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class LoadingHelper {
    private ProgressDialog progressDialog;
    private Activity activity;
    /**
     * The view disabled by the current show(); it is held so that dismiss() or the next show() can
     * re-enable it.
     */
    private View anchorView;

    public LoadingHelper(Activity activity) {
        this.activity = activity;
    }

    public void show(Bundle bundle) {
        // The keys must match those written in BundleBuilder.build(). A missing ID key reads as 0.
        String title = bundle.getString("Bundle_Title");
        String message = bundle.getString("Bundle_Message");
        boolean indeterminate = bundle.getBoolean("Bundle_Indeterminate", true);
        boolean cancelable = bundle.getBoolean("Bundle_Cancelable", false);
        int id = bundle.getInt("Bundle_ID");
        // The previous anchor is re-enabled first, so repeated show() calls never leave an old
        // view disabled.
        if (anchorView != null) {
            anchorView.setEnabled(true);
        }
        anchorView = activity.findViewById(id);
        // 隐藏键盘，或隐藏软键盘
        hideKeyboard(anchorView);
        if (anchorView != null) {
            anchorView.setEnabled(false);
        }
        if (progressDialog == null) {
            // The first call creates and shows the dialog. Later calls, until dismiss(), update
            // the same instance in place.
            progressDialog = ProgressDialog.show(activity, title, message, indeterminate, cancelable);
        } else {
            progressDialog.setTitle(title);
            progressDialog.setMessage(message);
            progressDialog.setIndeterminate(indeterminate);
            progressDialog.setCancelable(cancelable);
            progressDialog.show();
        }
    }

    public void dismiss() {
        if (anchorView != null) {
            anchorView.setEnabled(true);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            // cancel() is used rather than dismiss(), so any cancel listener on the dialog fires.
            progressDialog.cancel();
        }
        anchorView = null;
        // The reference is dropped even if the dialog was not showing, so the next show() always
        // builds a new one.
        progressDialog = null;
    }


    /**
     * 隐藏键盘或软键盘
     */

    public void hideKeyboard(View v) {

        // Any exception from the input-method calls is printed and ignored, so a keyboard failure
        // never blocks the loading dialog.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);


            View currentFocus = activity.getCurrentFocus();
            if (!imm.isActive()) {
                return;
            }

            // The focused view's window token is preferred, with the given view as a fallback. If
            // neither exists, nothing is hidden.
            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            } else if (v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    public static BundleBuilder builder() {
        return new BundleBuilder();
    }

    /**
     * Collects the values for show(). id names the view to disable and defaults to 0. title has no
     * setter, so the built bundle carries a null title.
     */
    public static final class BundleBuilder {
        private String title;
        private String message;
        private int id;
        private boolean indeterminate = true;
        private boolean cancelable = false;

        public BundleBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public BundleBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public BundleBuilder setId(int id) {
            this.id = id;
            return this;
        }

        public Bundle build() {
            Bundle bundle = new Bundle();
            bundle.putString("Bundle_Title", title);
            bundle.putString("Bundle_Message", message);
            bundle.putBoolean("Bundle_Indeterminate", indeterminate);
            bundle.putBoolean("Bundle_Cancelable", cancelable);
            bundle.putInt("Bundle_ID", id);
            return bundle;
        }
    }
}
