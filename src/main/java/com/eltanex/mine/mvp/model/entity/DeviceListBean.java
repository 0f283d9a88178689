/*
 * Read-only page of devices: an int page total and the rows, which stay null unless filled. Only a
 * row's selected flag can be changed after parsing.
 */
package com.eltanex.mine.mvp.model.entity;

import java.util.List;

/**
 * One page of the user's devices (device/user/device/select.json): the rows and the page count.
 */
public class DeviceListBean {

    private int pages;
    private List<DeviceItem> records;

    public int getPages() {
        return pages;
    }

    public List<DeviceItem> getRecords() {
        return records;
    }

    /**
     * A bound device. sn is the lock's MAC and key its AES key (both used for Bluetooth); the item
     * travels to the upgrade screen as JSON. selected is the list's own state, never sent.
     */
    public static class DeviceItem {
        private String id;
        private String sn;
        private String key;
        /**
         * The address arrives as four separate strings, from province down to companyAddress, and
         * nothing here joins them.
         */
        private String province;
        private String city;
        private String district;
        private String companyAddress;
        /**
         * transient keeps it out of Gson and Java serialization, so it is false again after every
         * parse or JSON round trip, including when the item is passed to another screen.
         */
        private transient boolean selected;

        public String getId() {
            return id;
        }

        public String getSn() {
            return sn;
        }

        public String getKey() {
            return key;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
