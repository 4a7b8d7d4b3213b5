/*
 * Draws a thin outline whose four corners are quarter-circle arcs centred on the view's own
 * corners, so each corner curves inward instead of meeting at a point. onMeasure works out the
 * four arc bounds from the measured size. onDraw then strokes the arcs and the four straight edges
 * that join their ends. setColor changes the stroke colour and asks for a redraw.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixronix.prophecy.utils.DensityUtil;

/**
 * 圆弧角方框
 */
public class ArcRectView extends View {
    private Paint mPaint;
    private int arcColor = 0xffb47000;
    /**
     * Radius of each corner arc in pixels, which is also the distance from a corner at which the
     * straight edges begin.
     */
    private int rectSize = DensityUtil.dp2px(12);
    /**
     * How far the straight edges are inset from the view's border.
     */
    private int lineWidth = DensityUtil.dp2px(1);
    private int width;
    private int height;
    private RectF rectTL;
    private RectF rectTR;
    private RectF rectBL;
    private RectF rectBR;

    public ArcRectView(Context context) {
        super(context);
        initView();
    }

    public ArcRectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ArcRectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        rectTL = new RectF();
        rectTR = new RectF();
        rectBL = new RectF();
        rectBR = new RectF();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(arcColor);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(DensityUtil.dp2px(1.5f));
    }

    public void setColor(int color) {
        this.arcColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Applied again on every draw so that a colour given to setColor takes effect.
        mPaint.setColor(arcColor);
        this.setBackgroundColor(0x80ffffff);
        //画四个角
        canvas.drawArc(rectTL, 0, 90, false, mPaint);
        canvas.drawArc(rectTR, 90, 90, false, mPaint);
        canvas.drawArc(rectBL, 270, 90, false, mPaint);
        canvas.drawArc(rectBR, 180, 90, false, mPaint);
        //画四边
        canvas.drawLine(rectSize, lineWidth, width - rectSize, lineWidth, mPaint);
        canvas.drawLine(rectSize, height - lineWidth, width - rectSize, height - lineWidth, mPaint);
        canvas.drawLine(lineWidth, rectSize, lineWidth, height - rectSize, mPaint);
        canvas.drawLine(width - lineWidth, rectSize, width - lineWidth, height - rectSize, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Each rect is a square of side 2*rectSize centred on a view corner, half outside the
        // view; only the quarter that lies inside is drawn.
        rectTL.set(-rectSize, -rectSize, rectSize, rectSize);
        rectTR.set(width - rectSize, -rectSize, width + rectSize, rectSize);
        rectBL.set(-rectSize, height - rectSize, rectSize, height + rectSize);
        rectBR.set(width - rectSize, height - rectSize, width + rectSize, height + rectSize);
    }

}
