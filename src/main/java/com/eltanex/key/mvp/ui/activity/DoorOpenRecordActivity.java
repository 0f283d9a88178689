/*
 * Shows a paged list of door-open records for the lock passed in as keyBean. initData copies the
 * key's relationship id and rank into requestBean. It then wires pull-to-refresh to reload page 1
 * and scrolling to the end to request the next page, and asks the presenter for the first load.
 * The presenter answers through the success or failure callback. These merge the page into the
 * adapter, stop the spinners and keep requestBean's page number in step with what was loaded.
 */
package com.eltanex.key.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.eltanex.key.R;
import com.eltanex.key.di.component.DaggerDoorOpenRecordComponent;
import com.eltanex.key.di.module.DoorOpenRecordModule;
import com.eltanex.key.mvp.contract.DoorOpenRecordContract;
import com.eltanex.key.mvp.model.entity.DoorOpenRecordBean;
import com.eltanex.key.mvp.model.entity.DoorOpenRecordRequestBean;
import com.eltanex.key.mvp.presenter.DoorOpenRecordPresenter;
import com.eltanex.key.mvp.ui.adapter.OpenRecordListAdapter;
import com.eltanex.service.key.entity.KeyBean;

import java.util.List;

@Route(path = "/key/DoorOpenRecordActivity")
public class DoorOpenRecordActivity extends BaseActivity<DoorOpenRecordPresenter> implements DoorOpenRecordContract.View {


    @Autowired(name = "KeyBean")
    KeyBean keyBean;


    private OpenRecordListAdapter adapter;

    @BindView(R.id.swipe)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.list)
    RecyclerView mRecyclerView;

    /**
     * Shared request state: refresh, load-more and the failure callback all change its page
     * number, so it holds the latest page asked for.
     */
    DoorOpenRecordRequestBean requestBean;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerDoorOpenRecordComponent.builder()
                .appComponent(appComponent)
                .doorOpenRecordModule(new DoorOpenRecordModule(this))
                .build()
                .inject(this);

        ARouter.getInstance().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.key_activity_door_open_record;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        requestBean.setRelationshipId(keyBean.getRelationshipId());
        requestBean.setRank(keyBean.getRank());

        mRefreshLayout.setColorSchemeResources(R.color.public_colorPrimary, R.color.public_colorPrimaryDark);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestBean.setPage(1);
                mPresenter.getDoorOpenRecords(requestBean);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OpenRecordListAdapter(null);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances before requesting; if the request fails, getDoorOpenRecordBeanListFail
                // steps it back.
                requestBean.setPage(requestBean.getPage() + 1);
                mPresenter.getDoorOpenRecords(requestBean);
            }
        }, mRecyclerView);

        // The first load uses whatever page requestBean starts with; nothing here calls setPage(1)
        // for it.
        mPresenter.getDoorOpenRecords(requestBean);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(Bundle arg) {
        DoorOpenRecordContract.View.super.showLoading(arg);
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
    public void getDoorOpenRecordBeanListSuccess(List<DoorOpenRecordBean> doorBeanList, DoorOpenRecordRequestBean requestBean) {
        // Reads the page from the callback's own requestBean parameter, which shadows the field.
        // Page 1 replaces the list and any other page appends to it.
        if (requestBean.getPage() == 1) {
            adapter.setNewData(doorBeanList);
        } else {
            adapter.addData(doorBeanList);
        }
        // Fewer than 10 items counts as the last page. For example, 7 items ends loading more with
        // the end footer hidden (true), while exactly 10 keeps loading enabled for the next
        // scroll.
        if (doorBeanList.size() < 10) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getDoorOpenRecordBeanListFail() {
        // Rolls back the increment made by load-more. For example, a failed page 3 goes back to 2,
        // so the next scroll asks for 3 again. This step never takes the page below 1.
        if (requestBean.getPage() > 1) {
            requestBean.setPage(requestBean.getPage() - 1);
        }
        adapter.loadMoreFail();
        mRefreshLayout.setRefreshing(false);
    }

}
