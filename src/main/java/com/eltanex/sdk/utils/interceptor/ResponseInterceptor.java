/*
 * Inspects each HTTP response in an OkHttp chain. intercept gets a decoded copy of the body from
 * readBody, and when the body is JSON it parses it as BaseResultEntity to find codes that force
 * the user offline. readBody checks the media type with the is* helpers, buffers the whole body
 * and passes a cloned buffer to decodeBody. decodeBody picks the charset and undoes gzip or zlib.
 * The response object is returned in every case.
 */
package com.eltanex.sdk.utils.interceptor;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.utils.ZipHelper;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.utils.session.SessionHelper;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class ResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // The body is read after proceed, so it exists. readBody returns null for types it cannot
        // read, and TextUtils.isEmpty treats null as empty.
        String rBody = readBody(request, response);
        // Only a non-empty readable body that RequestInterceptor.isJson accepts is parsed; other
        // responses pass through unchanged.
        if (!TextUtils.isEmpty(rBody) && RequestInterceptor.isJson(response.body().contentType())) {
            Gson gson = new Gson();
            BaseResultEntity resultEntity = gson.fromJson(rBody, BaseResultEntity.class);
            // Codes 2, 3 and 4 all show the forced-offline dialog with the server's message; any
            // other code leaves the response untouched.
            switch (resultEntity.getCode()) {
                case 2:
                case 3:
                case 4:
                    SessionHelper.showForcedOfflineDialog(resultEntity.getMessage());
                    // The response is still returned, but with its body closed.
                    response.body().close();
                    break;
            }
        }

        return response;
    }

    @Nullable
    public static String readBody(Request request, Response response) throws IOException {
        ResponseBody responseBody = response.body();
        String responseBodyString = null;
        if (isReadable(responseBody.contentType())) {
            BufferedSource responseBodyData = responseBody.source();
            // Requesting Long.MAX_VALUE bytes makes the source buffer the entire body before the
            // buffer is taken.
            responseBodyData.request(Long.MAX_VALUE);
            Buffer responseBodyBuffer = responseBodyData.buffer();
            String contentEncoding = response.headers().get("Content-Encoding");
            // Decode a copy so the original body stays readable downstream
            responseBodyString = decodeBody(responseBody, contentEncoding, responseBodyBuffer.clone());
        }

        return responseBodyString;
    }

    public static boolean isReadable(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        // Matching is by substring of the lowercased media type, so "application/json;
        // charset=utf-8" passes through isJson.
        return (mediaType.toString()).toLowerCase().contains("text")
                || isJson(mediaType)
                || isFormUrlEncoded(mediaType)
                || isHtml(mediaType)
                || isXml(mediaType);
    }

    public static boolean isJson(MediaType mediaType) {
        return (mediaType.toString()).toLowerCase().contains("json");
    }

    public static boolean isXml(MediaType mediaType) {
        return (mediaType.toString()).toLowerCase().contains("xml");
    }

    public static boolean isHtml(MediaType mediaType) {
        return (mediaType.toString()).toLowerCase().contains("html");
    }

    public static boolean isFormUrlEncoded(MediaType mediaType) {
        return (mediaType.toString()).toLowerCase().contains("x-www-form-urlencoded");
    }

    private static String decodeBody(ResponseBody responseBody, String encoding, Buffer responseBodyBuffer) {
        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // A charset parameter in Content-Type overrides the UTF-8 default; without one, UTF-8
            // stays.
            charset = contentType.charset(charset);
        }
        if (encoding != null && encoding.equalsIgnoreCase("gzip")) {
            // Content-Encoding is compared case-insensitively. Only gzip and zlib are
            // decompressed, and any other value is read as plain text.
            return ZipHelper.decompressForGzip(responseBodyBuffer.readByteArray(), charsetName(charset));
        } else if (encoding != null && encoding.equalsIgnoreCase("zlib")) {
            return ZipHelper.decompressToStringForZlib(responseBodyBuffer.readByteArray(), charsetName(charset));
        } else {
            return responseBodyBuffer.readString(charset);
        }
    }

    public static String charsetName(Charset charset) {
        String charsetString = charset.toString();
        int bracketIndex = charsetString.indexOf("[");
        if (bracketIndex == -1) {
            return charsetString;
        }
        // Takes the text between the first "[" and the final character, so "Charset[UTF-8]" gives
        // "UTF-8". A string with no bracket is returned whole.
        return charsetString.substring(bracketIndex + 1, charsetString.length() - 1);
    }
}
