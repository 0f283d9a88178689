/*
 * Registers a location service with the router; it only stores the context passed to init and has
 * no other behaviour.
 */
package com.eltanex.route.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltanex.service.app.service.LocationService;

@Route(path = "/app/service/LocationServiceImp", name = "定位服务")
public class LocationServiceImpl implements LocationService {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
