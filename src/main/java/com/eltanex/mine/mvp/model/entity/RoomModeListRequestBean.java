/*
 * Mutable paging request whose size is fixed at 10 with no setter, so only page can change.
 */
package com.eltanex.mine.mvp.model.entity;

/**
 * The "data" of rentmode/device/list.json. Pages start at 1; the screen ends paging on a page of
 * fewer than 10 rows, so a page holds 10.
 */
public class RoomModeListRequestBean {

    private int page = 1;
    private int size = 10;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
