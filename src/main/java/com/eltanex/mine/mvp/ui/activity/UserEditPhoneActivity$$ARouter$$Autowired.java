/*
 * When ARouter's inject call runs for UserEditPhoneActivity, fills its userBeanService by
 * navigating to the provider path "/login/service/UserBeanServiceImpl". It also looks up
 * SerializationService into a field.
 */
package com.eltanex.mine.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.service.login.service.UserBeanService;

public class UserEditPhoneActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserEditPhoneActivity targetParam = (UserEditPhoneActivity) target;
    targetParam.userBeanService = (UserBeanService) ARouter.getInstance().build("/login/service/UserBeanServiceImpl").navigation();
  }
}
