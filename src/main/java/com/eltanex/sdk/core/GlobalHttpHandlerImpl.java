/*
 * Framework HTTP hooks. Responses pass through unchanged, and each request is rebuilt by
 * HttpHandlerUtil.addHeader, which adds version and user headers before it is sent.
 */
package com.eltanex.sdk.core;

import android.content.Context;

import com.eltanex.sdk.http.utils.HttpHandlerUtil;
import com.jess.arms.http.GlobalHttpHandler;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class GlobalHttpHandlerImpl implements GlobalHttpHandler {
    private Context context;

    public GlobalHttpHandlerImpl(Context context) {
        this.context = context;
    }


    /**
     * httpResult is not examined, and the response is returned as it came in.
     */
    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        return response;
    }

    /**
     * The returned request replaces the outgoing one, so any header added in addHeader reaches the
     * server.
     */
    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        return HttpHandlerUtil.addHeader(chain, request);
    }


}
