/*
 * Feeds each kind of request error through the app's RxErrorHandler, taken from the application's
 * component, and reads the toast that follows. Errors enter through an ErrorHandleSubscriber, the
 * way presenters subscribe. The check therefore covers the handler as the app wires it up, ending
 * with an IllegalStateException that must show nothing.
 */
package com.eltanex.sdk.core;

import static org.junit.Assert.assertEquals;

import com.eltanex.sdk.http.exception.ApiException;
import com.google.gson.JsonSyntaxException;
import com.jess.arms.utils.ArmsUtils;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** Every request's error reaches the app's RxErrorHandler, which tells the user what went wrong. */
@RunWith(RobolectricTestRunner.class)
public class ResponseErrorListenerImplTest {

    @Test
    public void eachErrorKindShowsItsTextAndIllegalStateStaysSilent() {
        // LinkedHashMap keeps insertion order, so errors are reported in a fixed order and each
        // check sees the toast of the error just reported.
        Map<Throwable, String> texts = new LinkedHashMap<>();
        texts.put(new UnknownHostException(), "网络不可用");
        texts.put(new ConnectException(), "网络不可用");
        texts.put(new SocketTimeoutException(), "请求网络超时");
        texts.put(httpError(500), "服务器发生错误");
        texts.put(httpError(404), "请求地址不存在");
        texts.put(httpError(403), "请求被服务器拒绝");
        // For 401, the toast is the message of the Response.error response itself rather than a
        // fixed text.
        texts.put(httpError(401), "Response.error()");
        texts.put(new JsonSyntaxException("bad"), "数据解析错误");
        texts.put(new JSONException("bad"), "数据解析错误");
        texts.put(new ApiException("账号已冻结"), "账号已冻结");
        texts.put(new RuntimeException("boom"), "请求错误");
        for (Map.Entry<Throwable, String> e : texts.entrySet()) {
            report(e.getKey());
            // The error's toString is used as the failure message, naming which case went wrong.
            assertEquals(e.getKey().toString(), e.getValue(), ShadowToast.getTextOfLatestToast());
        }

        // Clearing the recorded toasts means the count below concerns only the
        // IllegalStateException.
        ShadowToast.reset();
        report(new IllegalStateException("forced offline: body closed"));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** As a presenter's request does: the error goes through an ErrorHandleSubscriber. */
    private static void report(Throwable t) {
        // This is the same handler instance the app's presenters get from the application's
        // component.
        RxErrorHandler handler = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).rxErrorHandler();
        Observable.error(t).subscribe(new ErrorHandleSubscriber<Object>(handler) {
            @Override
            public void onNext(Object o) {
            }
        });
    }

    private static HttpException httpError(int code) {
        // An empty body with no media type; only the status code matters to the handler.
        return new HttpException(Response.error(code, ResponseBody.create(null, "")));
    }
}
