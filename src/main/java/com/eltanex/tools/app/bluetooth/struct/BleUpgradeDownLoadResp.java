/*
 * Builds the unencrypted body of an upgrade download reply and wraps it in a framed message.
 * getBleUpgradeDownLoadRespBytes fills a fresh instance with group, content and code, and turns it
 * into plaintext through getPlaintext. It then hands that plaintext to a Message whose
 * RESP_BLUETOOTH header carries the MAC. The command defaults to 0x12 and the timestamp is taken
 * in seconds when the instance is created, so callers never set either. getPlaintext writes the
 * fields in a fixed order before padding.
 */
package com.eltanex.tools.app.bluetooth.struct;

import timber.log.Timber;

import com.eltanex.tools.app.bluetooth.utils.Utils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class BleUpgradeDownLoadResp {
    /**
     * 指令
     * 0x12
     * 1
     */
    private byte cmd = 0x12;

    /**
     * 小区码
     */
    private short group;


    /**
     * 需要下载的数据
     */
    private byte[] upgradeContent;


    /**
     * 当前时间戳
     */
    private long timestamp = System.currentTimeMillis() / 1000;

    /**
     * 确认码
     */
    private byte code;

    /**********待补齐***********/
    //待补齐部分
    private ByteBuf residue;



    /**
     * Returned unencrypted. Padding is 16 - (length % 16), always 1 to 16
     * bytes. For example, 25 written bytes get 7 bytes of padding for 32 in total, and 32 bytes
     * get 16 more.
     */
    public byte[] getPlaintext() {
        // The capacity of 160 is only a starting size; Netty grows the buffer when the content is
        // longer.
        ByteBuf byteBuf = Unpooled.buffer(10 * 16);
        //指令
        byteBuf.writeByte(cmd);
        //小区码
        byteBuf.writeShort(group);
        //内容
        byteBuf.writeBytes(upgradeContent);
        //时间戳
        byteBuf.writeBytes(Utils.getTimestampBytes(timestamp));
        //确认码
        byteBuf.writeByte(code);
        //计算要补齐的长度
        residue = Unpooled.buffer(16 - (byteBuf.readableBytes() % 16));
        //添加byte[]会自动改变长度
        byteBuf.writeBytes(residue.array());
        // The padding buffer is newly allocated, so its backing array is all zero bytes. That
        // array's full length is what gets appended, and the residue field is replaced on every
        // call.
        byte[] plaintext = new byte[byteBuf.readableBytes()];
        byteBuf.readBytes(plaintext);
        Timber.d("明文 - " + Utils.bytesToHexString(plaintext));
        /**非密文版本**/
        return plaintext;
    }

    /**
     * mac is a hex string decoded by Utils.hexStr2Bytes. upgradeContent must be non-null because
     * getPlaintext writes it directly. Unlike the request builders, this body goes out without
     * passing through aesEcode.
     */
    public static byte[] getBleUpgradeDownLoadRespBytes(String mac, short group, byte[] upgradeContent, byte code) {
        Message m_message = new Message();
        //生成头部
        Header m_header = new Header();
        m_header.setChannelType(EnumChannelType.RESP_BLUETOOTH);
        m_header.setMac(Utils.hexStr2Bytes(mac));
        m_message.setHeader(m_header);
        //生成body
        BleUpgradeDownLoadResp m_resp = new BleUpgradeDownLoadResp();
        m_resp.setGroup(group);
        m_resp.setUpgradeContent(upgradeContent);
        m_resp.setCode(code);
        m_message.setBody(m_resp.getPlaintext());
        //生成整条数据
        byte[] mbyte_Down = m_message.buildDataWithCode();
        Timber.d("生成一条升级指令数据 - " + Utils.bytesToHexString(mbyte_Down));
        return mbyte_Down;
    }

    public byte getCmd() {
        return cmd;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    public short getGroup() {
        return group;
    }

    public void setGroup(short group) {
        this.group = group;
    }

    public byte[] getUpgradeContent() {
        return upgradeContent;
    }

    public void setUpgradeContent(byte[] upgradeContent) {
        this.upgradeContent = upgradeContent;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public byte getCode() {
        return code;
    }

    public void setCode(byte code) {
        this.code = code;
    }

    public ByteBuf getResidue() {
        return residue;
    }

    public void setResidue(ByteBuf residue) {
        this.residue = residue;
    }
}
