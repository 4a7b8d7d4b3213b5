/*
 * Draws its text at a fixed size and centers it vertically in the line. getSize and draw both use
 * the same resized paint copy, so measured width matches what is drawn. The passed FontMetricsInt
 * is left unchanged, so line height comes from the surrounding text.
 */
package com.ixronix.prophecy.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class CustomVerticalCenterSpan extends ReplacementSpan {

    private int fontSizeSp;

    public CustomVerticalCenterSpan(int fontSize){
        fontSizeSp = fontSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        CharSequence str = text.subSequence(start, end);
        Paint p = getCustomTextPaint(paint);
        return (int) p.measureText(str.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        CharSequence str = text.subSequence(start, end);
        Paint p = getCustomTextPaint(paint);

        Paint.FontMetricsInt fm = p.getFontMetricsInt();

        // 文字的顶部坐标（相对基线）
        int textTop = y + fm.ascent;
        int textBottom = y + fm.descent;
        // 垂直居中的关键代码
        int transY = y - (((textBottom + textTop) / 2) - ((bottom + top) / 2));

        canvas.drawText(str.toString(), x, transY, p);
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        // Copying keeps the size change off the paint used for the rest of the text.
        TextPaint paint = new TextPaint(srcPaint);
        paint.setTextSize(DensityUtil.dp2px(fontSizeSp));
        return paint;
    }
}
