/*
 * Sets KeyFragment's keyBeanService by building an ARouter request for
 * "/key/service/KeyBeanServiceImpl" and casting the result. inject must be given a KeyFragment,
 * because the target is cast without a check.
 */
package com.eltanex.key.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.service.key.service.KeyBeanService;

public class KeyFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        KeyFragment substitute = (KeyFragment)target;
        substitute.keyBeanService = (KeyBeanService) ARouter.getInstance().build("/key/service/KeyBeanServiceImpl").navigation();
    }
}
