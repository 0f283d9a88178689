/*
 * Read-only row of a door-open record: a name, an int operation code, and the date and time kept
 * as two separate, unparsed strings.
 */
package com.eltanex.key.mvp.model.entity;

/**
 * <p>
 * 描述：开门记录
 * </p>
 * operateType: 2 蓝牙开门, 7 身份证, 8 IC卡, 10 密码开门, 11 指纹开门.
 */
public class DoorOpenRecordBean {

    private String name;
    private int operateType;
    private String createDate;
    private String createTime;

    public String getName() {
        return name;
    }

    public int getOperateType() {
        return operateType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateTime() {
        return createTime;
    }
}
