/*
 * Builds the encrypted body of an open-door command. getCiphertext packs the command byte, UID,
 * open mode, timestamp bytes and two zero reserve bytes into a plaintext. It then encrypts that
 * with a key decoded from a hex string through the native CodeAndDecode.aesEcode.
 */
package com.eltanex.tools.app.bluetooth.struct;

import timber.log.Timber;

import com.eltanex.tools.app.bluetooth.utils.Utils;
import com.eltanex.tools.app.jni.CodeAndDecode;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class OpenDoorReqWithCode {
    private byte[] uid;
    private byte openMode;
    private long timestamp;
    private byte cmd;

    public byte[] getUid() {
        return uid;
    }

    public void setUid(byte[] uid) {
        this.uid = uid;
    }

    public byte getOpenMode() {
        return openMode;
    }

    public void setOpenMode(byte openMode) {
        this.openMode = openMode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public byte getCmd() {
        return cmd;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    /**
     * Plaintext layout is cmd 1 + uid + openMode 1 + timestamp bytes + 2 zero bytes. With an
     * 8-byte UID and 4 timestamp bytes this fills exactly the initial 16-byte capacity.
     */
    public byte[] getCiphertext(String randomNumber) {
        ByteBuf buffer = Unpooled.buffer(16);
        buffer.writeByte(cmd);
        buffer.writeBytes(uid);
        buffer.writeByte(openMode);
        byte[] timestampBytes = Utils.getTimestampBytes(timestamp);
        buffer.writeBytes(timestampBytes);
        byte[] reserver = new byte[2];
        buffer.writeBytes(reserver);
        // The plaintext is copied out by readable bytes, so its length follows what was written
        // even if the UID or timestamp sizes differ.
        byte[] plaintext = new byte[buffer.readableBytes()];
        buffer.readBytes(plaintext);
        // randomNumber must be a hex string; its decoded bytes serve directly as the cipher key.
        byte[] key = Utils.hexStr2Bytes(randomNumber);
        byte[] ciphertext = new CodeAndDecode().aesEcode(plaintext, key);
        Timber.d("明文 - " + Utils.bytesToHexString(plaintext));
        Timber.d("密文 - " + Utils.bytesToHexString(ciphertext));
        return ciphertext;
    }
}
