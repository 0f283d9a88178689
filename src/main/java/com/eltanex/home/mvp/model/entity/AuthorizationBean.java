/*
 * Carries one authorization string read through its getter. The class has no setter or constructor
 * for it, so it starts null.
 */
package com.eltanex.home.mvp.model.entity;

import java.io.Serializable;

/**
 * The refreshed authorization ({@code api/access/refresh.json}); the presenter writes it into the
 * stored UserBean.
 */
public class AuthorizationBean implements Serializable {

    private String authorization;

    public String getAuthorization() {
        return authorization;
    }
}
