/*
 * Keeps the UserRelationshipContract view and exposes it with the injected model. It also builds a
 * RelationshipDialog and a LoadingHelper around that same view object.
 */
package com.eltanex.key.di.module;

import android.app.Activity;

import com.eltanex.key.app.dialog.RelationshipDialog;
import com.eltanex.key.mvp.contract.UserRelationshipContract;
import com.eltanex.key.mvp.model.UserManageLiveRelationshipModel;
import com.eltanex.key.mvp.ui.activity.UserManageLiveRelationshipActivity;
import com.eltanex.res.dialog.LoadingHelper;

public class UserManageLiveRelationshipModule {

    private UserRelationshipContract.View view;

    public UserManageLiveRelationshipModule(UserRelationshipContract.View view) {
        this.view = view;
    }

    UserRelationshipContract.View getView() {
        return this.view;
    }

    UserRelationshipContract.Model provideModel(UserManageLiveRelationshipModel model) {
        return model;
    }

    /**
     * Casts the view to UserManageLiveRelationshipActivity, so any other View implementation
     * throws ClassCastException. Each call makes a new dialog.
     */
    RelationshipDialog provideActivityHelper() {
        return new RelationshipDialog((UserManageLiveRelationshipActivity) view);
    }

    /**
     * Casts the same object to Activity and creates a new LoadingHelper on each call.
     */
    LoadingHelper provideContextHelper() {
        return new LoadingHelper((Activity) view);
    }
}
