/*
 * Holds the View given at construction and hands it out, and passes a BrowserModel through as a
 * BrowserContract.Model; the provider factories call these two methods.
 */
package com.eltanex.web.di;

import com.eltanex.web.mvp.contract.BrowserContract;
import com.eltanex.web.mvp.model.BrowserModel;

public class BrowserModule {
    private BrowserContract.View view;

    /**
     * 构建BrowserModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public BrowserModule(BrowserContract.View view) {
        this.view = view;
    }

    BrowserContract.View provideBrowserView() {
        return this.view;
    }

    BrowserContract.Model provideBrowserModel(BrowserModel model) {
        return model;
    }
}
