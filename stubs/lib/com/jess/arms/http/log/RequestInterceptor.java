// Small replacement of MVPArms' RequestInterceptor (not served), written from this project's callers.
package com.jess.arms.http.log;

import android.support.annotation.Nullable;

import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.utils.ZipHelper;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * The app client's first interceptor: lets the {@link GlobalHttpHandler} rewrite each request and
 * see each response with its body as text (the body stays readable downstream). Nothing is logged.
 */
public class RequestInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** The log level the app asks for: none. */
    public enum Level {
        /**
         * Only NONE exists here; the library's Level also has REQUEST, RESPONSE and ALL.
         */
        NONE
    }

    @Nullable
    private final GlobalHttpHandler mHandler;

    public RequestInterceptor(@Nullable GlobalHttpHandler handler) {
        this.mHandler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler == null) {
            return chain.proceed(request);
        }
        request = mHandler.onHttpRequestBefore(chain, request);
        Response response = chain.proceed(request);
        return mHandler.onHttpResultResponse(readBody(response), chain, response);
    }

    /** The body as text (decoded per Content-Encoding), read from a copy; null when not text. */
    @Nullable
    private static String readBody(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        MediaType contentType = body.contentType();
        if (contentType == null || !isText(contentType)) {
            return null;
        }
        BufferedSource source = body.source();
        source.request(Long.MAX_VALUE);
        Buffer copy = source.buffer().clone();
        Charset charset = contentType.charset(UTF8);
        String encoding = response.headers().get("Content-Encoding");
        if (encoding != null && encoding.equalsIgnoreCase("gzip")) {
            return ZipHelper.decompressForGzip(copy.readByteArray(), charset.name());
        } else if (encoding != null && encoding.equalsIgnoreCase("zlib")) {
            return ZipHelper.decompressToStringForZlib(copy.readByteArray(), charset.name());
        }
        return copy.readString(charset);
    }

    private static boolean isText(MediaType mediaType) {
        String type = mediaType.toString().toLowerCase();
        return type.contains("text") || type.contains("json") || type.contains("xml")
                || type.contains("html") || type.contains("x-www-form-urlencoded");
    }

    public static boolean isJson(@Nullable MediaType mediaType) {
        return mediaType != null && mediaType.toString().toLowerCase().contains("json");
    }
}
