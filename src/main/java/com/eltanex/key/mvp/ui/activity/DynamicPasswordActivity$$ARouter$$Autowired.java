/*
 * Fills the keyBeanService field of a DynamicPasswordActivity with the service ARouter resolves at
 * the key-bean path. The activity triggers this through its own ARouter.inject call during
 * component setup, before initData reads the service.
 */
package com.eltanex.key.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.service.key.service.KeyBeanService;

public class DynamicPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DynamicPasswordActivity substitute = (DynamicPasswordActivity)target;
    substitute.keyBeanService = (KeyBeanService)ARouter.getInstance().build("/key/service/KeyBeanServiceImpl").navigation();
  }
}
