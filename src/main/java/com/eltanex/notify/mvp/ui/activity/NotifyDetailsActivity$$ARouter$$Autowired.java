/*
 * Reads the "NotifyItemBean" parcelable extra from the activity's launching intent into
 * notifyItem; the ARouter inject call in NotifyDetailsActivity runs it.
 */
package com.eltanex.notify.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.service.notify.entity.NotifyItemBean;

public class NotifyDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NotifyDetailsActivity substitute = (NotifyDetailsActivity) target;
    // An intent without this extra leaves notifyItem null.
    substitute.notifyItem = substitute.getIntent().getParcelableExtra("NotifyItemBean");
  }
}
