/*
 * Fills SplashActivity's @Autowired field. inject casts the target and resolves the service
 * registered at /login/service/UserBeanServiceImpl through ARouter.
 */
package com.eltanex.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.service.login.service.UserBeanService;

public class SplashActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target that is not a SplashActivity throws ClassCastException here.
    SplashActivity substitute = (SplashActivity)target;
    substitute.userBeanService = (UserBeanService)ARouter.getInstance().build("/login/service/UserBeanServiceImpl").navigation();
  }
}
