/*
 * Builds the GET_UID request frame: the setters fill the command byte, MAC and timestamp, then
 * toBytes writes them in that order into a buffer sized to fit. All setters must run before
 * toBytes, since a null MAC fails while sizing the buffer.
 */
package com.eltanex.tools.app.bluetooth.struct;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.util.ReferenceCountUtil;

/**
 * Request for GET_UID.
 */
public class ReadUidReq {
    private byte cmd;
    /**梯控ID 6位*/
    private byte[] mac;
    /**时间戳*/
    private long timestamp;

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    public void setMac(byte[] mac) {
        this.mac = mac;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * CMD MAC(6) timestamp(4): 11 bytes with a 6-byte MAC.
     */
    public byte[] toBytes() {
        // Sized exactly, because array() returns the whole backing array.
        ByteBuf buffer = Unpooled.buffer(1 + mac.length + 4);
        buffer.writeByte(cmd);
        buffer.writeBytes(mac);
        // Only the low 32 bits of the timestamp go out, big-endian as ByteBuf writes by default.
        buffer.writeInt((int) timestamp);
        // The backing array is read before release, and the buffer is not touched afterwards.
        byte[] bytes = buffer.array();
        ReferenceCountUtil.release(buffer);
        return bytes;
    }
}
