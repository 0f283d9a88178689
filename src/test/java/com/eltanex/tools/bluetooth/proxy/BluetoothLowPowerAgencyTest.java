/*
 * Runs one whole session of the low-power agency. It clears UdpProxyClient's cached instance,
 * opens a StandInLock and a UdpPeer server that share KEY, pairs through the agency, and waits for
 * both the callback and the screen's message. Then the lock checks in, so that the server's
 * open-door request and the lock's result pass through the relay. It ends by disconnecting and
 * checking that the close command is the last one the lock saw. try-with-resources closes the lock
 * and the server even when an assertion fails.
 */
package com.eltanex.tools.bluetooth.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.host.lock.CallerActivity;
import com.eltanex.host.lock.Phone;
import com.eltanex.host.lock.StandInLock;
import com.eltanex.host.lock.UdpPeer;
import com.eltanex.service.tools.callback.BluetoothLowPowerCallback;
import com.eltanex.service.tools.service.BluetoothLowPowerAgencyService;
import com.eltanex.tools.app.bluetooth.struct.OpenDoorResp;
import com.eltanex.tools.app.bluetooth.utils.Utils;
import com.eltanex.tools.app.udp.UdpProxyClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

/** Pairing with the lock, then relaying between the lock and its server, as the key screens do. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothLowPowerAgencyTest {
    private static final String MAC = "A1B2C3D4E5F6";
    private static final String KEY = "00112233445566778899AABBCCDDEEFF";
    /**
     * The server is started with this UID, and the lock is expected to open for the same one.
     */
    private static final String UID = "0102030405060708";

    @Test
    public void pairsAndRelaysTheLockAndItsServer() throws Exception {
        // The relay keeps the first agency it served (one per app); the host gives every test new services
        Field instance = UdpProxyClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The target is null because the field is static; this comes before the agency is looked
        // up.
        instance.set(null, null);
        CallerActivity screen = Phone.ready();
        try (StandInLock lock = new StandInLock(RuntimeEnvironment.getApplication(), MAC, KEY);
             UdpPeer server = UdpPeer.startForApp(KEY, UID)) {
            BluetoothLowPowerAgencyService agency = (BluetoothLowPowerAgencyService) ARouter.getInstance()
                    .build("/tools/service/BluetoothLowPowerAgencyServiceImp").navigation();
            // Counts onSuccess calls; it is atomic because the callback may run off the test
            // thread.
            AtomicInteger paired = new AtomicInteger();

            agency.connect(MAC, KEY, new BluetoothLowPowerCallback() {
                @Override
                public void onSuccess() {
                    paired.incrementAndGet();
                }

                @Override
                public void onFailure() {
                }
            });
            Phone.pumpUntil(() -> paired.get() == 1, 10000);
            Phone.pumpUntil(() -> screen.messages.contains("匹配成功"), 2000);

            // lock -> relay -> server (check-in); server -> relay -> lock (open door); lock -> relay -> server (result)
            lock.checkInWithServer();
            // Two messages arrive: the check-in, then the open-door result, which is why index 1
            // is parsed below.
            Phone.pumpUntil(() -> server.received.size() == 2, 10000);
            assertEquals(Collections.singletonList(UID), lock.openedFor);
            OpenDoorResp result = OpenDoorResp.parse(server.received.get(1).getBody());
            assertEquals(1, result.getResultCode());
            // UID holds only decimal digits, so the letter case bytesToHexString uses for hex
            // cannot change the comparison.
            assertEquals(UID, Utils.bytesToHexString(result.getUid()));

            agency.disconnect(); // the close frame, then the lock's answer ends the link
            Phone.pumpUntil(lock::isDisconnected, 10000);
            // 0x0B must be the last command the lock recorded, with nothing after the close frame.
            assertEquals(0x0B, (int) lock.commands.get(lock.commands.size() - 1));
        }
    }
}
