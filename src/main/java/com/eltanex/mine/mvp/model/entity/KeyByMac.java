/*
 * Read-only holder of one key string; it stays null unless filled, having no setter.
 */
package com.eltanex.mine.mvp.model.entity;

/**
 * The answer of device/get/key.json: the lock's AES key for a serial/MAC.
 */
public class KeyByMac {

    private String key;

    public String getKey() {
        return key;
    }
}
