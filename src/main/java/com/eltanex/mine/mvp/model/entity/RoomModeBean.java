/*
 * One room-mode row: the relationship id, the sn and key strings, a short and a detailed address,
 * and the rental flag. The flag is the only field with a setter.
 */
package com.eltanex.mine.mvp.model.entity;

/**
 * One device in the room-mode list (rentmode/device/list.json). rentalHouseFlag 0 = rented out,
 * any other value = self-occupied.
 */
public class RoomModeBean {

    private String relationshipId;
    private String sn;
    private String key;
    private String address;
    private String detailAddress;
    private int rentalHouseFlag;

    public String getRelationshipId() {
        return relationshipId;
    }

    public String getSn() {
        return sn;
    }

    public String getKey() {
        return key;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public int getRentalHouseFlag() {
        return rentalHouseFlag;
    }

    /**
     * Lets a screen change the rental mode on a row after it is read; every nonzero value counts
     * the same.
     */
    public void setRentalHouseFlag(int rentalHouseFlag) {
        this.rentalHouseFlag = rentalHouseFlag;
    }
}
