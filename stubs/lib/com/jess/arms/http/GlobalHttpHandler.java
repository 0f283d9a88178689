// Small replacement of MVPArms' GlobalHttpHandler (not served), written from this project's callers.
package com.jess.arms.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sees every HTTP call of the app's OkHttp client (through RequestInterceptor): the request before
 * it is sent, and the response with its body read as text (null when the body is not text).
 */
public interface GlobalHttpHandler {

    Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response);

    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);
}
