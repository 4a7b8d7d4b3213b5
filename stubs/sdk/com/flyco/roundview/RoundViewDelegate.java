// Stand-in for FlycoRoundView's RoundViewDelegate: draws a view's rounded background and stroke as a GradientDrawable.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

public class RoundViewDelegate {

    /** Optional layout attributes, read when the app declares them: rv_backgroundColor, rv_cornerRadius,
     *  rv_strokeWidth, rv_strokeColor, rv_isRadiusHalfHeight. */
    private static final String[] ATTRS = {"rv_backgroundColor", "rv_cornerRadius", "rv_strokeWidth",
            "rv_strokeColor", "rv_isRadiusHalfHeight"};

    private final View view;
    private final float density;
    private int backgroundColor;
    private float cornerRadius;
    private int strokeWidth;
    private int strokeColor;
    private boolean radiusHalfHeight;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.density = context.getResources().getDisplayMetrics().density;
        // Without rv_* attributes the view keeps the background its layout gave it until a setter is called.
        if (readAttributes(context, attrs)) {
            apply();
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        apply();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        apply();
    }

    /** Stroke width in dp. */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = (int) (strokeWidth * density + 0.5f);
        apply();
    }

    private void apply() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        // GradientDrawable limits the radius to half the shorter side, which gives the half-height pill shape.
        drawable.setCornerRadius(radiusHalfHeight ? 10000f : cornerRadius);
        drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }

    /** Returns whether the layout gave any of the attributes. */
    private boolean readAttributes(Context context, AttributeSet attrs) {
        int[] ids = new int[ATTRS.length];
        for (int i = 0; attrs != null && i < ATTRS.length; i++) {
            ids[i] = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        if (sorted[sorted.length - 1] == 0) {
            return false;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        try {
            int[] at = new int[ids.length];
            boolean any = false;
            for (int i = 0; i < ids.length; i++) {
                at[i] = Arrays.binarySearch(sorted, ids[i]);
                if (ids[i] == 0 || !a.hasValue(at[i])) {
                    at[i] = -1;
                } else {
                    any = true;
                }
            }
            backgroundColor = at[0] < 0 ? 0 : a.getColor(at[0], 0);
            cornerRadius = at[1] < 0 ? 0 : a.getDimension(at[1], 0);
            strokeWidth = at[2] < 0 ? 0 : a.getDimensionPixelSize(at[2], 0);
            strokeColor = at[3] < 0 ? 0 : a.getColor(at[3], 0);
            radiusHalfHeight = at[4] >= 0 && a.getBoolean(at[4], false);
            return any;
        } finally {
            a.recycle();
        }
    }
}
