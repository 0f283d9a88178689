/*
 * Fills the ARouter-injected fields of a PhoneCodeVerifyActivity: status comes from the "status"
 * intent extra, and userBeanService is looked up by its route path. The activity triggers this
 * with ARouter.getInstance().inject(this).
 */
package com.eltanex.register.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.service.login.service.UserBeanService;

public class PhoneCodeVerifyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhoneCodeVerifyActivity substitute = (PhoneCodeVerifyActivity)target;
    // The field's current value is the fallback, so a missing extra leaves status unchanged.
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
    substitute.userBeanService = (UserBeanService) ARouter.getInstance().build("/login/service/UserBeanServiceImpl").navigation();
  }
}
