/*
 * Tests the key tab fragment that KeyTestSupport.showKeyTab shows, for a user freshly logged in to
 * BackendRule's backend. The first test seeds an unread notification and two keys and waits for
 * the tab to show the first key. It then swaps the current key through KeyBeanService, pulls to
 * refresh, and reads the validity tip, the address and the reminder dialog. The second test starts
 * with no key and checks each button's refusal. It then adds a key, follows the account-binding
 * dialog, proves the dialog is not shown again on a second refresh, and checks where each button
 * leads. The text and dialogText helpers read the views.
 */
package com.eltanex.key.mvp.ui.fragment;

import static com.eltanex.key.KeyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.backend.BackendRule;
import com.eltanex.backend.KeyEndpoints;
import com.eltanex.key.KeyTestSupport;
import com.eltanex.key.R;
import com.eltanex.key.mvp.ui.activity.DoorManageActivity;
import com.eltanex.key.mvp.ui.activity.SelectKeysActivity;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.key.service.KeyBeanService;
import com.eltanex.service.notify.entity.NotifyItemBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class KeyFragmentTest {
    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * Set anew before each test; every key added belongs to this user.
     */
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        user = KeyTestSupport.login(server.backend, "13800000001");
    }

    /**
     * Reads a TextView of the tab; callers run it inside await, so the tab's view must already
     * exist by the time the condition is evaluated.
     */
    private static String text(Fragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    /**
     * Yields null when no dialog was ever shown or the latest one is closed, so assertions can
     * tell "no reminder" from a wrong text; a shown dialog must hold R.id.dialog_text.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString();
    }

    /** Job: the tab shows the first key of device/select.json, then the current key with its validity, and the unread dot. */
    @Test
    public void keyTabShowsTheCurrentKeyItsValidityAndTheUnreadDot() {
        NotifyItemBean unread = new NotifyItemBean();
        unread.setNotify_id("n1");
        unread.setLookType(2);
        // Saved to the local store with a condition on its notify_id; the tab's unread dot is
        // expected to appear because of this row.
        unread.saveOrUpdate("notify_id like ?", "n1");
        // Added first, so it is the key the tab picks by itself before any swap.
        KeyEndpoints.addKey(server.backend, user, "科技园路1号", 1);
        JsonObject rented = KeyEndpoints.addKey(server.backend, user, "科技园路2号", 2);
        rented.addProperty("rentalHouseFlag", 0);
        // A validEnd of now plus 10 × 86,400,000 ms is ten days ahead, formatted as a date, so the
        // tip must read ten days left; rentalHouseFlag 0 is what brings up the ID-card reminder.
        rented.addProperty("validEnd", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 10 * 86400000L)));

        Fragment tab = KeyTestSupport.showKeyTab();
        await(() -> text(tab, R.id.tv_address).equals("科技园路1号1单元101"));
        // The same service the tab reads; setting its key changes what the tab shows on the next
        // refresh.
        KeyBeanService keys = (KeyBeanService) ARouter.getInstance().build("/key/service/KeyBeanServiceImpl").navigation();
        // The dot is waited for separately, because the notification check can finish after the
        // address is shown.
        await(() -> tab.getView().findViewById(R.id.iv_read).getVisibility() == View.VISIBLE);

        keys.setKeyBean(new Gson().fromJson(rented, KeyBean.class));
        // The swap alone changes nothing on screen; a pull to refresh makes the tab reload the
        // current key.
        KeyTestSupport.pull(tab.getView().findViewById(R.id.swipe));
        await(() -> text(tab, R.id.tv_tip_room_disabled).equals("距钥匙失效还剩10天"));
        assertEquals("科技园路2号1单元101", text(tab, R.id.tv_address));
        assertEquals("请绑定身份证/IC卡，否则10天后开门功能将失效。", dialogText());
    }

    /** Rules: the buttons' checks, and the unbound-account reminder at most once a day. */
    @Test
    public void buttonsCheckTheKeyAndTheAccountReminderComesOncePerDay() {
        Fragment tab = KeyTestSupport.showKeyTab();
        // With no key, the tab both toasts and shows the same text in the address field.
        await(() -> "暂无钥匙信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂无钥匙信息", text(tab, R.id.tv_address));
        for (int button : new int[] {R.id.btn_door_manage, R.id.btn_user_manage, R.id.btn_dynamic_password}) {
            // The toast is cleared before each click, so a toast left over from the previous
            // button cannot satisfy the check.
            ShadowToast.reset();
            tab.getView().findViewById(button).performClick();
            assertEquals("暂未绑定门锁", ShadowToast.getTextOfLatestToast());
        }

        JsonObject key = KeyEndpoints.addKey(server.backend, user, "科技园路3号", 2);
        // With this flag set, the tab is expected to ask the user to bind the lock to an account.
        key.addProperty("isBindingPhone", 1);
        KeyTestSupport.pull(tab.getView().findViewById(R.id.swipe));
        await(() -> "当前门锁暂未绑定账号，请前往门锁管理中绑定".equals(dialogText()));
        // Confirming the dialog starts DoorManageActivity with the current key as the KeyBean
        // parcelable; the relationship id proves it is the right key.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        Intent doorManage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DoorManageActivity.class.getName(), doorManage.getComponent().getClassName());
        assertEquals(key.get("relationshipId").getAsString(), ((KeyBean) doorManage.getParcelableExtra("KeyBean")).getRelationshipId());

        // The number of dialogs shown before the second refresh; an equal count afterwards proves
        // the reminder is not repeated within the same day.
        int dialogs = ShadowDialog.getShownDialogs().size();
        KeyTestSupport.pull(tab.getView().findViewById(R.id.swipe));
        // Waits for the refresh to end, so any reminder it would raise has already been shown
        // before the dialogs are counted.
        await(() -> !((SwipeRefreshLayout) tab.getView().findViewById(R.id.swipe)).isRefreshing());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        tab.getView().findViewById(R.id.btn_user_manage).performClick();
        // For this key, user management refuses with a different text from the no-key case.
        assertEquals("暂无信息查看", ShadowToast.getTextOfLatestToast());
        tab.getView().findViewById(R.id.btn_door_manage).performClick();
        Intent select = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectKeysActivity.class.getName(), select.getComponent().getClassName());
        // Door management now opens SelectKeysActivity rather than DoorManageActivity, passing
        // purpose 3 and the key's relationship id.
        assertEquals(3, select.getIntExtra("key_seletc_purpose", 0));
        assertEquals(key.get("relationshipId").getAsString(), select.getStringExtra("RelationshipId"));
    }
}
