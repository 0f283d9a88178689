/*
 * Mutable request for the key list, scoped by relationshipId, filtered by keyWord and paged by
 * page and size. Every field has a setter, so one instance can be reused by changing only page.
 */
package com.eltanex.key.mvp.model.entity;

/**
 * <p>
 * 描述：钥匙列表请求Bean (device/select.json)
 * </p>
 * A new request asks for page 1 with 10 rows; relationshipId and keyWord are left out of the
 * request while null.
 */
public class KeyRequestBean {

    private String relationshipId;
    private int page = 1;
    private int size = 10;
    /**
     * Null by default, so a fresh request carries no keyword filter.
     */
    private String keyWord;

    public String getRelationshipId() {
        return relationshipId;
    }

    public void setRelationshipId(String relationshipId) {
        this.relationshipId = relationshipId;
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

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
