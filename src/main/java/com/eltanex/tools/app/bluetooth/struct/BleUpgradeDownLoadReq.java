/*
 * Decodes a fixed 16-byte upgrade download request into a one-byte command, a two-byte group, a
 * two-byte version, a four-byte timestamp and seven padding bytes. parse is the only code that
 * fills an instance, and the accessors just hold the decoded values.
 */
package com.eltanex.tools.app.bluetooth.struct;

import com.eltanex.tools.app.bluetooth.utils.Utils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class BleUpgradeDownLoadReq {

    /**
     * 指令
     */
    private byte cmd;

    /**
     * 小区码
     */
    private short group;


    /**
     * 最新版本
     */
    private short upgradeVersion;


    /**
     * 当前时间戳
     */
    private int timestamp;

    /*************自动补齐部分**********/

    //待补齐部分
    private byte[] residue;


    /**
     * Fields are read strictly in sequence from a copy of the input, with Netty's big-endian
     * readShort for the two shorts, so 1+2+2+4+7 = 16 bytes are consumed. A shorter array makes a
     * read throw IndexOutOfBoundsException, and bytes after the sixteenth are ignored.
     */
    public static BleUpgradeDownLoadReq parse(byte[] bytes) {
        ByteBuf byteBuf = Unpooled.buffer(bytes.length);
        byteBuf.writeBytes(bytes);

        BleUpgradeDownLoadReq resp = new BleUpgradeDownLoadReq();
        //指令
        byte cmd = byteBuf.readByte();
        resp.setCmd(cmd);
        //小区码
        short group = byteBuf.readShort();
        resp.setGroup(group);
        //最新版本
        short upgradeVersion = byteBuf.readShort();
        resp.setUpgradeVersion(upgradeVersion);
        //当前时间戳
        byte[] timestamps = new byte[4];
        byteBuf.readBytes(timestamps);
        // The byte order of the timestamp is decided by Utils.bytesToInt, not by the ByteBuf.
        resp.setTimestamp(Utils.bytesToInt(timestamps));
        //待补齐部分 7个字节
        byte[] residue = new byte[7];
        byteBuf.readBytes(residue);
        resp.setResidue(residue);
        return resp;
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

    public short getUpgradeVersion() {
        return upgradeVersion;
    }

    public void setUpgradeVersion(short upgradeVersion) {
        this.upgradeVersion = upgradeVersion;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public byte[] getResidue() {
        return residue;
    }

    public void setResidue(byte[] residue) {
        this.residue = residue;
    }
}
