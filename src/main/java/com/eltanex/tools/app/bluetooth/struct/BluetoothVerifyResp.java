/*
 * Decodes the 16-byte reply that follows authentication and interprets its six trailing bytes.
 * parse reads a command, a four-byte correction timestamp, a four-byte timestamp, a result code
 * and those six bytes, then logs the result through toString. getVersion returns the first two
 * trailing bytes. isRegister and isClose compare trailing bytes 2 to 5 with the leading bytes of
 * the payloads sent by BluetoothRegisterReq and BluetoothCloseReq.
 */
package com.eltanex.tools.app.bluetooth.struct;

import timber.log.Timber;

import com.eltanex.tools.app.bluetooth.utils.Utils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * 认证后的应答
 */

public class BluetoothVerifyResp {
    /**
     * cmd
     * 1
     */
    private byte cmd;

    /**
     * 校准时间戳
     * 4
     */
    private long timecorrect;


    /**
     * 时间戳
     * 4
     */
    private long timestamp;

    /**
     * 结果码
     * 1
     */
    private byte resultCode;


    //6个字节
    private byte[] residue;

    /**
     * Reads 1+4+4+1+6 = 16 bytes in order; fewer bytes make a Netty read throw
     * IndexOutOfBoundsException.
     */
    public static BluetoothVerifyResp parse(byte[] bytes) {
        ByteBuf byteBuf = Unpooled.buffer(bytes.length);
        byteBuf.writeBytes(bytes);

        BluetoothVerifyResp m_resp = new BluetoothVerifyResp();
        //指令
        byte cmd = byteBuf.readByte();
        m_resp.setCmd(cmd);

        //校准时间戳 4个字节
        byte[] timecorrect = new byte[4];
        byteBuf.readBytes(timecorrect);
        // The int from Utils.bytesToInt is widened to long and keeps its sign, so a value with the
        // top bit set is stored as negative.
        m_resp.setTimecorrect(Utils.bytesToInt(timecorrect));

        //时间戳 4个字节
        byte[] timestamp = new byte[4];
        byteBuf.readBytes(timestamp);
        m_resp.setTimestamp(Utils.bytesToInt(timestamp));
        //验证结果
        m_resp.setResultCode(byteBuf.readByte());
        //补齐部分 6个字节
        byte[] residue = new byte[6];
        byteBuf.readBytes(residue);
        m_resp.setResidue(residue);
        Timber.d(m_resp.toString());
        return m_resp;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("指令：" + cmd + "\n");
        buffer.append("校准时间戳：" + timecorrect + "\n");
        buffer.append("时间戳：" + timestamp + "\n");
        buffer.append("结果码：" + resultCode + "\n");
        buffer.append("补齐部分：" + Utils.bytesToHexString(residue) + "\n");
        return buffer.toString();
    }

    public byte getCmd() {
        return cmd;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    public long getTimecorrect() {
        return timecorrect;
    }

    public void setTimecorrect(long timecorrect) {
        this.timecorrect = timecorrect;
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

    public byte[] getResidue() {
        return residue;
    }

    public void setResidue(byte[] residue) {
        this.residue = residue;
    }

    //2个字节 版本号
    public byte[] getVersion() {
        // Requires residue to hold at least two bytes, as it does after parse.
        return new byte[]{residue[0], residue[1]};
    }

    //是否是注册指令
    public boolean isRegister() {
        // Only indices 2 to 5 are compared, because the check skips i - 2 beyond the pattern. With
        // the six bytes from parse, that is exactly residue[2..5]. A residue of two bytes or fewer
        // compares nothing and returns true, and isClose behaves the same way.
        byte[] code = {(byte) 0xae, (byte) 0x9b, (byte) 0x58, (byte) 0xd9};
        for (int i = 2; i < residue.length; i++) {
            if (i - 2 < code.length && code[i - 2] != residue[i]) {
                return false;
            }
        }
        return true;
    }

    //是否是关闭蓝牙
    public boolean isClose() {
        byte[] code = {(byte) 0xff, (byte) 0x00, (byte) 0x00, (byte) 0x00};
        for (int i = 2; i < residue.length; i++) {
            if (i - 2 < code.length && code[i - 2] != residue[i]) {
                return false;
            }
        }
        return true;
    }
}
