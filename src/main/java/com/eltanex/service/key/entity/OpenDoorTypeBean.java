/*
 * Pairs an open-door type code with a status code and offers one predicate for each known status.
 * It is Parcelable so KeyBean can carry a list of these.
 */
package com.eltanex.service.key.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OpenDoorTypeBean implements Parcelable, Serializable {
    /**
     * status :  1 未开通 2 已开通 3 有门禁 未确认
     */

    private int openType;
    private int status;

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isHava() {
        // True only for status 2. isUnconfirmed and isNotHava cover 3 and 1, and any other value
        // makes all three return false.
        return getStatus() == 2;
    }

    public boolean isUnconfirmed() {
        return getStatus() == 3;
    }

    public boolean isNotHava() {
        return getStatus() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with OpenDoorTypeBean(Parcel): openType first, then status.
        dest.writeInt(this.openType);
        dest.writeInt(this.status);
    }

    public OpenDoorTypeBean() {
    }

    protected OpenDoorTypeBean(Parcel in) {
        this.openType = in.readInt();
        this.status = in.readInt();
    }

    public static final Creator<OpenDoorTypeBean> CREATOR = new Creator<OpenDoorTypeBean>() {
        @Override
        public OpenDoorTypeBean createFromParcel(Parcel source) {
            return new OpenDoorTypeBean(source);
        }

        @Override
        public OpenDoorTypeBean[] newArray(int size) {
            return new OpenDoorTypeBean[size];
        }
    };
}
