/*
 * Robolectric tests that send the app's push receiver broadcasts shaped like the push SDK's, built
 * by push, and then check the effects. The effects are a received custom message stored in
 * LitePal, the notification centre's unread dot and list, a tapped notification opening its
 * details, and a forced-login message clearing the session. NotifyFixtures supplies the backend,
 * PHONE and await, and stored counts the local rows of type 2. push idles the main looper, so work
 * the receiver posts has run when it returns, but effects that come later still need await.
 */
package com.eltanex.app.receiver;

import static com.eltanex.notify.NotifyFixtures.PHONE;
import static com.eltanex.notify.NotifyFixtures.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.R;
import com.eltanex.backend.NotifyEndpoints;
import com.eltanex.notify.NotifyFixtures;
import com.eltanex.notify.mvp.ui.activity.NotifyActivity;
import com.eltanex.notify.mvp.ui.activity.NotifyActivityTest;
import com.eltanex.notify.mvp.ui.activity.NotifyDetailsActivity;
import com.eltanex.notify.mvp.ui.fragment.NotifyListFragment;
import com.eltanex.notify.mvp.ui.fragment.NotifyListFragmentTest;
import com.eltanex.sdk.utils.cache.CacheHelper;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.notify.entity.NotifyItemBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job: pushed messages, as the push SDK broadcasts them to the receiver in the manifest. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {
    @Rule
    public final NotifyFixtures server = new NotifyFixtures();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The category and package aim the broadcast at this app's receiver. An OPENED action carries
     * its text as the notification alert; any other action carries it as the custom message body,
     * under the SDK's extra for each.
     */
    private void push(String action, String text, String extra) {
        Intent intent = new Intent(action).addCategory("com.eltanex").setPackage(app.getPackageName());
        intent.putExtra(action.endsWith("OPENED") ? "cn.jpush.android.ALERT" : "cn.jpush.android.MESSAGE", text);
        if (extra != null) {
            intent.putExtra("cn.jpush.android.EXTRA", extra);
        }
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds the EXTRA JSON naming the backend message id and createDate, with type 2, e.g.
     * {"message":"7","createDate":"…","type":2}. The values are pasted in unescaped, so they must
     * contain no quotes.
     */
    private static String extra(JsonObject message) {
        return "{\"message\":\"" + message.get("id").getAsString() + "\",\"createDate\":\""
                + message.get("createDate").getAsString() + "\",\"type\":2}";
    }

    /**
     * Counts type-2 rows in the local LitePal table, which the app fills from backend lists and
     * from pushes.
     */
    private static int stored() {
        return LitePal.where("type = 2").find(NotifyItemBean.class).size();
    }

    @Test
    public void customMessageIsStoredRaisesTheDotAndJoinsTheOpenList() {
        // With lookType 1 on this first message, the dot stays hidden after the list loads, as
        // asserted below.
        NotifyEndpoints.addMessage(server.backend, PHONE, 2, "门锁已绑定", "您的门锁已绑定成功", null).addProperty("lookType", 1);
        NotifyListFragment list = NotifyListFragmentTest.openPersonal();
        NotifyActivity centre = (NotifyActivity) list.getActivity();
        // Waits until the list's first fetch has saved that message locally.
        await(() -> stored() == 1);
        assertEquals(View.GONE, NotifyActivityTest.dot(centre, 1));
        // The second message has no lookType; the push below names its id.
        JsonObject message = NotifyEndpoints.addMessage(server.backend, PHONE, 2, "您有新的访客", "访客已开门", null);

        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "您有新的访客", extra(message));
        // Neither effect is in place when push returns, so the dot and the second row are awaited
        // together.
        await(() -> NotifyActivityTest.dot(centre, 1) == View.VISIBLE && stored() == 2);

        assertEquals(2, stored());
        // The pushed message is expected first in the adapter, ahead of the earlier one.
        assertEquals("您有新的访客", NotifyListFragmentTest.adapter(list).getData().get(0).getTitle());
        assertEquals(View.VISIBLE, NotifyActivityTest.dot(centre, 1));
    }

    @Test
    public void openedNotificationOpensItsDetailsOnlyForALoggedInUserAndAMessageWithoutExtrasIsDropped() {
        JsonObject message = NotifyEndpoints.addMessage(server.backend, PHONE, 2, "您有新的访客", "访客已开门", null);

        // Tapping the notification starts the details activity, with an item built from EXTRA's id
        // and the alert text as its title.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "您有新的访客", extra(message));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifyDetailsActivity.class.getName(), intent.getComponent().getClassName());
        NotifyItemBean item = intent.getParcelableExtra("NotifyItemBean");
        assertEquals(message.get("id").getAsString(), item.getNotify_id());
        assertEquals("您有新的访客", item.getTitle());

        // A custom message without EXTRA adds no row. The count is 0 because this test never
        // loaded the list.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "没有附加数据", null);
        assertEquals(0, stored());

        // With the cached user removed, the same tap starts nothing.
        CacheHelper.removeByType(UserBean.class);
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "您有新的访客", extra(message));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void forcedLoginShowsTheOfflineDialogWhoseConfirmClearsTheSessionAndGoesToLogin() {
        NotifyEndpoints.addMessage(server.backend, PHONE, 2, "您有新的访客", "访客已开门", null);
        // Opening the centre fetches the list, which stores the one message.
        NotifyActivity centre = NotifyActivityTest.open();
        await(() -> stored() == 1);
        // Starts recorded earlier are cleared before the forced-login push.
        shadowOf(app).clearNextStartedActivities();

        // forceLogin true in EXTRA marks a forced logout; the pushed text becomes the dialog's
        // message.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "您的账号已在其他设备登录", "{\"forceLogin\":true}");
        // The local rows are wiped as well as the dialog being shown, so both are awaited.
        await(() -> ShadowDialog.getLatestDialog() != null && stored() == 0);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的账号已在其他设备登录", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(0, stored());
        // getByType throws once the user is gone. fail throws AssertionError, which the catch of
        // Exception does not swallow, so a returned user fails the test.
        try {
            CacheHelper.getByType(UserBean.class);
            fail("the session should be cleared");
        } catch (Exception expected) {
            // no user any more
        }

        dialog.findViewById(R.id.btn_sure).performClick();
        // completion fills in the destination class from ARouter's routing table, giving the class
        // that the login route maps to.
        Postcard login = ARouter.getInstance().build("/login/LoginActivity");
        LogisticsCenter.completion(login);
        assertEquals(login.getDestination().getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        // Confirming also finishes the centre.
        assertTrue(centre.isFinishing());
    }
}
