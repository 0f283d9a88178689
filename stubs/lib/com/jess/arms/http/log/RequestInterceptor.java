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
import timber.log.Timber;

/**
 * The app client's first interceptor: lets the {@link GlobalHttpHandler} rewrite each request and
 * see each response with its body as text (the body stays readable downstream), and logs calls at
 * the configured {@link Level}.
 */
public class RequestInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        /** no log */
        NONE,
        /** the request only */
        REQUEST,
        /** the response only */
        RESPONSE,
        /** request and response */
        ALL
    }

    @Nullable
    private final GlobalHttpHandler mHandler;
    private final Level mLevel;

    public RequestInterceptor(@Nullable GlobalHttpHandler handler, Level level) {
        this.mHandler = handler;
        this.mLevel = level == null ? Level.NONE : level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null) {
            request = mHandler.onHttpRequestBefore(chain, request);
        }
        if (mLevel == Level.ALL || mLevel == Level.REQUEST) {
            Timber.tag("RequestInterceptor").d("--> %s %s", request.method(), request.url());
        }

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1000000L;

        String bodyString = null;
        if (mHandler != null || mLevel == Level.ALL || mLevel == Level.RESPONSE) {
            bodyString = readBody(response);
        }
        if (mLevel == Level.ALL || mLevel == Level.RESPONSE) {
            Timber.tag("RequestInterceptor").d("<-- %d %s (%dms) %s", response.code(), response.request().url(), tookMs, bodyString);
        }
        if (mHandler != null) {
            return mHandler.onHttpResultResponse(bodyString, chain, response);
        }
        return response;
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
