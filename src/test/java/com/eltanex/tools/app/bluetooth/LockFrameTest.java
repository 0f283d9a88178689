/*
 * Builds an open-door request frame with CommandManager and checks its byte layout and both
 * directions of MessageDecoder. The first test reads the header fields straight from the bytes,
 * then decodes with the same key to recover the MAC, command and user id. The second test alters
 * one byte or drops the tail and checks that verify refuses the frame. Where verify throws, the
 * BlueToothException detail text is compared.
 */
package com.eltanex.tools.app.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.eltanex.service.tools.exception.BlueToothException;
import com.eltanex.tools.app.bluetooth.struct.CmdType;
import com.eltanex.tools.app.bluetooth.struct.EnumChannelType;
import com.eltanex.tools.app.bluetooth.struct.Message;
import com.eltanex.tools.app.bluetooth.utils.CommandManager;
import com.eltanex.tools.app.bluetooth.utils.MessageDecoder;
import com.eltanex.tools.app.bluetooth.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The frame rules every lock job rests on: flag, length, CRC, and the AES body under the lock's key. */
@RunWith(RobolectricTestRunner.class)
public class LockFrameTest {
    /**
     * Fixed hex inputs: MAC and UID reappear in the decoded message, and KEY is used both to build
     * and to decode.
     */
    private static final String MAC = "A1B2C3D4E5F6";
    private static final String UID = "0102030405060708";
    private static final String KEY = "00112233445566778899AABBCCDDEEFF";

    @Test
    public void openDoorFrameIsFramedAndEncryptedWithTheLockKey() throws Exception {
        byte[] frame = CommandManager.getOpenDoorReqBytes(MAC, UID, KEY);

        // 30 bytes in all, and the length field holds 26, which equals 30 minus the two-byte flag
        // and the two-byte length.
        assertEquals(30, frame.length);
        assertEquals((short) 0xEF3A, Utils.bytesToShort(Arrays.copyOfRange(frame, 0, 2)));
        assertEquals(26, Utils.bytesToShort(Arrays.copyOfRange(frame, 2, 4)));
        // Byte 4 carries the channel type.
        assertEquals(EnumChannelType.REQ_BLUETOOTH_CODE.value(), frame[4]);
        // An untouched frame passes verify; the second test shows verify throwing or returning
        // false for altered ones.
        assertTrue(MessageDecoder.verify(frame));

        Message message = MessageDecoder.decode(frame, KEY);
        assertArrayEquals(Utils.hexStr2Bytes(MAC), message.getHeader().getMac());
        byte[] body = message.getBody();
        assertEquals(CmdType.OPEN_DOOR.value(), body[0]);
        // The decoded body starts with the command byte, followed by the eight UID bytes.
        assertArrayEquals(Utils.hexStr2Bytes(UID), Arrays.copyOfRange(body, 1, 9));
        // Bytes 12 to 27 of the frame differ from the decoded body, so the body is sent
        // enciphered.
        assertFalse("the body travels enciphered", Arrays.equals(body, Arrays.copyOfRange(frame, 12, 28)));
    }

    @Test
    public void corruptedTruncatedOrForeignFramesAreRefused() throws Exception {
        byte[] frame = CommandManager.getOpenDoorReqBytes(MAC, UID, KEY);

        byte[] corrupted = frame.clone();
        // Flipping one bit inside the body leaves the flag intact, and the frame is refused with
        // the CRC detail.
        corrupted[15] ^= 0x01;
        assertRefused(corrupted, "CRC校验失败");

        byte[] foreign = frame.clone();
        // A wrong first byte is refused with a different detail from the CRC one.
        foreign[0] = 0x12;
        assertRefused(foreign, "数据包错误");

        // A frame three bytes short makes verify return false instead of throwing.
        assertFalse(MessageDecoder.verify(Arrays.copyOf(frame, frame.length - 3)));
    }

    private static void assertRefused(byte[] frame, String reason) throws Exception {
        try {
            MessageDecoder.verify(frame);
            fail("accepted " + Utils.bytesToHexString(frame));
        } catch (BlueToothException e) {
            assertEquals(reason, e.getDetail());
        }
    }
}
