/*
 * Holds the signed-in user. phone and authorization have setters, so a stored copy can be updated
 * in place; the other fields are set only by Gson or by deserialization.
 */
package com.eltanex.service.login.entity;

import java.io.Serializable;

/**
 * The signed-in user as the login, create-user and password endpoints return it. Serializable
 * because it is kept on disk between starts. {@code havePassword}: 0 = no password set, 1 = set.
 */
public class UserBean implements Serializable {

    private String phone;
    private String userCode;
    private String authorization;
    private String userPlatform;
    /**
     * An int, not a boolean, so the bean takes the 0 or 1 the server sends.
     */
    private int havePassword;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getUserPlatform() {
        return userPlatform;
    }

    public int getHavePassword() {
        return havePassword;
    }
}
