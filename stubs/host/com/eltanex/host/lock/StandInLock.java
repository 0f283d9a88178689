// Stands in for the door lock (a Bluetooth LE peripheral; no lock hardware under the host). It speaks the
// lock protocol the app's frame layer writes (tools/app/bluetooth) and is reached through Robolectric's
// Bluetooth shadows plus ShadowLockGatt.
package com.eltanex.host.lock;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.SystemClock;

import com.eltanex.tools.app.bluetooth.struct.EnumChannelType;
import com.eltanex.tools.app.bluetooth.struct.Header;
import com.eltanex.tools.app.bluetooth.struct.Message;
import com.eltanex.tools.app.bluetooth.utils.MessageDecoder;
import com.eltanex.tools.app.bluetooth.utils.Utils;
import com.eltanex.tools.app.jni.CodeAndDecode;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The lock "EJL&lt;MAC&gt;": advertises its name, offers service FFF0 with FFF1 (write) and FFF2
 * (notify), joins the app's writes into frames, reads them with its AES key and answers on the
 * request's channel + 0x10, in notifications of at most 20 bytes, from its own thread:
 * <ul>
 * <li>0x0B register (check version) → result 1, its two version bytes and the register marker;
 *     0x0B close → the close marker;</li>
 * <li>0x07 open door → the UID and result 1 (06 for an all-00 or all-FF UID);</li>
 * <li>0x11 upgrade start → 0x11 code 1 (4 if it already runs that version), then 0x12 download
 *     requests, group by group, until the image is taken; then 0x11 with the result: 1 when the
 *     image has the announced length and CRC (the lock then runs the new version), else 2;</li>
 * <li>a frame it cannot read under its key (a foreign key) → a "packet error" reply.</li>
 * </ul>
 * {@link #checkInWithServer()} sends the lock's own frame for its server (channel 0x95), which the
 * pairing relay forwards. The keypad password it accepts is {@link #password(String, long)}.
 */
public final class StandInLock implements AutoCloseable {
    static final UUID SERVICE = UUID.fromString("0000FFF0-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000FFF1-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000FFF2-0000-1000-8000-00805f9b34fb");
    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final byte[] REGISTER_CODE = Utils.hexStr2Bytes("AE9B58D9CF07DB8C67BCFA");
    private static final byte[] CLOSE_CODE = {(byte) 0xFF, 0, 0, 0};
    private static final int CHUNK = 256;
    /** How long it takes to answer: a lock on the air is not instant (the upgrade subscribes to the replies just after writing). */
    private static final long LATENCY_MILLIS = 50;

    public final String mac;
    public final String address;
    private final String keyHex;
    private final byte[] key;
    /** The firmware version it runs (major, minor). */
    public volatile byte[] version = {0x01, 0x02};
    /** UIDs (hex) it opened the door for. */
    public final List<String> openedFor = new CopyOnWriteArrayList<>();
    /** Commands (body[0]) of the requests it read. */
    public final List<Byte> commands = new CopyOnWriteArrayList<>();
    /** The last firmware image it took whole. */
    public volatile byte[] image;
    /** true: its replies leave with a broken CRC (noise on the air). */
    public volatile boolean corruptCrc;

    private final BluetoothManager manager;
    private final BluetoothDevice device;
    private final ExecutorService radio = Executors.newSingleThreadExecutor(r -> new Thread(r, "stand-in-lock"));
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private volatile BluetoothGatt gatt;
    private volatile BluetoothGattCharacteristic notify;

    // the upgrade in progress
    private int fileLength;
    private short fileCrc;
    private byte[] newVersion;
    private int nextGroup;
    private ByteArrayOutputStream taken;

    /** A lock with the given MAC (12 hex digits) and AES key (32 hex digits), advertising at once. */
    public StandInLock(Context context, String mac, String keyHex) {
        this.mac = mac.toUpperCase();
        // getRemoteDevice takes only uppercase, colon-separated addresses: aabbccddeeff becomes
        // AABBCCDDEEFF, then AA:BB:CC:DD:EE:FF, the lookahead leaving the last pair without a
        // colon.
        this.address = this.mac.replaceAll("(..)(?!$)", "$1:");
        this.keyHex = keyHex;
        this.key = Utils.hexStr2Bytes(keyHex);
        manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager.getAdapter();
        device = adapter.getRemoteDevice(address);
        String name = "EJL" + this.mac;
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(name);
        shadowDevice.setGattConnectionInterceptor(this::accept);
        // advertisement: flags, 16-bit service UUID FFF0, complete local name
        ByteArrayOutputStream adv = new ByteArrayOutputStream();
        adv.write(new byte[] {2, 0x01, 0x06, 3, 0x03, (byte) 0xF0, (byte) 0xFF}, 0, 7);
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        adv.write(nameBytes.length + 1);
        adv.write(0x09);
        adv.write(nameBytes, 0, nameBytes.length);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device,
                ScanRecord.parseFromBytes(adv.toByteArray()), -50, SystemClock.elapsedRealtimeNanos()));
    }

    /** The six-digit keypad password the lock accepts for the UID in the minute of unixSeconds. */
    public String password(String uidHex, long unixSeconds) throws Exception {
        byte[] block = new byte[16];
        byte[] uid = Utils.hexStr2Bytes(uidHex);
        System.arraycopy(uid, 0, block, 0, uid.length);
        System.arraycopy(Utils.getTimestampBytes(unixSeconds / 60), 0, block, uid.length, 4);
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        long value = ByteBuffer.wrap(aes.doFinal(block)).getInt() & 0xFFFFFFFFL;
        return String.format("%06d", value % 1000000);
    }

    /** The lock reports its version to its server (channel 0x95): the frame the pairing relay forwards. */
    public void checkInWithServer() {
        radio.execute(() -> send(EnumChannelType.RESP_NB, verifyBody(1, REGISTER_CODE)));
    }

    /** Whether the app's GATT connection was closed (after the app's call has ended). */
    public boolean isDisconnected() {
        BluetoothGatt current = gatt;
        return current == null || shadowOf(current).isClosed();
    }

    private void accept(BluetoothGatt newGatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notifyChar = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notifyChar.addDescriptor(new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notifyChar);

        ShadowLockGatt shadowGatt = Shadow.extract(newGatt);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notifyChar);
        shadowGatt.setOnWrite((characteristic, bytes) -> {
            if (WRITE.equals(characteristic.getUuid())) {
                radio.execute(() -> hear(bytes));
            }
        });
        gatt = newGatt;
        notify = notifyChar;
        radio.execute(received::reset);
        // On a phone the system reports the connection; here it is posted on the lock's single
        // thread after the buffer reset queued just above, so bytes left from an earlier link are
        // never joined to the new one's.
        radio.execute(() -> shadowGatt.notifyConnection(address));
        shadowOf(manager).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device);
    }

    /** Joins the written pieces and handles every whole frame (flag EF3A, LEN, LEN + 4 bytes). */
    private void hear(byte[] piece) {
        received.write(piece, 0, piece.length);
        byte[] buf = received.toByteArray();
        int start = 0;
        while (buf.length - start >= 4) {
            if (buf[start] != (byte) 0xEF || buf[start + 1] != 0x3A) {
                start++;
                continue;
            }
            int total = (Utils.bytesToShort(Arrays.copyOfRange(buf, start + 2, start + 4)) & 0xFFFF) + 4;
            if (buf.length - start < total) {
                break;
            }
            handle(Arrays.copyOfRange(buf, start, start + total));
            start += total;
        }
        received.reset();
        received.write(buf, start, buf.length - start);
    }

    private void handle(byte[] frame) {
        try {
            if (!MessageDecoder.verify(frame)) {
                return;
            }
        } catch (Exception badFrame) {
            return; // a broken flag or CRC: not for it
        }
        EnumChannelType channel = EnumChannelType.parse(frame[4]);
        EnumChannelType answer = EnumChannelType.parse((byte) (frame[4] + 0x10));
        if (answer == null) {
            answer = EnumChannelType.RESP_BLUETOOTH_CODE;
        }
        byte[] body;
        try {
            body = channel == EnumChannelType.RESP_BLUETOOTH
                    ? Arrays.copyOfRange(frame, 12, frame.length - 2) // download data travel plain
                    : MessageDecoder.decode(frame, keyHex).getBody();
        } catch (Exception e) {
            return;
        }
        if (body.length < 16) {
            body = Arrays.copyOf(body, 16); // too short for any of its requests
        }
        commands.add(body[0]);
        if (channel == EnumChannelType.RESP_BLUETOOTH && body[0] == 0x12) {
            takeGroup(body);
        } else if (body[0] == 0x0B && Arrays.equals(Arrays.copyOfRange(body, 5, 16), REGISTER_CODE)) {
            send(answer, verifyBody(1, REGISTER_CODE));
        } else if (body[0] == 0x0B && body[5] == (byte) 0xFF && isZero(body, 6, 16)) {
            send(answer, verifyBody(1, CLOSE_CODE));
        } else if (body[0] == 0x07 && body[9] == 0x02 && isZero(body, 14, 16)) {
            byte[] uid = Arrays.copyOfRange(body, 1, 9);
            boolean valid = !isZero(uid, 0, 8) && !Arrays.equals(uid, new byte[] {-1, -1, -1, -1, -1, -1, -1, -1});
            if (valid) {
                openedFor.add(Utils.bytesToHexString(uid));
            }
            send(answer, ByteBuffer.allocate(16).put((byte) 0x07).put(uid).put(body[9])
                    .put(Utils.getTimestampBytes(now())).put((byte) (valid ? 1 : 6)).array());
        } else if (body[0] == 0x11 && body.length >= 156) {
            startUpgrade(answer, body);
        } else {
            // not one of its requests under its key: packet error (03), no time
            send(answer, ByteBuffer.allocate(16).put(9, (byte) 3).array());
        }
    }

    private void startUpgrade(EnumChannelType answer, byte[] body) {
        // 11 | domain(128) | port(2) | version(2) | length(3) | CRC(2) | time(4) | zeros
        newVersion = Arrays.copyOfRange(body, 131, 133);
        fileLength = (body[133] & 0xFF) << 16 | (body[134] & 0xFF) << 8 | (body[135] & 0xFF);
        fileCrc = Utils.bytesToShort(Arrays.copyOfRange(body, 136, 138));
        if (Arrays.equals(newVersion, version)) {
            send(answer, upgradeBody(4));
            return;
        }
        taken = new ByteArrayOutputStream();
        nextGroup = 1;
        send(answer, upgradeBody(1));
        send(answer, ByteBuffer.allocate(16).put((byte) 0x12).putShort((short) nextGroup).put(newVersion)
                .put(Utils.getTimestampBytes(now())).array());
    }

    /** 12 | group(2) | data | time(4) | 01 | padding: full groups 1..n of 256 bytes, then the rest as group 0. */
    private void takeGroup(byte[] body) {
        if (taken == null) {
            return;
        }
        int full = fileLength / CHUNK;
        short group = Utils.bytesToShort(Arrays.copyOfRange(body, 1, 3));
        boolean last = nextGroup == full + 1;
        int size = last ? fileLength - full * CHUNK : CHUNK;
        if (group != (last ? 0 : nextGroup) || body.length < 3 + size) {
            send(EnumChannelType.RESP_BLUETOOTH_CODE, upgradeBody(2));
            taken = null;
            return;
        }
        taken.write(body, 3, size);
        if (!last) {
            nextGroup++;
            send(EnumChannelType.RESP_BLUETOOTH_CODE, ByteBuffer.allocate(16).put((byte) 0x12)
                    .putShort((short) nextGroup).put(newVersion).put(Utils.getTimestampBytes(now())).array());
            return;
        }
        byte[] whole = taken.toByteArray();
        taken = null;
        boolean good = whole.length == fileLength && (short) Utils.crc(whole) == fileCrc;
        if (good) {
            image = whole;
            version = newVersion;
        }
        send(EnumChannelType.RESP_BLUETOOTH_CODE, upgradeBody(good ? 1 : 2));
    }

    /** 0B | time correction(4) | time(4) | result | version(2) | marker(4). */
    private byte[] verifyBody(int result, byte[] marker) {
        byte[] ts = Utils.getTimestampBytes(now());
        return ByteBuffer.allocate(16).put((byte) 0x0B).put(ts).put(ts).put((byte) result).put(version)
                .put(marker, 0, 4).array();
    }

    /** 11 | version(2) | time(4) | code | zeros(8). */
    private byte[] upgradeBody(int code) {
        return ByteBuffer.allocate(16).put((byte) 0x11).put(version).put(Utils.getTimestampBytes(now()))
                .put((byte) code).array();
    }

    /** A coded frame on the channel, body enciphered with its key, sent in notifications of 20 bytes. */
    private void send(EnumChannelType channel, byte[] plainBody) {
        Header header = new Header();
        header.setChannelType(channel);
        header.setMac(Utils.hexStr2Bytes(mac));
        Message message = new Message();
        message.setHeader(header);
        message.setBody(new CodeAndDecode().aesEcode(plainBody, key));
        byte[] frame = message.buildDataWithCode();
        if (corruptCrc) {
            // Flips bits of the last CRC byte only, the same way every time, unlike random noise;
            // the flag and length stay intact, so only the CRC disagrees.
            frame[frame.length - 1] ^= 0x5A;
        }
        BluetoothGatt current = gatt;
        BluetoothGattCharacteristic characteristic = notify;
        if (current == null) {
            return;
        }
        BluetoothGattCallback callback = ((ShadowLockGatt) Shadow.extract(current)).getGattCallback();
        try {
            Thread.sleep(LATENCY_MILLIS); // real time (SystemClock.sleep only moves the host's clock)
        } catch (InterruptedException e) {
            return;
        }
        for (int i = 0; i < frame.length; i += 20) {
            byte[] piece = Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20));
            characteristic.setValue(piece);
            // On Android this callback comes from a binder thread; here the lock's own thread
            // calls the app's callback directly, one piece of at most 20 bytes after another, with
            // no pause between them.
            callback.onCharacteristicChanged(current, characteristic, piece);
        }
    }

    private static boolean isZero(byte[] bytes, int from, int to) {
        for (int i = from; i < to; i++) {
            if (bytes[i] != 0) {
                return false;
            }
        }
        return true;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    @Override
    public void close() {
        radio.shutdownNow();
    }
}
