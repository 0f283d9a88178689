/*
 * Renders text into a QR code Bitmap with ZXing. Non-empty options become encode hints,
 * QRCodeWriter builds a BitMatrix, and each cell of a width by height area is copied into an
 * ARGB_8888 bitmap in one of two colours. The result is null for empty text, negative sizes or a
 * WriterException.
 */
package com.eltanex.sdk.utils.ui;

import android.graphics.Bitmap;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 类描述：本地生成二维码图片的工具类
 */

public class QrCodeGenerator {

    @Nullable
    public static Bitmap createQrCode(String text, int width, int height) {
        // Defaults are UTF-8 text, error correction level H, a margin of 2, and opaque black cells
        // on opaque white.
        return createQrCode(text, width, height, "UTF-8", "H", "2", 0xFF000000, 0xFFFFFFFF);
    }

    @Nullable
    public static Bitmap createQrCode(String text, int width, int height,
                                      @Nullable String characterSet, @Nullable String errorCorrectionLevel,
                                      @Nullable String margin, @ColorInt int color_black, @ColorInt int color_white) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        // width or height smaller than 0
        if (width < 0 || height < 0) {
            // Negative sizes return null before any encoding is attempted.
            return null;
        }

        try {
            //### 设置二维码的相关配置，生成BitMatrix（位矩阵）对象  ###//
            Hashtable<EncodeHintType, String> hst = new Hashtable<>();
            // Each hint is added only when non-empty, so a null or empty argument leaves ZXing's
            // default for that option.
            if (!TextUtils.isEmpty(characterSet)) {
                // 指定字符编码
                hst.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                // 指定二维码的纠错等级
                hst.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            }
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);
            }
            // The loop below reads exactly width by height cells from this matrix.
            BitMatrix bitMatrix = new QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, width, height, hst);
            //### bitMatrix（位矩阵）对象获取对应的二维码的数字数组 ###//

            // 此数组的长度是由设定的宽乘以高组成
            // bit matrix arrangement (width * height)
            int[] pixels = new int[width * height];
            //下面这里按照二维码的需求设置BLACK或者WHITE，即核心绘制算法
            for (int y = 0; y < height; y++) {
                // The index is row-major: with width 200, cell (3, 1) goes to 1 * 200 + 3 = 203,
                // which matches the stride of width passed to setPixels.
                for (int x = 0; x < width; x++) {

                    if (bitMatrix.get(x, y)) {
                        // BitMatrix.get(i, j) --- return true mean black
                        pixels[y * width + x] = color_black;
                    } else {
                        pixels[y * width + x] = color_white;
                    }
                }
            }
            //### 生成的是一个ARGB_8888格式的图片 ###//
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            //### 对应二维码图像尺寸：横行Width个象素，竖行Height个象素，而不是正方形的，除非width == height  ###//
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // The exception is printed and control falls through to return null.
            e.printStackTrace();
        }
        return null;
    }
}
