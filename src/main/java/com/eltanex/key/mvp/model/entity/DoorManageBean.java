/*
 * Carries the result of DoorDeviceApi.selectDeviceDetail, mapped from the response body into three
 * fields through plain getters and setters. It holds the values electric and isOpenDoor as ints
 * and a list of OpenDoorTypeBean records, with no logic of its own.
 */
package com.eltanex.key.mvp.model.entity;

import com.eltanex.service.key.entity.OpenDoorTypeBean;

import java.util.List;

public class DoorManageBean {

    private int electric;
    private int isOpenDoor;
    private List<OpenDoorTypeBean> records;

    public int getElectric() {
        return electric;
    }

    public void setElectric(int electric) {
        this.electric = electric;
    }

    public int getIsOpenDoor() {
        return isOpenDoor;
    }

    public void setIsOpenDoor(int isOpenDoor) {
        this.isOpenDoor = isOpenDoor;
    }

    public List<OpenDoorTypeBean> getRecords() {
        return records;
    }

    public void setRecords(List<OpenDoorTypeBean> records) {
        this.records = records;
    }

}
