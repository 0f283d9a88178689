/*
 * Read-only holder for one message's details as Gson fills them; any key missing from the answer
 * leaves its field null.
 */
package com.eltanex.notify.mvp.model.entity;

/**
 * <p>
 * 描述：消息详情
 * </p>
 * The data of message/detail.json; picture is a URL and may be absent.
 */
public class NotifyDetailsBean {

    private String title;
    private String createDate;
    private String content;
    private String picture;

    public String getTitle() {
        return title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getContent() {
        return content;
    }

    public String getPicture() {
        return picture;
    }
}
