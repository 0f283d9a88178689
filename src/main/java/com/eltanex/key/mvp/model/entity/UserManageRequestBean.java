/*
 * Holds the query parameters for a paged person lookup: rank, page, size, status and
 * relationshipId. It can be carried between Android components as a Parcelable. Paging defaults to
 * page 1 with 10 rows when the setters are not called. Parcel writing and reading follow their own
 * fixed order, which differs from the field declaration order.
 */
package com.eltanex.key.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * 描述：用户管理请求Bean
 * </p>
 */
public class UserManageRequestBean implements Parcelable {

    private int rank;
    /**
     * Field initializers give a new bean page 1 and size 10; the Parcel constructor overwrites
     * both with the parcelled values, so a restored request resumes at its saved page.
     */
    private int page = 1;
    private int size = 10;
    private int status;
    private String relationshipId;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRelationshipId() {
        return relationshipId;
    }

    public void setRelationshipId(String relationshipId) {
        this.relationshipId = relationshipId;
    }

    public UserManageRequestBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is page, size, relationshipId, status, rank, not declaration order; the Parcel
        // constructor must read in exactly this order, or values land in the wrong fields, for
        // example status being read as rank.
        dest.writeInt(this.page);
        dest.writeInt(this.size);
        dest.writeString(this.relationshipId);
        dest.writeInt(this.status);
        dest.writeInt(this.rank);
    }

    protected UserManageRequestBean(Parcel in) {
        this.page = in.readInt();
        this.size = in.readInt();
        this.relationshipId = in.readString();
        this.status = in.readInt();
        this.rank = in.readInt();
    }

    public static final Creator<UserManageRequestBean> CREATOR = new Creator<UserManageRequestBean>() {
        @Override
        public UserManageRequestBean createFromParcel(Parcel source) {
            return new UserManageRequestBean(source);
        }

        @Override
        public UserManageRequestBean[] newArray(int size) {
            return new UserManageRequestBean[size];
        }
    };
}
