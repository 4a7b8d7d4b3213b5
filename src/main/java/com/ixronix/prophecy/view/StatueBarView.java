/*
 * A spacer as tall as the system status bar, placed at the top of screens drawn under a
 * translucent status bar; its background colours the bar area.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatueBarView extends View {

    public StatueBarView(Context context) {
        super(context);
    }

    public StatueBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatueBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
