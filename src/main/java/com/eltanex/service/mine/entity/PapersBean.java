/*
 * Gson-mapped credential entry: the JSON keys credentialType and credentialId fill the name and id
 * fields. As an IPickerViewData it shows the credential type as the picker row text.
 */
package com.eltanex.service.mine.entity;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

public class PapersBean implements IPickerViewData {
    @SerializedName("credentialType")
    private String papers_name;
    @SerializedName("credentialId")
    private String papers_id;

    public String getPapers_name() {
        return papers_name;
    }

    public void setPapers_name(String papers_name) {
        this.papers_name = papers_name;
    }

    public String getPapers_id() {
        return papers_id;
    }

    public void setPapers_id(String papers_id) {
        this.papers_id = papers_id;
    }

    @Override
    public String getPickerViewText() {
        // Returns null when the JSON had no credentialType key.
        return getPapers_name();
    }
}
