/*
 * Shows a paged, swipe-refreshable list of notifications of one status, fed by NotifyListPresenter
 * through the NotifyListContract.View callbacks. The shared requestBean carries the page number:
 * refresh resets it to 1, load-more bumps it, and a failed load-more rolls it back in showRequest.
 * Each result lands in showNotifyList, which replaces or appends rows and decides whether more
 * pages exist. Tapping a row opens its details screen, and long-pressing offers deletion unless
 * notifyStatus is 1. Event-bus subscribers insert or replace rows whose type matches notifyStatus.
 */
package com.eltanex.notify.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.eltanex.notify.R;
import com.eltanex.notify.R2;
import com.eltanex.notify.component.DaggerNotifyListComponent;
import com.eltanex.notify.di.NotifyListModule;
import com.eltanex.notify.mvp.contract.NotifyListContract;
import com.eltanex.notify.mvp.model.entity.NotifyListRequestBean;
import com.eltanex.notify.mvp.presenter.NotifyListPresenter;
import com.eltanex.notify.mvp.ui.adapter.NotifyAdapter;
import com.eltanex.res.dialog.DialogUtils;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.sdk.utils.notify.NotifyRepository;
import com.eltanex.service.notify.entity.NotifyItemBean;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.util.List;

import org.simple.eventbus.Subscriber;
import timber.log.Timber;

@Route(path = "/Notify/NotifyListFragment")
public class NotifyListFragment extends BaseFragment<NotifyListPresenter> implements NotifyListContract.View {

    /**
     * Set from outside through NotifyListFragmentInjector.setRequestBean. It must be non-null
     * before initData runs, and the same object is reused for every page request.
     */
    NotifyListRequestBean requestBean;
    @BindView(R2.id.list)
    RecyclerView mRecyclerView;

    @BindView(R2.id.swipe)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Filled by the ARouter syringe from the "notifyStatus" argument. It picks the request type,
     * the adapter mode, whether rows can be deleted and which bus events are accepted.
     */
    @Autowired(name = "notifyStatus")
    int notifyStatus;

    private NotifyAdapter adapter;


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerNotifyListComponent //如找不到该类,请编译一下项目
                .builder()
                .setAppComponent(appComponent)
                .setModule(new NotifyListModule(this))
                .build()
                .inject(this);

        // Runs after the Dagger injection. The syringe copies the "notifyStatus" argument into
        // notifyStatus, which initData then reads.
        ARouter.getInstance().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.notify_fragment_notify_list, container, false);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        requestBean.setType(notifyStatus);
        mRefreshLayout.setColorSchemeResources(R.color.public_colorPrimary, R.color.public_colorPrimaryDark);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always restarts from page 1, so showNotifyList replaces the
                // list rather than appending.
                requestBean.setPage(1);
                mPresenter.loadList(requestBean);
            }
        });

        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NotifyAdapter(notifyStatus);
        this.mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is bumped before the request, and showRequest steps it back on failure.
                // A failed page 3 returns to 2, so the next load-more asks for 3 again.
                requestBean.setPage(requestBean.getPage() + 1);
                mPresenter.loadList(requestBean);
            }
        }, mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's current data, so position must still match it.
                // The removal and insert handlers rebind positions to keep that true.
                NotifyItemBean bean = (NotifyItemBean) NotifyListFragment.this.adapter.getData().get(position);
                Router.builder()
                        .title("消息详情")
                        .navigate("/Notify/NotifyDetailsActivity")
                        .withParcelable("NotifyItemBean", bean)
                        .navigation();
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // Rows of status 1 get no delete menu. Returning true still marks the long press
                // as handled.
                if (notifyStatus == 1)
                    return true;

                final NotifyItemBean notifyItem = (NotifyItemBean) NotifyListFragment.this.adapter.getData().get(position);
                DialogUtils.showLongClickMenu(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the row is pressed and is handed to the
                        // presenter for the delete.
                        mPresenter.deleteNotify(notifyItem, position);
                    }
                }, "删除该消息");

                return true;
            }
        });

        mPresenter.loadList(requestBean);
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(Bundle bundle) {
        NotifyListContract.View.super.showLoading(bundle);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(getActivity(), message);
    }

    @Override
    public void showNotifyList(List<NotifyItemBean> list, NotifyListRequestBean requestBean) {
        // Page 1 comes from a refresh or the first load and replaces the rows; later pages append.
        if (requestBean.getPage() == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // A page shorter than 10 rows is taken as the last one. With 7 rows, loadMoreEnd(true)
        // ends load-more, while 10 rows keep it open.
        if (list.size() < 10) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
        // The flag is one-shot: it switches load-more off and is then cleared, so the next
        // response does not repeat it.
        if (requestBean.isOnErrorResumeNext()) {
            adapter.setEnableLoadMore(false);
            requestBean.setOnErrorResumeNext(false);
        }

        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showRequest(NotifyListRequestBean requestBean) {
        mRefreshLayout.setRefreshing(false);

        // Only a failed load-more (page above 1) is undone. A failed refresh leaves the page at 1
        // and only stops the spinner.
        if (requestBean.getPage() > 1) {
            adapter.loadMoreFail();
            this.requestBean.setPage(this.requestBean.getPage() - 1);
        }
    }

    @Override
    public void refreshComplete() {
    }

    @Override
    public void updateItem(NotifyItemBean bean, int position) {
        removeAdapterItem(position);
    }

    public void removeAdapterItem(int position) {
        NotifyItemBean bean = adapter.getData().get(position);

        // The bean is read before the removal below, so the stored copy for this status can be
        // deleted too.
        NotifyRepository.deleteItem(bean, notifyStatus);

        adapter.getData().remove(position);
        adapter.notifyItemRemoved(position);

        // Rows after the removed one shift up and are rebound. With 5 rows, removing index 2
        // leaves 4 and refreshes indexes 2 and 3. Removing the last row needs no rebind.
        if (position != adapter.getData().size()) { // 如果移除的是最后一个，忽略
            adapter.notifyItemRangeChanged(position, adapter.getData().size() - position);
        }

        Timber.d("deleteAdapterNotifyItem:" + bean.toString());
    }

    @Subscriber(tag = "key/NotifyListFragment/insertedAdapterNotifyItem")
    public void insertedAdapterNotifyItem(NotifyItemBean bean) {
        // Events for another status are ignored, so each fragment instance only takes its own
        // type.
        if (bean.getType() != notifyStatus) return;
        adapter.getData().add(0, bean);
        adapter.notifyItemInserted(0);
        // New rows go on top, which shifts every existing index by one, so the whole list is
        // rebound.
        adapter.notifyItemRangeChanged(0, adapter.getData().size());
        Timber.d("insertedAdapterNotifyItem:" + bean.toString());
    }

    @Subscriber(tag = "key/NotifyListFragment/chanageAdapterNotifyItem")
    public void chanageAdapterNotifyItem(NotifyItemBean bean) {
        if (bean.getType() != notifyStatus) return;
        for (int i = 0; i < adapter.getData().size(); i++) {
            NotifyItemBean temp = adapter.getData().get(i);

            // Only the first row with an equal notify_id is replaced; if none matches, nothing
            // changes.
            if (temp.getNotify_id().equals(bean.getNotify_id())) {
                adapter.getData().set(i, bean);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
