/*
 * Province node of the region picker. getPickerViewText supplies the province name, and each city
 * carries its own list of area names.
 */
package com.eltanex.mine.mvp.model.entity;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A province of the region picker, parsed from the asset province.json:
 * {"name": "...", "city": [{"name": "...", "area": ["...", ...]}, ...]}.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    /**
     * Maps the JSON key city onto cityList. Without the annotation, Gson would look for a key
     * named cityList and leave the list null.
     */
    @SerializedName("city")
    private List<CityBean> cityList;

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
