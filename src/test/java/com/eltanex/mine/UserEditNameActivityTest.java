/*
 * Drives the name-editing screen against a local backend under Robolectric: each test signs a user
 * in, then opens the screen through the router with a UserInfoBean built from that user's server
 * row. The save path runs through a code dialog. Sending a code puts an entry in the store's codes
 * map, keyed by phone, and the test types that code back. Refusals are checked by the toast each
 * save click leaves, and by the codes map staying empty.
 */
package com.eltanex.mine;

import static com.eltanex.mine.MineTestKit.await;
import static com.eltanex.mine.MineTestKit.dialog;
import static com.eltanex.mine.MineTestKit.pick;
import static com.eltanex.mine.MineTestKit.signIn;
import static com.eltanex.mine.MineTestKit.startNext;
import static com.eltanex.mine.MineTestKit.text;
import static com.eltanex.mine.MineTestKit.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.eltanex.backend.BackendRule;
import com.eltanex.backend.Store;
import com.eltanex.mine.mvp.model.entity.UserInfoBean;
import com.eltanex.mine.mvp.ui.activity.UserEditNameActivity;
import com.eltanex.sdk.utils.router.Router;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: editing the identity with its pickers, a code by SMS, and user/update_info.json; the checks. */
@RunWith(RobolectricTestRunner.class)
public class UserEditNameActivityTest {
    @Rule
    public final BackendRule server = new BackendRule();

    /** The screen as the profile opens it, with the profile the server gives for the user. */
    private UserEditNameActivity open(JsonObject user) {
        // Gson's lenient parsing accepts this single-quoted literal. The name, phone and idNumber
        // come from the server row, while owner type, id type and nationality are fixed values
        // that the pickers must turn into the labels awaited below.
        String json = "{name:'" + Store.text(user, "name") + "',phone:'" + Store.text(user, "phone")
                + "',ownerType:1,idType:'10',nationality:'156',idNumber:'" + Store.text(user, "idNumber") + "'}";
        Router.builder().title("编辑资料").navigate("/mine/UserEditNameActivity")
                .withParcelable("UserInfoBean", new Gson().fromJson(json, UserInfoBean.class)).navigation();
        // The navigation above records the start intent, and startNext is handed the class of the
        // screen to pick up from it.
        return startNext(UserEditNameActivity.class);
    }

    @Test
    public void savesNewNameWithSmsCode() {
        JsonObject user = signIn(server.backend, "13800000004");
        UserEditNameActivity screen = open(user);
        // The picker labels fill in only after loading, so the test waits before asserting the
        // nationality.
        await(() -> text(screen, R.id.et_choose_type_registration_certificate).equals("居民身份证"));
        assertEquals("中国", text(screen, R.id.et_choose_nationality));

        ((EditText) screen.findViewById(R.id.et_enter_your_name)).setText("王五");
        screen.findViewById(R.id.btn_save).performClick();
        Dialog codeDialog = dialog();
        codeDialog.findViewById(R.id.btn_send_auth_code).performClick();
        // The code reaches the store only once the backend has handled the send request.
        await(() -> server.backend.store.codes.containsKey("13800000004"));
        ((EditText) codeDialog.findViewById(R.id.et_code)).setText(server.backend.store.codes.get("13800000004"));
        codeDialog.findViewById(R.id.btn_save).performClick();

        // The screen finishing signals that the update was accepted, and the server row's name is
        // then checked rather than the UI.
        await(screen::isFinishing);
        assertEquals("王五", Store.text(user, "name"));
    }

    @Test
    public void checksInputBeforeAskingForCode() {
        JsonObject user = signIn(server.backend, "13800000005");
        UserEditNameActivity screen = open(user);
        await(() -> text(screen, R.id.et_choose_nationality).equals("中国"));
        EditText name = screen.findViewById(R.id.et_enter_your_name);
        EditText number = screen.findViewById(R.id.et_enter_the_id_number);

        screen.findViewById(R.id.btn_save).performClick();
        assertEquals("个人信息未改变，请检查", toast());
        number.setText("110101199003070012");
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals("身份证号有误，请重新输入", toast());
        // The number is still the one just refused, yet the empty-field toast appears, so the
        // missing-field check runs before the number check.
        name.setText("");
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals("有信息未填写，请填写后提交", toast());

        // 境外人员: the server's certificates and nationalities for it replace the pickers.
        name.setText("John");
        // This number differs from the refused one only in its last digit and passes the format
        // check.
        number.setText("110101199003070011");
        screen.findViewById(R.id.et_choose_status_registration).performClick();
        pick(1);
        await(() -> text(screen, R.id.et_choose_type_registration_certificate).equals("护照"));
        // A passport chosen with a national ID number is refused before any code is requested.
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals("您输入的证件号码是身份证，请选择中国公民绑定信息。", toast());
        assertTrue(server.backend.store.codes.isEmpty());
    }

    @Test
    public void pickersNotLoadedWhenServerUnreachable() {
        JsonObject user = signIn(server.backend, "13800000006");
        server.backend.stop();
        UserEditNameActivity screen = open(user);
        await(() -> "网络不可用".equals(toast()));
        // With no picker data, save is refused with the no-data toast rather than the
        // unchanged-data toast the untouched fields would otherwise give.
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals("请求服务器失败，暂无数据，请检查网络", toast());
    }
}
