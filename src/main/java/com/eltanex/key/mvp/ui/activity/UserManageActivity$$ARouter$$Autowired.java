/*
 * Reads the parcelable KeyBean extra into a UserManageActivity's mKeyBean, or null if the route
 * attached none. This runs during setupActivityComponent, before initData reads the key.
 */
package com.eltanex.key.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserManageActivity substitute = (UserManageActivity)target;
    substitute.mKeyBean = substitute.getIntent().getParcelableExtra("KeyBean");
  }
}
