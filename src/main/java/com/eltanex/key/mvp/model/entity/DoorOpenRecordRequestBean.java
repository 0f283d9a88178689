/*
 * Mutable request for door-open records, scoped by relationshipId and rank and paged by page and
 * size. Every field has a setter, so one instance can be reused by changing only page.
 */
package com.eltanex.key.mvp.model.entity;

/**
 * <p>
 * 描述：开门记录请求Bean (device_operate/select.json)
 * </p>
 * A new request asks for page 1 with 10 rows.
 */
public class DoorOpenRecordRequestBean {

    private String relationshipId;
    /**
     * An int, so it is 0 until setRank is called.
     */
    private int rank;
    private int page = 1;
    private int size = 10;

    public String getRelationshipId() {
        return relationshipId;
    }

    public void setRelationshipId(String relationshipId) {
        this.relationshipId = relationshipId;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
