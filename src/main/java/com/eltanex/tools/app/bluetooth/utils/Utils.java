/*
 * Byte helpers for the lock frame protocol: hex text to bytes and back, big-endian packing of
 * shorts, ints and 32-bit times, and a 16-bit CRC over a whole frame. All methods are static and
 * keep no state. The reading helpers look only at the first two or four bytes and throw
 * ArrayIndexOutOfBoundsException on shorter arrays.
 */
package com.eltanex.tools.app.bluetooth.utils;

/**
 * <pre>
 *     desc  : 蓝牙协议字节工具
 * </pre>
 * Byte helpers of the lock frame protocol. Every multi-byte value is big-endian. The CRC is
 * CRC-16/MODBUS (polynomial 0x8005 reflected as 0xA001, initial value 0xFFFF, no final XOR); the
 * lock stand-in must compute the same.
 */
public class Utils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private Utils() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * Two hex digits per byte, either case, e.g. "ae9B" gives {0xAE, 0x9B}.
     */
    public static byte[] hexStr2Bytes(String hex) {
        // An odd length is rejected up front so every byte has both digits. An empty string gives
        // an empty array.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("十六进制字符串长度错误: " + hex);
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Character.digit returns -1 for a non-hex character, which the check below turns into
            // an exception naming the whole input.
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("十六进制字符串错误: " + hex);
            }
            // For example "ae" gives 10 << 4 | 14 = 0xAE, stored as the byte -82.
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    /**
     * Upper-case hex, two digits per byte with no separator, e.g. {1, 3} gives "0103".
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask after the shift removes sign bits: byte 0xAE (-82) >> 4 is -6, and & 0x0F
            // gives 10, which is 'A'.
            builder.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return builder.toString();
    }

    /**
     * First two bytes, big-endian, signed: {0xEF, 0x3A} gives -4294.
     */
    public static short bytesToShort(byte[] bytes) {
        // Masking each byte with 0xFF stops sign extension. The short cast then makes a top bit of
        // 1 negative.
        return (short) (((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
    }

    public static byte[] short2Bytes(short value) {
        // Big-endian: 0x0103 gives {1, 3}. Each byte cast keeps only the low 8 bits of its shift.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /**
     * First four bytes, big-endian.
     */
    public static int bytesToInt(byte[] bytes) {
        // For example {0, 0, 1, 2} gives 258. A first byte of 0x80 or more gives a negative int.
        return ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
    }

    /**
     * The low 32 bits of a time in seconds, big-endian, 4 bytes.
     */
    public static byte[] getTimestampBytes(long timestamp) {
        // Bits above 32 are dropped, so 0x100000001 gives {0, 0, 0, 1}.
        return new byte[]{(byte) (timestamp >> 24), (byte) (timestamp >> 16), (byte) (timestamp >> 8), (byte) timestamp};
    }

    /**
     * CRC-16/MODBUS of all bytes, 0..0xFFFF ("123456789" gives 0x4B37).
     */
    public static int crc(byte[] bytes) {
        // An empty array returns this start value, 0xFFFF.
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                // When the bit shifted out is 1, the reflected polynomial is XORed in. The
                // unsigned shift keeps crc within 16 bits, because it starts there and 0xA001
                // fits.
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc;
    }
}
