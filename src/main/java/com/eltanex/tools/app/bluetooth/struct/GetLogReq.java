/*
 * Builds the GET_LOG payload: callers set each field, then toBytes writes them in a fixed order
 * into a buffer sized exactly for them. mac must be set before toBytes, because its length sizes
 * the buffer.
 */
package com.eltanex.tools.app.bluetooth.struct;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.util.ReferenceCountUtil;

/**
 * Request for GET_LOG: one page of open-door records between two times (seconds).
 */
public class GetLogReq {
    private byte cmd;
    /**梯控ID 6位*/
    private byte[] mac;
    /**开始时间*/
    private long start;
    /**结束时间*/
    private long end;
    /**页号*/
    private short pageNum;
    /**时间戳*/
    private long timestamp;

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    public void setMac(byte[] mac) {
        this.mac = mac;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setPageNum(short pageNum) {
        this.pageNum = pageNum;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * CMD MAC(6) start(4) end(4) pageNum(2) timestamp(4): 21 bytes with a 6-byte MAC.
     */
    public byte[] toBytes() {
        // Sized exactly, because array() returns the whole backing array.
        ByteBuf buffer = Unpooled.buffer(1 + mac.length + 4 + 4 + 2 + 4);
        // Netty writes multi-byte values big-endian, so the device receives the high byte first.
        buffer.writeByte(cmd);
        buffer.writeBytes(mac);
        // The casts keep only the low 32 bits of each seconds value; anything above 2^32 - 1 would
        // wrap.
        buffer.writeInt((int) start);
        buffer.writeInt((int) end);
        // writeShort writes the page number as 2 bytes.
        buffer.writeShort(pageNum);
        buffer.writeInt((int) timestamp);
        byte[] bytes = buffer.array();
        // Releases the Netty buffer after its backing array has been taken as the result.
        ReferenceCountUtil.release(buffer);
        return bytes;
    }
}
