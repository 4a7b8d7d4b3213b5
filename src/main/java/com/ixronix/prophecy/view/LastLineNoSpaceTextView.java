/*
 * TextView that removes the spacing below its last line from its measured height. onMeasure lets
 * AppCompatTextView measure first, then subtracts getLastLineSpace. That method compares the last
 * line's bottom bound with its baseline plus the font descent.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * desc: 解决 TextView 设计稿行微调问题
 */
public class LastLineNoSpaceTextView extends android.support.v7.widget.AppCompatTextView {

    private Rect mRect = new Rect();

    public LastLineNoSpaceTextView(Context context) {
        this(context, null);
    }

    public LastLineNoSpaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LastLineNoSpaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int MHeight = getMeasuredHeight() - getLastLineSpace();
        setMeasuredDimension(getMeasuredWidth(), MHeight);
    }

    public int getLastLineSpace() {
        // No lines means nothing to trim; this also avoids reading the layout when there is no
        // text line.
        int lastLineNo = getLineCount() - 1;
        if (lastLineNo < 0) return 0;
        Layout textLayout = getLayout();

        int baseline = getLineBounds(lastLineNo, mRect);
        int mHeight = getMeasuredHeight();
        int lHeight = textLayout.getHeight();

        // Trims only when the measured height equals the text layout height; padding or a height
        // imposed by the parent makes them differ, and nothing is removed.
        if (mHeight != lHeight) {
            return 0;
        } else {
            int descent = textLayout.getPaint().getFontMetricsInt().descent;
            baseline = baseline + descent;
            // Example: baseline 40, descent 8 and line bottom 56 give 56 - 48 = 8 pixels trimmed.
            return mRect.bottom - baseline;
        }
    }
}
