/*
 * Injection entry point for the home screen: inject fills a HomeActivity's dependencies.
 */
package com.eltanex.home.component;

import com.eltanex.home.mvp.ui.activity.HomeActivity;

/**
 * ================================================
 * 提供组件注入
 */
public interface HomeComponent {

    void inject(HomeActivity activity);
}
