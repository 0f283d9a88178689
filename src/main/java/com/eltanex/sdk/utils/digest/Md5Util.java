/*
 * Computes MD5 digests of byte arrays or strings with the JDK MessageDigest, returning the 16-byte
 * hash, or null if MD5 cannot be obtained.
 */
package com.eltanex.sdk.utils.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5
 *
 */
public class Md5Util {

    private static final String TAG = "a";

    public static MessageDigest getDigest(String algorithm)
            throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm);
    }

    /**
     * Uses the platform default charset, so the same text can hash differently under different
     * charsets.
     */
    public static byte[] md5String(String data) {
        return md5(data.getBytes());
    }

    public static byte[] md5(byte[] dataBytes) {
        try {
            final MessageDigest md5 = getDigest("MD5");
            md5.update(dataBytes);

            return md5.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }
}
