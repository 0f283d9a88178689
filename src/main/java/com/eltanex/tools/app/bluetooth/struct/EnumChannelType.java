/*
 * Lists the transport channels a message can travel on, each with a request code and a matching
 * response code 0x10 higher (0x01 to 0x11, 0x82 to 0x92, 0x85 to 0x95). The code goes into the
 * ChannelType byte of a frame built by Message, and parse turns a received byte back into a
 * constant.
 */
package com.eltanex.tools.app.bluetooth.struct;

public enum EnumChannelType {
    /**
     * 2G请求
     */
    REQ_2G((byte) 0x01),
    /**
     * 2G响应
     */
    RESP_2G((byte) 0x11),
    /**
     * 蓝牙请求
     */
    REQ_BLUETOOTH((byte) 0x02),
    /**
     * 蓝牙响应
     */
    RESP_BLUETOOTH((byte) 0x12),
    /**
     * 有线请求
     */
    REQ_WIRED((byte) 0x03),
    /**
     * 有线响应
     */
    RESP_WIRED((byte) 0x13),
    /**
     * WIFI请求
     */
    REQ_WIFI((byte) 0x04),
    /**
     * WIFI响应
     */
    RESP_WIFI((byte) 0x14),
    /**
     * 蓝牙编码请求
     */
    REQ_BLUETOOTH_CODE((byte) 0x82),
    /**
     * 蓝牙编码响应
     */
    RESP_BLUETOOTH_CODE((byte) 0x92),
    /**
     * NB请求
     */
    REQ_NB((byte) 0x85),
    /**
     * NB响应
     */
    RESP_NB((byte) 0x95);
    private byte type;

    EnumChannelType(byte type) {
        this.type = type;
    }

    /**
     * Returns the same byte as value(); both accessors read one field.
     */
    public byte getType() {
        return type;
    }

    public byte value() {
        return type;
    }

    /**
     * Returns null for any byte not listed, so callers must check for null before using the
     * result.
     */
    public static EnumChannelType parse(byte type) {
        switch (type) {
            case 0x01:
                return REQ_2G;
            case 0x02:
                return REQ_BLUETOOTH;
            case 0x03:
                return REQ_WIRED;
            case 0x04:
                return REQ_WIFI;
            case 0x11:
                return RESP_2G;
            case 0x12:
                return RESP_BLUETOOTH;
            case 0x13:
                return RESP_WIRED;
            case 0x14:
                return RESP_WIFI;
            // The (byte) casts are needed because 0x82, 0x92, 0x95 and 0x85 are above 127 as int
            // literals. As signed bytes they are negative, and a switch on a byte only accepts
            // constants that fit in a byte.
            case (byte)0x82:
                return REQ_BLUETOOTH_CODE;
            case (byte)0x92:
                return RESP_BLUETOOTH_CODE;
            case (byte)0x95:
                return RESP_NB;
            case (byte) 0x85:
                    return REQ_NB;
            default:
                return null;
        }
    }

}
