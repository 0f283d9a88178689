/*
 * Holds the fields of a delete-UID request and serialises them into the body bytes sent to the
 * device. toBytes writes the command byte, MAC, UID and a 4-byte timestamp, in that order, into a
 * buffer sized to exactly that total.
 */
package com.eltanex.tools.app.bluetooth.struct;

import com.eltanex.tools.app.bluetooth.utils.Utils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.util.ReferenceCountUtil;

public class DeleteUidReq {
    private byte[] mac;
    private byte[] uid;
    private long timestamp;
    private byte cmd;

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

    public byte getCmd() {
        return cmd;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    /**
     * 转换成字节
     * <p>
     * CMD	   MAC地址	     Uid		   Timestamp
     * </p>
     */
    public byte[] toBytes() {
        // The extra 5 bytes are the command byte plus the 4-byte timestamp, so the capacity equals
        // the bytes written. With a 6-byte MAC and an 8-byte UID it is 19.
        ByteBuf buffer = Unpooled.buffer(mac.length + uid.length + 5);
        buffer.writeByte(cmd);
        buffer.writeBytes(mac);
        buffer.writeBytes(uid);
        // The cast keeps only the low 32 bits of the timestamp, and Netty's writeInt writes them
        // big-endian.
        buffer.writeInt((int) timestamp);
        // array() returns the whole backing array. It matches the written data only because the
        // capacity was sized exactly, and it is taken before the buffer is released.
        byte[] data = buffer.array();
        ReferenceCountUtil.release(buffer);
        return data;
    }

    @Override
    public String toString() {
        return new StringBuffer()
                .append("======================写入UID请求======================\n")
                .append("MAC地址：").append(Utils.bytesToHexString(mac)).append("\t")
                .append("身份证UID：").append(Utils.bytesToHexString(uid)).append("\t")
                .append("时间戳：").append(timestamp).append("\n")
                .toString();
    }
}
