/*
 * Routed service that exposes the current KeyBean to other modules, storing, reading and clearing
 * it in CacheHelper under the KeyBean type.
 */
package com.eltanex.key.service.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltanex.sdk.utils.cache.CacheHelper;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.key.service.KeyBeanService;

/**
 * 钥匙分组暴露钥匙数据服务
 */
@Route(path = "/key/service/KeyBeanServiceImpl", name = "钥匙分组暴露钥匙服务")
public class KeyBeanServiceImpl implements KeyBeanService {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public KeyBean getKeyBean() throws Exception {
        // Reads the cached KeyBean by its type, and any failure propagates as the declared
        // Exception.
        return CacheHelper.getByType(KeyBean.class);
    }

    @Override
    public void setKeyBean(KeyBean keyBean) {
        // Replaces whatever KeyBean was cached before.
        CacheHelper.putByType(KeyBean.class, keyBean);
    }

    @Override
    public void clear() {
        CacheHelper.removeByType(KeyBean.class);
    }
}
