/*
 * Provides the router's JSON serialization service by delegating every conversion to one Gson
 * instance created with the object. json2Object and parseObject both call fromJson and differ only
 * in taking a Class or a generic Type. The context saved by init is not used by these methods.
 */
package com.eltanex.route.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

@Route(path = "/service/json", name = "json序列化服务")
public class JsonSerializationServiceImpl implements SerializationService {
    Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    private Gson gson = new Gson();

    @Override
    public <T> T json2Object(String text, Class<T> clazz) {
        return gson.fromJson(text, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return gson.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return gson.fromJson(input, clazz);
    }
}
