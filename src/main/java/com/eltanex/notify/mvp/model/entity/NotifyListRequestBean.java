/*
 * Request body for one page of the message list. The caller can advance page and set type, while
 * size stays at 10 because it has no setter.
 */
package com.eltanex.notify.mvp.model.entity;

/**
 * <p>
 * 描述：消息列表请求Bean
 * </p>
 * Sent as the request "data": a new request asks for page 1 of 10 rows; type 1 is system messages,
 * 2 personal ones. onErrorResumeNext is a local flag (the list came from the local store) and is
 * not sent.
 */
public class NotifyListRequestBean {

    private int page = 1;
    private int size = 10;
    private int type;
    /**
     * transient keeps Gson from writing this flag into the request JSON.
     */
    private transient boolean onErrorResumeNext;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isOnErrorResumeNext() {
        return onErrorResumeNext;
    }

    public void setOnErrorResumeNext(boolean onErrorResumeNext) {
        this.onErrorResumeNext = onErrorResumeNext;
    }
}
