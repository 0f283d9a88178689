/*
 * Fills a PasswordSetActivity's routed fields when ARouter injects it: registerStatus and phone
 * come from the launching intent's extras, and userBeanService is looked up by its route path.
 */
package com.eltanex.register.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.service.login.service.UserBeanService;

public class PasswordSetActivity$$ARouter$$Autowired implements ISyringe
{
	private SerializationService serializationService;

	@Override
	public void inject(Object target)
	{
		serializationService = ARouter.getInstance().navigation(SerializationService.class);
		PasswordSetActivity substitute = (PasswordSetActivity) target;
		// If the intent has no "status" extra, registerStatus keeps the value it already holds;
		// phone, by contrast, becomes null when the "phone" extra is absent.
		substitute.registerStatus = substitute.getIntent().getIntExtra("status", substitute.registerStatus);
		substitute.phone = substitute.getIntent().getStringExtra("phone");
		substitute.userBeanService = (UserBeanService) ARouter.getInstance().build("/login/service/UserBeanServiceImpl").navigation();
	}
}
