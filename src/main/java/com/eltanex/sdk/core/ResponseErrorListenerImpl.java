/*
 * Turns a failed request's Throwable into a short toast. It logs the error, chooses a message by
 * exception type, maps HTTP status codes through getHttpErrorMessage, and shows the result with
 * ArmsUtils. Any type that is not matched gets the generic request-error text.
 */
package com.eltanex.sdk.core;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.eltanex.sdk.http.exception.ApiException;
import com.eltanex.service.tools.exception.BlueToothException;
import com.jess.arms.utils.ArmsUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

import timber.log.Timber;

public class ResponseErrorListenerImpl implements ResponseErrorListener {
    @Override
    public void handleResponseError(Context context, Throwable t) {
        // Every error is logged under the tag Catch-Error, including those that end without a
        // toast.
        Timber.tag("Catch-Error").w(t);

        //这里不光只能打印错误, 还可以根据不同的错误做一些操作
        //提示
        String message = "请求错误";
        // An unknown host and a refused connection both count as the network being unavailable.
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            message = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            message = "请求网络超时";
        } else if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            message = getHttpErrorMessage(httpException);
        } else if (t instanceof JsonParseException || t instanceof ParseException || t instanceof JSONException || t instanceof JsonIOException) {
            message = "数据解析错误";
        } else if (t instanceof ApiException) {
            // ApiException and BlueToothException show their own message text, for example the
            // server message that HttpResultFunc puts into ApiException.
            message = t.getMessage();
        } else if (t instanceof BlueToothException) {
            message = t.getMessage();
        } else if (t instanceof IllegalStateException) {
            // IllegalStateException is logged but returns here without showing any toast.
            return;
        }
        ArmsUtils.makeText(context, message);
    }

    /**
     * Codes 500, 404, 403 and 307 map to fixed texts. Any other code, for example 401, uses the
     * reason phrase carried by the exception.
     */
    private String getHttpErrorMessage(HttpException httpException) {
        String message = "";
        if (httpException.code() == 500) {
            message = "服务器发生错误";
        } else if (httpException.code() == 404) {
            message = "请求地址不存在";
        } else if (httpException.code() == 403) {
            message = "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            message = "请求被重定向到其他页面";
        } else {
            message = httpException.message();
        }
        return message;
    }
}
