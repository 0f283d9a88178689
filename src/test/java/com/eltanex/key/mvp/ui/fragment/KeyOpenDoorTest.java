package com.eltanex.key.mvp.ui.fragment;

import static com.eltanex.key.KeyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.backend.Backend;
import com.eltanex.backend.KeyEndpoints;
import com.eltanex.key.KeyTestSupport;
import com.eltanex.key.KeyTestSupport.ScriptedBluetoothService;
import com.eltanex.key.R;
import com.eltanex.sdk.utils.cache.CacheHelper;
import com.eltanex.service.key.entity.DoorValidBean;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.key.service.KeyBeanService;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.tools.exception.BlueToothException;
import com.eltanex.service.tools.exception.BlueToothException.ExceptionType;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.reactivex.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class KeyOpenDoorTest {
    private Backend backend;
    private JsonObject user;
    private JsonObject key;
    private Fragment tab;

    @Before
    public void setUp() throws Exception {
        backend = Backend.startForApp();
        user = KeyTestSupport.login(backend, "13800000002");
        key = KeyEndpoints.addKey(backend, user, "科技园路1号", 1);
        tab = KeyTestSupport.showKeyTab();
        await(() -> ((TextView) tab.getView().findViewById(R.id.tv_address)).getText().toString().equals("科技园路1号1单元101"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private List<JsonObject> records() {
        synchronized (backend.store) {
            return backend.store.all("device_operate", r -> true);
        }
    }

    /** Clicks the open button and lets the lock answer with the text or fail with the error. */
    private void open(String reply, Throwable error) {
        ScriptedBluetoothService.answer = PublishSubject.create();
        ShadowToast.reset();
        tab.getView().findViewById(R.id.btn_open_door).performClick();
        if (error != null) {
            ScriptedBluetoothService.answer.onError(error);
        } else if (reply != null) {
            ScriptedBluetoothService.answer.onNext(reply);
        }
    }

    /** Job: the lock opens, the ring shows while it runs, the reply is toasted and the opening recorded. */
    @Test
    public void openingTheDoorRingsToastsAndUploadsTheRecord() {
        open(null, null);
        assertEquals(key.get("sn").getAsString() + "," + key.get("key").getAsString() + ",0011223344556677",
                ScriptedBluetoothService.calls.get(0));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.countdownProgressView).getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.btn_open_door).getVisibility());

        ScriptedBluetoothService.answer.onNext("开门成功");
        await(() -> records().size() == 1);
        assertEquals("开门成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.btn_open_door).getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.countdownProgressView).getVisibility());
        assertEquals(200, records().get(0).get("status").getAsInt());
        assertEquals("蓝牙开门信息:开门成功", records().get(0).get("message").getAsString());
    }

    /** Rules: every check before the lock is contacted, in order, with its text. */
    @Test
    public void eachMissingConditionStopsWithItsText() throws Exception {
        KeyBeanService keys = (KeyBeanService) ARouter.getInstance().build("/key/service/KeyBeanServiceImpl").navigation();
        String[][] cases = {
                // field changes of the stored key ... expected text
                {"rentalHouseFlag=0,rank=2", "钥匙有效期验证失败，请下拉刷新数据"},
                {"rentalHouseFlag=0,rank=2,expired", "请先绑定身份证/门禁卡"},
                {"type3=1", "该门锁未绑定当前账号，请在门锁管理中绑定"},
                {"rentalHouseFlag=0,type3=1", "        该门锁未绑定当前账号，请在门锁管理中绑定      \n(如果出租模式下存在二级管理用户，则无蓝牙开门权限)"},
                {"type3=0", "该门禁蓝牙开门未开通"},
                {"sn=", "钥匙信息缺失"},
                {"key=", "钥匙信息缺失"},
        };
        for (String[] c : cases) {
            JsonObject changed = key.deepCopy();
            for (String change : c[0].split(",")) {
                String[] kv = change.split("=");
                if (kv[0].startsWith("type")) {
                    KeyEndpoints.setOpenType(changed, 3, Integer.parseInt(kv[1]));
                } else if (!kv[0].equals("expired")) {
                    changed.addProperty(kv[0], kv.length > 1 ? kv[1] : "");
                }
            }
            KeyBean bean = new Gson().fromJson(changed, KeyBean.class);
            if (c[0].endsWith("expired")) {
                DoorValidBean valid = new DoorValidBean();
                valid.setIsShow(2);
                bean.setDoorValidBean(valid);
            }
            keys.setKeyBean(bean);
            open(null, null);
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        JsonObject noPlatform = user.deepCopy();
        noPlatform.remove("userPlatform");
        keys.setKeyBean(new Gson().fromJson(key, KeyBean.class));
        CacheHelper.putByType(UserBean.class, new Gson().fromJson(noPlatform, UserBean.class));
        open(null, null);
        assertEquals("登录信息缺失", ShadowToast.getTextOfLatestToast());
        keys.clear();
        open(null, null);
        assertEquals("暂无钥匙", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ScriptedBluetoothService.calls.size());
    }

    /** Rules: what each Bluetooth error code shows and whether the failed attempt is recorded. */
    @Test
    public void bluetoothErrorCodesShowTheirTextsAndRecordFailures() {
        Object[][] cases = {
                {ExceptionType.EXCEPTION_DEVICE, "设备响应失败", 1},
                {ExceptionType.EXCEPTION_BLUETOOTH_SCAN_TIMEOUT, "未搜索到门锁", 2},
                {ExceptionType.EXCEPTION_BLUETOOTH_DISCOVERY_TIMEOUT, "连接门锁超时", 3},
                {ExceptionType.EXCEPTION_BLUETOOTH_UNSUPPORT, "手机不支持蓝牙", 3},
                {ExceptionType.EXCEPTION_OTHER, "蓝牙开门失败", 3},
                {ExceptionType.EXCEPTION_BLUETOOTH_UNENADLED, null, 3},
        };
        for (Object[] c : cases) {
            ExceptionType type = (ExceptionType) c[0];
            open(null, new BlueToothException(type == ExceptionType.EXCEPTION_OTHER ? "x" : (String) c[1], type, "d"));
            int recorded = (Integer) c[2];
            await(() -> records().size() == recorded);
            assertEquals(type.name(), c[1], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, records().get(0).get("status").getAsInt());
        assertEquals("蓝牙开门信息:设备响应失败 - 错误类型: 设备错误 - 错误详细信息: d", records().get(0).get("message").getAsString());
        assertEquals("开启定位服务，可以提高蓝牙搜索能力", KeyTestSupport.snackbarText(tab.getActivity()));
        open(null, new IllegalStateException("boom"));
        assertEquals("蓝牙开门失败", ShadowToast.getTextOfLatestToast());
    }
}
