/*
 * Generates a time-based six-digit password. The masterKey and serial-number hex strings, followed
 * by a count of elapsed durationSeconds intervals, are packed into one byte array and passed to
 * the native encryptPassword, and its result is converted to an int and zero-padded. init must run
 * first to create the native wrapper.
 */
package com.eltanex.tools.bluetooth.proxy;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltanex.service.tools.service.PasswordService;
import com.eltanex.tools.app.bluetooth.utils.Utils;
import com.eltanex.tools.app.jni.JNIPassword;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * 用于计算动态密码算法 - 主要的计算逻辑由jni实现
 */
@Route(path = "/tools/service/PasswordServiceImp", name = "暴露动态密码服务")
public class PasswordServiceImpl implements PasswordService {

    private JNIPassword jniPassword;

    @Override
    public void init(Context context) {
        jniPassword = new JNIPassword();
    }

    /**
     * @param masterKey       母钥
     * @param serialNumber    序列号
     * @param durationSeconds 时间间隔
     * @return 密码
     */
    @Override
    public String generatePassword(String masterKey, String serialNumber, int durationSeconds) {
        // 组合 密钥 + SN + 当前时间戳 - 获取密码的原始字节
        ByteBuf buffer = Unpooled.buffer(28);
        buffer.writeBytes(Utils.hexStr2Bytes(masterKey));
        buffer.writeBytes(Utils.hexStr2Bytes(serialNumber));
        // Integer division keeps the counter constant within each interval: with durationSeconds
        // 60, epoch seconds 120 to 179 all give 2 and therefore the same password. A
        // durationSeconds of zero throws ArithmeticException.
        buffer.writeBytes(Utils.getTimestampBytes((System.currentTimeMillis() / 1000) / durationSeconds));
        byte[] reqContent = new byte[buffer.readableBytes()];
        buffer.readBytes(reqContent);

        // 交给jni
        byte[] password = jniPassword.encryptPassword(reqContent);
        // %06d pads to at least six digits, so 42 becomes 000042; larger values are not truncated.
        return String.format("%06d", Utils.bytesToInt(password));
    }
}
