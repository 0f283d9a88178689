/*
 * Hosts the mine tab from ARouter in a bare AppCompatActivity and checks three things: it shows
 * the signed-in phone, its device entry starts the device list with the toolbar texts, and its
 * exit button clears the session after a confirm.
 */
package com.eltanex.mine;

import static com.eltanex.mine.MineTestKit.clickInDialog;
import static com.eltanex.mine.MineTestKit.signIn;
import static com.eltanex.mine.MineTestKit.storedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.backend.BackendRule;
import com.eltanex.mine.mvp.ui.activity.DeviceListActivity;
import com.eltanex.sdk.utils.router.Router;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the mine tab shows the stored phone, links on, and logs out after a confirm. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public final BackendRule server = new BackendRule();

    @Test
    public void showsPhoneLinksToDevicesAndLogsOut() throws Exception {
        signIn(server.backend, "13800000001");
        // The tab needs an activity to live in; setup takes this one through create, start and
        // resume.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tab = (Fragment) ARouter.getInstance().build("/mine/MineFragment").navigation();
        // commitNow attaches the fragment at once, so its view exists for the lookups below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        assertEquals("13800000001", ((TextView) tab.getView().findViewById(R.id.tv_phone)).getText().toString());

        tab.getView().findViewById(R.id.ll_device_manage).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceListActivity.class.getName(), next.getComponent().getClassName());
        // The Router travels as a parcelable extra keyed by its simple class name, with the title
        // and subtitle the list shows.
        Router bar = next.getParcelableExtra(Router.class.getSimpleName());
        assertEquals("设备管理", bar.getTitle());
        assertEquals("添加设备", bar.getSubtitle());

        tab.getView().findViewById(R.id.btn_exit).performClick();
        clickInDialog("确定");
        // storedUser also returns null when reading the session throws, so a cleared session
        // passes either way.
        assertNull(storedUser());
    }
}
