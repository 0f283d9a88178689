/*
 * Decodes a device's write-UID reply from its decrypted body bytes. It reads the same mac, uid,
 * validity and timestamp fields as WriteUidReq, followed by one result byte. The result can be
 * turned into text with ResultCode.getMessage. The remaining methods are plain accessors for the
 * parsed values.
 */
package com.eltanex.tools.app.bluetooth.struct;

import com.eltanex.tools.app.bluetooth.utils.Utils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.util.ReferenceCountUtil;

/**
 * <pre>
 *     desc  : WriteUidResp 写入UID应答
 *
 *            1 、系统唯一 ID : UID （ 8B）
 * 			  2 、有效期（ 4B） :UNIX 时间戳定义，精确到秒
 *
 * </pre>
 */
public class WriteUidResp {

    private byte cmd;
    /**梯控ID 6位*/
    private byte[] mac;
    /**用户唯一ID*/
    private byte[] uid;
    /**有效期*/
    private long validDate;
    /**时间戳*/
    private long timestamp;
    private byte resultCode;


    /**
     * Reads fields in order: 1 cmd, 6 mac, 8 uid, 4 validity, 4 timestamp and 1 result byte, so at
     * least 24 bytes are needed. Shorter input makes a Netty read throw IndexOutOfBoundsException,
     * and any bytes beyond 24 are ignored.
     */
    public static WriteUidResp parse(byte[] bytes) {
        ByteBuf buffer = Unpooled.buffer(bytes.length);
            buffer.writeBytes(bytes);
            WriteUidResp resp = new WriteUidResp();
            resp.setCmd(buffer.readByte());
            byte[] mac = new byte[6];
            buffer.readBytes(mac);
            resp.setMac(mac);

            byte[] uid = new byte[8];
            buffer.readBytes(uid);
            resp.setUid(uid);

            byte[] validDate = new byte[4];
            buffer.readBytes(validDate);
            resp.setValidDate(Utils.bytesToInt(validDate));

            byte[] timestamp = new byte[4];
            buffer.readBytes(timestamp);
            resp.setTimestamp(Utils.bytesToInt(timestamp));

            // This is the final byte of the 24-byte layout, and its value corresponds to the
            // ResultCode constants.
            resp.setResultCode(buffer.readByte());

            // The fields have already been copied into new arrays, so releasing the buffer does
            // not affect the returned object.
            ReferenceCountUtil.release(buffer);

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
