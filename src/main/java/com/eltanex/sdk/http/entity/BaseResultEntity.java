/*
 * Generic wrapper parsed from each answer. T is the type of data, chosen per call site, and data
 * may be null when the answer carries none.
 */
package com.eltanex.sdk.http.entity;

/**
 * The envelope of every server answer: {@code {"code": int, "message": String, "data": T}}.
 * Code 200 means success. Other codes in use: -2 (login: account not bound), 5 (register: user
 * already exists), 2/3/4 (forced offline, see ResponseInterceptor).
 */
public class BaseResultEntity<T> {

    private static final int SUCCESS_CODE = 200;

    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        // Only exactly 200 counts as success; every other code, including those listed above,
        // reads as failure.
        return code == SUCCESS_CODE;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
