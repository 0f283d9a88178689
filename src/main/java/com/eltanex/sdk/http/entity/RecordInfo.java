/*
 * Gson-filled page wrapper. records stays null when the answer has no records key, so callers must
 * check it before iterating.
 */
package com.eltanex.sdk.http.entity;

import java.util.List;

/**
 * One page of a paged list answer: {@code {"records": [...]}}. Gson fills records with an
 * ArrayList.
 */
public class RecordInfo<T> {

    private List<T> records;

    public List<T> getRecords() {
        return records;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }
}
