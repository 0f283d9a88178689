/*
 * ARouter provider contract to store, read back (which may throw) and clear a KeyBean.
 */
package com.eltanex.service.key.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eltanex.service.key.entity.KeyBean;

public interface KeyBeanService extends IProvider {
    void setKeyBean(KeyBean keyBean);

    KeyBean getKeyBean() throws Exception;

    void clear();
}
