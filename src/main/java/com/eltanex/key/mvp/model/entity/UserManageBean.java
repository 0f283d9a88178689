/*
 * Holds one person record returned by RentManageApi.selectRents. Its fields are filled from the
 * JSON response, and the whole record can be passed between Android components as a Parcelable.
 * writeToParcel and the protected Parcel constructor must handle the fields in exactly the same
 * order, because a Parcel is read back by position, not by name. CREATOR ties the two together
 * when the platform rebuilds an instance.
 */
package com.eltanex.key.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.eltanex.service.key.entity.OpenDoorTypeBean;

import java.util.List;

public class UserManageBean implements Parcelable {

    private String endDate;
    private String idNumber;
    private String name;
    private String phone;
    private String startDate;
    /**
     * The server sends this identifier under the JSON key "id", and Gson stores it in rentId;
     * renaming the field is safe, but removing the annotation would leave it null.
     */
    @SerializedName("id")
    private String rentId;
    /**
     * Parcelled as a typed list and rebuilt with OpenDoorTypeBean.CREATOR, so OpenDoorTypeBean
     * must itself be Parcelable for this bean to parcel.
     */
    private List<OpenDoorTypeBean> openDoorTypeList;
    private int status;
    private String relationId;
    private int ownerType;


    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getRentId() {
        return rentId;
    }

    public void setRentId(String rentId) {
        this.rentId = rentId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public List<OpenDoorTypeBean> getOpenDoorTypeList() {
        return openDoorTypeList;
    }

    public void setOpenDoorTypeList(List<OpenDoorTypeBean> openDoorTypeList) {
        this.openDoorTypeList = openDoorTypeList;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    /**
     * Public no-arg constructor so an empty bean can be created in code, separate from the
     * protected constructor used only for unparcelling.
     */
    public UserManageBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is endDate, idNumber, name, phone, startDate, rentId, the list, status,
        // relationId, ownerType; the Parcel constructor reads in this same order, and any new
        // field must take the same slot in both.
        dest.writeString(this.endDate);
        dest.writeString(this.idNumber);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.startDate);
        dest.writeString(this.rentId);
        // A null list is written as a null marker and comes back as null from
        // createTypedArrayList, so readers must still null-check openDoorTypeList after a round
        // trip.
        dest.writeTypedList(this.openDoorTypeList);
        dest.writeInt(this.status);
        dest.writeString(this.relationId);
        dest.writeInt(this.ownerType);
    }

    protected UserManageBean(Parcel in) {
        this.endDate = in.readString();
        this.idNumber = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.startDate = in.readString();
        this.rentId = in.readString();
        this.openDoorTypeList = in.createTypedArrayList(OpenDoorTypeBean.CREATOR);
        this.status = in.readInt();
        this.relationId = in.readString();
        this.ownerType = in.readInt();
    }

    /**
     * Used by the platform to rebuild instances, and arrays of them, from a Parcel, for example
     * when the bean is placed in an Intent or Bundle.
     */
    public static final Creator<UserManageBean> CREATOR = new Creator<UserManageBean>() {
        @Override
        public UserManageBean createFromParcel(Parcel source) {
            return new UserManageBean(source);
        }

        @Override
        public UserManageBean[] newArray(int size) {
            return new UserManageBean[size];
        }
    };
}
