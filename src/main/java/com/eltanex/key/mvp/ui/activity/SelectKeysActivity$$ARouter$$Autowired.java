/*
 * Copies the selector's launch extras into a SelectKeysActivity and resolves its key-bean service
 * through ARouter. The two int extras fall back to the fields' current values when absent, while
 * the relationship id becomes null if missing. The activity runs this from setupActivityComponent,
 * before initData uses these values.
 */
package com.eltanex.key.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.service.key.service.KeyBeanService;

public class SelectKeysActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectKeysActivity substitute = (SelectKeysActivity)target;
    substitute.selectState = substitute.getIntent().getIntExtra("keys_select_state", substitute.selectState);
    substitute.purpose = substitute.getIntent().getIntExtra("key_seletc_purpose", substitute.purpose);
    // Read with no default, so a launch without this extra, such as the search page opened from
    // the search bar, leaves it null.
    substitute.relationshipId = substitute.getIntent().getStringExtra("RelationshipId");
    substitute.keyBeanService = (KeyBeanService)ARouter.getInstance().build("/key/service/KeyBeanServiceImpl").navigation();
  }
}
