/*
 * Checks and decodes incoming frames. A frame is a 2-byte flag, a 2-byte length L, the content,
 * and a trailing 2-byte CRC, for L+4 bytes in all. verify only validates a frame. decode validates
 * it the same way, then parses the header fields and AES-decrypts the body with the hex key. Both
 * methods read fixed offsets with ByteBufUtil.getBytes, which leaves the reader index untouched,
 * so the later sequential reads still start at byte 0.
 */
package com.eltanex.tools.app.bluetooth.utils;

import timber.log.Timber;

import com.eltanex.service.tools.exception.BlueToothException;
import com.eltanex.tools.app.bluetooth.struct.EnumChannelType;
import com.eltanex.tools.app.bluetooth.struct.Header;
import com.eltanex.tools.app.bluetooth.struct.Message;
import com.eltanex.tools.app.jni.CodeAndDecode;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

/**
 * <pre>
 *     desc  : MessageDecoder
 * </pre>
 */
public class MessageDecoder {

    /**
     * 数据验证
     */
    public static boolean verify(byte[] bytes) throws Exception {
        ByteBuf buffer = Unpooled.buffer();
        buffer.writeBytes(bytes);
        //判断标志
        int flag = Utils.bytesToShort(ByteBufUtil.getBytes(buffer, 0, 2));
        // A wrong flag throws, but a short frame only returns false. Callers can therefore wait
        // for more data on a length failure.
        if (-4294 != flag ) {
            Timber.d("验证失败 - 数据包错误 - " + Utils.bytesToHexString(bytes));
            throw new BlueToothException("蓝牙开门失败", BlueToothException.ExceptionType.EXCEPTION_DEVICE, "数据包错误");
        }

        int length_temp = Utils.bytesToShort(ByteBufUtil.getBytes(buffer, 2, 2));
        // readableBytes still covers the whole input at this point, so this requires the full L+4
        // bytes. For L = 30, at least 34 bytes must be present.
        if (length_temp + 4 > buffer.readableBytes()) {
            Timber.d("验证失败 - 数据长度错误 - " + Utils.bytesToHexString(bytes));
            return false;
        }

        //Header
        buffer.readShort();
        int length = buffer.readShort() & 0xFFFF;
        byte[] bytes_crc = null;
        int crc_length = length + 2;
        // The CRC covers bytes 0 through L+1, and the expected value sits at offsets L+2 and L+3.
        // For L = 30, bytes 0 to 31 are checked against bytes 32 to 33. The computed CRC is cast
        // to short before being compared with the stored value.
        bytes_crc = ByteBufUtil.getBytes(buffer, 0, crc_length);
        byte[] crcByte = ByteBufUtil.getBytes(buffer, crc_length, 2);
        if ((short) Utils.crc(bytes_crc) != Utils.bytesToShort(crcByte)) {
            Timber.d("验证失败 - CRC校验失败 - " + Utils.bytesToHexString(bytes));
            throw new BlueToothException("蓝牙开门失败", BlueToothException.ExceptionType.EXCEPTION_DEVICE, "CRC校验失败");
        }
        Timber.d("验证完成 - " + Utils.bytesToHexString(bytes));
        return true;
    }


    /**
     * 解析Message
     */
    public static Message decode(byte[] bytes,String key) throws Exception {
        ByteBuf buffer = Unpooled.buffer();
        buffer.writeBytes(bytes);
        //判断标志
        int flag = Utils.bytesToShort(ByteBufUtil.getBytes(buffer, 0, 2));
        if (-4294 != flag ) {
            Timber.d("验证失败 - 数据包错误 - " + Utils.bytesToHexString(bytes));
            throw new BlueToothException("蓝牙开门失败", BlueToothException.ExceptionType.EXCEPTION_DEVICE, "数据包错误");
        }

        int length_temp = Utils.bytesToShort(ByteBufUtil.getBytes(buffer, 2, 2));
        // Unlike verify, a short frame here is an exception rather than a false return.
        if (length_temp + 4 > buffer.readableBytes()) {
            Timber.d("验证失败 - 数据长度错误 - " + Utils.bytesToHexString(bytes));
            throw new Exception("数据长度错误");
        }

        //Header
        Header header = new Header();
        short aflag = buffer.readShort();
        header.setFlag(aflag);
        int length_int = buffer.readShort() & 0xFFFF;
        int crc_length = length_int + 2;
        byte[] bytesCrc = ByteBufUtil.getBytes(buffer, 0, crc_length);
        byte[] crcByte = ByteBufUtil.getBytes(buffer, crc_length, 2);
        if ((short) Utils.crc(bytesCrc) != Utils.bytesToShort(crcByte)) {
            Timber.d("验证失败 - CRC校验失败 - " + Utils.bytesToHexString(bytes));
            throw new BlueToothException("蓝牙开门失败", BlueToothException.ExceptionType.EXCEPTION_DEVICE, "CRC校验失败");
        }

        Message message = new Message();
        header.setLength(length_int);
        // The reads continue right after the 4-byte flag and length: 1 channel byte, 1 version
        // byte, then 6 mac bytes.
        header.setChannelType(EnumChannelType.parse(buffer.readByte()));
        header.setVersion(buffer.readByte());
        byte[] bytes_temp = new byte[6];
        buffer.readBytes(bytes_temp);
        header.setMac(bytes_temp);
        // The body length is L minus 10, so 4 + 8 + (L − 10) + 2 equals L + 4. For L = 30, the 20
        // encrypted bytes at offsets 12 to 31 are decrypted. An L below 10 gives a negative array
        // size and throws.
        bytes_temp = new byte[(header.getLength() & 0xFFFF) - 10];
        buffer.readBytes(bytes_temp);
        bytes_temp = new CodeAndDecode().aesDecode(bytes_temp, Utils.hexStr2Bytes(key));

        message.setHeader(header);
        message.setBody(bytes_temp);
        // The last read takes the same 2 CRC bytes that were checked earlier.
        message.setCrc(buffer.readShort());
        return message;
    }

}
