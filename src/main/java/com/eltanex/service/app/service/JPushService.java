package com.eltanex.service.app.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 推送服务
 *
 */
public interface JPushService extends IProvider {
    /**
     * 获取唯一标识
     */
    String getRegistrationId();
}
