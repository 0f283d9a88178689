/*
 * Decodes the body of a clear-UID reply into its fields and prints them as labelled text. parse
 * reads a fixed 12-byte layout in order: command byte, 6-byte MAC, 4-byte timestamp, result byte.
 * Message.log calls parse when the body's first byte is 9.
 */
package com.eltanex.tools.app.bluetooth.struct;

import com.eltanex.tools.app.bluetooth.utils.Utils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class ClearUidResp {
    private byte[] mac;
    private long timestamp;
    private byte resultCode;
    private byte cmd;

    /**
     * Fields are read in wire order, so the read order must not change; a body shorter than 12
     * bytes makes a Netty read throw IndexOutOfBoundsException.
     */
    public static ClearUidResp parse(byte[] data) {
        ByteBuf buffer = Unpooled.buffer(data.length);
        buffer.writeBytes(data);
        ClearUidResp resp = new ClearUidResp();
        resp.setCmd(buffer.readByte());
        byte[] mac = new byte[6];
        buffer.readBytes(mac);
        resp.setMac(mac);
        byte[] timestampBytes = new byte[4];
        buffer.readBytes(timestampBytes);
        // The four raw bytes go through Utils.bytesToInt, and the int result is widened to long.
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
        // The command byte is left out; only MAC (hex), timestamp and result code are printed.
        return new StringBuffer()
                .append("MAC地址：").append(Utils.bytesToHexString(mac)).append("\n")
                .append("时间戳：").append(timestamp).append("\n")
                .append("结果码：").append(resultCode)
                .toString();
    }
}
