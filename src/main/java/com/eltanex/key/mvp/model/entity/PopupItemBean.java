/*
 * Pairs a popup label with a no-argument callback; both stay null until set.
 */
package com.eltanex.key.mvp.model.entity;

/**
 * <p>
 * 描述：用户列表更多操作框的一项
 * </p>
 * The label shown and what a tap on it does.
 */
public class PopupItemBean {

    private String name;
    private OnItemClick onItemClick;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Carries no arguments, so any data the action needs must be captured when the callback is
     * created.
     */
    public interface OnItemClick {
        void onClick();
    }
}
