/*
 * Notification record that fills three roles. Gson maps the JSON key id into notify_id,
 * LitePalSupport lets LitePal persist it as a table row, and Parcelable lets it travel between
 * Android components. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them. Read state is derived from lookType rather than stored in its own field.
 */
package com.eltanex.service.notify.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.LitePalSupport;

public class NotifyItemBean extends LitePalSupport implements Parcelable {
    @SerializedName("id")
    private String notify_id;
    private int lookType;
    private String title;
    private String createDate;
    private String picture;
    private int type;
    private long time;

    public String getNotify_id() {
        return notify_id;
    }

    public void setNotify_id(String notify_id) {
        this.notify_id = notify_id;
    }

    public int getLookType() {
        return lookType;
    }

    public void setLookType(int lookType) {
        this.lookType = lookType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Only lookType 1 counts as read, so 0 or any other value reports unread.
     */
    public boolean isRead() {
        return getLookType() == 1;
    }

    @Override
    public String toString() {
        return "title:" + title + ";time:" + time + ";notify_id:" +notify_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.notify_id);
        dest.writeInt(this.lookType);
        dest.writeString(this.title);
        dest.writeString(this.createDate);
        dest.writeString(this.picture);
        dest.writeInt(this.type);
        dest.writeLong(this.time);
    }

    public NotifyItemBean() {
    }

    /**
     * Mirrors the write order. A mismatch would shift values into the wrong fields, for example
     * reading the picture string where title was written.
     */
    protected NotifyItemBean(Parcel in) {
        this.notify_id = in.readString();
        this.lookType = in.readInt();
        this.title = in.readString();
        this.createDate = in.readString();
        this.picture = in.readString();
        this.type = in.readInt();
        this.time = in.readLong();
    }

    /**
     * Android uses this to rebuild instances from a Parcel, and newArray supplies typed arrays of
     * the requested size.
     */
    public static final Parcelable.Creator<NotifyItemBean> CREATOR = new Parcelable.Creator<NotifyItemBean>() {
        @Override
        public NotifyItemBean createFromParcel(Parcel source) {
            return new NotifyItemBean(source);
        }

        @Override
        public NotifyItemBean[] newArray(int size) {
            return new NotifyItemBean[size];
        }
    };
}
