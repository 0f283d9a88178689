/*
 * Serves an upgrade image kept as update.bin in an update directory on external storage, cut into
 * 256-byte groups for a Bluetooth download. getInstance creates one shared object, and its
 * constructor checks the storage and the file. getLength and getCrc read the file's current size
 * and contents. buildDownloadPacket reads one requested group and hands the bytes to
 * BleUpgradeDownLoadResp for encoding.
 */
package com.eltanex.tools.app.upgrade;

import android.os.Environment;

import com.eltanex.service.upgrade.UpgradeCallback;
import com.eltanex.tools.app.bluetooth.struct.BleUpgradeDownLoadReq;
import com.eltanex.tools.app.bluetooth.struct.BleUpgradeDownLoadResp;
import com.eltanex.tools.app.bluetooth.utils.Utils;

import timber.log.Timber;

import java.io.File;
import java.io.FileInputStream;

public class UpdateFile {

    private static UpdateFile instance = null;
    private File file;

    public static byte[] magic = {1, 1};

    /**
     * Throws RuntimeException if external storage is not mounted or update.bin is missing; the
     * update directory is created first, so it exists even when the file check fails.
     */
    private UpdateFile() throws Exception {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            throw new RuntimeException("外置存储卡不存在");
        }
        String filePath = Environment.getExternalStorageDirectory() + File.separator + "update";
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        file = new File(dir, "update.bin");
        if (!file.exists()) {
            throw new RuntimeException("升级文件不存在");
        }

        Timber.d("升级文件准备完成");
    }

    /**
     * A constructor that throws leaves instance null, so the next call tries again and succeeds
     * once the file has been placed.
     */
    public static UpdateFile getInstance() throws Exception {
        if (instance == null) {
            synchronized (UpdateFile.class) {
                if (instance == null) {
                    instance = new UpdateFile();
                }
            }
        }
        return instance;
    }

    public int getLength() {
        return (int) file.length();
    }

    /**
     * Read from the file as it is now, like getLength(): the file is rewritten for each upgrade.
     */
    public short getCrc() throws Exception {
        byte[] bytes = new byte[getLength()];
        FileInputStream inputStream = new FileInputStream(file);
        inputStream.read(bytes);
        inputStream.close();

        // The cast keeps only the low 16 bits of the value Utils.crc returns.
        return (short) Utils.crc(bytes);
    }

    public byte[] buildDownloadPacket(String mac, BleUpgradeDownLoadReq req, UpgradeCallback callback) throws Exception {
        int packetSize = 256;
        int packetNum = getLength() / packetSize;

        // Groups are 1-based 256-byte chunks; the last group carries the remainder and is sent as group 0.
        short num = req.getGroup();
        int offset;
        byte[] bytes;
        // Example: a 1000-byte file gives packetNum 3, so groups 1 to 3 read 256 bytes at offsets
        // 0, 256 and 512, and group 4 reads the last 232 bytes from offset 768. With a length that
        // is an exact multiple of 256, the final group has size 0.
        if (num == packetNum + 1) {
            offset = packetNum * packetSize;
            num = 0;
            packetSize = getLength() - packetNum * packetSize;

            bytes = new byte[packetSize];
        } else if (num > 0 && num < packetNum + 1) {
            offset = (num - 1) * packetSize;
            bytes = new byte[packetSize];
        } else {
            // Group 0 and any group above packetNum + 1 are rejected.
            throw new RuntimeException("组号错误");
        }


        // A fresh stream is opened per request, so each group is read on its own, with no position
        // carried over from earlier calls.
        FileInputStream inputStream = new FileInputStream(file);

        inputStream.skip(offset);

        inputStream.read(bytes);
        inputStream.close();

        // Within this method the callback is only tested for null to gate the progress log and is
        // not invoked.
        if (callback != null) {
            Timber.d("当前读取升级文件进度:" + (offset + packetSize) + " ------- " + file.length());
        }
        // num is 0 for the final group and the requested group number otherwise.
        return BleUpgradeDownLoadResp.getBleUpgradeDownLoadRespBytes(mac, num, bytes, (byte) 1);
    }


}
