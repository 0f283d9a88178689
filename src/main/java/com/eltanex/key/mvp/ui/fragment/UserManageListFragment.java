/*
 * Shows a paged, pull-to-refresh list of the users tied to one KeyBean and one manage state, where
 * each row's operate button opens a popup of actions. initData builds one shared
 * UserManageRequestBean from the injected arguments. The first load, pull-down and load-more all
 * send that request to the presenter, which answers through showUserManageBeanList or
 * onLoadListFail. Page 1 replaces the adapter's data and later pages append to it. A page with
 * fewer than 10 rows ends load-more. Each successful user operation posts a key-refresh event, and
 * the onRefreshList subscriber reloads every page already shown in one request.
 */
package com.eltanex.key.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.eltanex.key.R;
import com.eltanex.key.R2;
import com.eltanex.key.app.dialog.ManagePopupWindow;
import com.eltanex.key.app.dialog.UserManagePopupItems;
import com.eltanex.key.di.component.DaggerUserManageListComponent;
import com.eltanex.key.di.module.UserManageListModule;
import com.eltanex.key.mvp.contract.UserManageContract;
import com.eltanex.key.mvp.model.entity.UserManageBean;
import com.eltanex.key.mvp.model.entity.UserManageRequestBean;
import com.eltanex.key.mvp.presenter.UserManageListPresenter;
import com.eltanex.key.mvp.ui.adapter.UserManageListAdapter;
import com.eltanex.res.dialog.PopupUtils;
import com.eltanex.sdk.utils.event.EventPoster;
import com.eltanex.service.key.entity.KeyBean;

import java.util.List;

import org.simple.eventbus.Subscriber;

@Route(path = "/key/UserManageListFragment")
public class UserManageListFragment extends BaseFragment<UserManageListPresenter> implements
        UserManageContract.View {

    @BindView(R2.id.list)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipe)
    SwipeRefreshLayout mRefreshLayout;

    private UserManageListAdapter adapter;
    /**
     * Shared, mutable paging request: refresh and load-more change its page in place and
     * onLoadListFail rolls it back, so it always holds the last page asked for.
     */
    private UserManageRequestBean requestBean;

    @Autowired(name = "key_user_manage_state")
    int manageState;

    @Autowired(name = "KeyBean")
    KeyBean keyBean;


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerUserManageListComponent.builder()
                .appComponent(appComponent)
                .userManageListModule(new UserManageListModule(this))
                .build()
                .inject(this);
        // initData reads keyBean and manageState, so this argument injection has to have run
        // first; a bundle without KeyBean leaves keyBean null and initData then throws.
        ARouter.getInstance().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.key_fragment_user_manage_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The rank, relationship id and status set here stay fixed for the fragment's lifetime;
        // only page changes afterwards.
        requestBean = new UserManageRequestBean();
        requestBean.setRank(keyBean.getRank());
        requestBean.setRelationshipId(keyBean.getRelationshipId());
        requestBean.setStatus(manageState);
        // 添加下拉刷新事件
        mRefreshLayout.setColorSchemeResources(R.color.public_colorPrimary, R.color.public_colorPrimaryDark);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down restarts at page 1, so showUserManageBeanList replaces the data
                // instead of appending it.
                requestBean.setPage(1);
                mPresenter.loadUserManageList(requestBean);
            }
        });
        // 布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new UserManageListAdapter(keyBean);
        // 添加Adapter
        mRecyclerView.setAdapter(adapter);
        // 添加空布局
        adapter.setEmptyView(R.layout.key_item_empty_user, mRecyclerView);
        // 监听加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 发起新的分页请求
                requestBean.setPage(requestBean.getPage() + 1);
                mPresenter.loadUserManageList(requestBean);
            }
        }, mRecyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the row's operate button reacts; the popup items are built from the key,
                // the tapped row's UserManageBean, the current state and the presenter.
                if (view.getId() == R.id.btn_operate) {
                    ManagePopupWindow managePopupWindow = new ManagePopupWindow(getActivity());

                    ManagePopupWindow window = managePopupWindow.withButtonAndItems((Button) view, new
                            UserManagePopupItems().buildItems(getActivity(), keyBean,
                            ((UserManageBean) adapter.getData().get(position)), manageState, mPresenter));
                    PopupUtils.show(window);
                }
            }
        });

        // Initial load uses whatever page UserManageRequestBean starts with, because initData sets
        // no page.
        mPresenter.loadUserManageList(requestBean);
    }

    @Subscriber(tag = "key/UserManageListFragment/onRefreshList")
    public void onRefreshList(KeyBean keyBean) {
        // A separate request leaves the shared requestBean's page untouched, so later load-more
        // continues from the same point.
        UserManageRequestBean extraRequest = new UserManageRequestBean();
        extraRequest.setRelationshipId(requestBean.getRelationshipId());
        extraRequest.setRank(requestBean.getRank());
        extraRequest.setStatus(requestBean.getStatus());
        // 从第一页起一次重新加载已加载过的全部条目
        extraRequest.setPage(1);
        // Example: after pages 1 to 3 with a size of 10, page is 3, so this asks for page 1 with a
        // size of 30. showUserManageBeanList sees page 1 and replaces the list.
        extraRequest.setSize(requestBean.getPage() * requestBean.getSize());
        mPresenter.loadUserManageList(extraRequest);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(Bundle extras) {
        // Defers to the contract's default showLoading(Bundle) and shows nothing of its own.
        UserManageContract.View.super.showLoading(extras);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before passing it to ArmsUtils.makeText.
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(getActivity(), message);
    }

    @Override
    public void showUserManageBeanList(List<UserManageBean> listData, UserManageRequestBean requestBean) {
        // The page is read from the request this result answers, not from the shared field, so
        // onRefreshList's page 1 request also replaces the list.
        if (requestBean.getPage() == 1) {
            adapter.setNewData(listData);
        } else {
            adapter.addData(listData);
        }

        int size = listData.size();
        // Fewer than 10 rows is taken as the last page: load-more ends, and true hides its footer.
        // Otherwise the adapter may ask for the next page again.
        if (size < 10) {
            adapter.loadMoreEnd(true);
        } else {
            // 完成本次数据加载
            adapter.loadMoreComplete();
        }
        // 完成下拉动画
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onUpdateSuccess() {
        // Each success callback here posts the same key-refresh event for keyBean and does not
        // change the adapter itself.
        EventPoster.postKeyRefresh(keyBean);
    }

    @Override
    public void onUpdateFail() {

    }

    @Override
    public void onLoadListFail() {
        // A failed load-more lowers the page it raised, so a retry asks for the same page again.
        if (adapter.isLoading() && requestBean.getPage() > 1) {
            requestBean.setPage(requestBean.getPage() - 1);
        }
        // Runs for every failed load, the first load and pull-down included, and marks the
        // load-more state as failed.
        adapter.loadMoreFail();
        // 完成下拉动画
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDeleteSuccess() {
        EventPoster.postKeyRefresh(keyBean);
    }

    @Override
    public void onDeleteFail() {

    }

    @Override
    public void onMoveSuccess() {
        EventPoster.postKeyRefresh(keyBean);
    }

    @Override
    public void onMoveFail() {

    }

    @Override
    public void onResetSuccess() {
        EventPoster.postKeyRefresh(keyBean);
    }

    @Override
    public void onResetFail() {

    }

    @Override
    public void onFreezeSuccess() {
        EventPoster.postKeyRefresh(keyBean);
    }

    @Override
    public void onFreezeFail() {

    }

    @Override
    public void onUnfreezeSuccess() {
        EventPoster.postKeyRefresh(keyBean);
    }

    @Override
    public void onUnfreezeFail() {

    }

    @Override
    public void onExportSuccess() {
        EventPoster.postKeyRefresh(keyBean);
    }

    @Override
    public void onExportFail() {

    }

    @Override
    public void onImportSuccess() {
        EventPoster.postKeyRefresh(keyBean);
    }

    @Override
    public void onImportFail() {

    }
}
