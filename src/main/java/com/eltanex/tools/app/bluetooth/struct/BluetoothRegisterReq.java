/*
 * Builds the encrypted frame carrying command 0x0b with an eleven-byte registration code.
 * getBluetoothRegisterReqBytes wraps the output of getCiphertext in a Message whose
 * REQ_BLUETOOTH_CODE header carries the MAC. getCiphertext lays out the command, the creation-time
 * timestamp and the code, then encodes them with the hex key.
 */
package com.eltanex.tools.app.bluetooth.struct;

import timber.log.Timber;

import com.eltanex.tools.app.bluetooth.utils.Utils;
import com.eltanex.tools.app.jni.CodeAndDecode;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class BluetoothRegisterReq {
    /**
     * 指令
     * 0x0b
     * 1
     */
    private byte cmd = 0x0b;


    /**
     * 时间戳
     */
    private long timestamp;


    public static byte[] getBluetoothRegisterReqBytes(String mac, String key) {
        Message m_message = new Message();
        //生成头部
        Header m_header = new Header();
        m_header.setChannelType(EnumChannelType.REQ_BLUETOOTH_CODE);
        m_header.setMac(Utils.hexStr2Bytes(mac));
        m_message.setHeader(m_header);
        //生成body
        BluetoothRegisterReq m_req = new BluetoothRegisterReq();
        m_message.setBody(m_req.getCiphertext(key));
        //生成整条数据
        byte[] mbyte_END = m_message.buildDataWithCode();
        Timber.d("最后的数据 - " + Utils.bytesToHexString(mbyte_END));
        return mbyte_END;
    }

    /**
     * The timestamp is fixed in seconds when the object is created, and each static build makes a
     * new object.
     */
    public BluetoothRegisterReq() {
        this.timestamp = System.currentTimeMillis() / 1000;
    }

    public byte[] getCiphertext(String key) {

        // With a four-byte timestamp, 1 + 4 + 11 bytes fill exactly this 16-byte block.
        ByteBuf byteBuf = Unpooled.buffer(1 * 16);
        //指令
        byteBuf.writeByte(cmd);
        //时间戳
        byteBuf.writeBytes(Utils.getTimestampBytes(timestamp));
        //11个字节 注册码
        byteBuf.writeBytes(Utils.hexStr2Bytes("AE9B58D9CF07DB8C67BCFA"));

        // The command byte matches the close request; only the eleven trailing bytes differ. Their
        // first four are the bytes BluetoothVerifyResp.isRegister compares.
        byte[] plaintext = new byte[byteBuf.readableBytes()];
        byteBuf.readBytes(plaintext);
        byte[] mbyte_miyao = Utils.hexStr2Bytes(key);
        byte[] mbyte_shijin = new CodeAndDecode().aesEcode(plaintext, mbyte_miyao);
        Timber.d("明文 - " + Utils.bytesToHexString(plaintext));
        Timber.d("密文 - " + Utils.bytesToHexString(mbyte_shijin));

        return mbyte_shijin;
    }
}
