/*
 * Fills a DoorOpenRecordActivity's keyBean from the parcelable intent extra "KeyBean". It runs
 * when the activity calls ARouter.inject during setupActivityComponent.
 */
package com.eltanex.key.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.service.key.entity.KeyBean;

public class DoorOpenRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DoorOpenRecordActivity substitute = (DoorOpenRecordActivity)target;
    // getParcelableExtra returns null when the extra is absent.
    substitute.keyBean = (KeyBean)substitute.getIntent().getParcelableExtra("KeyBean");
  }
}
