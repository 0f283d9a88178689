/*
 * Mutable holder of frame header fields, with defaults for flag and version. It does no encoding
 * itself, so the caller decides how the fields are laid out in bytes.
 */
package com.eltanex.tools.app.bluetooth.struct;

/**
 * Frame header: flag 0xEF3A, length, channel, protocol version 1, and the 6-byte lock MAC of
 * the coded layout (Message.buildDataWithCode).
 */
public class Header {
    /**
     * 0xEF3A is 61242, past Short.MAX_VALUE, so the cast stores it as -4294; written as 2 bytes,
     * it is still EF 3A.
     */
    private short flag = (short) 0xEF3A; // 标志
    private int length; // 长度
    private EnumChannelType channelType; // 信道
    private byte version = 1; // 协议版本
    private byte[] mac; // MAC地址

    public short getFlag() {
        return flag;
    }

    public void setFlag(short flag) {
        this.flag = flag;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public EnumChannelType getChannelType() {
        return channelType;
    }

    public void setChannelType(EnumChannelType channelType) {
        this.channelType = channelType;
    }

    public byte getVersion() {
        return version;
    }

    public void setVersion(byte version) {
        this.version = version;
    }

    public byte[] getMac() {
        return mac;
    }

    public void setMac(byte[] mac) {
        this.mac = mac;
    }
}
