/*
 * Browser screen reached through the ARouter path /web/BrowserActivity. It hosts an X5WebView
 * inside the fl_container layout and loads the url it was given. setupActivityComponent builds the
 * Dagger component with a BrowserModule that holds this activity as the View, then runs ARouter
 * injection to fill url. The back key steps back through page history first, a new intent with
 * data loads that URI in the existing web view, and onDestroy destroys the web view.
 */
package com.eltanex.web.mvp.ui.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.eltanex.R;
import com.eltanex.web.browser.di.DaggerBrowserComponent;
import com.eltanex.web.di.BrowserModule;
import com.eltanex.web.mvp.contract.BrowserContract;
import com.eltanex.web.mvp.presenter.BrowserPresenter;
import com.eltanex.web.mvp.ui.widget.X5WebView;

@Route(path = "/web/BrowserActivity")
public class BrowserActivity extends BaseActivity<BrowserPresenter> implements BrowserContract.View {

    private X5WebView webView;

    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @Autowired(name = "url")
    String url;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBrowserComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .browserModule(new BrowserModule(this))
                .build()
                .inject(this);
        // This has to run before initData, which passes url to loadUrl. If the intent has no url
        // extra, url stays null.
        ARouter.getInstance().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Sets a translucent pixel format and, from API level 11, hardware acceleration on the
        // window. Any exception while parsing the SDK string is swallowed, so the screen still
        // opens without the flag.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        try {
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {

        }
        return com.eltanex.web.R.layout.web_activity_browser;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The web view is created in code, not taken from the layout, and is given mFlContainer to
        // live in.
        webView = new X5WebView(this,mFlContainer);
        webView.loadUrl(url);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    public void killMyself() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // webView is null until initData runs, so this check covers a back press before then.
            // With no page history, the default back handling runs.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Intents with no data URI are ignored, and the url extra is not read again here.
        if (intent == null || webView == null || intent.getData() == null)
            return;
        webView.loadUrl(intent.getData().toString());
    }

    @Override
    protected void onDestroy() {
        // Checked for null because initData may not have created the web view.
        if (webView != null)
            webView.destroy();
        super.onDestroy();
    }
}
