/*
 * Screen that lists the user's room-mode entries page by page and lets each entry's mode be
 * toggled. requestBean carries the page number, which pull-to-refresh, load-more and the failure
 * rollback all share; the presenter answers with getRoomModeBeanListSuccess or
 * getRoomModeBeanListFail. A switch runs in three steps: the popup's button asks the presenter for
 * the user count, getNumberOfUsersBeanSuccess shows a confirm dialog, and confirming calls
 * switchRoomMode. On success, that step posts a key refresh event and replaces the matching row in
 * place.
 */
package com.eltanex.mine.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.eltanex.mine.R;
import com.eltanex.mine.R2;
import com.eltanex.mine.di.component.DaggerUserSwitchRoomModeComponent;
import com.eltanex.mine.di.UserSwitchRoomModeModule;
import com.eltanex.mine.mvp.contract.UserSwitchRoomModeContract;
import com.eltanex.mine.mvp.model.entity.NumberOfUsersBean;
import com.eltanex.mine.mvp.model.entity.RoomModeBean;
import com.eltanex.mine.mvp.model.entity.RoomModeListRequestBean;
import com.eltanex.mine.mvp.model.entity.UserInfoBean;
import com.eltanex.mine.mvp.presenter.UserSwitchRoomModePresenter;
import com.eltanex.mine.mvp.ui.adapter.RoomModeAdapter;
import com.eltanex.res.dialog.DialogUtils;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.res.dialog.PopupUtils;
import com.eltanex.res.view.dialog.EasyDialog;
import com.eltanex.sdk.utils.event.EventPoster;
import com.eltanex.service.key.entity.KeyBean;

import java.util.List;

@Route(path = "/mine/UserSwitchRoomModeActivity")
public class UserSwitchRoomModeActivity extends BaseActivity<UserSwitchRoomModePresenter> implements UserSwitchRoomModeContract.View {

    @BindView(R2.id.swipe)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R2.id.list)
    RecyclerView mRecyclerView;

    /**
     * Filled by ARouter's injector from the UserInfoBean extra, and null when the caller passed
     * none; nothing else in this class reads it.
     */
    @Autowired(name = "UserInfoBean")
    UserInfoBean userInfoBean;
    /**
     * Set through UserSwitchRoomModeInjector; initData dereferences it, so it must be non-null
     * before initData runs.
     */
    RoomModeListRequestBean requestBean;
    /**
     * Also set through UserSwitchRoomModeInjector; used only by showLoading(Bundle) and
     * hideLoading.
     */
    LoadingHelper loadingView;

    private RoomModeAdapter roomModeAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserSwitchRoomModeComponent
                .builder()
                .setAppComponent(appComponent)
                .setModule(new UserSwitchRoomModeModule(this))
                .build()
                .inject(this);
        // Runs the generated autowired injector, which reads userInfoBean from the launching
        // intent.
        ARouter.getInstance().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mine_activity_user_switch_room_mode;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //刷新控件
        mRefreshLayout.setColorSchemeResources(R.color.public_colorPrimary, R.color.public_colorPrimaryDark);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, so the success callback replaces the rows
                // rather than appending to them.
                requestBean.setPage(1);
                mPresenter.getRoomModeList(requestBean);
            }
        });

        //列表控件
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the first successful page-1 response supplies the rows via setNewData.
        roomModeAdapter = new RoomModeAdapter(null);
        mRecyclerView.setAdapter(roomModeAdapter);
        roomModeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the shared page before asking; if that page fails,
                // getRoomModeBeanListFail steps it back.
                requestBean.setPage(requestBean.getPage() + 1);
                mPresenter.getRoomModeList(requestBean);
            }
        }, mRecyclerView);
        roomModeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is captured now, so the popup, count request and switch all act on this
                // bean even if the list is refreshed meanwhile.
                RoomModeBean roomModeBean = roomModeAdapter.getData().get(position);
                // Only taps on the switch icon open the popup; other child ids are ignored.
                if (view.getId() == R.id.iv_room_switch) {
                    PopupUtils.show(new PopupUtils.PopupCallback(UserSwitchRoomModeActivity.this,R.layout.mine_layout_pop_room_mode_switch) {

                        @Override
                        public void onPopupReady(View view, PopupWindow window) {
                            Button mBtnSwitch = view.findViewById(R.id.mBtnSwitch);
                            Button mCancelB = view.findViewById(R.id.mCancelB);

                            // Restores full brightness on every dismissal, whether it comes from
                            // either button or from any other way the popup closes.
                            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    setDimmed(false);
                                }
                            });

                            // The button label depends only on whether rentalHouseFlag is 0.
                            mBtnSwitch.setText(roomModeBean.getRentalHouseFlag()==0?"切换为自住模式":"切换为出租模式");
                            mBtnSwitch.setOnClickListener(view2->{
                                window.dismiss();
                                // First step of the switch: fetch the user count for this entry.
                                // The actual change waits for the confirm dialog.
                                mPresenter.getNumberOfUsers(roomModeBean);
                            });
                            mCancelB.setOnClickListener(view2->{
                                window.dismiss();
                            });

                            // Dims the activity window while the popup is showing; the dismiss
                            // listener undoes it.
                            setDimmed(true);
                        }

                        // Dimming sets window alpha and dimAmount to 0.5 and adds FLAG_DIM_BEHIND;
                        // undimming puts both back to 1 and clears the flag. setAttributes must
                        // come last, because edits to the returned params take effect only when
                        // they are written back.
                        private void setDimmed(Boolean dimmed){
                            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                            lp.alpha = dimmed?0.5f:1f;
                            lp.dimAmount = dimmed?0.5f:1f;
                            if(dimmed){
                                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            }else {
                                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            }
                            getActivity().getWindow().setAttributes(lp);
                        }
                    });
                }
            }
        });
        //数据
        mPresenter.getRoomModeList(requestBean);
    }

    @Override
    public void showLoading(Bundle args) {
        // Uses the injected LoadingHelper; the no-argument showLoading below does nothing.
        loadingView.show(args);
    }

    @Override
    public void hideLoading() {
        loadingView.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    public void killMyself() {
        finish();
    }

    @Override
    public void getRoomModeBeanListSuccess(List rrepData, RoomModeListRequestBean reqData) {
        // The page number in the echoed request decides whether to replace or append. For example,
        // page 1 replaces the list while page 3 adds to its end.
        if (reqData.getPage() == 1){
            //第一页加载
            roomModeAdapter.setNewData(rrepData);
        }else {
            roomModeAdapter.addData(rrepData);
        }

        //判断是否可以加载下一页
        if (rrepData.size() < 10){
            roomModeAdapter.loadMoreEnd(true);
        }else {
            roomModeAdapter.loadMoreComplete();
        }

        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getRoomModeBeanListFail() {
        // Rolls the page back so the next load-more asks for the failed page again. For example,
        // page 3 failing returns it to 2, and the next scroll bumps it back to 3. Page 1 is never
        // lowered.
        if (requestBean.getPage() > 1) {
            requestBean.setPage(requestBean.getPage() - 1);
        }
        // Called for page-1 refresh failures too, not only for load-more failures.
        roomModeAdapter.loadMoreFail();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void changeRoomModeSuccess(RoomModeBean roomModeBean) {
        // Notifies the key screen with just the relationship id of the changed entry.
        KeyBean keyBean = new KeyBean();
        keyBean.setRelationshipId(roomModeBean.getRelationshipId());
        EventPoster.postKeyFragmentRefresh(keyBean);

        //更新数据
        for (int i = 0; i < roomModeAdapter.getData().size(); i++) {
            if (roomModeAdapter.getData().get(i).getRelationshipId().equals(roomModeBean.getRelationshipId())){
                roomModeAdapter.setData(i,roomModeBean);
                roomModeAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void changeRoomModeFail() {

    }

    @Override
    public void getNumberOfUsersBeanSuccess(NumberOfUsersBean numberOfUsersBean, RoomModeBean roomMode) {
        // Shows the rent count in a confirm dialog. Only confirming sends the switch request;
        // cancelling does nothing.
        DialogUtils.showRoomModeDialog(this,numberOfUsersBean.getRentNumber(), new DialogUtils.ConfirmCancelListener() {
            @Override
            public void onConfirm(EasyDialog dialog, View v) {
                mPresenter.switchRoomMode(roomMode);
            }

            @Override
            public void onCancel(EasyDialog dialog, View v) {

            }
        });
    }

    @Override
    public void getNumberOfUsersBeanFail() {

    }

    /**
     * Left empty; only the Bundle variant shows the loading helper.
     */
    @Override
    public void showLoading() {

    }
}
