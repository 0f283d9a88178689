/*
 * Pairs a header with a command body to build outgoing frames and to describe received reply
 * bodies. buildData and buildDataWithCode add the flag, length, channel and version bytes (plus a
 * 6-byte MAC in the second form) and a 2-byte CRC computed over everything before it. log picks a
 * reply parser by the body's first byte, which is a CmdType code, and returns readable text.
 */
package com.eltanex.tools.app.bluetooth.struct;

import com.eltanex.tools.app.bluetooth.utils.TimeUtils;
import com.eltanex.tools.app.bluetooth.utils.Utils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class Message {
    private Header header; // 头
    private byte[] body; // 包体
    private int crc; // 校验码

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public int getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    /**
     * body[0] selects the decoder: 3 read UID, 4 write UID, 5 delete UID, 7 open door, 9 clear
     * UID, 12 open log. Any other code, such as 0x0B or 0x11, returns an empty string, and an
     * empty body throws ArrayIndexOutOfBoundsException.
     */
    public String log() {
        StringBuffer buffer = new StringBuffer();
        switch (body[0]) {
            case 3: {
                buffer.append("================读取uid指令应答================").append("\n");
                ReadUidResp resp = ReadUidResp.parse(body);
                buffer.append("MAC地址：" + Utils.bytesToHexString(resp.getMac()) + ", 身份证：" + Utils.bytesToHexString(resp.getUid()));
                buffer.append("\n");
                break;
            }
            case 4: {
                buffer.append("================写入uid指令应答================").append("\n");
                WriteUidResp resp = WriteUidResp.parse(body);
                buffer.append("MAC地址：" + Utils.bytesToHexString(resp.getMac()) + ", 身份证：" + Utils.bytesToHexString(resp.getUid()));
                buffer.append(", 有效期: " + TimeUtils.getDate(resp.getValidDate()));
                buffer.append("，结果码: " + (int) resp.getResultCode());
                buffer.append("\n");
                break;
            }
            case 5: {
                buffer.append("================删除uid指令应答================").append("\n");
                DeleteUidResp resp = DeleteUidResp.parse(body);
                buffer.append(resp.toString());
                break;
            }
            case 7: {
                buffer.append("==================开门指令应答=================").append("\n");
                // append(Object) calls the parsed reply's toString. OpenDoorResp.parse also writes
                // the reply to the Timber debug log.
                buffer.append(OpenDoorResp.parse(body));
                break;
            }
            case 9: {
                buffer.append("================清空uid指令应答================").append("\n");
                buffer.append(ClearUidResp.parse(body));
                break;
            }
            case 12: {
                buffer.append("===============读取开门日志指令应答==============").append("\n");
                buffer.append(GetLogResp.parse(body));
                break;
            }
        }
        return buffer.toString();
    }

    /**
     * 数据包
     * +----------+----------+-------------+----------+----------+----------+
     * |   Flag   |  Length  | ChannelType | Version  |   Body   |   CRC    |
     * | 2 bytes  | 2 bytes  |   1 byte    |  1 byte  | n bytes  | 2 bytes  |
     * +----------+----------+-------------+----------+----------+----------+
     */
    public byte[] buildData() {
        // The 6 extra bytes are flag (2), length (2), channel (1) and version (1), so the capacity
        // equals what is written and array() holds exactly the frame without its CRC.
        ByteBuf buffer = Unpooled.buffer(body.length + 6);
        buffer.writeBytes(Utils.short2Bytes(header.getFlag()));
        // Length counts everything after the length field: channel 1 + version 1 + body n + CRC 2
        // = n + 4. A 12-byte body gives length 16 and a 20-byte frame.
        buffer.writeBytes(Utils.short2Bytes((short) (body.length + 4)));
        buffer.writeByte(header.getChannelType().value());
        buffer.writeByte(header.getVersion());
        buffer.writeBytes(body);
        byte[] data = buffer.array();
        // The CRC covers flag through body. The cast to short keeps only its low 16 bits.
        byte[] crc = Utils.short2Bytes((short) Utils.crc(data));
        ByteBuf buffer1 = Unpooled.buffer(data.length + 2);
        buffer1.writeBytes(data);
        buffer1.writeBytes(crc);
        return buffer1.array();
    }

    /**
     * 带编码的数据包
     * +----------+----------+-------------+----------+----------+----------+----------+
     * |   Flag   |  Length  | ChannelType | Version  |  MAC地址  |   Body   |   CRC    |
     * | 2 bytes  | 2 bytes  |   1 byte    |  1 byte  | 6 bytes  | n bytes  | 2 bytes  |
     * +----------+----------+-------------+----------+----------+----------+----------+
     */
    public byte[] buildDataWithCode() {
        // The capacity of body + 12 assumes a 6-byte MAC. With any other size, array() would
        // include trailing zero bytes or extra unwritten space, and those bytes would change both
        // the frame and the CRC.
        ByteBuf buffer = Unpooled.buffer(body.length + 12);
        buffer.writeBytes(Utils.short2Bytes(header.getFlag()));
        // Length is channel 1 + version 1 + MAC 6 + body n + CRC 2 = n + 10.
        buffer.writeBytes(Utils.short2Bytes((short) (body.length + 10)));
        buffer.writeByte(header.getChannelType().value());
        buffer.writeByte(header.getVersion());
        buffer.writeBytes(header.getMac());
        buffer.writeBytes(body);
        byte[] data = buffer.array();
        byte[] crc = Utils.short2Bytes((short) Utils.crc(data));
        ByteBuf buffer1 = Unpooled.buffer(data.length + 2);
        buffer1.writeBytes(data);
        buffer1.writeBytes(crc);
        return buffer1.array();
    }
}
