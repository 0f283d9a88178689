/*
 * Holds the relationshipId returned when a device is added; AddDevicePresenter casts the
 * add-device response to this type and hands it to its view.
 */
package com.eltanex.mine.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

public class AddDeviceResultBean {

    @SerializedName("relationshipId")
    private String relationshipId;

    public void setRelationshipId(String relationshipId) {
        this.relationshipId = relationshipId;
    }

    public String getRelationshipId() {
        return relationshipId;
    }

    @Override
    public String toString() {
        return "AddDeviceResultBean{" +
                "relationshipId = '" + relationshipId + '\'' +
                "}";
    }
}
