/*
 * Holds the parsed EXTRA payload of a push message and exposes only what Gson filled in. Any
 * absent key reads as false, null or 0, so forceLogin is false unless the message sets it.
 */
package com.eltanex.mvp.model.entity;

/**
 * The JSON of a JPush message's EXTRA: {@code forceLogin} marks a forced logout; otherwise
 * {@code message} is the notification id, {@code createDate} ("yyyy-MM-dd HH:mm:ss"),
 * {@code type} (1 system, 2 personal) and {@code picture} describe the notification.
 */
public class JPushExtraBean {

    private boolean forceLogin;
    private String message;
    private String createDate;
    private int type;
    private String picture;

    public boolean isForceLogin() {
        return forceLogin;
    }

    public String getMessage() {
        return message;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getType() {
        return type;
    }

    public String getPicture() {
        return picture;
    }
}
