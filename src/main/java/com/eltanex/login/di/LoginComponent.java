package com.eltanex.login.di;

import com.eltanex.login.mvp.ui.activity.LoginActivity;

/**
 * ================================================
 * Component 是 Module 与 Inject 之间的桥梁
 * Component 从 Module 中获取依赖对象并将其注入到 inject 方法参数中的对象内部
 * ================================================
 */
public interface LoginComponent {
    /**
     * Injection entry point for LoginActivity; DaggerLoginComponent implements it.
     */
    void inject(LoginActivity activity);
}
