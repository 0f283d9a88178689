/*
 * Receives push SDK broadcasts and dispatches on the intent action. Registration, delivered
 * notifications, rich push callbacks and connection changes are only logged. A custom message
 * becomes a stored notify item, and a tapped notification opens the notify details screen. Both of
 * those paths parse the JSON extra with parseExtraBean and check its force-login flag first. All
 * work runs inside one try block in onReceive, so any exception from a handler is logged and not
 * passed back to the system.
 */
package com.eltanex.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.eltanex.mvp.model.entity.JPushExtraBean;
import com.eltanex.sdk.utils.event.EventPoster;
import com.eltanex.sdk.utils.notify.NotifyRepository;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.sdk.utils.session.SessionHelper;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;
import com.eltanex.service.notify.entity.NotifyItemBean;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The outer catch also covers the logging line: a null bundle makes bundleToString throw,
        // and no branch below runs.
        try {
            Bundle bundle = intent.getExtras();
            Timber.tag("JPUSH").d("[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Timber.tag("JPUSH").d("[JPushReceiver] 接收Registration Id : %s", regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Timber.tag("JPUSH").d("[JPushReceiver] 接收到推送下来的自定义消息: %s", bundle.getString("cn.jpush.android.MESSAGE"));
                handleCustomMessage(bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Timber.tag("JPUSH").d("[JPushReceiver] 接收到推送下来的通知");
                // Bundle.getInt yields 0 when the id extra is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Timber.tag("JPUSH").d("[JPushReceiver] 接收到推送下来的通知的ID: %s", notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Timber.tag("JPUSH").d("[JPushReceiver] 用户点击打开了通知");
                handleNotificationOpened(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Timber.tag("JPUSH").d("[JPushReceiver] 用户收到到RICH PUSH CALLBACK: %s", bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Timber.tag("JPUSH").w("[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Timber.tag("JPUSH").d("[JPushReceiver] Unhandled intent - %s", intent.getAction());
            }
        } catch (Exception e) {
            Timber.tag("JPUSH").e(e);
        }

    }

    /**
     * Builds a multi-line log dump with one "key:..., value:..." line per bundle entry. The id and
     * connection keys use typed getters. The EXTRA JSON is expanded into one line per field, so
     * {"a":"1","b":"2"} gives two lines, both labelled with the EXTRA key.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An absent or empty EXTRA adds no line and only logs an info message.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Timber.tag("JPUSH").i("This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON drops only the EXTRA lines; the loop continues with the
                    // remaining keys.
                    Timber.e("Get message extra JSON error!");
                }

            } else {
                // The generic getter is appended as an Object, so a null value prints as "null".
                sb.append("\nkey:").append(key).append(", value:").append(bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * 处理点击了通知
     */
    private void handleNotificationOpened(Context context, Bundle bundle) {
        // Without an EXTRA the bean is null and goes to the else branch. There, with a logged-in
        // user, the field copy throws and the outer catch brings the app to the front.
        JPushExtraBean jPushExtraBean = parseExtraBean(bundle);
        // A forced-login tap only brings the app forward; unlike handleCustomMessage, no offline
        // dialog is shown here.
        if (jPushExtraBean != null && jPushExtraBean.isForceLogin()) {
            //强制下线
            SessionHelper.bringAppToFront();
        } else {
            try {
                // The service is resolved by its route path. The value of getUserBean is
                // discarded, because the call only serves as the logged-in check.
                UserBeanService serviceUtils = (UserBeanService) ARouter.getInstance().build("/login/service/UserBeanServiceImpl").navigation();
                // With no logged-in user the tap is ignored: getUserBean throws NullPointerException
                // when no user is stored (CacheHelper), it never returns null.
                try {
                    serviceUtils.getUserBean();
                } catch (NullPointerException noUser) {
                    return;
                }
                NotifyItemBean notifyItemBean = new NotifyItemBean();
                // The extra's message field becomes the notify id, and the title comes from the
                // notification's alert text, not from the extra.
                notifyItemBean.setNotify_id(jPushExtraBean.getMessage());
                notifyItemBean.setCreateDate(jPushExtraBean.getCreateDate());
                notifyItemBean.setType(jPushExtraBean.getType());
                notifyItemBean.setPicture(jPushExtraBean.getPicture());
                notifyItemBean.setTitle(bundle.getString("cn.jpush.android.ALERT"));
                // Look type 2 is set the same way as in handleCustomMessage.
                notifyItemBean.setLookType(2);

                // Passes the built item to the details screen as a parcelable under the key
                // NotifyItemBean.
                Router.builder().title("消息详情")
                        .navigate("/Notify/NotifyDetailsActivity")
                        .withParcelable("NotifyItemBean", notifyItemBean)
                        .navigation();
            } catch (Exception e) {
                // Any other failure (bean building, navigation) falls back to bringing the app to
                // the front.
                Timber.e(e);
                SessionHelper.bringAppToFront();
            }
        }
    }

    /**
     * 处理自定义消息
     */
    private void handleCustomMessage(Bundle bundle) {
        // Forced-login messages show the offline dialog with the message text; all others become a
        // stored notify item.
        JPushExtraBean jPushExtraBean = parseExtraBean(bundle);
        if (jPushExtraBean != null && jPushExtraBean.isForceLogin()) {
            //强制下线
            SessionHelper.showForcedOfflineDialog(bundle.getString("cn.jpush.android.MESSAGE"));
        } else {
            NotifyItemBean notifyItemBean = new NotifyItemBean();
            notifyItemBean.setNotify_id(jPushExtraBean.getMessage());
            notifyItemBean.setCreateDate(jPushExtraBean.getCreateDate());
            notifyItemBean.setType(jPushExtraBean.getType());
            notifyItemBean.setPicture(jPushExtraBean.getPicture());
            // Here the title is the custom message body, whereas a tapped notification uses the
            // alert text.
            notifyItemBean.setTitle(bundle.getString("cn.jpush.android.MESSAGE"));
            notifyItemBean.setLookType(2);

            //保存消息
            NotifyRepository.saveItem(notifyItemBean, notifyItemBean.getType());
            // Posted only after the item has been handed to saveItem with its type as the grouping
            // argument.
            EventPoster.postNotifyInserted(notifyItemBean);
        }
    }

    /**
     * Parses the raw EXTRA string with a new Gson each call. Gson returns null for a null or empty
     * string, and malformed JSON throws, which reaches onReceive's catch.
     */
    private JPushExtraBean parseExtraBean(Bundle bundle) {
        String extrasString = bundle.getString("cn.jpush.android.EXTRA");
        Timber.tag("JPUSH").d("[JPushReceiver] EXTRA_EXTRA---" + extrasString);
        return new Gson().fromJson(extrasString, JPushExtraBean.class);
    }
}
