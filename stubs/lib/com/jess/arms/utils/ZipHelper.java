// Small replacement of MVPArms' ZipHelper (not served), written from this project's callers.
package com.jess.arms.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * Decodes compressed HTTP bodies to text.
 */
public final class ZipHelper {
    private ZipHelper() {
    }

    public static String decompressForGzip(byte[] compressed, String charsetName) {
        try {
            return read(new GZIPInputStream(new ByteArrayInputStream(compressed)), charsetName);
        } catch (IOException e) {
            // A body that cannot be decoded throws IllegalStateException in this stub; MVPArms'
            // ZipHelper prints the error and returns null instead.
            throw new IllegalStateException("gzip body cannot be decoded", e);
        }
    }

    public static String decompressToStringForZlib(byte[] compressed, String charsetName) {
        try {
            return read(new InflaterInputStream(new ByteArrayInputStream(compressed)), charsetName);
        } catch (IOException e) {
            throw new IllegalStateException("zlib body cannot be decoded", e);
        }
    }

    private static String read(InputStream in, String charsetName) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), charsetName);
        } finally {
            in.close();
        }
    }
}
