/*
 * Builds the encrypted active-upgrade request frame. getBleUpgradeReqBytes creates an instance,
 * asks getCiphertext for the AES-encoded body, and wraps it in a Message whose REQ_BLUETOOTH_CODE
 * header carries the MAC. getCiphertext fills every field at call time from fixed values, the
 * caller's version, and the length and CRC held by the UpdateFile singleton. It then serialises
 * the fields in a fixed order and encodes them with the hex key. int2BytesWith3Length produces the
 * three-byte length field.
 */
package com.eltanex.tools.app.bluetooth.struct;

import timber.log.Timber;

import com.eltanex.tools.app.bluetooth.utils.Utils;
import com.eltanex.tools.app.jni.CodeAndDecode;
import com.eltanex.tools.app.upgrade.UpdateFile;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * 主动升级请求
 */

public class BleUpgradeReq {

    /**
     * 指令
     * 0x11
     */
    private byte cmd = 0x11;

    /**
     * 域名
     */
    private ByteBuf domain;


    /**
     * 端口
     */
    private short port;


    /**
     * 最新版本
     */
    private byte[] upgradeVersion;

    /**
     * 升级内容长度，3个字节
     */
    private byte[] upgardeLength;


    /**
     * 升级内容校验码
     */
    private short upgradeCrc;

    /**
     * 上一次升级的UNIX时间
     */
    private long upgradeTime;

    /**
     * 当前时间戳
     */
    private long timestamp = System.currentTimeMillis() / 1000;

    /**********待补齐***********/
    //待补齐部分
    private ByteBuf residue;



    public byte[] getCiphertext(String key, byte[] version) throws Exception {
        /*****************密文版本*******************/
        byte[] mbyte_domain = "www.domain.example".getBytes();
        // The domain is later written through array(), which writes the buffer's whole 128-byte
        // backing array. The domain field therefore always takes 128 bytes: the text followed by
        // zeros.
        domain = Unpooled.buffer(8 * 16);
        domain.writeBytes(mbyte_domain);
        port = 6000;
        upgradeVersion = version;
        // Length and CRC are read from UpdateFile at the moment of the call, so they describe
        // whatever image it holds then.
        upgardeLength = int2BytesWith3Length(UpdateFile.getInstance().getLength());
        upgradeCrc = UpdateFile.getInstance().getCrc();
        upgradeTime = 0;
        residue = Unpooled.buffer(14);


        ByteBuf byteBuf = Unpooled.buffer(10 * 16);
        //指令
        byteBuf.writeByte(cmd);
        //域名
        byteBuf.writeBytes(domain.array());
        //端口号
        byteBuf.writeShort(port);
        //最新版本
        byteBuf.writeBytes(upgradeVersion);
        //升级内容长度
        byteBuf.writeBytes(upgardeLength);
        //升级内容校验码
        byteBuf.writeShort(upgradeCrc);
        //时间戳
        byteBuf.writeBytes(Utils.getTimestampBytes(timestamp));
        //补齐部分
        byteBuf.writeBytes(residue.array());
        byte[] plaintext = new byte[byteBuf.readableBytes()];
        byteBuf.readBytes(plaintext);


        // key is a hex string turned into raw key bytes for the native encoder. Both plaintext and
        // ciphertext are logged at debug level.
        byte[] mbyte_miyao = Utils.hexStr2Bytes(key);
        byte[] mbyte_shijin = new CodeAndDecode().aesEcode(plaintext, mbyte_miyao);
        Timber.d("明文 - " + Utils.bytesToHexString(plaintext));
        Timber.d("密文 - " + Utils.bytesToHexString(mbyte_shijin));

        return mbyte_shijin;
    }

    /**
     * Exceptions from getCiphertext, including any from the native encoder, propagate to the
     * caller.
     */
    public static byte[] getBleUpgradeReqBytes(String mac, String key, byte[] newVersion) throws Exception {
        Timber.d("最新版本: " + Utils.bytesToHexString(newVersion));
        Message m_message = new Message();
        //生成头部
        Header m_header = new Header();
        m_header.setChannelType(EnumChannelType.REQ_BLUETOOTH_CODE);
        m_header.setMac(Utils.hexStr2Bytes(mac));
        m_message.setHeader(m_header);
        //生成body
        BleUpgradeReq m_req = new BleUpgradeReq();
        m_message.setBody(m_req.getCiphertext(key, newVersion));
        //生成整条数据
        byte[] mbyte_Up = m_message.buildDataWithCode();
        Timber.d("生成一条升级指令数据 - " + Utils.bytesToHexString(mbyte_Up));
        return mbyte_Up;
    }

    /**
     * 将int转成3个字节的byte[]
     */
    public static byte[] int2BytesWith3Length(int value) {

        byte[] bytes = new byte[3];

        int i;

        // Keeps only the low 24 bits, high byte first. For example, 70000 (0x011170) gives {0x01,
        // 0x11, 0x70}, while 0x1000000 gives three zero bytes.
        i = (value >> 16) & 0xFF;

        bytes[0] = (byte) i;

        i = (value >> 8) & 0xFF;

        bytes[1] = (byte) i;

        i = (value >> 0) & 0xFF;

        bytes[2] = (byte) i;

        return bytes;

    }


}
