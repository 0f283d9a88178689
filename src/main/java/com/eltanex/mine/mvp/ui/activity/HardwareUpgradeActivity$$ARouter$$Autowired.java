/*
 * Fills the routed fields of a HardwareUpgradeActivity from the Intent that launched it. The two
 * object fields arrive as strings and are parsed into typed objects by a SerializationService,
 * which is fetched from the router on each inject. When no such service is registered, those two
 * fields keep their current values and an error is logged. The flag and the two version strings
 * are read directly from the extras.
 */
package com.eltanex.mine.mvp.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.mine.mvp.model.entity.DeviceListBean;
import com.eltanex.mine.mvp.model.entity.LatestPackageInfo;

public class HardwareUpgradeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HardwareUpgradeActivity substitute = (HardwareUpgradeActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass captures the full generic type, so the parser knows
      // which class to build from the "device" string.
      substitute.deviceItem = (DeviceListBean.DeviceItem)(serializationService.parseObject(substitute.getIntent().getStringExtra("device"), new TypeWrapper<DeviceListBean.DeviceItem>(){}.getType()));
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mSelectedDevice' in class 'HardwareUpgradeActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // The field's current value is passed as the default, so a missing "needUpgrade" extra leaves
    // the flag as it was.
    substitute.needUpgrade = substitute.getIntent().getBooleanExtra("needUpgrade", substitute.needUpgrade);
    if (null != serializationService) {
      substitute.latestPackageInfo = (LatestPackageInfo)(serializationService.parseObject(substitute.getIntent().getStringExtra("latestPackageInfo"), new TypeWrapper<LatestPackageInfo>(){}.getType()));
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mLatestPackageInfo' in class 'HardwareUpgradeActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // These strings have no default: when the extra is absent, getStringExtra returns null and
    // overwrites the field.
    substitute.softwareVersion = substitute.getIntent().getStringExtra("softwareVersion");
    substitute.firmwareVersion = substitute.getIntent().getStringExtra("firmwareVersion");
  }
}
