/*
 * Builds the plain open-door payload: fields are set one by one, then toBytes packs them into a
 * buffer whose size follows the mac and uid lengths, so both must be set first.
 */
package com.eltanex.tools.app.bluetooth.struct;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.util.ReferenceCountUtil;

/**
 * Plain (unencrypted) open-door request; the encrypted one is OpenDoorReqWithCode.
 */
public class OpenDoorReq {
    private byte cmd;
    /**梯控ID 6位*/
    private byte[] mac;
    /**用户唯一ID*/
    private byte[] uid;
    /**开门方式*/
    private byte openMode;
    /**时间戳*/
    private long timestamp;

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    public void setMac(byte[] mac) {
        this.mac = mac;
    }

    public void setUid(byte[] uid) {
        this.uid = uid;
    }

    public void setOpenMode(byte openMode) {
        this.openMode = openMode;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * CMD MAC(6) UID(8) openMode timestamp(4): 20 bytes with a 6-byte MAC and an 8-byte UID.
     */
    public byte[] toBytes() {
        // Sized exactly, because array() returns the whole backing array.
        ByteBuf buffer = Unpooled.buffer(1 + mac.length + uid.length + 1 + 4);
        // The order of the writes is the wire order, so moving a write changes the frame the lock
        // receives.
        buffer.writeByte(cmd);
        buffer.writeBytes(mac);
        buffer.writeBytes(uid);
        buffer.writeByte(openMode);
        // Keeps only the low 32 bits of timestamp, written big-endian as 4 bytes.
        buffer.writeInt((int) timestamp);
        byte[] bytes = buffer.array();
        // Releases the Netty buffer after its backing array has been taken as the result.
        ReferenceCountUtil.release(buffer);
        return bytes;
    }
}
