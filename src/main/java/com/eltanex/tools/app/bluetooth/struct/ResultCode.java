/*
 * Maps the one-byte result codes that come back in a device response, such as the result byte read
 * by WriteUidResp.parse, to display text. The code constants are bytes, but getMessage takes an
 * int, so callers can pass the byte directly.
 */
package com.eltanex.tools.app.bluetooth.struct;

/**
 * <pre>
 *     desc  : 结果码
 * </pre>
 */
public final class ResultCode {

    /**成功*/
    public static final byte SUCCESS            = 0x01;
    /**失败*/
    public static final byte FAIL               = 0x02;
    /**包错误*/
    public static final byte PACKAGE_ERROR      = 0x03;
    /**UID错误（全 0x00 和全 0xFF）*/
    public static final byte UID_ERROR          = 0x06;
    /**有效期错误(已超期限)*/
    public static final byte INDATA_ERROR       = 0x08;
    /**开门方式错误*/
    public static final byte OPEN_TYPE_ERROR    = 0x12;

    public static String getMessage(int code) {
        switch (code) {
            case SUCCESS:
                return "成功";
            case FAIL:
                return "失败";
            case PACKAGE_ERROR:
                return "包错误";
            case UID_ERROR:
                return "UID 错误（全 0x00 和全 0xFF）";
            case INDATA_ERROR:
                return "有效期错误(已超期限)";
            case OPEN_TYPE_ERROR:
                return "开门方式错误";
            // An unknown code is still reported, with its signed decimal value appended. For
            // example, the byte 0xFF arrives as the int -1 and becomes "错误结果码 - -1".
            default:return "错误结果码 - " + code;
        }
    }
}
