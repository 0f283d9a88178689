/*
 * Shows the details of one notification. The item arrives as an intent extra, the presenter loads
 * the full record by type and id, and the success callback fills the views and then records the
 * item as viewed. Dagger and ARouter injection both happen in setupActivityComponent, before
 * initData reads notifyItem. On success, the item's look type is set to 1, the item is saved to
 * NotifyRepository under its type, and a change event carries it to other listeners.
 */
package com.eltanex.notify.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.eltanex.notify.R;
import com.eltanex.notify.R2;
import com.eltanex.notify.component.DaggerNotifyDetailsComponent;
import com.eltanex.notify.di.NotifyDetailsModule;
import com.eltanex.notify.mvp.contract.NotifyDetailsContract;
import com.eltanex.notify.mvp.model.entity.NotifyDetailsBean;
import com.eltanex.notify.mvp.presenter.NotifyDetailsPresenter;
import com.eltanex.sdk.utils.event.EventPoster;
import com.eltanex.sdk.utils.notify.NotifyRepository;
import com.eltanex.service.notify.entity.NotifyItemBean;

@Route(path = "/Notify/NotifyDetailsActivity")
public class NotifyDetailsActivity extends BaseActivity<NotifyDetailsPresenter> implements NotifyDetailsContract.View {


    @BindView(R2.id.sl_container)
    ScrollView mSLContainer;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_time)
    TextView mTvTime;
    @BindView(R2.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R2.id.tv_content)
    TextView mTvContent;


    @Autowired(name = "NotifyItemBean")
    NotifyItemBean notifyItem;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerNotifyDetailsComponent
                .builder()
                .setAppComponent(appComponent)
                .setModule(new NotifyDetailsModule(this))
                .build()
                .inject(this);
        // Runs after the Dagger injection, so both mPresenter and notifyItem are set before
        // initData uses them.
        ARouter.getInstance().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.notify_activity_notify_details;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Requires notifyItem to be non-null, since it is dereferenced without a check; the result
        // returns through getNotifyDetailsBeanSuccess or getNotifyDetailsBeanFail.
        mPresenter.loadDetails(notifyItem.getType(), notifyItem.getNotify_id());
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(Bundle data) {
        NotifyDetailsContract.View.super.showLoading(data);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void getNotifyDetailsBeanSuccess(NotifyDetailsBean bean) {
        // The container is made visible only here, after a successful load.
        mSLContainer.setVisibility(View.VISIBLE);
        mTvTitle.setText(bean.getTitle());
        mTvTime.setText(bean.getCreateDate());
        mTvContent.setText(bean.getContent());
        // A null, empty or whitespace-only picture value, such as "  ", skips the load and leaves
        // the image view's visibility as the layout set it.
        if (bean.getPicture() != null && !bean.getPicture().trim().isEmpty()) {
            mIvPicture.setVisibility(View.VISIBLE);
            Glide.with(this).load(bean.getPicture()).into(mIvPicture);
        }

        // The item is marked before it is saved, so the stored copy carries look type 1, and the
        // event posted afterwards sends the same updated object.
        notifyItem.setLookType(1);
        NotifyRepository.saveItem(notifyItem, notifyItem.getType());
        EventPoster.postNotifyChanged(notifyItem);
    }

    @Override
    public void getNotifyDetailsBeanFail() {

    }
}
