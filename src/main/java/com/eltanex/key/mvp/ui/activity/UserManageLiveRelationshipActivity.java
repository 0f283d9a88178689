/*
 * Screen for picking one tenant from a paged list and linking that tenant to a key's user list
 * with a chosen relationship. The list first comes from the "Bundle" extra. It then refreshes and
 * pages through the presenter's loadUserManageList, whose results return to
 * getUserManageBeanListSuccess or getUserManageBeanListFail. The relate button asks the presenter
 * for relationship types, getRelationshipBeanListSuccess shows a choice dialog, and the chosen
 * type is merged into relationParams before addUsers. requestBean's page counter is shared state
 * changed by the refresh, load-more and failure paths.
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.eltanex.key.R;
import com.eltanex.key.R2;
import com.eltanex.key.app.dialog.RelationshipDialog;
import com.eltanex.key.di.component.DaggerUserManageLiveRelationshipComponent;
import com.eltanex.key.di.module.UserManageLiveRelationshipModule;
import com.eltanex.key.mvp.contract.UserRelationshipContract;
import com.eltanex.key.mvp.model.entity.RelationshipBean;
import com.eltanex.key.mvp.model.entity.UserManageBean;
import com.eltanex.key.mvp.model.entity.UserManageRequestBean;
import com.eltanex.key.mvp.presenter.UserManageLiveRelationshipPresenter;
import com.eltanex.key.mvp.ui.adapter.LiveRelationshipAdapter;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.event.EventPoster;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.key.entity.KeyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/key/UserManageLiveRelationshipActivity")
public class UserManageLiveRelationshipActivity extends BaseActivity<UserManageLiveRelationshipPresenter> implements UserRelationshipContract.View {


    @BindView(R2.id.swipe)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R2.id.list)
    RecyclerView mRecyclerView;
    @BindView(R2.id.btn_correlation)
    Button mBtnCorrelation;

    @Autowired(name = "KeyBean")
    KeyBean keyBean;
    /**
     * Paging query reused for every list load; its page number is changed before each request and
     * stepped back on failure.
     */
    @Autowired(name = "UserManageRequestBean")
    UserManageRequestBean requestBean;
    /**
     * Must be present, since initData reads the initial list from its "UserManageBeanList" entry
     * and the base add-user parameters from its "Map" entry.
     */
    @Autowired(name = "Bundle")
    Bundle bundle;

    private LiveRelationshipAdapter adapter;
    @Inject
    RelationshipDialog choiceDialog;
    /**
     * Base parameters for addUsers; each relationship choice overwrites relationRentId,
     * relationName and dictionaryCode in this same map.
     */
    HashMap<String, Object> relationParams;

    /**
     * Shown by showLoading(Bundle) and dismissed by hideLoading.
     */
    @Inject
    LoadingHelper loadingDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger fills the @Inject fields, including both dialogs, and ARouter then fills the
        // three intent fields; all must be set before initData runs.
        DaggerUserManageLiveRelationshipComponent
                .builder()
                .initialize(appComponent)
                .userManageLiveRelationshipModule(new UserManageLiveRelationshipModule(this))
                .build()
                .inject(this);
        ARouter.getInstance().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.key_activity_user_manage_live_relationship;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The unchecked cast expects "Map" to hold a HashMap<String, Object>, and the entry must
        // exist because onSelected writes into this map.
        relationParams = (HashMap<String, Object>) bundle.getSerializable("Map");
        // This list is shown before any network load; later load-more requests count on from
        // whatever page requestBean already holds.
        List<UserManageBean> dataList = bundle.getParcelableArrayList("UserManageBeanList");

        mRefreshLayout.setColorSchemeResources(R.color.public_colorPrimary, R.color.public_colorPrimaryDark);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes getUserManageBeanListSuccess replace the list instead
                // of appending to it.
                requestBean.setPage(1);
                mPresenter.loadUserManageList(requestBean);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty and is filled from the bundle's list just below.
        adapter = new LiveRelationshipAdapter(null);
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(dataList);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request, and getUserManageBeanListFail steps it
                // back so a retry asks for the same page. For example, at page 2 load-more
                // requests page 3, and on failure the page returns to 2.
                requestBean.setPage(requestBean.getPage() + 1);
                mPresenter.loadUserManageList(requestBean);
            }
        }, mRecyclerView);

        //列表选中
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is one index held by the adapter. The redraw runs only when a
                // different row is tapped, so tapping the selected row keeps it selected.
                int lastPosition = UserManageLiveRelationshipActivity.this.adapter.getSelectedPosition();
                if (position != lastPosition) {
                    UserManageLiveRelationshipActivity.this.adapter.setSelectedPosition(position);
                    UserManageLiveRelationshipActivity.this.adapter.notifyDataSetChanged();
                }
            }
        });

        //关联选中的房客，先查询关系配置
        mBtnCorrelation.setOnClickListener(v -> {
            // The check on -1 stops the button when no row has been selected yet, before the list
            // is indexed.
            int selectPosition = adapter.getSelectedPosition();
            if(selectPosition == -1){
                showMessage("请选择关联房客");
                return;
            }
            UserManageBean manageBean = adapter.getData().get(selectPosition);

            // The loading bundle carries the message and the button id. The relationship list
            // comes back through getRelationshipBeanListSuccess together with this manageBean.
            mPresenter.loadRelationshipList(manageBean, LoadingHelper.builder()
                    .setMessage("正在查找关系配置中...")
                    .setId(v.getId())
                    .build());
        });


    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(Bundle bundle) {
        loadingDialog.show(bundle);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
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
    public void getUserManageBeanListSuccess(List<UserManageBean> dataList, UserManageRequestBean requestBean) {
        // Page 1 replaces the list, as on pull-to-refresh; any later page is appended.
        if (requestBean.getPage() == 1) {
            adapter.setNewData(dataList);
        } else {
            adapter.addData(dataList);
        }
        // Fewer than 10 rows is taken as the last page. For example, 7 rows ends load-more, while
        // exactly 10 keeps it on, so a final page of exactly 10 leads to one more request that
        // returns fewer.
        if (dataList.size() < 10) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }

        // Stops the pull-to-refresh spinner whichever path started the load.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getUserManageBeanListFail() {
        // Reads the field requestBean, not a parameter. It undoes the load-more increment but
        // never goes below page 1, so a failed refresh stays on page 1; rows already shown are
        // kept.
        if (requestBean.getPage() > 1) {
            requestBean.setPage(requestBean.getPage() - 1);
        }
        adapter.loadMoreFail();
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * The cast requires dataList to be an ArrayList. The chosen relationship is combined with this
     * userManageBean's rentId.
     */
    @Override
    public void getRelationshipBeanListSuccess(List<RelationshipBean> dataList, UserManageBean userManageBean) {
        //弹出choiceDialog，选择关系类型
        choiceDialog.show(userManageBean.getName(), (ArrayList<RelationshipBean>) dataList, new RelationshipDialog.RelationshipCallback() {
            @Override
            public void onSelected(RelationshipBean otherRelationChoiceList) {
                // Writes into the shared relationParams, so a second choice replaces these three
                // keys rather than adding to them.
                relationParams.put("relationRentId", userManageBean.getRentId());
                relationParams.put("relationName", otherRelationChoiceList.getName());
                relationParams.put("dictionaryCode", otherRelationChoiceList.getCode());

                //选择用户成功，调用接口将该用户添加到该设备用户列表中
                mPresenter.addUsers(relationParams, keyBean, LoadingHelper.builder()
                        .setMessage("正在保存中...")
                        .setId(mBtnCorrelation.getId())
                        .build());
            }
        });
    }

    @Override
    public void getRelationshipBeanListFial() {
        //获取关系列表失败。
    }

    @Override
    public void addUsersSuccess() {
        // The key refresh event is posted before the screen routes to /key/UserManageActivity with
        // the same KeyBean.
        EventPoster.postKeyRefresh(keyBean);
        Router.builder()
                .title("用户管理")
                .navigate("/key/UserManageActivity")
                .withParcelable("KeyBean", keyBean)
                .navigation();
    }

    @Override
    public void addUsersFail() {

    }
}
