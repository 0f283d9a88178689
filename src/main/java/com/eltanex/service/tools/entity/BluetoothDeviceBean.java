/*
 * LitePal model of a scanned lock: extending LitePalSupport gives it save and query support, with
 * name and mac stored as columns.
 */
package com.eltanex.service.tools.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A lock found by a scan: its advertised name ("EJL" + MAC) and the address to connect to.
 */
public class BluetoothDeviceBean extends LitePalSupport {
    private String name;
    private String mac;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
