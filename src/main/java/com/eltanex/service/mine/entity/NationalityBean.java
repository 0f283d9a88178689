/*
 * Gson-mapped nationality entry: the JSON keys chineseNationality and nationalityId fill the name
 * and id fields. As an IPickerViewData it shows its name as the picker row text.
 */
package com.eltanex.service.mine.entity;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

public class NationalityBean implements IPickerViewData {
    @SerializedName("chineseNationality")
    private String nationality_name;
    @SerializedName("nationalityId")
    private String nationality_id;

    public String getNationality_name() {
        return nationality_name;
    }

    public void setNationality_name(String nationality_name) {
        this.nationality_name = nationality_name;
    }

    public String getNationality_id() {
        return nationality_id;
    }

    public void setNationality_id(String nationality_id) {
        this.nationality_id = nationality_id;
    }

    @Override
    public String getPickerViewText() {
        // Returns null when the JSON had no chineseNationality key, since nothing defaults the
        // field.
        return getNationality_name();
    }
}
