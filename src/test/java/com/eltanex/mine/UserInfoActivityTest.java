/*
 * Covers the profile screen. It loads the signed-in user's row from the backend and shows the
 * name, a masked phone, the password state and the platform id. It reloads on pull to refresh and
 * passes the loaded profile on when a row is tapped. With the backend down, the rows are hidden
 * and a tap asks the user to pull to refresh.
 */
package com.eltanex.mine;

import static com.eltanex.mine.MineTestKit.await;
import static com.eltanex.mine.MineTestKit.open;
import static com.eltanex.mine.MineTestKit.signIn;
import static com.eltanex.mine.MineTestKit.text;
import static com.eltanex.mine.MineTestKit.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.eltanex.backend.BackendRule;
import com.eltanex.mine.mvp.model.entity.UserInfoBean;
import com.eltanex.mine.mvp.ui.activity.UserEditNameActivity;
import com.eltanex.mine.mvp.ui.activity.UserInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Job: the profile from user/select.json, pull to refresh, and the rows that lead on. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    @Rule
    public final BackendRule server = new BackendRule();

    @Test
    public void showsProfileRefreshesAndOpensNameEditor() {
        JsonObject user = signIn(server.backend, "13800000002");
        UserInfoActivity screen = open("个人资料", "/mine/UserInfoActivity", UserInfoActivity.class);
        await(() -> text(screen, R.id.tv_name).equals("张三"));
        // The first three and last four digits stay, with four stars between: 13800000002 becomes
        // 138****0002.
        assertEquals("138****0002", text(screen, R.id.tv_phone));
        assertEquals("已设置", text(screen, R.id.tv_password));
        assertEquals("P13800000002", text(screen, R.id.tv_platform_id));

        // Changing the server row before refreshing shows the screen re-reads the server rather
        // than keeping its first result.
        user.addProperty("name", "李四");
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe);
        // The listener is private, so it is read by reflection and called, as a finished pull
        // would do.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        await(() -> text(screen, R.id.tv_name).equals("李四"));

        screen.findViewById(R.id.ll_name).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserEditNameActivity.class.getName(), next.getComponent().getClassName());
        // The bean passed on carries the refreshed name, so the editor gets the latest load.
        assertEquals("李四", next.<UserInfoBean>getParcelableExtra("UserInfoBean").getName());
    }

    @Test
    public void unreachableServerClearsRowsAndRowsAskToRefresh() {
        signIn(server.backend, "13800000003");
        server.backend.stop();
        UserInfoActivity screen = open("个人资料", "/mine/UserInfoActivity", UserInfoActivity.class);
        await(() -> "网络不可用".equals(toast()));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_name).getVisibility());

        screen.findViewById(R.id.ll_phone).performClick();
        // With nothing loaded, the tap only toasts instead of opening the next screen.
        assertEquals("网络不可用，尝试下拉刷新数据", toast());
    }
}
