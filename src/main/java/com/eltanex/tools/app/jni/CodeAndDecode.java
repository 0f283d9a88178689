package com.eltanex.tools.app.jni;

public class CodeAndDecode {

    static {
        System.loadLibrary("aes-lib");
    }

    public native byte[] aesEcode(byte[] skey, byte[] data);
    public native byte[] aesDecode(byte[] skey, byte[] data);


}
