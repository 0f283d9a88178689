/*
 * Fills LoginBindActivity's @Autowired fields when ARouter.getInstance().inject runs on it. It
 * takes the login bean from the launching Intent's extras and looks up two service providers by
 * route path.
 */
package com.eltanex.login.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.login.mvp.model.api.entity.LoginUserBean;
import com.eltanex.service.app.service.JPushService;
import com.eltanex.service.login.service.UserBeanService;

public class LoginBindActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginBindActivity substitute = (LoginBindActivity)target;
    // Reads the extra under the same key as the field's @Autowired name; the field is null when
    // the extra is absent.
    substitute.loginUser = (LoginUserBean) substitute.getIntent().getParcelableExtra("login_user_bean");
    substitute.userBeanService = (UserBeanService) ARouter.getInstance().build("/login/service/UserBeanServiceImpl").navigation();
    substitute.jPushService = (JPushService) ARouter.getInstance().build("/app/service/JPushServiceImp").navigation();
  }
}
