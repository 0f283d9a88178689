/*
 * Copies the Intent's parcelable extra under key "UserInfoBean" into UserEditNameActivity.userInfo
 * when ARouter's inject call runs for that activity; an absent extra leaves userInfo null. It also
 * looks up SerializationService into a field.
 */
package com.eltanex.mine.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.mine.mvp.model.entity.UserInfoBean;

public class UserEditNameActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserEditNameActivity targetParam = (UserEditNameActivity) target;
    targetParam.userInfo = (UserInfoBean) targetParam.getIntent().getParcelableExtra("UserInfoBean");
  }
}
