/*
 * Read-only model of a lock's IC card list: one binding flag and a list of records, each holding
 * an id, a card number kept as text and an int status code. There are no setters.
 */
package com.eltanex.key.mvp.model.entity;

import java.util.List;

/**
 * <p>
 * 描述：门锁IC卡列表 (device_card/select.json)
 * </p>
 * canBinding is false once the lock holds as many IC cards as it can.
 */
public class DoorICCardManageBean {

    private boolean canBinding;
    /**
     * Not initialised here, so it stays null until filled.
     */
    private List<DoorICCardBean> records;

    public boolean isCanBinding() {
        return canBinding;
    }

    public List<DoorICCardBean> getRecords() {
        return records;
    }

    /**
     * status: 0 使用中, 1 已失效, 2 已解绑, 3 待确认.
     */
    public static class DoorICCardBean {
        private String id;
        private String cardNumber;
        private int status;

        public String getId() {
            return id;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public int getStatus() {
            return status;
        }
    }
}
