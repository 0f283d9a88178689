/*
 * Fills a DoorManageActivity's keyBean from the parcelable intent extra "KeyBean" and its
 * keyBeanService from the router path "/key/service/KeyBeanServiceImpl". The activity triggers
 * this through ARouter.inject inside setupActivityComponent.
 */
package com.eltanex.key.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.key.service.KeyBeanService;

public class DoorManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DoorManageActivity substitute = (DoorManageActivity)target;
    // getParcelableExtra returns null when the extra is absent, so keyBean is then null.
    substitute.keyBean = (KeyBean)substitute.getIntent().getParcelableExtra("KeyBean");
    substitute.keyBeanService = (KeyBeanService) ARouter.getInstance().build("/key/service/KeyBeanServiceImpl").navigation();
  }
}
