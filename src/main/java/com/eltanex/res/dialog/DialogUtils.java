/*
 * Static helpers that build and show the app's dialogs and return nothing or the dialog itself.
 * Each helper configures an EasyDialog builder with a layout, texts and a click handler on chosen
 * view ids, calls build(), and then show(). Click handlers route a button press to the caller's
 * listener and then close the dialog, so callers act on the choice without closing it themselves.
 * A few helpers look up views or set cancel behaviour after show(), because the content view
 * exists only once the dialog is shown.
 */
package com.eltanex.res.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltanex.res.R;
import com.eltanex.res.view.dialog.EasyDialog;
import com.eltanex.res.view.progress.CountDownProgressView;

/**
 * The dialogs hold only local state, so each call creates an independent dialog; calling a method
 * twice stacks two dialogs.
 */
public class DialogUtils {

    /**
     * Two-button callback: the handler picks onConfirm or onCancel by the id of the pressed view,
     * then cancels the dialog after the callback returns.
     */
    public interface ConfirmCancelListener {
        void onConfirm(EasyDialog dialog, View view);

        void onCancel(EasyDialog dialog, View view);
    }

    public interface ConfirmListener {
        void onConfirm(EasyDialog dialog, View view);
    }

    /**
     * A null confirmText or cancelText falls back to the built-in default labels. Both button ids
     * are registered, so any click reaches exactly one callback before the dialog closes. An
     * outside touch also closes it, and no cancel listener is set here.
     */
    public static void showConfirmDialog(Context context, String text,
                                         String confirmText,
                                         String cancelText,
                                         final ConfirmCancelListener listener) {
        EasyDialog dialog = EasyDialog.builder()
                .with(context)
                .setLayout(R.layout.public_layout_dialog)
                .setCanceledOnTouchOutside(true)
                .setText(R.id.dialog_text, text)
                .setText(R.id.dialog_sure, (confirmText == null ? "确定" : confirmText))
                .setText(R.id.dialog_cancel, (cancelText == null ? "取消" : cancelText))
                .setItemClickListener(new int[]{R.id.dialog_cancel, R.id.dialog_sure}, new EasyDialog.OnClickListener() {
                    @Override
                    public void onClick(EasyDialog dialog, View view) {
                        // Any registered id other than dialog_sure counts as cancel, so adding a
                        // third id to the array would route it to onCancel.
                        if (view.getId() == R.id.dialog_sure) {
                            listener.onConfirm(dialog, view);
                        } else {
                            listener.onCancel(dialog, view);
                        }
                        dialog.cancel();
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * Single-button tip: only tv_confirm is registered. The dialog closes after onConfirm, or
     * through an outside touch without any callback.
     */
    public static void showTipDialog(Context context, String text,
                                     String confirmText,
                                     final ConfirmListener listener) {
        EasyDialog dialog = EasyDialog.builder()
                .with(context)
                .setLayout(R.layout.public_layout_dialog_tip)
                .setCanceledOnTouchOutside(true)
                .setText(R.id.tv_text, text)
                .setText(R.id.tv_confirm, (confirmText == null ? "确定" : confirmText))
                .setItemClickListener(new int[]{R.id.tv_confirm}, new EasyDialog.OnClickListener() {
                    @Override
                    public void onClick(EasyDialog dialog, View view) {
                        if (view.getId() == R.id.tv_confirm) {
                            listener.onConfirm(dialog, view);
                            dialog.cancel();
                        }
                    }
                })
                .build();
        dialog.show();
    }

    /*
     * 被迫下线弹框
     */
    public static EasyDialog showForcedOfflineDialog(Context context, String text, final ConfirmCancelListener listener) {
        // Back and outside touches are both disabled and only btn_sure is wired, so the confirm
        // press is the user's way out. The dialog is returned so the caller can also close it.
        EasyDialog dialog = EasyDialog.builder()
                .with(context)
                .setLayout(R.layout.public_layout_dialog_forced_offline)
                .setCanceledOnTouchOutside(false)
                .setText(R.id.tv_message, text)
                .setText(R.id.btn_sure, "确定")
                .setCancelable(false)
                .setItemClickListener(new int[]{R.id.btn_sure}, new EasyDialog.OnClickListener() {
            @Override
            public void onClick(EasyDialog dialog, View view) {
                if (view.getId() == R.id.btn_sure) {
                    listener.onConfirm(dialog, view);
                } else {
                    listener.onCancel(dialog, view);
                }
                dialog.cancel();
            }
        }).build();
        dialog.show();
        return dialog;
    }

    /*
     * 长按弹出菜单
     */
    public static void showLongClickMenu(Activity activity, View.OnClickListener listener, String... texts) {
        // The item rows are added only after show(), because findViewById on the dialog needs its
        // content view in place.
        EasyDialog dialog = EasyDialog.builder()
                .with(activity)
                .setLayout(R.layout.public_layout_long_click_dialog)
                .setCanceledOnTouchOutside(true)
                .build();
        // 震动一下
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A fixed 80 ms vibration runs before the menu appears.
        vibrator.vibrate(80);
        dialog.show();
        LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.ll_container);
        for (int i = 0; i < texts.length; i++) {
            // Passing ll as root attaches the new row and returns ll itself, so the lookup below
            // searches the whole container. It still finds the new row, because every earlier row
            // has already had its id replaced by its index.
            View inflate = activity.getLayoutInflater().inflate(R.layout.public_layout_long_click_dialog_item, ll);
            TextView tv = (TextView) inflate.findViewById(R.id.tv_dialog_item);
            tv.setText(texts[i]);
            // The index becomes the view id, so the caller reads v.getId() to know which text was
            // tapped. For example, with texts "A" and "B", tapping "B" gives id 1.
            tv.setId(i);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu closes before the caller's listener runs, so the listener can open
                    // another dialog without this one staying on top.
                    dialog.cancel();
                    listener.onClick(v);
                }
            });
        }
    }

    /*
     * 拨号界面
     */
    public static void showDialDialog(final Context context, String text, final String phone) {
        // Same layout as showConfirmDialog, but the confirm button opens the dialer instead of
        // calling back to the caller.
        EasyDialog dialog = EasyDialog.builder()
                .with(context)
                .setLayout(R.layout.public_layout_dialog)
                .setCanceledOnTouchOutside(true)
                .setText(R.id.dialog_text, text)
                .setText(R.id.dialog_sure, "拨打")
                .setText(R.id.dialog_cancel, "取消")
                .setItemClickListener(new int[]{R.id.dialog_cancel, R.id.dialog_sure}, new EasyDialog.OnClickListener() {
                    @Override
                    public void onClick(EasyDialog dialog, View view) {
                        if (view.getId() == R.id.dialog_sure) {
                            // ACTION_DIAL only prefills the number in the dialer and does not
                            // place the call. For example, phone "10086" becomes the URI
                            // tel:10086.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            // NEW_TASK is needed when the context is not an Activity, for example
                            // the application context. Otherwise startActivity throws.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                        dialog.cancel();
                    }
                })
                .build();
        dialog.show();
    }


    /**
     * @param text                      显示内容
     * @param timeMillis                倒计时时长
     */
    public static EasyDialog showCountDownDialog(Context context,
                                                 String text,
                                                 int timeMillis,
                                                 boolean cancelable,
                                                 DialogInterface.OnCancelListener onCancelListener,
                                                 final CountDownProgressView.OnProgressListener countDownProgressListener) {
        // Builds a bare dialog, then sets cancellation and wires the countdown view once the
        // layout is inflated by show().
        EasyDialog dialog = EasyDialog.builder()
                .with(context)
                .setLayout(R.layout.public_layout_count_down_dialog)
                .build();
        dialog.show();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
        final CountDownProgressView cpv = (CountDownProgressView) dialog.findViewById(R.id.countdownProgressView);
        cpv.setText(text);
        cpv.setTimeMillis(timeMillis);
        // The view is started before its listener is attached, so a tick delivered in between
        // would not be forwarded.
        cpv.start();
        cpv.setProgressListener(new CountDownProgressView.OnProgressListener() {
            @Override
            public void onProgress(long progress) {
                if (countDownProgressListener != null) {
                    countDownProgressListener.onProgress(progress);
                }
            }

            @Override
            public void onComplete() {
                if (countDownProgressListener != null) {
                    countDownProgressListener.onComplete();
                }
                // Completion cancels the dialog, which runs the cancel listener below. So the
                // caller's onCancelListener fires on normal completion as well as on a user
                // cancel.
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // The cancel listener stops the countdown, so a back press or outside touch (when
                // cancelable) halts the progress view and no later onComplete is forwarded.
                onCancelListener.onCancel(dialogInterface);
                cpv.stop();
            }
        });
        return dialog;
    }


    /*
     * 设置密码
     */
    public static void showSetPasswordDialog(Context context, final ConfirmCancelListener listener) {
        // Confirm is btn_next and everything else registered counts as cancel. No texts are set
        // here, so the labels come from the layout.
        EasyDialog dialog = EasyDialog.builder()
                .with(context)
                .setLayout(R.layout.public_layout_dialog_set_password)
                .setCanceledOnTouchOutside(true)
                .setItemClickListener(new int[]{R.id.btn_cancel, R.id.btn_next}, new EasyDialog.OnClickListener() {
            @Override
            public void onClick(EasyDialog dialog, View view) {
                if (view.getId() == R.id.btn_next) {
                    listener.onConfirm(dialog, view);
                } else {
                    listener.onCancel(dialog, view);
                }
                dialog.cancel();
            }
        }).build();
        dialog.show();
    }

    /*
     * 设置绑定密钥
     */
    public static void showSetBindingKeyDialog(Context context,
                                               String text,
                                               String confirmText,
                                               String cancelText,
                                               final ConfirmCancelListener listener) {
        // Unlike showConfirmDialog, the labels are passed through as given, with no default when
        // confirmText or cancelText is null.
        EasyDialog dialog = EasyDialog.builder()
                .with(context)
                .setLayout(R.layout.public_layout_dialog_set_binding_key)
                .setCanceledOnTouchOutside(true)
                .setText(R.id.dialog_text, text)
                .setText(R.id.btn_next, confirmText)
                .setText(R.id.btn_cancel, cancelText)
                .setItemClickListener(new int[]{R.id.btn_cancel, R.id.btn_next}, new EasyDialog.OnClickListener() {
                    @Override
                    public void onClick(EasyDialog dialog, View view) {
                        if (view.getId() == R.id.btn_next) {
                            listener.onConfirm(dialog, view);
                        } else {
                            listener.onCancel(dialog, view);
                        }
                        dialog.cancel();
                    }
                })
                .build();
        dialog.show();
    }

    /*
     * 绑定密钥
     */

    public static EasyDialog showBindingDialog(Context context, final ConfirmCancelListener listener) {
        // Back and outside touches do not close it. The cancel button reports onCancel and closes
        // it, and the returned dialog lets the caller close it when the binding ends.
        EasyDialog dialog = EasyDialog.builder()
                .with(context)
                .setLayout(R.layout.public_layout_dialog_binding)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setItemClickListener(new int[]{R.id.btn_cancel}, new EasyDialog.OnClickListener() {
                    @Override
                    public void onClick(EasyDialog dialog, View view) {
                        if (view.getId() == R.id.btn_cancel) {
                            listener.onCancel(dialog, view);
                        }
                        dialog.cancel();
                    }
                })
                .build();
        dialog.show();
        return dialog;
    }


    /*
     * 房态模式切换
     */
    public static void showRoomModeDialog(Context context, String number, final ConfirmCancelListener listener) {
        // The number is concatenated into the label between a fixed prefix and a suffix. For
        // example, "3" shows the prefix, then 3, then the unit.
        EasyDialog dialog = EasyDialog.builder()
                .with(context)
                .setLayout(R.layout.public_layout_dialog_room_mode_switch)
                .setText(R.id.ctv_check_number, "当前已住：" + number + "人")
                .setCanceledOnTouchOutside(true)
                .setItemClickListener(new int[]{R.id.btn_cancel, R.id.btn_next}, new EasyDialog.OnClickListener() {
                    @Override
                    public void onClick(EasyDialog dialog, View view) {
                        if (view.getId() == R.id.btn_next) {
                            listener.onConfirm(dialog, view);
                        } else {
                            listener.onCancel(dialog, view);
                        }
                        dialog.cancel();
                    }
                })
                .build();
        dialog.show();
    }


    /**
     * onCancelled is for a close with no choice made: the close button, an outside touch or back.
     */
    public interface NetworkBluetoothListener {
        void onNetworkSelected(EasyDialog dialog, View v);

        void onBluetoothSelected(EasyDialog dialog, View v);

        void onCancelled();
    }

    /*
     * 选择网络或蓝牙
     */
    public static void showChooseNetworkDialog(Context context,
                                               String tip,
                                               final NetworkBluetoothListener listener) {
        // The two option buttons get HTML text so that each shows a grey, small second line under
        // its main label.
        EasyDialog dialog = EasyDialog.builder()
                .with(context)
                .setLayout(R.layout.public_layout_dialog_choose_nb_bluetooth)
                .setText(R.id.tv_tip, tip)
                .setText(R.id.btn_network, Html.fromHtml("网络<br/><font color= '#999999'><small>(网络良好)</small></font>"))
                .setText(R.id.btn_bluetooth, Html.fromHtml("蓝牙<br/><font color= '#999999'><small>(无网络、网络差)</small></font>"))
                .setCanceledOnTouchOutside(true)
                .setItemClickListener(new int[]{R.id.btn_network, R.id.btn_bluetooth, R.id.btn_close},
                        new EasyDialog.OnClickListener() {
                            @Override
                            public void onClick(EasyDialog dialog, View view) {
                                if (view.getId() == R.id.btn_network) {
                                    // Clearing the cancel listener before cancel() keeps
                                    // onCancelled from firing after a real choice. Without this,
                                    // both onNetworkSelected and onCancelled would run.
                                    dialog.setOnCancelListener(null);
                                    listener.onNetworkSelected(dialog, view);
                                } else if (view.getId() == R.id.btn_bluetooth) {
                                    dialog.setOnCancelListener(null);
                                    listener.onBluetoothSelected(dialog, view);
                                }
                                // btn_close falls through to here with the listener still set, so
                                // its cancel() reports onCancelled.
                                dialog.cancel();
                            }
                        })
                .build();
        dialog.show();
        // The listener is set after show() and is cleared again by the option clicks above.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                listener.onCancelled();
            }
        });
    }


    public interface DismissCallback {
        void onDismissRequest(EasyDialog dialog);
    }

    /**
     * Shows a non-dismiss-on-outside dialog with a bobbing rocket. The close icon does not close
     * the dialog itself; it only asks the callback, which decides whether to dismiss.
     */
    public static Dialog showUpgradingDialog(Context context, final DismissCallback callback) {
        View view = View.inflate(context, R.layout.public_layout_dialog_upgrading, null);
        // The rocket moves from -16 to 16 and back to -16 px on the Y axis. It repeats forever in
        // reverse mode, so each 1000 ms cycle plays forward and then backward.
        ObjectAnimator animator = ObjectAnimator.ofFloat((ImageView) view.findViewById(R.id.iv_rocket),
                "translationY", -16, 16, -16);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        EasyDialog dialog = EasyDialog.builder().with(context).setView(view)
                .setCanceledOnTouchOutside(false).setItemClickListener(new int[]{R.id.iv_close}, new EasyDialog.OnClickListener() {
                    @Override
                    public void onClick(EasyDialog dialog, View view) {
                        if (callback != null) {
                            callback.onDismissRequest(dialog);
                        }
                    }
                }).build();
        dialog.show();
        return dialog;
    }
}
