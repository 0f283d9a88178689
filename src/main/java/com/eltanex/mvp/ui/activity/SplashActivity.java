/*
 * Launch screen that only routes. It reads the stored user through the ARouter-injected service
 * and opens the home page on success, or the login page when the read fails with a
 * NullPointerException. In both cases it finishes with a fade once the new page arrives.
 */
package com.eltanex.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

@Route(path = "/app/SplashActivity")
public class SplashActivity extends BaseActivity {
    @Autowired(name = "/login/service/UserBeanServiceImpl")
    UserBeanService userBeanService;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns 0 as the layout id, meaning this screen supplies no layout resource.
        return 0;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The only setup step here, and it must run before initData calls userBeanService.
        ARouter.getInstance().inject(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // No scheduler is given, so getUserBean runs synchronously inside initData. RxJava 2 turns
        // a null onNext value into a NullPointerException error, so a null user, like a null
        // service, takes the error branch.
        Observable.create((ObservableOnSubscribe<UserBean>) e -> {
            e.onNext(userBeanService.getUserBean());
            e.onComplete();
        }).subscribe(r -> {
                    Router.builder()
                            .immersive(true)
                            .hideTitleBar(true)
                            .navigate("/home/HomeActivity")
                            .navigation(this, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    // The splash finishes only after the home page has arrived,
                                    // and a fade replaces the default transition.
                                    finish();
                                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                }
                            });
                }, e -> {
                    // no stored user: go to the login page
                    if (e instanceof NullPointerException) {
                        // Any error other than NullPointerException skips this block, so no page
                        // is opened.
                        Router.builder()
                                .immersive(true)
                                .hideTitleBar(true)
                                .navigate("/login/LoginActivity")
                                .navigation(this, new NavCallback() {
                                    @Override
                                    public void onArrival(Postcard postcard) {
                                        // Same order as the home branch: finish after arrival,
                                        // then fade.
                                        finish();
                                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                    }
                                });
                    }
                }
        );
    }
}
