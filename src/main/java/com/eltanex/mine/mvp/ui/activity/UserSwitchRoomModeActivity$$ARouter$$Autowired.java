/*
 * ARouter field injector for UserSwitchRoomModeActivity. It casts the target to that activity and
 * sets userInfoBean from the intent's parcelable extra named UserInfoBean, the key
 * UserInfoActivity uses when navigating; a missing extra leaves the field null.
 */
package com.eltanex.mine.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.mine.mvp.model.entity.UserInfoBean;

public class UserSwitchRoomModeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserSwitchRoomModeActivity substitute = (UserSwitchRoomModeActivity)target;
    substitute.userInfoBean = (UserInfoBean) substitute.getIntent().getParcelableExtra("UserInfoBean");
  }
}
