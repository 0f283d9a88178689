/*
 * Reads the routed "notifyStatus" int from a NotifyListFragment's arguments into its notifyStatus
 * field when ARouter injects the fragment.
 */
package com.eltanex.notify.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NotifyListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NotifyListFragment substitute = (NotifyListFragment)target;
    // getArguments() must be non-null here, and a missing key yields 0.
    substitute.notifyStatus = substitute.getArguments().getInt("notifyStatus");
  }
}
