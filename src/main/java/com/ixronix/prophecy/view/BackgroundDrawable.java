/*
 * A band with slanted sides, filled with a top-to-bottom gradient: left and right are the angles
 * (degrees, against the bottom edge) of its left and right sides. Used for the "vs" divider
 * between two coloured areas.
 */
package com.ixronix.prophecy.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class BackgroundDrawable extends Drawable {

    /**
     * Angle in degrees between each slanted side and the bottom edge; 90, the builder default,
     * gives an upright side.
     */
    private final int left;
    private final int right;
    private final int topColor;
    private final int bottomColor;
    /**
     * Shared by every draw; its gradient shader is replaced whenever the bounds change.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private BackgroundDrawable(Builder builder) {
        left = builder.left;
        right = builder.right;
        topColor = builder.topColor;
        bottomColor = builder.bottomColor;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        float h = bounds.height();
        // Horizontal run of each side over the full height, h / tan(angle): with h 100, 45 degrees
        // gives 100, 60 gives about 58, and 90 gives practically 0, since tan of 90 degrees is
        // huge in floating point.
        float leftOffset = (float) (h / Math.tan(Math.toRadians(left)));
        float rightOffset = (float) (h / Math.tan(Math.toRadians(right)));
        path.reset();
        // The left side climbs from the bottom-left corner inwards to the top, and the right side
        // drops from the top-right corner inwards to the bottom; with equal angles the band is a
        // parallelogram.
        path.moveTo(bounds.left + leftOffset, bounds.top);
        path.lineTo(bounds.right, bounds.top);
        path.lineTo(bounds.right - rightOffset, bounds.bottom);
        path.lineTo(bounds.left, bounds.bottom);
        path.close();
        // The gradient varies in y only, from topColor to bottomColor. Until bounds are first set
        // the path is empty and draw paints nothing.
        paint.setShader(new LinearGradient(0, bounds.top, 0, bounds.bottom, topColor, bottomColor, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners outside the slanted sides stay unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private int left = 90;
        private int right = 90;
        /**
         * Colours left unset stay 0, which is fully transparent.
         */
        private int topColor;
        private int bottomColor;

        public Builder left(int left) {
            this.left = left;
            return this;
        }

        public Builder right(int right) {
            this.right = right;
            return this;
        }

        public Builder topColor(int topColor) {
            this.topColor = topColor;
            return this;
        }

        public Builder bottomColor(int bottomColor) {
            this.bottomColor = bottomColor;
            return this;
        }

        public BackgroundDrawable build() {
            return new BackgroundDrawable(this);
        }
    }
}
