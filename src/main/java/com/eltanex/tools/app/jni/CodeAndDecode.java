/*
 * Loads native aes-lib on class init; both methods run there.
 */
package com.eltanex.tools.app.jni;

public class CodeAndDecode {

    static {
        System.loadLibrary("aes-lib");
    }

    public native byte[] aesEcode(byte[] data, byte[] key);
    public native byte[] aesDecode(byte[] data, byte[] key);


}
