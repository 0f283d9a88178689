/*
 * Lists the user's keys in a paged, pull-to-refresh list and acts on the tapped key according to
 * the purpose extra. State 1 shows a toolbar and search entry and loads at once, while other
 * states show a search page that loads only when the keyboard's search action fires. Refresh, load
 * more, search and the event-bus subscribers all share the one keyRequest object. Its page number
 * is reset, stepped or rolled back around each presenter call. The presenter answers through
 * getKeyBeanListSuccess or getKeyBeanListFial.
 */
package com.eltanex.key.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.eltanex.key.R;
import com.eltanex.key.R2;
import com.eltanex.key.di.SelectKeysComponent;
import com.eltanex.key.di.module.SelectKeysModule;
import com.eltanex.key.mvp.contract.SelectKeysContract;
import com.eltanex.key.mvp.model.entity.KeyRequestBean;
import com.eltanex.key.mvp.presenter.SelectKeysPresenter;
import com.eltanex.key.mvp.ui.adapter.KeysSelectorAdapter;
import com.eltanex.sdk.utils.event.EventPoster;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.key.service.KeyBeanService;

import java.util.List;

import org.simple.eventbus.Subscriber;

@Route(path = "/key/SelectKeysActivity")
public class SelectKeysActivity extends BaseActivity<SelectKeysPresenter> implements SelectKeysContract.View {

    /**
     * 1 is the normal list and 2 the search page opened from its search bar. Any other value gets
     * the search layout but no initial load.
     */
    @Autowired(name = "keys_select_state")
    int selectState;
    /**
     * Chooses the tap action: 1 stores the key and goes home, 2 opens user management, 3 opens
     * door lock management, and 4 stores the key and returns RESULT_OK. Any other value only moves
     * the selection.
     */
    @Autowired(name = "key_seletc_purpose")
    int purpose;
    /**
     * Copied into keyRequest in setupList, so every later request carries it.
     */
    @Autowired(name = "RelationshipId")
    String relationshipId;
    @Autowired(name = "/key/service/KeyBeanServiceImpl")
    KeyBeanService keyBeanService;
    @BindView(R2.id.swipe)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R2.id.list)
    RecyclerView mRecyclerView;
    private KeysSelectorAdapter adapter;
    /**
     * The single mutable request shared by refresh, load more and search. Its page field tracks
     * the last page asked for.
     */
    KeyRequestBean keyRequest;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        SelectKeysComponent
                .builder()
                .appComponent(appComponent)
                .module(new SelectKeysModule(this))
                .build()
                .inject(this);
        ARouter.getInstance().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.key_activity_select_keys;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setupList();
    }

    private void setupList() {
        keyRequest.setRelationshipId(relationshipId);
        setupSearchBar();
        // 刷新
        mRefreshLayout.setColorSchemeResources(R.color.public_colorPrimary, R.color.public_colorPrimaryDark);
        // Resetting to page 1 makes the success handler replace the rows instead of appending to
        // them.
        mRefreshLayout.setOnRefreshListener(() -> {
            // 重置页数为第一页
            keyRequest.setPage(1);
            mPresenter.loadKeyList(keyRequest);
        });
        // 列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows arrive through getKeyBeanListSuccess.
        adapter = new KeysSelectorAdapter(null);
        mRecyclerView.setAdapter(adapter);
        // 加载更多
        adapter.setOnLoadMoreListener(() -> {
            // Advances the page before loading. If that load fails, getKeyBeanListFial steps it
            // back so the next scroll asks for the same page again.
            keyRequest.setPage(keyRequest.getPage() + 1);
            mPresenter.loadKeyList(keyRequest);
        }, mRecyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // 单选
            if (position != this.adapter.getSelectedPosition()) {
                this.adapter.setSelectedPosition(position);
                this.adapter.notifyDataSetChanged();
            }
            KeyBean keyBean = this.adapter.getData().get(position);
            // The key is stored and the key tab refreshed only in onArrival, so a navigation that
            // never arrives leaves the stored key unchanged.
            if (purpose == 1) {
                Router.builder()
                        .navigate("/home/HomeActivity")
                        .navigation(SelectKeysActivity.this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                keyBeanService.setKeyBean(keyBean);
                                EventPoster.postKeyFragmentRefresh(keyBean);
                            }
                        });


            } else if (purpose == 2) {
                // Keys with rank above 2 do nothing here: owners (1) and tenants (2) manage their
                // users, as the key tab and the user management screen allow.
                if (keyBean.getRank() > 2) {
                    return;
                }
                Router
                        .builder()
                        .title("用户管理")
                        .navigate("/key/UserManageActivity")
                        .withParcelable("KeyBean", keyBean)
                        .navigation(SelectKeysActivity.this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                // Only the search page closes itself after navigating, first
                                // posting the chosen key as a select-keys refresh event.
                                if (selectState == 2) {
                                    EventPoster.postSelectKeysRefresh(keyBean);
                                    killMyself();
                                }
                            }
                        });
            } else if (purpose == 3) {
                Router
                        .builder()
                        .title("门锁管理")
                        .navigate("/key/DoorManageActivity")
                        .withParcelable("KeyBean", keyBean)
                        .navigation(SelectKeysActivity.this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                // Same search-page rule as the user management branch.
                                if (selectState == 2) {
                                    EventPoster.postSelectKeysRefresh(keyBean);
                                    killMyself();
                                }
                            }
                        });
            } else if (purpose == 4) {
                // Stores the key and returns RESULT_OK at once, with no navigation;
                // DynamicPasswordActivity reacts to this result by rebuilding its password.
                keyBeanService.setKeyBean(keyBean);
                EventPoster.postKeyFragmentRefresh(keyBean);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        // Only the list state loads on open; the search state waits for the keyboard's search
        // action.
        if (selectState == 1) {
            mPresenter.loadKeyList(keyRequest);
        }
    }

    private void setupSearchBar() {
        // 工具栏标题和输入框的转换
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        LinearLayout llSearch = (LinearLayout) findViewById(R.id.ll_search);
        LinearLayout llInputSearch = (LinearLayout) findViewById(R.id.ll_input_search);
        final EditText keyword = (EditText) findViewById(R.id.et_keyword);
        Button cancel = (Button) findViewById(R.id.btn_cancel);
        // The two layouts exclude each other: state 1 shows the toolbar and a tappable search bar,
        // and any other state shows the input row with a cancel button.
        if (selectState == 1) {
            toolbar.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.VISIBLE);
            llInputSearch.setVisibility(View.GONE);
            llSearch.setOnClickListener(v ->
            {
                // Opens a second copy of this screen in search state with the same purpose but no
                // relationship id.
                Router.builder()
                        .navigate("/key/SelectKeysActivity")
                        .withInt("keys_select_state", 2)
                        .withInt("key_seletc_purpose", purpose)
                        .navigation();
            });
        } else {
            toolbar.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
            llInputSearch.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    killMyself();
                }
            });

            keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // A new keyword always restarts at page 1, so its results replace the
                        // list.
                        keyRequest.setKeyWord(keyword.getText().toString().trim());
                        keyRequest.setPage(1);
                        mPresenter.loadKeyList(keyRequest);
                        // 隐藏键盘
                        DeviceUtils.hideSoftKeyboard(SelectKeysActivity.this, v);
                    }
                    // Returning true consumes every editor action, not only search, so the
                    // keyboard's default handling never runs for this field.
                    return true;
                }
            });
        }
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

    /**
     * Left empty so the only progress shown is the swipe layout's indicator, which both result
     * handlers turn off.
     */
    @Override
    public void showLoading() {
        // 在此页面中不显示加载框, 使用刷新的加载条
    }

    @Override
    public void showLoading(Bundle msg) {
        SelectKeysContract.View.super.showLoading(msg);
    }

    @Override
    public void hideLoading() {
        // 在此页面中不显示加载框, 使用刷新的加载条
    }

    @Override
    public void getKeyBeanListSuccess(List<KeyBean> list, KeyRequestBean request) {
        // Page 1 replaces the rows and later pages append. A page with fewer than 10 items counts
        // as the last: 10 items keeps load more open, while 7 items, or 0, ends it.
        if (request.getPage() == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        if (list.size() < 10) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
        // Turned off on every result so a pull-to-refresh spinner never stays on.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getKeyBeanListFial() {
        // Only a failed load more rolls the page back. For example, if page 3 fails, the page
        // returns to 2 and the next scroll asks for 3 again. A failed page-1 refresh leaves the
        // page at 1.
        if (adapter.isLoading() && keyRequest.getPage() > 1) {
            keyRequest.setPage(keyRequest.getPage() - 1);
        }
        adapter.loadMoreFail();
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Syncs the selection with a key changed elsewhere, without reloading. The row whose
     * relationship id matches is replaced and selected, and both it and the previous selection are
     * redrawn. If no row matches, the old selection is cleared.
     */
    @Subscriber(tag = "key/SelectKeysActivity/onRefreshList")
    public void onRefreshList(KeyBean keyBean) {
        // 搜索状态下不刷新列表
        if (selectState == 2) {
            return;
        }
        // 找到该钥匙
        int seletedIndex = adapter.getSelectedPosition();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getRelationshipId().equals(keyBean.getRelationshipId())) {
                adapter.getData().set(i, keyBean);
                adapter.setSelectedPosition(i);
                adapter.notifyItemChanged(i);
                if (seletedIndex != -1) {
                    adapter.notifyItemChanged(seletedIndex);
                }
                return;
            }
        }
        // 没找到该钥匙, 清除原先的选中位置
        if (seletedIndex != -1) {
            adapter.setSelectedPosition(-1);
            adapter.notifyItemChanged(seletedIndex);
        }
    }

    /**
     * Reloads every row scrolled through so far in one request: page 1, sized pages times page
     * size. For example, page 3 of size 10 becomes one request for 30 rows. A separate request
     * object leaves the shared keyRequest's page and size intact for later load more, while page 1
     * makes the result replace the list.
     */
    @Subscriber(tag = "key/SelectKeysActivity/onRefreshServiceList")
    public void onRefreshServiceList(KeyBean keyBean) {
        KeyRequestBean requestBean = new KeyRequestBean();
        requestBean.setPage(1);
        requestBean.setSize(keyRequest.getPage() * keyRequest.getSize());
        requestBean.setRelationshipId(keyRequest.getRelationshipId());
        requestBean.setKeyWord(keyRequest.getKeyWord());
        mPresenter.loadKeyList(requestBean);
    }

}
