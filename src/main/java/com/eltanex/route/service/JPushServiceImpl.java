/*
 * Exposes the push registration id as a router service. init keeps the context, and
 * getRegistrationId asks the push SDK for the id with that context, so init has to run first.
 */
package com.eltanex.route.service;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltanex.service.app.service.JPushService;

@Route(path = "/app/service/JPushServiceImp", name = "暴露极光id的服务")
public class JPushServiceImpl implements JPushService {

    Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public String getRegistrationId() {
        return JPushInterface.getRegistrationID(context);
    }
}
