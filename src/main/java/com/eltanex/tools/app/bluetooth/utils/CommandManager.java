/*
 * Builds complete outgoing Bluetooth frames for each device command. Every method fills a
 * command-specific request object, serializes it as the body of a Message, and lets the Message
 * produce the final bytes. Hex-string arguments are converted with Utils.hexStr2Bytes. Each
 * request is stamped with the current time in seconds. The plain variants use channel
 * REQ_BLUETOOTH and buildData. The secret-taking open-door variant uses REQ_BLUETOOTH_CODE, places
 * the mac in the header, encrypts the body, and calls buildDataWithCode instead.
 */
package com.eltanex.tools.app.bluetooth.utils;

import timber.log.Timber;

import com.eltanex.tools.app.bluetooth.struct.ClearUidReq;
import com.eltanex.tools.app.bluetooth.struct.CmdType;
import com.eltanex.tools.app.bluetooth.struct.DeleteUidReq;
import com.eltanex.tools.app.bluetooth.struct.EnumChannelType;
import com.eltanex.tools.app.bluetooth.struct.GetLogReq;
import com.eltanex.tools.app.bluetooth.struct.Header;
import com.eltanex.tools.app.bluetooth.struct.Message;
import com.eltanex.tools.app.bluetooth.struct.OpenDoorReq;
import com.eltanex.tools.app.bluetooth.struct.OpenDoorReqWithCode;
import com.eltanex.tools.app.bluetooth.struct.ReadUidReq;
import com.eltanex.tools.app.bluetooth.struct.WriteUidReq;

import java.util.Calendar;

/**
 * <pre>
 *     desc  : 蓝牙命令管理
 * </pre>
 */
public class CommandManager {


    /**
     * 获取写入UID字节数据
     * @param mac 梯控MAC
     * @param uid 唯一ID
     */
    public static byte[] getWriteUidReqBytes(String mac,String uid) {
        Message message = new Message();
        Header header = new Header();
        header.setChannelType(EnumChannelType.REQ_BLUETOOTH);
        WriteUidReq writeUidReq = new WriteUidReq();
        writeUidReq.setCmd(CmdType.WRITE_UID.value());
        writeUidReq.setMac(Utils.hexStr2Bytes(mac));
        writeUidReq.setUid(Utils.hexStr2Bytes(uid));

        // The validity is the calendar from TimeUtils.getCalendarNoTime moved forward two months.
        // Calendar.add clamps the day to the target month, so a start on Dec 31 gives Feb 28, or
        // Feb 29 in a leap year.
        Calendar c = TimeUtils.getCalendarNoTime();
        c.add(Calendar.MONTH,2);
        writeUidReq.setValidDate(c.getTimeInMillis() / 1000);
        // Milliseconds are floor-divided to seconds, for example 1234567 ms becomes 1234, to fit
        // the 4-byte field written by toBytes.
        writeUidReq.setTimestamp(System.currentTimeMillis() / 1000);
        message.setHeader(header);
        // The header channel type must be set before buildData frames the body.
        message.setBody(writeUidReq.toBytes());
        return message.buildData();
    }

    /**
     * 获取读取UID字节数据
     * @param mac 梯控MAC
     */
    public static byte[] getReadUidReqBytes(String mac) {
        Message message = new Message();
        Header header = new Header();
        header.setChannelType(EnumChannelType.REQ_BLUETOOTH);
        ReadUidReq readUidReq = new ReadUidReq();
        readUidReq.setCmd(CmdType.GET_UID.value());
        readUidReq.setMac(Utils.hexStr2Bytes(mac));
        readUidReq.setTimestamp(System.currentTimeMillis() / 1000);
        message.setHeader(header);
        message.setBody(readUidReq.toBytes());
        return message.buildData();
    }

    /**
     * 获取删除UID字节数据
     * @param mac 梯控MAC
     * @param uid 唯一ID
     */
    public static byte[] getDeleteUidReqBytes(String mac, String uid) {
        Message message = new Message();
        Header header = new Header();
        header.setChannelType(EnumChannelType.REQ_BLUETOOTH);
        DeleteUidReq deleteUidReq = new DeleteUidReq();
        deleteUidReq.setCmd(CmdType.DELETE_UID.value());
        deleteUidReq.setMac(Utils.hexStr2Bytes(mac));
        deleteUidReq.setUid(Utils.hexStr2Bytes(uid));
        deleteUidReq.setTimestamp(System.currentTimeMillis() / 1000);
        message.setHeader(header);
        message.setBody(deleteUidReq.toBytes());
        return message.buildData();
    }

    /**
     * 获取开门字节数据
     * @param mac 梯控MAC
     * @param uid 唯一ID
     */
    public static byte[] getOpenDoorReqBytes(String mac, String uid) {
        Message message = new Message();
        Header header = new Header();
        header.setChannelType(EnumChannelType.REQ_BLUETOOTH);

        OpenDoorReq openDoorReq = new OpenDoorReq();
        openDoorReq.setCmd(CmdType.OPEN_DOOR.value());
        openDoorReq.setMac(Utils.hexStr2Bytes(mac));
        openDoorReq.setUid(Utils.hexStr2Bytes(uid));
        // The open mode is sent as the fixed value 2. The encrypted variant below uses the same
        // value.
        openDoorReq.setOpenMode((byte) 2);
        openDoorReq.setTimestamp(System.currentTimeMillis() / 1000);
        message.setHeader(header);
        message.setBody(openDoorReq.toBytes());
        return message.buildData();
    }

    /**
     * 获取开门字节数据 密文
     * @param mac 梯控MAC
     * @param uid 唯一ID
     * @param secret  密钥
     */
    public static byte[] getOpenDoorReqBytes(String mac, String uid, String secret) throws Exception {
        // Unlike the other builders, this one sets the mac on the header rather than in the body.
        // It finishes with buildDataWithCode, and any failure from encryption propagates to the
        // caller as an Exception.
        Message message = new Message();
        Header header = new Header();
        header.setChannelType(EnumChannelType.REQ_BLUETOOTH_CODE);
        header.setMac(Utils.hexStr2Bytes(mac));
        message.setHeader(header);

        OpenDoorReqWithCode openDoorReq = new OpenDoorReqWithCode();
        openDoorReq.setCmd(CmdType.OPEN_DOOR.value());
        openDoorReq.setUid(Utils.hexStr2Bytes(uid));
        openDoorReq.setOpenMode((byte) 2);
        openDoorReq.setTimestamp(System.currentTimeMillis() / 1000);
        // The body is the ciphertext that getCiphertext produces with the given secret, not the
        // plain toBytes output.
        message.setBody(openDoorReq.getCiphertext(secret));
        byte[] buildDataWithCode = message.buildDataWithCode();
        // Logs the full final frame as hex before returning it.
        Timber.d("最后的数据 - " + Utils.bytesToHexString(buildDataWithCode));
        return buildDataWithCode;
    }

    /**
     * 获取清空UID命令字节数据
     * @param mac 梯控MAC
     */
    public static byte[] getClearUidReqBytes(String mac) {
        Message message = new Message();
        Header header = new Header();
        header.setChannelType(EnumChannelType.REQ_BLUETOOTH);

        // The reset request carries only cmd, mac and timestamp, with no uid.
        ClearUidReq resetReq = new ClearUidReq();
        resetReq.setCmd(CmdType.CLEAR_UID.value());
        resetReq.setMac(Utils.hexStr2Bytes(mac));
        resetReq.setTimestamp(System.currentTimeMillis() / 1000);
        message.setHeader(header);
        message.setBody(resetReq.toBytes());
        return message.buildData();
    }

    /**
     * 获取获取开门记录命令
     */
    public static byte[] getGetLogReqBytes(String mac,long start,long end,short pageNum) {
        Message message = new Message();
        Header header = new Header();
        header.setChannelType(EnumChannelType.REQ_BLUETOOTH);
        GetLogReq logReq = new GetLogReq();
        logReq.setCmd(CmdType.GET_LOG.value());
        logReq.setMac(Utils.hexStr2Bytes(mac));
        // The start, end and page number are passed through unchanged, so the caller chooses their
        // units and paging.
        logReq.setStart(start);
        logReq.setEnd(end);
        logReq.setPageNum(pageNum);
        logReq.setTimestamp(System.currentTimeMillis() / 1000);
        message.setHeader(header);
        message.setBody(logReq.toBytes());
        return message.buildData();
    }

}
