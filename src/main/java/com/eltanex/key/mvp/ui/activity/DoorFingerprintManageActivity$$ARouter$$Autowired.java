/*
 * Fills the activity's keyBean field from the Parcelable extra stored under "KeyBean" in the
 * Intent that started it. inject must run after the activity has its Intent and before any code
 * reads keyBean.
 */
package com.eltanex.key.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.service.key.entity.KeyBean;

public class DoorFingerprintManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DoorFingerprintManageActivity substitute = (DoorFingerprintManageActivity)target;
    // If the Intent carries no "KeyBean" extra, keyBean becomes null.
    substitute.keyBean = substitute.getIntent().getParcelableExtra("KeyBean");
  }
}
