/*
 * Fills MineFragment's @Autowired field. inject casts the target and resolves the service
 * registered at /login/service/UserBeanServiceImpl through ARouter.
 */
package com.eltanex.mine.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.service.login.service.UserBeanService;

public class MineFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target that is not a MineFragment throws ClassCastException here.
    MineFragment substitute = (MineFragment)target;
    substitute.userBeanService = (UserBeanService)ARouter.getInstance().build("/login/service/UserBeanServiceImpl").navigation();
  }
}
