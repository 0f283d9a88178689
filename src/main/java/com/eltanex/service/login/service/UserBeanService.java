/*
 * ARouter provider contract to store, read back (which may throw) and clear a UserBean.
 */
package com.eltanex.service.login.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eltanex.service.login.entity.UserBean;

public interface UserBeanService extends IProvider {
    void setUserBean(UserBean userBean);

    UserBean getUserBean() throws Exception;

    void clear();
}
