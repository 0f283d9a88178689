package com.eltanex.mine.mvp.ui.fragment;

import com.alibaba.android.arouter.b.a_2;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eltanex.service.login.service.UserBeanService;

public class MineFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.a().a( SerializationService.class);
    MineFragment substitute = (MineFragment)target;
    substitute.userBeanService = (UserBeanService)a_2.a().a( "/login/service/UserBeanServiceImpl").navigation();
  }
}
