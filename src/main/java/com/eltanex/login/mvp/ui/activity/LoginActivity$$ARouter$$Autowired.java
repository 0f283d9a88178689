/*
 * Fills LoginActivity's userBeanService by building an ARouter postcard for the service's route
 * path, navigating it and casting the result to UserBeanService; before that it looks up ARouter's
 * SerializationService into a field.
 */
package com.eltanex.login.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.service.login.service.UserBeanService;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    // If the route resolves to an object of another type, this cast throws ClassCastException.
    substitute.userBeanService = (UserBeanService) ARouter.getInstance().build("/login/service/UserBeanServiceImpl").navigation();
  }
}
