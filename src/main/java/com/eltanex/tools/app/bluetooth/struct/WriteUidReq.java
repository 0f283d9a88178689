/*
 * Holds the fields of a write-UID request and serializes them into the fixed body layout that
 * CommandManager wraps in a Message. The caller fills the fields through the setters and then
 * calls toBytes. The mac is expected to be 6 bytes and the uid 8 bytes, because the buffer size
 * and the layout read back by WriteUidResp both assume those lengths.
 */
package com.eltanex.tools.app.bluetooth.struct;

import com.eltanex.tools.app.bluetooth.utils.TimeUtils;
import com.eltanex.tools.app.bluetooth.utils.Utils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.util.ReferenceCountUtil;

/**
 * <pre>
 *     desc  : WriteUidReq 写入UID请求
 *
 *            1 、系统唯一 ID : UID （ 8B）
 * 			  2 、有效期（ 4B） :UNIX 时间戳定义，精确到秒
 *
 * </pre>
 */
public class WriteUidReq {
    /**
     * Command byte written first in the body. CommandManager sets it to CmdType.WRITE_UID.
     */
    private byte cmd;
    /**梯控ID 6位*/
    private byte[] mac;
    /**用户唯一ID*/
    private byte[] uid;
    /**有效期*/
    private long validDate;
    /**时间戳*/
    private long timestamp;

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

    public long getValidDate() {
        return validDate;
    }

    public void setValidDate(long validDate) {
        this.validDate = validDate;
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
     * bytes to send
     */
    public byte[] toBytes() {
        // The capacity of 23 is 1 cmd byte plus 6 mac bytes, 8 uid bytes and two 4-byte ints. With
        // those lengths the backing array returned below holds exactly the written bytes, in write
        // order.
        ByteBuf buffer = Unpooled.buffer(23);
        buffer.writeByte(cmd);
        buffer.writeBytes(mac);
        buffer.writeBytes(uid);
        // Both second-based values are narrowed to 32 bits and written big-endian, which is
        // Netty's default for writeInt.
        buffer.writeInt((int) validDate);
        buffer.writeInt((int) timestamp);
        byte[] bytes = buffer.array();
        ReferenceCountUtil.release(buffer);
        return bytes;
    }

    @Override
    public String toString() {
        return new StringBuffer()
                .append("======================写入UID请求======================\n")
                .append("MAC地址：")
                .append(Utils.bytesToHexString(mac))
                .append("\t")
                .append("身份证UID：")
                .append(Utils.bytesToHexString(uid))
                .append("\t")
                .append("有效期：")
                .append(TimeUtils.getDate(validDate))
                .append("\t")
                .append("时间戳：")
                .append(timestamp)
                .toString();
    }
}
