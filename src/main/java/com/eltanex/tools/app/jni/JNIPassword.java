/*
 * Loads native password-lib on class init; encryptPassword runs there.
 */
package com.eltanex.tools.app.jni;

public class JNIPassword {
    static {
        System.loadLibrary("password-lib");
    }

    public native byte[] encryptPassword(byte[] data);
}
