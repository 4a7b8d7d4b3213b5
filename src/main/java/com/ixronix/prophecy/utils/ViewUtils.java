/*
 * Small view helpers: number badges, margins given in dp (-1 keeps a side as it is), bold text and
 * the enabled look of submit buttons.
 */
package com.ixronix.prophecy.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class ViewUtils {

    /**
     * Binds a new QBadgeView to target and shows number on it; the Badge is returned so the caller
     * can update it later.
     */
    public static Badge badgeViewInject(Context context, View target, int number) {
        Badge badge = new QBadgeView(context).bindTarget(target);
        badge.setBadgeNumber(number);
        return badge;
    }

    public static Badge badgeViewInject(Context context, View target, int number, int gravity) {
        // The gravity is applied after the number, and the Badge that setBadgeGravity returns is
        // handed back.
        return badgeViewInject(context, target, number).setBadgeGravity(gravity);
    }

    /**
     * Values here are always dp. The argument order is left, right, top, bottom, not Android's
     * usual left, top, right, bottom.
     */
    public static void setViewMargin(View view, int left, int right, int top, int bottom) {
        setViewMargin(view, true, left, right, top, bottom);
    }

    /**
     * isDp false takes the values as pixels.
     */
    public static void setViewMargin(View view, boolean isDp, int left, int right, int top, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only layout params that carry margins can be changed; for any other kind the call does
        // nothing.
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
        // -1 means keep this side as it is, so a margin of exactly -1 can't be set this way; other
        // negative values pass through. With isDp each value goes through DensityUtil.dp2px first.
        if (left != -1) {
            margin.leftMargin = isDp ? DensityUtil.dp2px(left) : left;
        }
        if (right != -1) {
            margin.rightMargin = isDp ? DensityUtil.dp2px(right) : right;
        }
        if (top != -1) {
            margin.topMargin = isDp ? DensityUtil.dp2px(top) : top;
        }
        if (bottom != -1) {
            margin.bottomMargin = isDp ? DensityUtil.dp2px(bottom) : bottom;
        }
        // Setting the params again requests a new layout so the changed margins take effect.
        view.setLayoutParams(margin);
    }

    public static void setViewTopMargin(View view, int top) {
        // Both single-side helpers take dp and keep the other three sides.
        setViewMargin(view, -1, -1, top, -1);
    }

    public static void setViewBottomMargin(View view, int bottom) {
        setViewMargin(view, -1, -1, -1, bottom);
    }

    public static void textViewSetBold(TextView textView, boolean bold) {
        textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * Full alpha goes with enabled and half alpha with disabled, so a disabled button looks faded
     * while it ignores taps.
     */
    public static void TextViewSetEnable(TextView textView) {
        textView.setEnabled(true);
        textView.setAlpha(1f);
    }

    public static void TextViewSetDisable(TextView textView) {
        textView.setEnabled(false);
        textView.setAlpha(0.5f);
    }
}
