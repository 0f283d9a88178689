/*
 * Checks the about screen against the backend. One test has the server offer a newer version, taps
 * the clickable part of the version label and checks the update dialog, then confirms the service
 * call and checks the dial intent. The other test checks the label's text when the app is current,
 * and when the server is stopped. Each test signs a user in first, so the screen's requests go out
 * with a session.
 */
package com.eltanex.mine;

import static com.eltanex.mine.MineTestKit.await;
import static com.eltanex.mine.MineTestKit.clickInDialog;
import static com.eltanex.mine.MineTestKit.open;
import static com.eltanex.mine.MineTestKit.signIn;
import static com.eltanex.mine.MineTestKit.text;
import static com.eltanex.mine.MineTestKit.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.eltanex.backend.BackendRule;
import com.eltanex.backend.HomeEndpoints;
import com.eltanex.mine.mvp.ui.activity.AboutActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job: the version label, the update check with its update dialog, and the service phone. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Rule
    public final BackendRule server = new BackendRule();

    @Before
    public void setUp() throws Exception {
        // MineTestKit.signIn puts the user on the server and into the app's session.
        signIn(server.backend, "13800000017");
    }

    @Test
    public void offersNewerVersionAndDialsService() {
        // The server now offers a newer version; the update dialog later shows the text given here
        // as its message.
        HomeEndpoints.offerVersion(server.backend, 2, "1.1", "修复已知问题", false, new byte[] {1});
        // Storage permission is granted before the screen opens, so no permission request stands
        // between the label and the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AboutActivity screen = open("关于示例科技", "/mine/AboutActivity", AboutActivity.class);
        // The version check answers later, so the test waits until the label shows the update
        // suffix.
        await(() -> text(screen, R.id.tv_version).equals("示例应用V1.0（立即更新）"));

        TextView label = screen.findViewById(R.id.tv_version);
        ((Spanned) label.getText()).getSpans(0, label.length(), ClickableSpan.class)[0].onClick(label);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复已知问题", shadowOf(notice).getMessage().toString());
        assertEquals("立即更新", notice.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        screen.findViewById(R.id.tv_call_phone).performClick();
        // The service number asks for a confirmation first; the dial intent starts only after
        // that.
        clickInDialog("拨打");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number, so no call permission is needed.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void currentVersionOrUnreachableServer() {
        // Nothing is offered on the server, so the label ends with the up-to-date suffix.
        AboutActivity current = open("关于示例科技", "/mine/AboutActivity", AboutActivity.class);
        await(() -> text(current, R.id.tv_version).equals("示例应用V1.0（最新版本）"));

        // Stopping the server makes the next screen's version check fail, which shows a network
        // toast and leaves the label without a suffix.
        server.backend.stop();
        AboutActivity offline = open("关于示例科技", "/mine/AboutActivity", AboutActivity.class);
        await(() -> "网络不可用".equals(toast()));
        assertEquals("示例网络V1.0", text(offline, R.id.tv_version));
    }
}
