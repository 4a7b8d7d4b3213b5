/*
 * Encodes a fixed text into a square QR-code bitmap of the given size and colours; the item it
 * maps is ignored (CommonUtilsKt.createQRCode starts from an empty one).
 */
package com.ixronix.prophecy.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

public class QrCodeColorFunc implements Func1<String, Bitmap> {

    private final String content;
    /**
     * Width and height in pixels both for the requested matrix and for the bitmap; the pixel loop
     * reads exactly size by size cells.
     */
    private final int size;
    private final int foregroundColor;
    private final int backgroundColor;

    public QrCodeColorFunc(String content, int size, int foregroundColor, int backgroundColor) {
        this.content = content;
        this.size = size;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public Bitmap call(String s) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Margin 0 drops the quiet zone of background modules around the code. ZXing still scales
        // modules by a whole factor, so a thin background border can remain when size is not a
        // multiple of the code's width.
        hints.put(EncodeHintType.MARGIN, 0);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixels are stored row by row at y * size + x: with size 200, the cell at x
                    // 5, y 2 lands at 405. BitMatrix.get takes x first.
                    pixels[y * size + x] = matrix.get(x, y) ? foregroundColor : backgroundColor;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Func1.call cannot declare WriterException, so it is rethrown unchecked; inside an Rx
            // chain it reaches the subscriber's error callback.
            throw new IllegalArgumentException(e);
        }
    }
}
