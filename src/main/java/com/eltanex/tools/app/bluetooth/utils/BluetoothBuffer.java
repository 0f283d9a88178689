/*
 * Accumulates Bluetooth data that arrives in pieces into one growing byte array, which callers
 * read back with getBuffer.
 */
package com.eltanex.tools.app.bluetooth.utils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * <pre>
 *     desc  : 蓝牙数据缓存
 * </pre>
 */
public class BluetoothBuffer {

    /**
     * 数据缓存
     */
    private byte[] buffer;

    public void append(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }

        ByteBuf buf;
        // Every call allocates a new array of the combined size, old bytes first. getBuffer
        // returns null until the first non-empty append.
        if (buffer == null || buffer.length == 0) {
            buf = Unpooled.buffer(data.length);
            buf.writeBytes(data);
        } else {
            buf = Unpooled.buffer(buffer.length + data.length);
            buf.writeBytes(buffer);
            buf.writeBytes(data);
        }
        buffer = buf.array();
    }

    /**
     * 获取蓝牙缓存数据
     *
     * @return 数据缓存
     */
    public byte[] getBuffer() {
        return buffer;
    }
}
