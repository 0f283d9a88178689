/*
 * Creates the header object placed in every OkHttpRequest body: appid, a device id, the current
 * time in seconds, and an MD5 sign over those values plus a secret. newInstance fills the fields
 * first and computes the sign last, because the sign depends on them.
 */
package com.eltanex.sdk.http.utils;

import com.eltanex.sdk.app.ApplicationHolder;
import com.eltanex.sdk.utils.device.DeviceIdProvider;
import com.eltanex.sdk.utils.digest.Md5Util;

public class RequestHeader {
    private String appid = "2";
    private String imei;
    private long timestamp;
    private String sign;

    private RequestHeader() {
    }

    public static RequestHeader newInstance() {
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.imei = DeviceIdProvider.getDeviceId(ApplicationHolder.getApplication());
        // The time is in seconds, not milliseconds, for example 5123 ms becomes 5.
        requestHeader.timestamp = System.currentTimeMillis() / 1000;
        requestHeader.computeSign();
        return requestHeader;
    }

    private void computeSign() {
        StringBuilder builder = new StringBuilder();
        // The signed text has the form imei=<id>&appid=2&timestamp=<seconds>&secret=<secret>, with
        // the fields in exactly this order.
        builder.append("imei=").append(imei).append("&")
                .append("appid=").append(appid).append("&")
                .append("timestamp=").append(timestamp).append("&")
                .append("secret=").append(getSECRET());
        // Md5Util returns the digest bytes. They are hex-encoded here into 32 lowercase
        // characters, two for each of the 16 bytes.
        sign = byteArrayToHexString(Md5Util.md5String(builder.toString())).toLowerCase();
    }

    //将字节数组换成成16进制的字符串
    private static String byteArrayToHexString(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            buffer.append(byteToHexString(bytes[i]));
        }
        return buffer.toString();
    }

    private static String[] hexDigits = {
            "0", "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "a", "b", "c", "d", "e", "f"};

    //将一个字节转化成16进制的形式的字符串
    private static String byteToHexString(byte b) {
        // Java bytes are signed, so negative values are moved into 0..255 first. For example, -1
        // becomes 255, which gives digits 15 and 15, that is ff.
        int n = b;
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }
    private String getSECRET(){
        return "YOUR_API_SECRET";
    }
}
