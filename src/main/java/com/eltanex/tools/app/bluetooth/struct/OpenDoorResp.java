/*
 * Decodes an open-door reply body into UID, open mode, timestamp and result code, and logs the
 * result. parse reads a fixed 15-byte layout with no MAC: command byte, 8-byte UID, open-mode
 * byte, 4-byte timestamp, result byte. Message.log uses it when the body starts with 7.
 */
package com.eltanex.tools.app.bluetooth.struct;

import timber.log.Timber;

import com.eltanex.tools.app.bluetooth.utils.Utils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class OpenDoorResp {
    private byte[] uid;
    private byte openMode;
    private long timestamp;
    private byte resultCode;
    private byte cmd;

    /**
     * Read order follows the wire layout. A body under 15 bytes throws from the Netty read, and
     * extra bytes are ignored.
     */
    public static OpenDoorResp parse(byte[] data) {
        ByteBuf buffer = Unpooled.buffer(data.length);
        buffer.writeBytes(data);
        OpenDoorResp resp = new OpenDoorResp();
        resp.setCmd(buffer.readByte());
        byte[] bytes = new byte[8];
        buffer.readBytes(bytes);
        resp.setUid(bytes);
        resp.setOpenMode(buffer.readByte());
        byte[] timestampBytes = new byte[4];
        buffer.readBytes(timestampBytes);
        // The timestamp is converted by Utils.bytesToInt and widened to long.
        resp.setTimestamp(Utils.bytesToInt(timestampBytes));
        resp.setResultCode(buffer.readByte());
        // Each successful parse writes the decoded fields to the Timber debug log, so calling from
        // Message.log logs them too.
        Timber.d(resp.toString());
        return resp;
    }

    @Override
    public String toString() {
        // The open mode and result code are printed as signed decimal bytes, and the command byte
        // is left out.
        return new StringBuffer()
                .append("身份证UID：").append(Utils.bytesToHexString(uid)).append("\n")
                .append("开门方式：").append(openMode).append("\n")
                .append("时间戳：").append(timestamp).append("\n")
                .append("结果码：").append(resultCode).append("\n")
                .toString();
    }

    public byte[] getUid() {
        return uid;
    }

    public void setUid(byte[] uid) {
        this.uid = uid;
    }

    public byte getOpenMode() {
        return openMode;
    }

    public void setOpenMode(byte openMode) {
        this.openMode = openMode;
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
