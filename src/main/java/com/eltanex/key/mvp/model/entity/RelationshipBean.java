/*
 * Read-only pair of one relationship option's name and code. Both stay null unless filled, since
 * there are no setters.
 */
package com.eltanex.key.mvp.model.entity;

/**
 * <p>
 * 描述：同住人关系 (dictionary/list.json, typeKey live_with_relation)
 * </p>
 * code is sent back as dictionaryCode.
 */
public class RelationshipBean {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
