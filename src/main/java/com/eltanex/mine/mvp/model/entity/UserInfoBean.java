/*
 * Carries the user's profile from the server and passes it between screens as a Parcelable. Gson
 * or the no-arg constructor leaves ownerType at -1 when the field is absent. writeToParcel and the
 * Parcel constructor must write and read the fields in the same order, because a Parcel holds
 * values only, not field names.
 */
package com.eltanex.mine.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's profile (user/select.json). ownerType is a StatusBean id (1 中国公民, 2 境外人员) or -1
 * when no identity is bound; idType is a credential id ("10" = resident ID card), nationality a
 * nationality id. Parcelable: it is handed to the edit screens.
 */
public class UserInfoBean implements Parcelable {

    private String platformId;
    private String name;
    private String phone;
    private boolean havePassWord;
    private String portrait;
    /**
     * Starts at -1, so a profile without a bound identity never reads as type id 0.
     */
    private int ownerType = -1;
    private String idType;
    private String nationality;
    private String idNumber;

    public UserInfoBean() {
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isHavePassWord() {
        return havePassWord;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public String getIdType() {
        return idType;
    }

    public String getNationality() {
        return nationality;
    }

    public String getIdNumber() {
        return idNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platformId);
        dest.writeString(name);
        dest.writeString(phone);
        // The boolean travels as one byte, 1 for true and 0 for false; the constructor reads any
        // non-zero byte as true.
        dest.writeByte(havePassWord ? (byte) 1 : (byte) 0);
        dest.writeString(portrait);
        dest.writeInt(ownerType);
        dest.writeString(idType);
        dest.writeString(nationality);
        dest.writeString(idNumber);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them, so a new field must go
     * in at the same position in both places.
     */
    protected UserInfoBean(Parcel in) {
        platformId = in.readString();
        name = in.readString();
        phone = in.readString();
        havePassWord = in.readByte() != 0;
        portrait = in.readString();
        ownerType = in.readInt();
        idType = in.readString();
        nationality = in.readString();
        idNumber = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the bean, and arrays of it,
     * from a Parcel.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };
}
