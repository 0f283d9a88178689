/*
 * Checks the phone-change screen: the user types a new phone, asks for a code by SMS or voice, and
 * types the code the backend stored under that new phone. The success test first hosts the mine
 * tab in a bare activity. After the screen finishes, it can then see the new phone in three
 * places: the server row, the app's stored user and the tab's label. The refusal test steps
 * through the old phone, a short code and a wrong code, each shown as a toast.
 */
package com.eltanex.mine;

import static com.eltanex.mine.MineTestKit.await;
import static com.eltanex.mine.MineTestKit.open;
import static com.eltanex.mine.MineTestKit.signIn;
import static com.eltanex.mine.MineTestKit.storedUser;
import static com.eltanex.mine.MineTestKit.text;
import static com.eltanex.mine.MineTestKit.toast;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.backend.BackendRule;
import com.eltanex.backend.Store;
import com.eltanex.mine.mvp.ui.activity.UserEditPhoneActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: a new phone with a code sent by SMS, user/update_phone.json, and the app showing the new phone. */
@RunWith(RobolectricTestRunner.class)
public class UserEditPhoneActivityTest {
    @Rule
    public final BackendRule server = new BackendRule();

    @Test
    public void changesPhoneWithSmsCode() {
        JsonObject user = signIn(server.backend, "13800000007");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tab = (Fragment) ARouter.getInstance().build("/mine/MineFragment").navigation();
        // commitNow attaches the tab synchronously, so its view exists before the edit screen
        // opens and can be read afterwards.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        UserEditPhoneActivity screen = open("编辑资料", "/mine/UserEditPhoneActivity", UserEditPhoneActivity.class);
        ((EditText) screen.findViewById(R.id.et_new_phone)).setText("13900000007");
        screen.findViewById(R.id.btn_send_auth_code).performClick();
        // The button's text turning into the countdown shows the send request succeeded, so the
        // code is in the store by now.
        await(() -> text(screen, R.id.btn_send_auth_code).equals("59S"));
        ((EditText) screen.findViewById(R.id.et_code)).setText(server.backend.store.codes.get("13900000007"));
        screen.findViewById(R.id.btn_save).performClick();

        await(screen::isFinishing);
        assertEquals("13900000007", Store.text(user, "phone"));
        assertEquals("13900000007", storedUser().getPhone());
        assertEquals("13900000007", ((TextView) tab.getView().findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void refusesOldPhoneMissingOrWrongCode() {
        signIn(server.backend, "13800000008");
        UserEditPhoneActivity screen = open("编辑资料", "/mine/UserEditPhoneActivity", UserEditPhoneActivity.class);
        EditText phone = screen.findViewById(R.id.et_new_phone);
        EditText code = screen.findViewById(R.id.et_code);

        phone.setText("13800000008");
        screen.findViewById(R.id.btn_send_auth_code).performClick();
        // The old phone is refused without a request, so the toast is read without waiting.
        assertEquals("请勿输入旧手机号码", toast());

        phone.setText("13900000008");
        screen.findViewById(R.id.btn_send_voice_code).performClick();
        // The voice button hides as soon as it is clicked, while its code still lands in the store
        // under the new phone.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_send_voice_code).getVisibility());
        await(() -> server.backend.store.codes.containsKey("13900000008"));
        code.setText("12");
        screen.findViewById(R.id.btn_save).performClick();
        // A two-digit code fails locally with the same prompt as a missing phone or code.
        assertEquals("请输入新手机号和验证码进行修改操作", toast());

        // Types a six-digit code that surely differs from the stored one: if the stored code is
        // all zeros it types ones, otherwise zeros. The server does the refusing, so the toast is
        // awaited.
        code.setText("000000".equals(server.backend.store.codes.get("13900000008")) ? "111111" : "000000");
        screen.findViewById(R.id.btn_save).performClick();
        await(() -> "验证码错误".equals(toast()));
    }
}
