/*
 * Describes one door key: its address parts, device identifiers, a list of open-door types,
 * binding and rent flags, and an optional DoorValidBean. Strings start as empty rather than null.
 * getCompanyUnitNumber and getKeyAddress, however, need a non-null unit number. getKeyAddress
 * joins address, unit and room, and isBindingPhone interprets the binding code. The object crosses
 * process boundaries as a Parcelable, with writeToParcel and KeyBean(Parcel) keeping the same
 * field order.
 */
package com.eltanex.service.key.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class KeyBean implements Parcelable, Serializable {
    /**
     * companyRoomNumber :  室号
     * city : 城市
     * district : 区
     * companyAddress : 街道
     * companyUnitNumber : 单元号
     * sn : 钥匙sn
     * relationshipId : 钥匙唯一标识
     * deviceManufacturer : 生产厂商
     * key : 钥匙关键key 值
     */

    private String companyRoomNumber = "";
    private String city = "";
    private String district = "";
    private String companyAddress = "";
    private String companyUnitNumber = "";
    private int rank;
    private String sn = "";
    private String relationshipId = "";
    private String deviceManufacturer = "";
    /**
     * May be null, since nothing initialises it. writeTypedList and createTypedArrayList carry a
     * null list through the parcel as null.
     */
    private List<OpenDoorTypeBean> openDoorType;
    private String key = "";
    private int isBindingPhone;//是否绑定手机号 1:未绑定，2:已绑定
    private int rentalHouseFlag;//是否有房租凭证  0没 1有
    /**
     * The field has the same name as its type. Inside this class, the bare identifier in an
     * expression refers to the field.
     */
    private DoorValidBean DoorValidBean;

    public KeyBean() {
    }

    public String getCompanyRoomNumber() {
        return companyRoomNumber;
    }

    public void setCompanyRoomNumber(String companyRoomNumber) {
        this.companyRoomNumber = companyRoomNumber;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyUnitNumber() {
        // Removes every occurrence of 无单元, so a unit stored only as that marker comes back as an
        // empty string.
        return companyUnitNumber.replace("无单元", "");
    }

    public void setCompanyUnitNumber(String companyUnitNumber) {
        this.companyUnitNumber = companyUnitNumber;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRelationshipId() {
        return relationshipId;
    }

    public void setRelationshipId(String relationshipId) {
        this.relationshipId = relationshipId;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public List<OpenDoorTypeBean> getOpenDoorType() {
        return openDoorType;
    }

    public void setOpenDoorType(List<OpenDoorTypeBean> openDoorType) {
        this.openDoorType = openDoorType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getIsBindingPhone() {
        return isBindingPhone;
    }

    public void setIsBindingPhone(int isBindingPhone) {
        this.isBindingPhone = isBindingPhone;
    }

    public int getRentalHouseFlag() {
        return rentalHouseFlag;
    }

    public void setRentalHouseFlag(int rentalHouseFlag) {
        this.rentalHouseFlag = rentalHouseFlag;
    }

    public DoorValidBean getDoorValidBean() {
        return DoorValidBean;
    }

    public void setDoorValidBean(DoorValidBean doorValidBean) {
        DoorValidBean = doorValidBean;
    }

    public String getKeyAddress() {
        // Concatenates the address, cleaned unit and room with no separator. It then strips the
        // marker again in case it appears in the address or room. Example: address "A", unit "无单元"
        // and room "101" give "A101".
        return (getCompanyAddress() + getCompanyUnitNumber() + getCompanyRoomNumber()).replace("无单元", "");
    }

    public boolean isBindingPhone() {
        // Only code 2 counts as bound; 1 and any other value read as not bound.
        return getIsBindingPhone() == 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror KeyBean(Parcel): the address strings, rank, identifiers, typed list,
        // key, the two int flags, then the nested DoorValidBean.
        dest.writeString(this.companyRoomNumber);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.companyAddress);
        dest.writeString(this.companyUnitNumber);
        dest.writeInt(this.rank);
        dest.writeString(this.sn);
        dest.writeString(this.relationshipId);
        dest.writeString(this.deviceManufacturer);
        dest.writeTypedList(this.openDoorType);
        dest.writeString(this.key);
        dest.writeInt(this.isBindingPhone);
        dest.writeInt(this.rentalHouseFlag);
        // writeParcelable records the class name with the data, so a null DoorValidBean is written
        // and read back as null.
        dest.writeParcelable(this.DoorValidBean, flags);
    }

    protected KeyBean(Parcel in) {
        this.companyRoomNumber = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.companyAddress = in.readString();
        this.companyUnitNumber = in.readString();
        this.rank = in.readInt();
        this.sn = in.readString();
        this.relationshipId = in.readString();
        this.deviceManufacturer = in.readString();
        // Rebuilds the list with OpenDoorTypeBean.CREATOR and returns an ArrayList, whatever List
        // type was written.
        this.openDoorType = in.createTypedArrayList(OpenDoorTypeBean.CREATOR);
        this.key = in.readString();
        this.isBindingPhone = in.readInt();
        this.rentalHouseFlag = in.readInt();
        // Passes DoorValidBean's class loader so readParcelable can locate its CREATOR.
        this.DoorValidBean = in.readParcelable(com.eltanex.service.key.entity.DoorValidBean.class.getClassLoader());
    }

    public static final Creator<KeyBean> CREATOR = new Creator<KeyBean>() {
        @Override
        public KeyBean createFromParcel(Parcel source) {
            return new KeyBean(source);
        }

        @Override
        public KeyBean[] newArray(int size) {
            return new KeyBean[size];
        }
    };
}
