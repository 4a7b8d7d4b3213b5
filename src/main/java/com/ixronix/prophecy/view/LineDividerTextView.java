/*
 * A TextView that can rule a line under each of its text lines, like lined paper.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;

public class LineDividerTextView extends AppCompatTextView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean lineDividerShow;

    public LineDividerTextView(Context context) {
        super(context);
        init();
    }

    public LineDividerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineDividerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint.setColor(Color.LTGRAY);
        // Half a dp, but never thinner than one pixel: density 3 gives 1.5 px, and density 1 is
        // raised to 1.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density * 0.5f));
    }

    public void setLineDividerShow(boolean show) {
        lineDividerShow = show;
        // Both setters invalidate so the change shows on the next draw.
        invalidate();
    }

    public void setLineDividerColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        // getLayout is null until the text has been laid out, so no lines are ruled before then.
        if (!lineDividerShow || layout == null) {
            return;
        }
        // Compound paddings include the space taken by compound drawables, so the lines span only
        // the text area.
        int top = getCompoundPaddingTop();
        float startX = getCompoundPaddingLeft();
        float endX = getWidth() - getCompoundPaddingRight();
        for (int i = 0; i < layout.getLineCount(); i++) {
            // Line bottoms are measured from the text's top, so the compound top padding is added,
            // and moving up half a stroke keeps the line inside its text line. E.g. top 10, line
            // bottom 40 and stroke 1.5 give y 49.25.
            float y = top + layout.getLineBottom(i) - linePaint.getStrokeWidth() / 2;
            canvas.drawLine(startX, y, endX, y, linePaint);
        }
    }
}
