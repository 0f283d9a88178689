package com.eltanex.sdk.core;

import android.content.Context;

import com.eltanex.sdk.http.utils.HttpHandlerUtil;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class GlobalHttpHandlerImpl implements com.jess.arms.http.b_2 {
    private Context context;

    public GlobalHttpHandlerImpl(Context context) {
        this.context = context;
    }


    @Override
    public Response a(String httpResult, Interceptor.Chain chain, Response response) {
        return response;
    }

    @Override
    public Request a(Interceptor.Chain chain, Request request) {
        return HttpHandlerUtil.addHeader(chain, request);
    }


}
