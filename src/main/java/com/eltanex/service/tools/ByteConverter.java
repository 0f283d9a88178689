/*
 * Static hex helpers that pass the byte work to Utils and format device versions for display.
 */
package com.eltanex.service.tools;

import com.eltanex.tools.app.bluetooth.utils.Utils;

/**
 * Hex and version helpers for the device screens; the byte work is Utils'.
 */
public class ByteConverter {

    /**
     * Throwing here also blocks instantiation through reflection.
     */
    private ByteConverter() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * "0103" gives {1, 3}.
     */
    public static byte[] hexToBytes(String hex) {
        return Utils.hexStr2Bytes(hex);
    }

    /**
     * {1, 3} gives "0103", two hex digits per byte.
     */
    public static String bytesToString(byte[] bytes) {
        return Utils.bytesToHexString(bytes);
    }

    /**
     * The software version of a 2-byte device version, shown as the screen shows it before the
     * check: {1, 3} gives "软件: 0x03".
     */
    public static String formatVersion(byte[] version) {
        // Takes hex characters 2 and 3, which are the second byte. A version shorter than 2 bytes
        // throws StringIndexOutOfBoundsException.
        return "软件: 0x" + bytesToString(version).substring(2, 4);
    }
}
