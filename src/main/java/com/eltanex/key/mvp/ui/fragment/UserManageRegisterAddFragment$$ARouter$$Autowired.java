/*
 * Fills the register-add fragment's keyBean from the KeyBean parcelable in its arguments when
 * ARouter injects the fragment.
 */
package com.eltanex.key.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserManageRegisterAddFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserManageRegisterAddFragment substitute = (UserManageRegisterAddFragment)target;
    // Needs a non-null arguments bundle; a missing KeyBean entry leaves keyBean null.
    substitute.keyBean = substitute.getArguments().getParcelable("KeyBean");
  }
}
