/*
 * Holds the phone number, login mode flag and password flag for a login attempt, and makes them
 * Parcelable so the object can be passed between Android components. The login presenter fills one
 * when the server answers with code -2, which its own comment marks as an unbound account.
 * writeToParcel and the private Parcel constructor must handle the fields in the same order:
 * string, int, then one byte.
 */
package com.eltanex.login.mvp.model.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginUserBean implements Parcelable{
    private String phone;
    private int loginflag;
    private boolean havePassword;

    public LoginUserBean() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getLoginflag() {
        return loginflag;
    }

    public void setLoginflag(int loginflag) {
        this.loginflag = loginflag;
    }

    public boolean isHavePassword() {
        return havePassword;
    }

    public void setHavePassword(boolean havePassword) {
        this.havePassword = havePassword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phone);
        dest.writeInt(this.loginflag);
        // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.havePassword ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; changing the order on
     * only one side would misread every later field.
     */
    private LoginUserBean(Parcel in) {
        this.phone = in.readString();
        this.loginflag = in.readInt();
        this.havePassword = in.readByte() != 0;
    }

    /**
     * The Android framework rebuilds instances through this public static field named CREATOR.
     */
    public static final Parcelable.Creator<LoginUserBean> CREATOR = new Parcelable.Creator<LoginUserBean>() {
        @Override
        public LoginUserBean createFromParcel(Parcel source) {
            return new LoginUserBean(source);
        }

        @Override
        public LoginUserBean[] newArray(int size) {
            return new LoginUserBean[size];
        }
    };
}
