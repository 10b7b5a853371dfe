/*
 * Renders text as a QR code bitmap with zxing, optionally with a picture drawn in its centre. The
 * seven-argument createQRCodeBitmap does the work. It encodes the text into a module matrix, gives
 * each module a whole number of pixels, fills a pixel array and rescales it to the target area. It
 * then draws the code inside a white margin on a bitmap of the requested size. The three-argument
 * overload supplies fixed defaults, and createQRCodeWithImage draws a shrunken picture over that
 * output. Empty text, a non-positive size, an oversize margin or an encoding failure each return a
 * blank bitmap.
 */
package com.dx168.efsmobile.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Hashtable;

/**
 * 二维码相关工具类
 */
public class QRCodeUtil {

    /**
     * 生成带中心图片的二维码
     *
     * @param content 二维码内容
     * @param size    二维码大小
     * @param margin  白边
     * @param bitmap  中心图
     * @return 成功则返回图片 失败返回空白图片
     */
    public static Bitmap createQRCodeWithImage(String content, int size, int margin, Bitmap bitmap) {
        Bitmap qrBitmap = createQRCodeBitmap(content, size, margin);
        if (bitmap == null || bitmap.isRecycled()) {
            return qrBitmap;
        }


        // Limits the picture's longer side to a quarter of the code area. Example: size 400 and
        // margin 20 give 360/4 = 90, and a 180x120 picture scales by 0.5 to 90x60, drawn at (155,
        // 170) to centre it on the whole bitmap.
        float maxWidth = (size - margin * 2) / 4F;// 中心图最多为二维码1/4的大小
        int oldImageMaxW = Math.max(bitmap.getWidth(), bitmap.getHeight());//原图最大的边
        float scale = maxWidth / (float) oldImageMaxW;//压缩因子
        int w = (int) (bitmap.getWidth() * scale);
        int h = (int) (bitmap.getHeight() * scale);
        Bitmap smallerCenterBitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);

        // createScaledBitmap 可能直接返回原图，此时不能提前回收
        if (smallerCenterBitmap != bitmap && !bitmap.isRecycled()) {
            // On every path past the null check, the caller's bitmap ends up recycled, here or
            // below when the scaled copy is the same object, so callers must not use it after this
            // call.
            bitmap.recycle();
        }

        Canvas canvas = new Canvas(qrBitmap);
        canvas.drawBitmap(smallerCenterBitmap, (size - w) / 2, (size - h) / 2, null);

        // Its pixels are already drawn onto qrBitmap, which keeps its own pixels, so the scaled
        // copy can be released.
        if (!smallerCenterBitmap.isRecycled()) {
            smallerCenterBitmap.recycle();
        }
        return qrBitmap;
    }

    /**
     * 生成二维码
     *
     * @param content 二维码内容
     * @param size    二维码大小
     * @param margin  白边
     * @return 成功则返回图片 失败返回空白图片
     */
    public static Bitmap createQRCodeBitmap(String content, int size, int margin) {
        // Defaults: UTF-8 text, error correction level Q, black modules on white.
        return createQRCodeBitmap(content, size, margin,
                "utf-8", ErrorCorrectionLevel.Q, Color.BLACK, Color.WHITE);
    }

    /**
     * 根据指定边距，文本，二维码大小，前景色，背景色，生成具有边距的二维码Bitmap
     *
     * @param content            二维码内容
     * @param codeSize           二维码大小，单位：px
     * @param margin             边距
     * @param characterSet       编码集
     * @param errorCorrectionLvl error level
     * @param codeColor          前景色
     * @param backgroundColor    背景色
     */
    public static Bitmap createQRCodeBitmap(String content,
                                            int codeSize,
                                            int margin,
                                            @Nullable String characterSet,
                                            @Nullable ErrorCorrectionLevel errorCorrectionLvl,
                                            @ColorInt int codeColor,
                                            @ColorInt int backgroundColor) {
        // Created first and at least 1x1, so every early exit can return it as the blank result;
        // it is also the canvas the finished code is drawn on.
        Bitmap emptyBitmap = Bitmap.createBitmap(Math.max(1, codeSize), Math.max(1, codeSize), Bitmap.Config.RGB_565);

        if (TextUtils.isEmpty(content))
            return emptyBitmap;

        if (codeSize <= 0)
            return emptyBitmap;

        if (margin < 0) {
            margin = 0;
        }

        // Rejects a margin wider than half the side, e.g. margin 201 for size 400.
        if (margin * 2  > codeSize) {
            return emptyBitmap;
        }

        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();

        if (!TextUtils.isEmpty(characterSet))
            hst.put(EncodeHintType.CHARACTER_SET, characterSet);

        if (errorCorrectionLvl != null)
            hst.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLvl.name());

        QRCode qrCode = null;
        try {
            // The error correction level goes in both as an argument and in the hints map.
            qrCode = Encoder.encode(content, errorCorrectionLvl, hst);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        if (qrCode == null)
            return emptyBitmap;

        // 已二维码边长作为大小
        codeSize = codeSize - margin * 2;

        ByteMatrix matrix = qrCode.getMatrix();
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();

        // Each module gets a whole number of pixels, rounded up and at least 1. Example: a
        // 360-pixel area and a 33-module matrix give ceil(10.9) = 11, so the drawn code is 363
        // pixels and is later scaled down to 360.
        int unitSize = Math.max(1, (int) Math.ceil(Math.min(codeSize / (float) matrixWidth,
                codeSize / (float) matrixHeight)));

        int realCodeWidth = unitSize * matrixWidth;
        int realCodeHeight = unitSize * matrixHeight;

        /**
         * 我们在生成二维码的时候，首先利用zxing生成类似char[][]对这样的数据
         * 图中的黑色区域是1（或true），白色区域为0（或false）
         * 然后我们将其转换为Bitmap图，要考虑unitSize点的大小
         * 最后要注意，我们生成的二维码数据数组是一次完整二维码宽度长度（宽和高一样）
         * 真正绘制二维码的宽度长度应该加上margin
         */
        BitMatrix realBitMatrix = new BitMatrix(realCodeWidth, realCodeHeight);
        int outputX = 0;
        int outputY = 0;

        for (int y = 0; y < matrixHeight; y++) {
            outputX = 0;

            for (int x = 0; x < matrixWidth; x++) {
                // Only cells equal to 1 become dark; every other value is left as background.
                if (matrix.get(x, y) == 1) {
                    realBitMatrix.setRegion(outputX, outputY, unitSize, unitSize);
                }

                outputX = outputX + unitSize;
            }

            outputY = outputY + unitSize;
        }

        Bitmap codeBitmap = Bitmap.createBitmap(realCodeWidth, realCodeHeight, Bitmap.Config.RGB_565);
        int[] pixels = new int[realCodeWidth * realCodeHeight];

        for (int row = 0; row < realCodeHeight; row++) {
            for (int col = 0; col < realCodeWidth; col++) {
                // The pixel array is row-major with stride realCodeWidth, which matches the
                // setPixels call below.
                if (realBitMatrix.get(col, row)) {
                    pixels[row * realCodeWidth + col] = codeColor;
                } else {
                    pixels[row * realCodeWidth + col] = backgroundColor;
                }
            }
        }

        codeBitmap.setPixels(pixels, 0, realCodeWidth, 0, 0, realCodeWidth, realCodeHeight);

        // Rescales with filtering only when rounding made the drawn size differ from the target
        // area.
        if (realCodeWidth != codeSize) {
            codeBitmap = Bitmap.createScaledBitmap(codeBitmap, codeSize, codeSize, true);
        }

        Canvas canvas = new Canvas(emptyBitmap);
        // The margin is always white, even when backgroundColor is another colour, because only
        // the code area uses backgroundColor.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(codeBitmap, margin, margin, null);

        return emptyBitmap;
    }
}
