/*
 * A drawing pad: finger strokes are drawn as lines on the view, and every touch event is also
 * handed to a callback.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PaletteView extends View {

    /**
     * One paint shared by every stroke, set up once in init: stroked, rounded caps and joins,
     * white.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds every stroke the view has drawn and grows by one on each ACTION_DOWN, so onDraw
     * repaints all of them each frame.
     */
    private final List<Path> paths = new ArrayList<>();
    /**
     * Null between gestures, so a MOVE that arrives without a preceding DOWN adds nothing.
     */
    private Path currentPath;
    private TouchEventCallback touchEventCallback;

    public PaletteView(Context context) {
        super(context);
        init();
    }

    public PaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        // Width is 4 dp in pixels: at density 3.0 the stroke is 12 px wide.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 4);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.WHITE);
    }

    public void setTouchEventCallback(TouchEventCallback touchEventCallback) {
        this.touchEventCallback = touchEventCallback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Uses getAction, not getActionMasked, so a second finger's pointer down or up carries its
        // index bits, falls to default and ends the current stroke.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                paths.add(currentPath);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                break;
            // UP, CANCEL and any other action end the stroke; later MOVE events are ignored until
            // the next DOWN.
            default:
                currentPath = null;
                break;
        }
        // Redraws on every event, and the callback then gets the same event, including ones that
        // drew nothing.
        invalidate();
        if (touchEventCallback != null) {
            touchEventCallback.onTouchEvent(event);
        }
        // Returning true claims the gesture, so the MOVE and UP events that follow keep arriving
        // here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path path : paths) {
            canvas.drawPath(path, paint);
        }
    }

    public interface TouchEventCallback {
        void onTouchEvent(MotionEvent event);
    }
}
