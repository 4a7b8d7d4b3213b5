/*
 * Encodes a fixed text into a black-on-white QR-code bitmap of the given size.
 */
package com.ixronix.prophecy.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import rx.functions.Func1;

public class QrCodeFunc implements Func1<String, Bitmap> {

    private final QrCodeColorFunc func;

    public QrCodeFunc(String content, int size) {
        func = new QrCodeColorFunc(content, size, Color.BLACK, Color.WHITE);
    }

    @Override
    public Bitmap call(String s) {
        return func.call(s);
    }
}
