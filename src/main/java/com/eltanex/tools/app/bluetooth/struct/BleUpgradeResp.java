/*
 * Decodes the 16-byte reply to an active upgrade request: command, two-byte version, four-byte
 * timestamp, one-byte answer code and eight padding bytes. parse is the only code that fills the
 * fields, and the accessors just expose them.
 */
package com.eltanex.tools.app.bluetooth.struct;

import com.eltanex.tools.app.bluetooth.utils.Utils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * 主动升级应答
 */

public class BleUpgradeResp {

    /**
     * 指令
     */
    private byte cmd;


    /**
     * 最新版本
     */
    private short upgradeVersion;


    /**
     * 当前时间戳
     */
    private int timestamp;

    /**
     * 应答码
     */
    private byte code;

    /**********待补齐***********/
    //补齐部分
    private byte[] residue;


    /**
     * Reads in sequence from a copy of the input: 1+2+4+1+8 = 16 bytes. Fewer bytes make a Netty
     * read throw IndexOutOfBoundsException, and any extra bytes are ignored. The version is read
     * as a big-endian short, while the timestamp's byte order comes from Utils.bytesToInt.
     */
    public static BleUpgradeResp parse(byte[] bytes) {
        ByteBuf byteBuf = Unpooled.buffer(bytes.length);
        byteBuf.writeBytes(bytes);

        BleUpgradeResp m_resp = new BleUpgradeResp();
        //指令
        byte cmd = byteBuf.readByte();
        m_resp.setCmd(cmd);
        //最新版本
        short upgradeVersion = byteBuf.readShort();
        m_resp.setUpgradeVersion(upgradeVersion);
        //当前时间戳
        byte[] timestamps = new byte[4];
        byteBuf.readBytes(timestamps);
        m_resp.setTimestamp(Utils.bytesToInt(timestamps));
        //应答码
        byte code = byteBuf.readByte();
        m_resp.setCode(code);
        //补齐部分 8个字节
        byte[] residue = new byte[8];
        byteBuf.readBytes(residue);
        m_resp.setResidue(residue);
        return m_resp;
    }


    public byte getCmd() {
        return cmd;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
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

    public byte getCode() {
        return code;
    }

    public void setCode(byte code) {
        this.code = code;
    }

    public byte[] getResidue() {
        return residue;
    }

    public void setResidue(byte[] residue) {
        this.residue = residue;
    }
}
