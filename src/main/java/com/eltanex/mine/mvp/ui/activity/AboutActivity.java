/*
 * Shows the app version and a dial action for a phone number, and turns the version line into a
 * tappable update link when a version check succeeds. Dependencies are wired through
 * AboutComponentImpl, and results come back through checkVersionSuccess or checkVersionFail. On
 * success the VersionBean is stored in the activity cache. The link's click handler later reads it
 * back under the same key and passes it to UpdateManager.showUpdate. The text set in initData is a
 * first value that setVersionText replaces.
 */
package com.eltanex.mine.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.eltanex.mine.R;
import com.eltanex.mine.R2;
import com.eltanex.mine.di.component.AboutComponentImpl;
import com.eltanex.mine.di.AboutModule;
import com.eltanex.mine.mvp.contract.AboutContract;
import com.eltanex.mine.mvp.presenter.AboutPresenter;
import com.eltanex.res.dialog.DialogUtils;
import com.eltanex.sdk.http.utils.HttpHandlerUtil;
import com.eltanex.sdk.utils.update.UpdateManager;
import com.eltanex.service.home.entity.VersionBean;

@Route(path = "/mine/AboutActivity")
public class AboutActivity extends BaseActivity<AboutPresenter> implements AboutContract.View {
    @BindView(R2.id.tv_version)
    TextView mTvVersion;
    @BindView(R2.id.tv_call_phone)
    TextView mTvCallPhone;
    /**
     * Filled by the inject call in setupActivityComponent, and used both in onResume and when the
     * update link is tapped.
     */
    @Inject
    UpdateManager updater;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        AboutComponentImpl
                .builder()
                .appComponent(appComponent)
                .aboutModule(new AboutModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mine_activity_about;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Tapping the phone line opens a dial dialog that is given a prompt text and the number to
        // dial.
        mTvCallPhone.setOnClickListener(v -> DialogUtils.showDialDialog(this,"拨打客服电话400-000-0000","400-000-0000"));
        mTvVersion.setText("示例网络V"+HttpHandlerUtil.getVersionName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not only the first, so UpdateManager gets a chance to act each
        // time this screen returns to the foreground.
        updater.resumeAfterSettings();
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
    public void checkVersionSuccess(VersionBean result) {
        // Keyed by the class's simple name. The click handler in setVersionText reads the same
        // key, so both sides must keep using VersionBean.class.getSimpleName().
        provideCache().put(VersionBean.class.getSimpleName(), result);
        setVersionText(true);
    }

    @Override
    public void checkVersionFail() {
        setVersionText(false);
    }

    /**
     * With hasUpdate false, the whole line is plain text ending in the latest-version suffix. With
     * true, only the update suffix is colored and clickable: both spans start right after prefix
     * plus version. The prefix "示例应用V" is 5 chars, so for version "1.2.0" the spans cover 10 to
     * 16, exactly the 6-char suffix "（立即更新）".
     */
    public void setVersionText(boolean hasUpdate) {
        String currentVersion = HttpHandlerUtil.getVersionName();
        if (hasUpdate){
            SpannableString str=new SpannableString("示例应用V"+currentVersion+"（立即更新）");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#29a1f7"));
            ClickableSpan clickableSpan=new ClickableSpan() {
                @Override
                public void onClick(View widget){
                    // The cache may no longer hold the entry, so a missing bean makes the tap do
                    // nothing instead of calling showUpdate with null.
                    VersionBean updateInfo = (VersionBean) provideCache().get(VersionBean.class.getSimpleName());
                    if (updateInfo != null) {
                        updater.showUpdate(updateInfo);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    //去除下划线
                    ds.setUnderlineText(false);
                }
            };
            str.setSpan(colorSpan,"示例应用V".length()+currentVersion.length(),
                    "示例应用V".length()+currentVersion.length()+"（立即更新）".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            str.setSpan(clickableSpan,"示例应用V".length()+currentVersion.length(),
                    "示例应用V".length()+currentVersion.length()+"（立即更新）".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Without LinkMovementMethod, taps on a ClickableSpan are not delivered. The
            // transparent highlight keeps the pressed range from being tinted.
            mTvVersion.setMovementMethod (LinkMovementMethod.getInstance());
            mTvVersion.setHighlightColor(Color.TRANSPARENT);
            mTvVersion.setText(str);
        }else {
            mTvVersion.setText("示例应用V"+currentVersion+"（最新版本）");
        }

    }
}
