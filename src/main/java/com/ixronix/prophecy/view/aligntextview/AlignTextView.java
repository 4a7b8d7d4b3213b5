/*
 * A TextView that justifies its text: every line but the last of a paragraph is spread to the
 * full width; the last line of each paragraph is placed by the Align mode (left or centred).
 */
package com.ixronix.prophecy.view.aligntextview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

public class AlignTextView extends AppCompatTextView {

    public enum Align {
        ALIGN_LEFT, ALIGN_CENTER
    }

    private Align align = Align.ALIGN_LEFT;

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAlign(Align align) {
        this.align = align;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layout is null before the first layout pass, and the normal TextView drawing handles
        // that case.
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        // When a layout exists, super.onDraw is not called, so this method draws all of the text
        // itself with the view's paint and current text colour.
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = layout.getText();
        float left = getCompoundPaddingLeft();
        // The usable width lies between the compound paddings, which include any compound
        // drawables.
        float width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Layout baselines are relative to the text area, so this top offset is added to each one.
        int top = getExtendedPaddingTop();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.subSequence(start, end).toString();
            // A line ends its paragraph when it still carries its newline or when it is the last
            // line.
            boolean paragraphEnd = line.endsWith("\n") || i == layout.getLineCount() - 1;
            line = line.replace("\n", "");
            float baseline = top + layout.getLineBaseline(i);
            float lineWidth = paint.measureText(line);
            // Lines of 0 or 1 character cannot be spread, because the gap is divided by length
            // minus 1.
            if (paragraphEnd || line.length() < 2) {
                float x = align == Align.ALIGN_CENTER ? left + (width - lineWidth) / 2 : left;
                canvas.drawText(line, x, baseline, paint);
            } else {
                // The spare width is shared among the gaps between characters: width 300, text
                // 270, 7 characters gives 30 / 6 = 5 px after each, so the last character ends at
                // the right edge.
                float gap = (width - lineWidth) / (line.length() - 1);
                float x = left;
                for (int c = 0; c < line.length(); c++) {
                    String ch = String.valueOf(line.charAt(c));
                    canvas.drawText(ch, x, baseline, paint);
                    x += paint.measureText(ch) + gap;
                }
            }
        }
    }
}
