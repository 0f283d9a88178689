/*
 * Plain data holder for one open-door record: a UID byte array plus open and send times in epoch
 * seconds, read and written through getters and setters with no checks.
 */
package com.eltanex.tools.app.bluetooth.struct;

/**
 * One open-door record of a GetLogResp page; times are seconds since the epoch.
 */
public class OpenLog {
    /**身份证UID*/
    private byte[] uid;
    /**开门时间*/
    private long openTime;
    /**发送时间*/
    private long sendTime;

    public byte[] getUid() {
        return uid;
    }

    /**
     * Stores the caller's array reference itself, so later changes to that array show through
     * getUid.
     */
    public void setUid(byte[] uid) {
        this.uid = uid;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
