/*
 * Exposes only inject, so code holding this type can fill a UserManageLiveRelationshipActivity
 * without reaching the objects behind it.
 */
package com.eltanex.key.di.component;

import com.eltanex.key.mvp.ui.activity.UserManageLiveRelationshipActivity;

/**
 * Sets the members of a UserManageLiveRelationshipActivity; implementations supply its dependencies.
 */
public interface UserManageLiveRelationshipComponent {
    void inject(UserManageLiveRelationshipActivity activity);
}
