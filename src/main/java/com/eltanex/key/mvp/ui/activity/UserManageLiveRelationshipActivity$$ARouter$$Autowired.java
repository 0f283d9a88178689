/*
 * Copies three Parcelable extras from the launching intent into
 * UserManageLiveRelationshipActivity: keyBean from "KeyBean", requestBean from
 * "UserManageRequestBean", and bundle from "Bundle". The extra names must match what the launching
 * code put in. A missing extra leaves its field null, and initData reads both bundle and
 * requestBean directly.
 */
package com.eltanex.key.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserManageLiveRelationshipActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserManageLiveRelationshipActivity substitute = (UserManageLiveRelationshipActivity)target;
    substitute.keyBean = (com.eltanex.service.key.entity.KeyBean)substitute.getIntent().getParcelableExtra("KeyBean");
    substitute.requestBean = (com.eltanex.key.mvp.model.entity.UserManageRequestBean)substitute.getIntent().getParcelableExtra("UserManageRequestBean");
    substitute.bundle = (android.os.Bundle)substitute.getIntent().getParcelableExtra("Bundle");
  }
}
