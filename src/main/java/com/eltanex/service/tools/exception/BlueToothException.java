/*
 * Unchecked exception for Bluetooth door-opening failures that carries an ExceptionType category
 * and an optional detail string. buildMessage joins the message with the Chinese text that
 * describeType picks from the type's code. It appends the detail only when the detail is non-null.
 */
package com.eltanex.service.tools.exception;

public class BlueToothException extends RuntimeException {
    private ExceptionType exceptionType;
    private String detail;

    public BlueToothException(String detailMessage, ExceptionType exceptionType, String detail) {
        super(detailMessage);
        this.exceptionType = exceptionType;
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public ExceptionType getExceptionType() {
        return exceptionType;
    }

    public String buildMessage() {
        // Example: message "timeout", type EXCEPTION_BLUETOOTH_SCAN_TIMEOUT and a null detail give
        // the fixed prefix, "timeout" and the timeout description, with no detail section.
        return "蓝牙开门信息:" + this.getMessage() + " - " + "错误类型: " + describeType(this.getExceptionType()) + (this.getDetail() != null ? " - " + "错误详细信息: " + this.getDetail() : "");
    }

    public enum ExceptionType {
        EXCEPTION_DEVICE(1),
        EXCEPTION_BLEEXCEPTION(2),
        EXCEPTION_BLUETOOTH_TIMEOUT(3),
        EXCEPTION_BLUETOOTH_SCAN_TIMEOUT(4),
        EXCEPTION_BLUETOOTH_DISCOVERY_TIMEOUT(5),
        EXCEPTION_BLUETOOTH_UNSUPPORT(6),
        EXCEPTION_BLUETOOTH_NOPERMISSION(7),
        EXCEPTION_BLUETOOTH_UNENADLED(8),
        EXCEPTION_OTHER(9);

        int code;

        ExceptionType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Switches on the numeric code, not the constant: codes 3, 4 and 5 share the timeout text, and
     * 9 or any unlisted code gets the generic text. A null type throws NullPointerException at
     * getCode.
     */
    public static String describeType(BlueToothException.ExceptionType exceptionType) {
        String des = "";
        switch (exceptionType.getCode()) {
            case 6:
                des = "蓝牙不支持";
                break;
            case 7:
                des = "蓝牙权限异常";
                break;
            case 8:
                des = "蓝牙没有打开";
                break;
            case 2:
                des = "蓝牙操作异常";
                break;
            case 3:
            case 4:
            case 5:
                des = "蓝牙超时异常";
                break;
            case 1:
                des = "设备错误";
                break;
            default:
                des = "其他错误类型";
                break;
        }
        return des;
    }
}
