/*
 * Exercises SelectKeysActivity for one user holding twelve keys, opening it through a Router
 * intent whose keys_select_state, key_seletc_purpose and RelationshipId extras decide what a
 * tapped row does. The first test covers row order with the current key first, the opening-type
 * badges, paging from ten rows to twelve, search in a second instance, and purpose 3, which opens
 * DoorManageActivity. The second test covers purposes 1, 2 and 4 and the select-service refresh
 * event. Rows arrive from the backend asynchronously, so every check on the list first waits with
 * await for the adapter count.
 */
package com.eltanex.key.mvp.ui.activity;

import static com.eltanex.key.KeyTestSupport.await;
import static com.eltanex.key.KeyTestSupport.intentOf;
import static com.eltanex.key.KeyTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.backend.BackendRule;
import com.eltanex.backend.KeyEndpoints;
import com.eltanex.key.KeyTestSupport;
import com.eltanex.key.R;
import com.eltanex.sdk.utils.event.EventPoster;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.key.service.KeyBeanService;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectKeysActivityTest {
    @Rule
    public final BackendRule server = new BackendRule();
    private final List<JsonObject> keys = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        JsonObject user = KeyTestSupport.login(server.backend, "13800000004");
        // Twelve keys are created so the first page of ten leaves two for the next page.
        for (int i = 1; i <= 12; i++) {
            keys.add(KeyEndpoints.addKey(server.backend, user, "科技园路" + i + "号", 1));
        }
    }

    /**
     * Every call in these tests passes state 1; only the purpose and the current relationship
     * vary.
     */
    private static Activity open(int state, int purpose, String relationshipId) {
        return Robolectric.buildActivity(SelectKeysActivity.class, intentOf(Router.builder().title("选择门锁")
                .navigate("/key/SelectKeysActivity").withInt("keys_select_state", state)
                .withInt("key_seletc_purpose", purpose).withString("RelationshipId", relationshipId))).setup().get();
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.list);
    }

    private static String address(Activity screen, int position) {
        return ((TextView) row(list(screen), position).findViewById(R.id.tv_door_address)).getText().toString();
    }

    private static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Job: the list (current key first) with badges, paging, search, and picking a lock to manage. */
    @Test
    public void selectKeysListsSearchesAndPagesAndOpensTheLock() {
        // The fifth key's relationshipId is passed as the current one, so it must appear at row 0
        // even though it was created fifth.
        String current = keys.get(4).get("relationshipId").getAsString();
        Activity screen = open(1, 3, current);
        await(() -> list(screen).getAdapter().getItemCount() == 10);
        assertEquals("科技园路5号1单元101", address(screen, 0));
        RecyclerView badges = row(list(screen), 0).findViewById(R.id.list_door_type);
        StringBuilder labels = new StringBuilder();
        // Six badges are read in order and joined with bars, so an empty label, as at the second
        // badge, shows up as two adjacent bars.
        for (int i = 0; i < 6; i++) {
            labels.append(((TextView) row(badges, i).findViewById(R.id.tv_door_type)).getText()).append('|');
        }
        assertEquals("密||蓝|身|IC|指|", labels.toString());
        assertEquals(0xFF29A1F7, ((TextView) row(badges, 2).findViewById(R.id.tv_door_type)).getCurrentTextColor());
        assertEquals(0xFFCCCCCC, ((TextView) row(badges, 3).findViewById(R.id.tv_door_type)).getCurrentTextColor());

        // Binding the last row of the first page triggers the next page load, which brings the
        // count from ten to twelve.
        row(list(screen), 9);
        await(() -> list(screen).getAdapter().getItemCount() == 12);

        // Row 1 holds the first key because the current key was moved to row 0.
        row(list(screen), 1).performClick();
        Intent manage = started(screen);
        assertEquals(DoorManageActivity.class.getName(), manage.getComponent().getClassName());
        assertEquals("科技园路1号", ((KeyBean) manage.getParcelableExtra("KeyBean")).getCompanyAddress());
        assertEquals("门锁管理", ((Router) manage.getParcelableExtra("Router")).getTitle());

        screen.findViewById(R.id.ll_search).performClick();
        // Tapping the search bar starts another SelectKeysActivity rather than filtering in place,
        // so that intent is built into a second screen.
        Activity search = Robolectric.buildActivity(SelectKeysActivity.class, started(screen)).setup().get();
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_input_search).getVisibility());
        EditText keyword = search.findViewById(R.id.et_keyword);
        keyword.setText("12号");
        // The search is fired through the IME action, and the keyword matches only the twelfth
        // key, so one row is expected.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> list(search).getAdapter().getItemCount() == 1);
        row(list(search), 0).performClick();
        assertEquals("科技园路12号", ((KeyBean) started(search).getParcelableExtra("KeyBean")).getCompanyAddress());
        assertTrue(search.isFinishing());
        // After the search screen finishes, the original list marks position 11 as selected, which
        // is the twelfth key's row in the twelve-row list.
        assertEquals(11, ((com.eltanex.key.mvp.ui.adapter.KeysSelectorAdapter) list(screen).getAdapter()).getSelectedPosition());
    }

    /** Rules: the other purposes (home with the key, user management for ranks 1 and 2 only, return the key) and the refresh event. */
    @Test
    public void eachPurposeDoesItsOwnThing() {
        KeyBeanService keyService = (KeyBeanService) ARouter.getInstance().build("/key/service/KeyBeanServiceImpl").navigation();

        Activity home = open(1, 1, null);
        await(() -> list(home).getAdapter().getItemCount() == 10);
        row(list(home), 2).performClick();
        assertNotNull(started(home));
        // getKeyBean may throw before the service holds a key, so that case counts as not yet done
        // and the await keeps polling.
        await(() -> {
            try {
                return keyService.getKeyBean().getCompanyAddress().equals("科技园路3号");
            } catch (Exception e) {
                return false;
            }
        });

        // These edits change what the backend serves on the next list load, which gives the first
        // key rank 2 and the second rank 3 for the user-management purpose.
        keys.get(0).addProperty("rank", 2);
        keys.get(1).addProperty("rank", 3);
        Activity users = open(1, 2, null);
        await(() -> list(users).getAdapter().getItemCount() == 10);
        row(list(users), 1).performClick();
        // A rank 3 key starts nothing, and the rank 2 key in row 0 opens UserManageActivity.
        assertNull(started(users));
        row(list(users), 0).performClick();
        assertEquals(UserManageActivity.class.getName(), started(users).getComponent().getClassName());

        Activity pick = open(1, 4, null);
        await(() -> list(pick).getAdapter().getItemCount() == 10);
        keys.get(6).addProperty("companyRoomNumber", "707");
        // The room number is changed on the backend key, and the refresh event with an empty
        // KeyBean makes the open screen reload so the new room shows.
        EventPoster.postSelectServiceRefresh(new KeyBean());
        await(() -> address(pick, 6).equals("科技园路7号1单元707"));
        row(list(pick), 6).performClick();
        // Purpose 4 ends with RESULT_OK and a finishing screen, and it leaves the picked key in
        // the service, as the following await checks.
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertTrue(pick.isFinishing());
        await(() -> {
            try {
                return keyService.getKeyBean().getCompanyRoomNumber().equals("707");
            } catch (Exception e) {
                return false;
            }
        });
    }
}
