/*
 * Decodes a delete-UID reply body into its fields for display. parse reads a fixed 20-byte layout:
 * command byte, 6-byte MAC, 8-byte UID, 4-byte timestamp, result byte. Message.log uses it when
 * the body starts with 5 and appends toString.
 */
package com.eltanex.tools.app.bluetooth.struct;

import com.eltanex.tools.app.bluetooth.utils.Utils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class DeleteUidResp {
    private byte[] mac;
    private byte[] uid;
    private long timestamp;
    private byte resultCode;
    private byte cmd;

    /**
     * The read order mirrors the wire layout. Any body shorter than 20 bytes throws from the Netty
     * read, and bytes past the 20th are ignored.
     */
    public static DeleteUidResp parse(byte[] data) {
        ByteBuf buffer = Unpooled.buffer(data.length);
        buffer.writeBytes(data);
        DeleteUidResp resp = new DeleteUidResp();
        resp.setCmd(buffer.readByte());
        byte[] mac = new byte[6];
        buffer.readBytes(mac);
        resp.setMac(mac);
        byte[] uid = new byte[8];
        buffer.readBytes(uid);
        resp.setUid(uid);
        byte[] timestampBytes = new byte[4];
        buffer.readBytes(timestampBytes);
        // The timestamp comes from Utils.bytesToInt on the 4 raw bytes and is stored widened to
        // long.
        resp.setTimestamp(Utils.bytesToInt(timestampBytes));
        resp.setResultCode(buffer.readByte());
        return resp;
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

    @Override
    public String toString() {
        // The command byte is not printed. MAC and UID are shown as hex strings.
        return new StringBuffer()
                .append("MAC地址：").append(Utils.bytesToHexString(mac)).append("\n")
                .append("身份证UID：").append(Utils.bytesToHexString(uid)).append("\n")
                .append("时间戳：").append(timestamp).append("\n")
                .append("结果码：").append(resultCode)
                .toString();
    }
}
