/*
 * Holds a door-access validity period and works out how many days are left. validDays counts from
 * the validTime millisecond timestamp, and isShow is kept alongside it. It is Parcelable so it can
 * travel nested inside KeyBean.
 */
package com.eltanex.service.key.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DoorValidBean implements Parcelable, Serializable {
    /**
     * validDays : 期限
     * isShow : 是否是期限门禁
     */

    private int validDays;
    private int isShow;
    private long validTime;

    public int getValidDays() {
        return validDays;
    }

    public void setValidDays(int validDays) {
        this.validDays = validDays;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    /**
     * Subtracts the whole days elapsed since validTime from validDays, truncated by integer
     * division and floored at 0. Before validTime the full validDays is returned. Example:
     * validDays 30 and 2.5 days elapsed gives 30 - 2 = 28, while 40 days elapsed gives 0.
     */
    public long getRealDay() {
        long realDsy = 0;
        if (System.currentTimeMillis() >= getValidTime()) {
            long dayleave = System.currentTimeMillis() - getValidTime();
            realDsy = getValidDays() - (dayleave / (24 * 60 * 60 * 1000));
            if (realDsy <= 0) realDsy = 0;
        } else {
            realDsy = getValidDays();
        }
        return realDsy;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order validDays, isShow, validTime must match DoorValidBean(Parcel).
        dest.writeInt(this.validDays);
        dest.writeInt(this.isShow);
        dest.writeLong(this.validTime);
    }

    public DoorValidBean() {
    }

    protected DoorValidBean(Parcel in) {
        this.validDays = in.readInt();
        this.isShow = in.readInt();
        this.validTime = in.readLong();
    }

    public static final Creator<DoorValidBean> CREATOR = new Creator<DoorValidBean>() {
        @Override
        public DoorValidBean createFromParcel(Parcel source) {
            return new DoorValidBean(source);
        }

        @Override
        public DoorValidBean[] newArray(int size) {
            return new DoorValidBean[size];
        }
    };
}
