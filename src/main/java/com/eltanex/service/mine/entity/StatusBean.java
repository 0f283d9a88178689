/*
 * Id and label pair for the option pickers, filled through its setters. The picker shows the text
 * from getPickerViewText, so status_name must be set before the bean is displayed, and status_id
 * carries the chosen value back.
 */
package com.eltanex.service.mine.entity;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A registration status for the pickers (1 = "中国公民", 2 = "境外人员"); built locally.
 */
public class StatusBean implements IPickerViewData {

    private int status_id;
    private String status_name;

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    @Override
    public String getPickerViewText() {
        return status_name;
    }
}
