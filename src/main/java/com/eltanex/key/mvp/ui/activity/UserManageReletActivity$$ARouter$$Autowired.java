/*
 * Copies two Parcelable extras from the launching intent into UserManageReletActivity:
 * userManageBean from "UserManageBean" and keyBean from "KeyBean". A missing extra leaves its
 * field null, and both values are passed on when the user saves.
 */
package com.eltanex.key.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserManageReletActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserManageReletActivity substitute = (UserManageReletActivity)target;
    substitute.userManageBean = (com.eltanex.key.mvp.model.entity.UserManageBean)substitute.getIntent().getParcelableExtra("UserManageBean");
    substitute.keyBean = (com.eltanex.service.key.entity.KeyBean)substitute.getIntent().getParcelableExtra("KeyBean");
  }
}
