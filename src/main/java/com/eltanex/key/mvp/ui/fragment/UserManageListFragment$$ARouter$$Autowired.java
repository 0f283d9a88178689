/*
 * Copies the list fragment's launch arguments into its fields: the int under key_user_manage_state
 * becomes manageState and the KeyBean parcelable becomes keyBean.
 */
package com.eltanex.key.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserManageListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserManageListFragment substitute = (UserManageListFragment)target;
    // getArguments() must not be null here; a fragment created without an argument bundle throws
    // NullPointerException at this line.
    substitute.manageState = substitute.getArguments().getInt("key_user_manage_state");
    substitute.keyBean = substitute.getArguments().getParcelable("KeyBean");
  }
}
