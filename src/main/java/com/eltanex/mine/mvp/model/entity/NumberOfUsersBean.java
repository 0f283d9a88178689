/*
 * Carries a single rentNumber value, kept as a string, with its getter and setter.
 */
package com.eltanex.mine.mvp.model.entity;

public class NumberOfUsersBean {
    private String rentNumber;

    public String getRentNumber() {
        return rentNumber;
    }

    public void setRentNumber(String rentNumber) {
        this.rentNumber = rentNumber;
    }
}
