/*
 * Exposes the cached UserBean as a UserBeanService, registered with ARouter under a route path.
 * Reading, writing and removing all go through CacheHelper under the UserBean class key.
 */
package com.eltanex.login.userservice;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltanex.sdk.utils.cache.CacheHelper;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;

@Route(path = "/login/service/UserBeanServiceImpl", name = "获取个人信息")
public class UserBeanServiceImpl implements UserBeanService {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public UserBean getUserBean() throws Exception {
        // Returns whatever CacheHelper holds under the UserBean type; the declared Exception lets
        // any failure from the read reach the caller.
        return CacheHelper.getByType(UserBean.class);
    }

    @Override
    public void setUserBean(UserBean userBean) {
        // Uses UserBean.class as the key, the same one getUserBean and clear use.
        CacheHelper.putByType(UserBean.class, userBean);
    }

    @Override
    public void clear() {
        CacheHelper.removeByType(UserBean.class);
    }
}
