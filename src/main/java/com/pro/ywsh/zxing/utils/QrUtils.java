/*
 * Renders text as a QR code bitmap with ZXing and can stamp a logo in its middle. createQRCode
 * encodes at the requested pixel size, copies the bit matrix into an array of black and white ARGB
 * pixels, and passes the finished bitmap to addLogo when a logo is given.
 */
package com.pro.ywsh.zxing.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QrUtils {

    /**
     * 生成二维码, 中间可放 logo
     *
     * @param content 内容
     * @param width   宽(px)
     * @param height  高(px)
     * @param logo    中间的图标, 可为 null
     * @return 二维码图片, 内容为空或编码失败时为 null
     */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        // Empty content or a size that is not positive returns null before any encoding.
        if (content == null || content.length() == 0 || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // high error correction keeps the code readable under the logo
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet zone of one module around the code instead of the writer's default.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // Row-major layout: pixel (x, y) sits at y * width + x, so (3, 2) in a 100 px wide image
        // is index 203.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            addLogo(bitmap, logo);
        }
        return bitmap;
    }

    /**
     * logo 占二维码边长的 1/5, 居中
     */
    private static void addLogo(Bitmap qr, Bitmap logo) {
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (logoWidth <= 0 || logoHeight <= 0) {
            return;
        }
        // The scale comes from the widths alone and is applied to both sides, keeping the logo's
        // aspect ratio: a 500 px code and a 200 x 100 logo give scale 0.5, a 100 x 50 draw size
        // and a top-left corner of (200, 225).
        float scale = qr.getWidth() / 5f / logoWidth;
        int drawWidth = (int) (logoWidth * scale);
        int drawHeight = (int) (logoHeight * scale);
        int left = (qr.getWidth() - drawWidth) / 2;
        int top = (qr.getHeight() - drawHeight) / 2;
        Canvas canvas = new Canvas(qr);
        // A null source rect draws the whole logo into the destination rect.
        canvas.drawBitmap(logo, null, new Rect(left, top, left + drawWidth, top + drawHeight), null);
    }
}
