/*
 * Screen for one door key that lists its fingerprints and lets the user add, delete or re-bind
 * them. setupActivityComponent builds the component that supplies mPresenter, then ARouter fills
 * keyBean. initData wires pull-to-refresh, the list adapter, item taps and the bind button, then
 * starts the first load for keyBean's relationship id. Results come back through the
 * FingerprintContract.View callbacks: a finished load replaces the list and stops the spinner. A
 * successful bind, remove or re-bind posts a fingerprint refresh event carrying keyBean instead of
 * reloading here. onRefreshList reloads when an event with its tag arrives.
 */
package com.eltanex.key.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.eltanex.key.R;
import com.eltanex.key.R2;
import com.eltanex.key.di.component.DoorFingerprintManageComponent;
import com.eltanex.key.di.module.DoorFingerprintManageModule;
import com.eltanex.key.mvp.contract.FingerprintContract;
import com.eltanex.key.mvp.model.entity.DoorFingerprintManageBean;
import com.eltanex.key.mvp.presenter.DoorFingerprintManagePresenter;
import com.eltanex.key.mvp.ui.adapter.FingerprintListAdapter;
import com.eltanex.res.dialog.DialogUtils;
import com.eltanex.sdk.utils.event.EventPoster;
import com.eltanex.service.key.entity.KeyBean;

import org.simple.eventbus.Subscriber;

import com.alibaba.android.arouter.launcher.ARouter;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import timber.log.Timber;

/**
 * 界面：
 * 显示指纹列表，添加正常指纹
 */
@Route(path = "/key/DoorFingerprintManageActivity")
public class DoorFingerprintManageActivity extends BaseActivity<DoorFingerprintManagePresenter> implements FingerprintContract.View {
    /**
     * Key whose fingerprints are shown, taken from the "KeyBean" Intent extra. initData reads its
     * relationship id at once, so it must be set before then.
     */
    @Autowired(name = "KeyBean")
    KeyBean keyBean;

    @BindView(R2.id.swipe)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R2.id.list)
    RecyclerView mRecyclerView;
    @BindView(R2.id.btn_bind)
    Button mBtnBind;

    /**
     * Created empty in initData and refilled on each successful load. The click handlers read rows
     * from its data by position, so it must match what is on screen.
     */
    private FingerprintListAdapter adapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // mPresenter comes from this injection and keyBean from the ARouter injection after it.
        // initData uses both.
        DoorFingerprintManageComponent
                .builder()
                .appComponent(appComponent)
                .doorFingerprintManageModule(new DoorFingerprintManageModule(this))
                .build()
                .inject(this);
        ARouter.getInstance().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.key_activity_door_fingerprint;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mRefreshLayout.setColorSchemeResources(R.color.public_colorPrimary, R.color.public_colorPrimaryDark);
        // A pull reloads the list for the same relationship id. Both the success and the fail
        // callback stop the spinner, so it never stays spinning after a reply.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadDoorFingerprintManageBean(keyBean.getRelationshipId());
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data, so the empty-fingerprint layout shows until a load returns records.
        adapter = new FingerprintListAdapter(null);
        adapter.setEmptyView(R.layout.key_item_empty_fingerprint, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The pressed row is captured as final so the menu callback, which runs later,
                // still refers to it.
                final DoorFingerprintManageBean.DoorFingerprintBean fingerprint = (DoorFingerprintManageBean.DoorFingerprintBean) DoorFingerprintManageActivity.this.adapter.getData().get(position);
                DialogUtils.showLongClickMenu(DoorFingerprintManageActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a clicked view with id 0 starts removal; any other id is ignored.
                        if (v.getId() == 0) {
                            // The last argument is the prompt text. For a fingerprint named A it
                            // reads "(解除后A将不能指纹开门)".
                            mPresenter.removeFingerprint(fingerprint.getId(), keyBean, "(解除后" + fingerprint.getName() + "将不能指纹开门)");
                        }
                    }
                }, "删除该指纹");
                // Returning true marks the long press as handled.
                return true;
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final DoorFingerprintManageBean.DoorFingerprintBean bean = (DoorFingerprintManageBean.DoorFingerprintBean) DoorFingerprintManageActivity.this.adapter.getData().get(position);
                // Only rows with status 3 react to a tap. They are re-bound with type code 6 and
                // the row's id; every other status ignores the tap.
                if (bean.getStatus() == 3) {
                    mPresenter.reBindFingerprint(keyBean, 6, bean.getId());

                }
            }
        });

        mBtnBind.setOnClickListener(view -> {
            try {
                // Whether another fingerprint may be added is decided from the last cached list,
                // not from a new request. If the limit is reached, only a message is shown.
                if (mPresenter.getCachedDoorFingerprintManageBean().isCanBinding()) {
                    mPresenter.bindFingerprint(keyBean);
                } else {
                    showMessage("指纹已达绑定上限");
                }
            } catch (Exception e) {
                Timber.e(e);
                showMessage(e.getMessage());
                mPresenter.loadDoorFingerprintManageBean(keyBean.getRelationshipId());
            }
        });

        // First load when the screen opens.
        mPresenter.loadDoorFingerprintManageBean(keyBean.getRelationshipId());
    }

    @Override
    public void showLoading(Bundle extras) {
        // Uses the contract's default handling for loading with extras.
        FingerprintContract.View.super.showLoading(extras);
    }

    /**
     * The plain loading indicators are empty; the swipe spinner is the only progress shown.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message is rejected before the toast is built.
        checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void getDoorFingerprintManageBeanSuccess(DoorFingerprintManageBean data) {
        // Replaces every row with the returned records rather than merging.
        adapter.setNewData(data.getRecords());
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getDoorFingerprintManageBeanFail() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void bindFingerprintSuccess() {
        // The list is not reloaded here. The posted event carries keyBean so subscribers can
        // refresh.
        EventPoster.postDoorFingerprintRefresh(keyBean);
    }

    /**
     * On failure the list is left as it was.
     */
    @Override
    public void bindFingerprintFail() {

    }

    @Override
    public void removeFingerprintSuccess() {
        EventPoster.postDoorFingerprintRefresh(keyBean);
    }

    @Override
    public void removeFingerprintFail() {

    }

    @Override
    public void reBindingUnconfirmedSuccess() {
        EventPoster.postDoorFingerprintRefresh(keyBean);
    }

    @Override
    public void reBindingUnconfirmedFail() {

    }

    /**
     * The KeyBean in the event is ignored; the reload always uses this screen's own keyBean.
     */
    @Subscriber(tag = "key/DoorFingerprintManageActivity/onRefreshList")
    public void onRefreshList(KeyBean bean) {
        mPresenter.loadDoorFingerprintManageBean(keyBean.getRelationshipId());
    }
}
