// Replaces AndroidUtilCode (com.blankj.utilcode), whose only served version needs AndroidX; written from this project's callers.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * File writing helper.
 */
public final class FileIOUtils {

    private FileIOUtils() {
    }

    /**
     * Writes the bytes to the file, replacing its content; the file and its parent folders are made
     * when missing.
     *
     * @return whether the bytes were written
     */
    public static boolean writeFileFromBytesByStream(File file, byte[] bytes) {
        if (file == null || bytes == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream os = new FileOutputStream(file, false)) {
            os.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
