package com.eltanex.service.app.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 定位服务
 *
 */
public interface LocationService extends IProvider {
}
