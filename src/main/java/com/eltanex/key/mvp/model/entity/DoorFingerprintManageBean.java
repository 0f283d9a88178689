/*
 * Read-only model of a lock's fingerprint list: one binding flag and a list of records, each
 * holding an id, a display name and an int status code. There are no setters.
 */
package com.eltanex.key.mvp.model.entity;

import java.util.List;

/**
 * <p>
 * 描述：门锁指纹列表 (device_fingerprint/select.json)
 * </p>
 * canBinding is false once the lock holds as many fingerprints as it can.
 */
public class DoorFingerprintManageBean {

    private boolean canBinding;
    /**
     * Not initialised here, so it stays null until filled.
     */
    private List<DoorFingerprintBean> records;

    public boolean isCanBinding() {
        return canBinding;
    }

    public List<DoorFingerprintBean> getRecords() {
        return records;
    }

    /**
     * status: 0 使用中, 1 已失效, 2 已解绑, 3 待确认.
     */
    public static class DoorFingerprintBean {
        private String id;
        private String name;
        private int status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }
    }
}
