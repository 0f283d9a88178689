/*
 * Decodes a read-UID reply body into MAC, UID, timestamp and result code. parse reads a fixed
 * 20-byte layout: command byte, 6-byte MAC, 8-byte UID, 4-byte timestamp, result byte. It releases
 * its temporary buffer afterwards. Message.log uses it when the body starts with 3 and prints only
 * the MAC and UID.
 */
package com.eltanex.tools.app.bluetooth.struct;

import com.eltanex.tools.app.bluetooth.utils.Utils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.util.ReferenceCountUtil;

public class ReadUidResp {
    private byte[] mac;
    private byte[] uid;
    private long timestamp;
    private byte resultCode;
    private byte cmd;

    /**
     * Each read copies into a freshly allocated array, so the returned object keeps no reference
     * to the buffer after its release.
     */
    public static ReadUidResp parse(byte[] data) {
        ByteBuf buffer = Unpooled.buffer(data.length);
        ReadUidResp readUidResp = new ReadUidResp();
        buffer.writeBytes(data);
        readUidResp.setCmd(buffer.readByte());
        byte[] mac = new byte[6];
        buffer.readBytes(mac);
        readUidResp.setMac(mac);
        byte[] uid = new byte[8];
        buffer.readBytes(uid);
        readUidResp.setUid(uid);
        byte[] time = new byte[4];
        buffer.readBytes(time);
        // The timestamp is Utils.bytesToInt of the four raw bytes, widened to long.
        readUidResp.setTimestamp(Utils.bytesToInt(time));
        readUidResp.setResultCode(buffer.readByte());
        // Release runs only after the last read. If a read throws on a body under 20 bytes, this
        // line is skipped.
        ReferenceCountUtil.release(buffer);
        return readUidResp;
    }

    public byte[] getMac() {
        return mac;
    }

    public void setMac(byte[] mac) {
        this.mac = mac;
    }

    public byte[] getUid() {
        return uid;
    }

    public void setUid(byte[] uid) {
        this.uid = uid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public byte getResultCode() {
        return resultCode;
    }

    public void setResultCode(byte resultCode) {
        this.resultCode = resultCode;
    }

    public byte getCmd() {
        return cmd;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }
}
