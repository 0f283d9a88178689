/*
 * Decodes a reply to the open-log request: the device MAC, a page number and a variable list of
 * door-opening records. parse reads a 10-byte head and then, for each record, a 16-byte entry
 * before the trailing timestamp and result code. toString renders it with TimeUtils formatting
 * each record's times. Message.log uses it when the body starts with 12.
 */
package com.eltanex.tools.app.bluetooth.struct;

import com.eltanex.tools.app.bluetooth.utils.TimeUtils;
import com.eltanex.tools.app.bluetooth.utils.Utils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

public class GetLogResp {
    private byte[] mac;
    /**
     * Read as a signed big-endian short, so page numbers above 32767 show as negative.
     */
    private short pageNum;
    /**
     * Record count from a single byte, held as 0 to 255.
     */
    private int count;
    /**
     * Stays null when the count is 0, because parse only creates the list for a positive count.
     */
    private List<OpenLog> openLogs;
    private long timestamp;
    private byte resultCode;
    private byte cmd;

    /**
     * Total length is 15 + 16 × count bytes. For count 2 that is 10 head bytes + 32 record bytes +
     * 4 timestamp bytes + 1 result byte = 47. A shorter body throws from the Netty read.
     */
    public static GetLogResp parse(byte[] data) {
        ByteBuf buffer = Unpooled.buffer(data.length);
        buffer.writeBytes(data);
        GetLogResp resp = new GetLogResp();
        resp.setCmd(buffer.readByte());
        byte[] mac = new byte[6];
        buffer.readBytes(mac);
        resp.setMac(mac);
        resp.setPageNum(buffer.readShort());
        // Masking with 0xff reads the byte as unsigned. A raw 0xC8 gives 200 records instead of
        // -56, which would skip the loop and misplace the timestamp.
        resp.setCount(buffer.readByte() & 0xff);
        int count = resp.getCount();
        if (count > 0) {
            List<OpenLog> logs = new ArrayList<>();
            // Each record is an 8-byte UID, then two unsigned 4-byte times (open and send). The
            // loop must consume them all before the trailing timestamp can be read.
            for (int i = 0; i < count; i++) {
                OpenLog log = new OpenLog();
                byte[] uid = new byte[8];
                buffer.readBytes(uid);
                log.setUid(uid);
                log.setOpenTime(buffer.readUnsignedInt());
                log.setSendTime(buffer.readUnsignedInt());
                logs.add(log);
            }
            resp.setOpenLogs(logs);
        }
        // readUnsignedInt returns a long from 0 to 4294967295, so timestamps with the top bit set
        // stay positive.
        resp.setTimestamp(buffer.readUnsignedInt());
        resp.setResultCode(buffer.readByte());
        return resp;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public byte[] getMac() {
        return mac;
    }

    public void setMac(byte[] mac) {
        this.mac = mac;
    }

    public short getPageNum() {
        return pageNum;
    }

    public void setPageNum(short pageNum) {
        this.pageNum = pageNum;
    }

    public List<OpenLog> getOpenLogs() {
        return openLogs;
    }

    public void setOpenLogs(List<OpenLog> openLogs) {
        this.openLogs = openLogs;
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

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("MAC地址：").append(Utils.bytesToHexString(mac)).append("\n");
        buffer.append("组号：").append(pageNum).append("\n");
        buffer.append("数量：").append(count).append("\n");
        // The count check keeps the loop away from openLogs, which is null when count is 0.
        if (count > 0) {
            buffer.append("------------开门日志-----------").append("\n");
            for (int i = 0; i < count; i++) {
                OpenLog openLog = openLogs.get(i);
                buffer.append(i + 1).append(". 身份证UID：").append(Utils.bytesToHexString(openLog.getUid())).append("\n");
                buffer.append(" 开门时间：").append(TimeUtils.getDate(openLog.getOpenTime())).append("\n");
                buffer.append(" 发送时间：").append(TimeUtils.getDate(openLog.getSendTime())).append("\n");
                buffer.append("\n");
            }
        }
        buffer.append("时间戳：").append(timestamp).append("结果码：").append(resultCode);
        return buffer.toString();
    }
}
