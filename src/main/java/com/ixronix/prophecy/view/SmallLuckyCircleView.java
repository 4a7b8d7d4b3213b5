/*
 * Draws a relationship chart as a custom view. onMeasure sizes the outer ring radius and the inner
 * disk radius, and onDraw recentres and then paints three layers in order: five concentric rings,
 * coloured dots for every unselected ring, and a four-quadrant disk with the user's round avatar
 * on top. The avatar arrives later from an asynchronous Glide load that invalidates the view, so
 * drawing has to cope with it being null. setHeadData and setSelectedType replace the shared state
 * that the drawing reads and trigger a redraw.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.view.LuckyCircleView.Coordinate;
import com.ixronix.prophecy.view.LuckyCircleView.HeaderURL;
import com.ixronix.prophecy.view.LuckyCircleView.RelationHeader;

import java.util.ArrayList;
import java.util.HashMap;

public class SmallLuckyCircleView extends View{
    /**
     * Gap between neighbouring rings in dp: ring i is drawn at mRadius minus i*10dp.
     */
    private static final int CIRCLE_SPACE = 10;
    private static final int CIRCLE_WIDTH = 2;
    private static final int HIGHLIGHT_CIRCLE_WIDTH = 5;
    private static final float SMALL_HEADER_RADIUS = 12.5f;
    private static final int DEFAULT_RADIUS = 200;
    /**
     * Inset in dp taken off mRadius in onMeasure.
     */
    private static final int OFFSET = 5;
    private static final int MY_HEADER_RADIUS = 25;

    /**
     * Type values double as ring indexes, as indexes into CIRCLE_COLORS and as positions in the
     * header array built in drawPoints.
     */
    public static final int TYPE_KNOW = 0;
    public static final int TYPE_WORKMATE = 1;
    public static final int TYPE_CLASSMATE = 2;
    public static final int TYPE_FRIENDS = 3;
    public static final int TYPE_FAMILY = 4;
    
    public static final int COLOR_YELLOW = 0x4DE6DF88;
    public static final int COLOR_BLUE = 0x4D5585FF;
    public static final int COLOR_LIGHT_BLUE = 0x4D29C7FF;
    public static final int COLOR_ORANGE = 0x4DFF9763;
    public static final int COLOR_GREEN = 0x4D43CA99;

    public static final int COLOR_BLUE_SELECTED = 0xFF5585FF;
    public static final int COLOR_LIGHT_BLUE_SELECTED = 0xFF29C7FF;
    public static final int COLOR_ORANGE_SELECTED = 0xFFFF9763;
    public static final int COLOR_GREEN_SELECTED = 0xFF43CA99;
    public static final int COLOR_GRAY = 0x4DCCCCCC;
    public static final int COLOR_GRAY_SELECTED = 0xffcccccc;
    public static final int []CIRCLE_COLORS = {COLOR_YELLOW, COLOR_BLUE, COLOR_LIGHT_BLUE, COLOR_ORANGE, COLOR_GREEN};
    public static final int []CIRCLE_COLORS_SELECTED = {
        COLOR_GRAY_SELECTED, COLOR_BLUE_SELECTED, COLOR_LIGHT_BLUE_SELECTED, COLOR_ORANGE_SELECTED, COLOR_GREEN_SELECTED
    };

    private Paint mPaint;
    private int mRadius = DEFAULT_RADIUS;
    private RelationHeader mHeaders = new RelationHeader();
    private Context mContext;
    /**
     * Extra degrees added after each dot's base step in drawPoints; getRandom(4, 1) yields 1..3,
     * so the index is 0..2.
     */
    int []pointAngleRandom ={2, 3, 1, -1};
    private int selectedType = TYPE_FRIENDS;
    private int diskRadius = 0;
    private RectF rectF;
    private RectF iconRectF;
    private Coordinate circleCenter = new Coordinate();
    private Bitmap avatar;

    private HashMap<SimpleTarget<Bitmap>, Coordinate> coordinateHashMap = new HashMap<>();
    /**
     * Offsets from the view centre, computed once in init by getCircleCoordinate.
     */
    private ArrayList<Coordinate> coordinates;
    private ArrayList<Coordinate> smallHeaderCoordinates = new ArrayList<>();
    private Canvas roundCanvas;
    private Paint roundPaint;
    private PorterDuffXfermode xfermode;

    public SmallLuckyCircleView(Context context) {
        super(context);
        init(context);
    }

    public SmallLuckyCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmallLuckyCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SmallLuckyCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The application context is kept for dp2px; Glide takes the given context so the load
        // follows its lifecycle.
        mContext = context.getApplicationContext();
        mPaint = new Paint();
        rectF = new RectF();
        iconRectF = new RectF();

        // The load is asynchronous; avatar stays null until the callback runs, and
        // drawDiskAndMyHeader skips the bitmap until then.
        Glide.with(context).asBitmap().load(MyApp.getUser_2().getAvatar())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        avatar = toRoundBitmap(resource, dp2px(50));
                        invalidate();
                    }
                });
        // Built from fixed dp values, so the coordinates do not depend on the measured size.
        coordinates = getCircleCoordinate(dp2px(15), dp2px(25), dp2px(100));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        // EXACTLY takes the parent's size as given; otherwise the view asks for the ring diameter
        // plus padding, capped under AT_MOST.
        if (widthSpecMode == MeasureSpec.EXACTLY)
            width = widthSpecSize;
        else {
            // This reads the current mRadius, which is DEFAULT_RADIUS on the first pass and
            // afterwards the value computed at the end of the previous measure.
            width = mRadius * 2 + getPaddingLeft() + getPaddingRight();
            if (widthSpecMode == MeasureSpec.AT_MOST)
                width = Math.min(width, widthSpecSize);
        }
        int height;
        if (heightSpecMode == MeasureSpec.EXACTLY)
            height = heightSpecSize;
        else {
            height = mRadius * 2 + getPaddingTop() + getPaddingBottom();
            if (heightSpecMode == MeasureSpec.AT_MOST)
                height = Math.min(height, heightSpecSize);
        }

        setMeasuredDimension(width, height);

        // Half of the smaller inner side, minus the inset; e.g. a 300x300 px view with no padding
        // at density 2 gives 150 - 10 = 140, and diskRadius = 140 - 100 = 40.
        mRadius = (int) (1.0f * Math.min(width - getPaddingLeft() - getPaddingRight()
                , height - getPaddingTop() - getPaddingBottom()) / 2 * 1.0f);
        mRadius -= dp2px(OFFSET);
        diskRadius = mRadius - dp2px(50);
    }
    
    private void drawCircles(Canvas canvas){
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        for (int i = 0; i < 5; i++) {
            int width = dp2px(CIRCLE_WIDTH);
            int color;
            // The selected ring is drawn thicker and in one fixed colour instead of its palette
            // entry.
            if(i == selectedType) {
                width = dp2px(HIGHLIGHT_CIRCLE_WIDTH);
                color = 0x4DD8D8D8;
            } else {
                color = CIRCLE_COLORS[i];
            }
            mPaint.setStrokeWidth(width);
            mPaint.setColor(color);
            canvas.drawCircle(circleCenter.x, circleCenter.y
                    , mRadius - dp2px(i * CIRCLE_SPACE), mPaint);
        }
    }

    private void drawPoints(Canvas canvas) {
        // The order matches the TYPE_ constants, so headers[i] belongs to ring i.
        HeaderURL []headers = {mHeaders.know, mHeaders.workmate, mHeaders.classmate
                , mHeaders.friends, mHeaders.family};
        // reset also clears anti-aliasing, so the dots are drawn without it.
        mPaint.reset();
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 5; i++) {
            // Only the count of each quadrant list is used here; the selected type gets no dots.
            if (i != selectedType) {
                ArrayList<ArrayList<String>> trget = new ArrayList<>();
                trget.add(headers[i].topRight);
                trget.add(headers[i].bottomRight);
                trget.add(headers[i].bottomLeft);
                trget.add(headers[i].topLeft);
                int []color = {0xFF55D4FF, 0xFFFF843E, 0xFF3AB63A, 0xFFE93E98};
                for (int j = 0; j < trget.size(); j++) {
                    // Each quadrant splits its 90 degrees into count + 1 integer steps; e.g. 2
                    // items give n = 3 and angle = 30, so dots land near 30 and 60 degrees plus
                    // jitter, while an empty list draws nothing.
                    int n = trget.get(j).size() + 1;
                    int angle = 90 / n;
                    canvas.save();
                    // Canvas rotation is clockwise, so j = 0..3 moves the start from 12 o'clock
                    // through top-right, bottom-right, bottom-left and top-left.
                    canvas.rotate(j * 90, circleCenter.x, circleCenter.y);
                    for (int k = 0; k < (n - 1); k++) {

                        // Rotations add up inside the save/restore, so each dot's jitter also
                        // shifts every later dot in that quadrant.
                        canvas.rotate(angle + pointAngleRandom[getRandom(4, 1) - 1]
                                , circleCenter.x, circleCenter.y);
                            mPaint.setColor(color[j]);
                            // The dot sits on the top of ring i, measured from the centre.
                            canvas.drawCircle(circleCenter.x, circleCenter.y - mRadius + dp2px(i * CIRCLE_SPACE)
                                    , dp2px(3), mPaint);
                    }
                    canvas.restore();
                }
            }
        }
    }

    /**
     * Each quadrant is first filled as a wedge and then outlined; Android arcs start at 3 o'clock
     * and sweep clockwise, so 270 is the top-right quadrant, matching the first dot colour in
     * drawPoints.
     */
    private void drawDiskAndMyHeader(Canvas canvas) {
        rectF.set(circleCenter.x - diskRadius
                , circleCenter.y - diskRadius
                , circleCenter.x + diskRadius
                , circleCenter.y + diskRadius);

        mPaint.reset();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x338191FF);
        mPaint.setAntiAlias(true);
        canvas.drawArc(rectF, 270, 90, true, mPaint);
        mPaint.setColor(0x4D55D4FF);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp2px(1));
        canvas.drawArc(rectF, 270, 90, false, mPaint);

        mPaint.reset();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x33FFEF00);
        mPaint.setAntiAlias(true);
        canvas.drawArc(rectF, 0, 90, true, mPaint);
        mPaint.setColor(0x4DFF843E);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp2px(1));
        canvas.drawArc(rectF, 0, 90, false, mPaint);

        mPaint.reset();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x33A3FFCE);
        mPaint.setAntiAlias(true);
        canvas.drawArc(rectF, 90, 90, true, mPaint);
        mPaint.setColor(0x4D3AB63A);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp2px(1));
        canvas.drawArc(rectF, 90, 90, false, mPaint);

        mPaint.reset();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x33FF6DA6);
        mPaint.setAntiAlias(true);
        canvas.drawArc(rectF, 180, 90, true, mPaint);
        mPaint.setColor(0x4DE93E98);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp2px(1));
        canvas.drawArc(rectF, 180, 90, false, mPaint);

        // The stroke style and 1dp width from the last outline still apply, so these radius lines
        // need no new paint setup.
        mPaint.setColor(0x4DE93E98);
        canvas.drawLine(circleCenter.x,circleCenter.y,circleCenter.x,circleCenter.y - diskRadius,mPaint);
        mPaint.setColor(0x4DFFDF73);
        canvas.drawLine(circleCenter.x,circleCenter.y,circleCenter.x+ diskRadius,circleCenter.y,mPaint);
        mPaint.setColor(0x4D96DD3B);
        canvas.drawLine(circleCenter.x,circleCenter.y,circleCenter.x,circleCenter.y + diskRadius,mPaint);
        mPaint.setColor(0x4DF26B95);
        canvas.drawLine(circleCenter.x,circleCenter.y,circleCenter.x - diskRadius,circleCenter.y,mPaint);

        mPaint.setColor(0xFF9E7100);
        iconRectF.set(circleCenter.x - dp2px(MY_HEADER_RADIUS)
                , circleCenter.y - dp2px(MY_HEADER_RADIUS)
                , circleCenter.x + dp2px(MY_HEADER_RADIUS)
                , circleCenter.y + dp2px(MY_HEADER_RADIUS));
        // Until the Glide callback has run only the outline ring below is drawn.
        if (avatar != null)
            canvas.drawBitmap(avatar, null, iconRectF, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp2px(1));
        canvas.drawCircle(circleCenter.x, circleCenter.y, dp2px(MY_HEADER_RADIUS), mPaint);
    }

    private int getRandom(int max, int min) {
        // The cast truncates, so results run from min up to max - 1 and never reach max.
        return (int) (Math.random() * (max - min) + min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every draw, so later size changes need no extra bookkeeping.
        circleCenter.x = getWidth() / 2;
        circleCenter.y = getHeight() / 2;
        drawCircles(canvas);
        drawPoints(canvas);
        drawDiskAndMyHeader(canvas);
    }

    protected int dp2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; e.g. 15dp at density 2.75 is 41.25 + 0.5, truncated to 41.
        return (int) (dpValue * scale + 0.5f);
    }

    private void drawSmallHeaders(Canvas canvas) {

    }
    
    /**
     * Picks up to count entries from coordinates by random draws, skipping any already in result
     * by contains; count is first capped at the list size.
     */
    private ArrayList<Coordinate> getRandomCoordinate(int count) {
        ArrayList<Coordinate> result = new ArrayList<>();

        if (count > coordinates.size()) {
            count = coordinates.size();
        }

        while (result.size() < count) {
            Coordinate coord = coordinates.get(getRandom(coordinates.size(), 1) - 1);
            if(!result.contains(coord)) {
                result.add(coord);
            }
        }
        return result;
    }

    private Bitmap toRoundBitmap(Bitmap bitmap, int size) {
        // Masks the image to a circle: an opaque circle is drawn first, then SRC_IN keeps the
        // bitmap's pixels only where that circle already has coverage.
        float radius = size / 2.0f;
        bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
        Bitmap roundBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The canvas, paint and xfermode are created lazily and reused on later calls, each
        // pointed at a new target bitmap.
        if (roundCanvas == null)
            roundCanvas = new Canvas();
        roundCanvas.setBitmap(roundBitmap);

        if (roundPaint == null) {
            roundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        roundPaint.reset();
        roundCanvas.drawCircle(radius, radius, radius, roundPaint);

        roundPaint.reset();
        if (xfermode == null)
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        roundPaint.setXfermode(xfermode);
        roundCanvas.drawBitmap(bitmap, 0, 0, roundPaint);

        // The scaled copy is no longer needed once it has been drawn into roundBitmap.
        bitmap.recycle();

        return roundBitmap;
    }

    /**
     *
     * @param spacing 间隔
     */
    private ArrayList<Coordinate> getCircleCoordinate(int spacing, int myHeaderRadius
            , int start) {
        // Places dots of radius spacing on rows spaced 2*spacing apart, from myHeaderRadius
        // outward to start, within one quarter circle. With density 1 and (15, 25, 100): width =
        // 75, step = 15, and the rows are i = 40 and 70.
        ArrayList<Coordinate> coordinates = new ArrayList<>();
        int width = start - myHeaderRadius;
        int step = width % spacing / 2 + spacing;
        for (int i = myHeaderRadius + step; i < start - spacing; i += 2 * spacing) {
            // The angular slot one dot needs at distance i; for i = 40 this is about 0.718 rad, so
            // n = floor(1.571 / 0.718) = 2 dots fit.
            double angle = 2 * Math.atan2(spacing, i);
            int n = (int) Math.floor(Math.PI / (2 * angle));
            // The leftover angle is shared out as n + 1 equal gaps: (1.571 - 1.436) / 3 is about
            // 0.045 rad.
            double firstAngle = (Math.PI / 2 - n * angle) / (n + 1);
            for (int m = 1; m < (n + 1); m++) {
                // The centre of the m-th slot after m gaps; for i = 40 this gives about 0.404 and
                // 1.167 rad, both inside the first quadrant.
                double a = m * (angle + firstAngle) - angle / 2;
                Coordinate coordinate = new Coordinate();
                coordinate.x = (int) (Math.cos(a) * i);
                coordinate.y = (int) (Math.sin(a) * i);
                coordinates.add(coordinate);
            }
        }
        return coordinates;
    }

    public void setSelectedType(int type) {
        // Nothing checks the range; a value outside 0..4 highlights no ring and gives every type
        // dots.
        selectedType = type;
        invalidate();
    }

    public void setHeadData(RelationHeader headers) {
        // Invalid data is ignored and the previous headers are kept.
        if(!isHeadDataValid(headers)) {
            return;
        }
        mHeaders = headers;
        // Used only to invalidate, so the new headers are redrawn.
        setSelectedType(selectedType);
    }

    private boolean isHeadDataValid(RelationHeader headers) {
        // All five categories must be non-null because drawPoints reads each one when its ring is
        // not selected.
        return headers != null && headers.family != null && headers.friends != null
                && headers.classmate != null && headers.workmate != null && headers.know != null;
    }

}
