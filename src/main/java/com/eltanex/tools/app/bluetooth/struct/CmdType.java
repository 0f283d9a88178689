/*
 * Gives each device command its one-byte code, the first byte of a message body.
 */
package com.eltanex.tools.app.bluetooth.struct;

public enum CmdType {
    GET_UID((byte) 0x03),
    WRITE_UID((byte) 0x04),
    DELETE_UID((byte) 0x05),
    OPEN_DOOR((byte) 0x07),
    CLEAR_UID((byte) 0x09),
    GET_LOG((byte) 0x0C),
    UPGRADE((byte) 0x11),
    CHECK_VERSION((byte)0x0B);
    private byte type;

    CmdType(byte type) {
        this.type = type;
    }

    /**
     * These are the codes Message.log switches on, e.g. CLEAR_UID is 0x09.
     */
    public byte value() {
        return type;
    }
}
