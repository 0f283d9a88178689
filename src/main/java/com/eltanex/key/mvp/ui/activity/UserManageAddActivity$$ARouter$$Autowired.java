/*
 * Fills UserManageAddActivity's keyBean from the Parcelable extra stored under "KeyBean" in the
 * activity's launching intent. The activity triggers this through ARouter's inject call; a missing
 * extra leaves keyBean null.
 */
package com.eltanex.key.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserManageAddActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserManageAddActivity substitute = (UserManageAddActivity)target;
    substitute.keyBean = (com.eltanex.service.key.entity.KeyBean)substitute.getIntent().getParcelableExtra("KeyBean");
  }
}
