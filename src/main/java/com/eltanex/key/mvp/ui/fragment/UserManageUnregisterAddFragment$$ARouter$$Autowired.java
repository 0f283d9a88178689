/*
 * Copies the "KeyBean" parcelable from the fragment's arguments into its keyBean field when
 * ARouter injection runs for that fragment.
 */
package com.eltanex.key.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.service.key.entity.KeyBean;

public class UserManageUnregisterAddFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserManageUnregisterAddFragment substitute = (UserManageUnregisterAddFragment)target;
    // getArguments() must be non-null, so the fragment needs an arguments Bundle; a Bundle without
    // the "KeyBean" key leaves keyBean null.
    substitute.keyBean = (KeyBean) substitute.getArguments().getParcelable("KeyBean");
  }
}
