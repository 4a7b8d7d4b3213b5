/*
 * Draws a circular relationship chart and reports taps on its avatars. There are five concentric
 * rings, one per relation category, and the selected category's ring is thicker and opaque. The
 * other categories appear as dots spread over the four quadrants of their ring. A four-quadrant
 * translucent disk sits in the middle with the current user's round avatar, and the selected
 * category's avatars are placed at random precomputed slots around it. Data enters through
 * setHeadData and setSelectedType; clearing smallHeaderCoordinates is what makes the next onDraw
 * rebuild the slots and start Glide loads, whose callbacks fill bitmaps and invalidate.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;

import java.util.ArrayList;
import java.util.HashMap;

public class LuckyCircleView extends View {
    /**
     * 坐标信息 */
    public static class Coordinate {
        /**
         * 横坐标 */
        public int x;
        /**
         * 纵坐标 */
        public int y;
        /**
         * 当前位置小人图片地址 */
        public String url;
        /**
         * 当前小人所属分类颜色 */
        public int circleColor;
        /**
         * Round avatar for this slot, filled later by a Glide callback or the default drawable; it
         * stays null until then and drawSmallHeaders skips null entries.
         */
        public Bitmap bitmap;
    }

    /**
     * 默认大圆半径 */
    private final static int DEFAULT_RADIUS = 200;

    /**
     * 大圆与控件边界之间的偏移 */
    private final static int OFFSET = 5;

    /**
     * 圆圈上小人头像半径 */
    private final static float SMALL_HEADER_RADIUS = 12.5f;

    /**
     * 中心头像半径 */
    private final static int MY_HEADER_RADIUS = 25;

    /**
     * 圆圈之间的间距 */
    private final static int CIRCLE_SPACE = 10;

    /**
     * 未选中分类的圆圈线宽 */
    private final static int CIRCLE_WIDTH = 2;

    /**
     * 选中分类的圆圈线宽（更粗一点以示区别） */
    private final static int HIGHLIGHT_CIRCLE_WIDTH = 5;

    /**
     * 认识分类颜色 */
    public static final int COLOR_YELLOW = 0x4DE6DF88;
    /**
     * 认识分类颜色 - 选中 */
    public static final int COLOR_YELLOW_SELECTED = 0xFFF8E71C;

    /**
     * 同事分类颜色 */
    public static final int COLOR_BLUE = 0x4D5585FF;
    /**
     * 同事分类颜色 - 选中 */
    public static final int COLOR_BLUE_SELECTED = 0xFF5585FF;

    /**
     * 同学分类颜色 */
    public static final int COLOR_LIGHT_BLUE = 0x4D29C7FF;
    /**
     * 同学分类颜色 - 选中 */
    public static final int COLOR_LIGHT_BLUE_SELECTED = 0xFF29C7FF;

    /**
     * 朋友分类颜色 */
    public static final int COLOR_ORANGE = 0x4DFF9763;
    /**
     * 朋友分类颜色 - 选中 */
    public static final int COLOR_ORANGE_SELECTED = 0xFFFF9763;

    /**
     * 家人分类颜色 */
    public static final int COLOR_GREEN = 0x4D43CA99;
    /**
     * 家人分类颜色 - 选中 */
    public static final int COLOR_GREEN_SELECTED = 0xFF43CA99;

    /**
     * 通用颜色 */
    public static final int COLOR_GRAY = 0x4DCCCCCC;
    /**
     * 通用颜色 - 选中 */
    public static final int COLOR_GRAY_SELECTED = 0xFFCCCCCC;

    /**
     * 分类颜色数组 */
    public static final int[] CIRCLE_COLORS = new int[]{COLOR_YELLOW, COLOR_BLUE, COLOR_LIGHT_BLUE, COLOR_ORANGE, COLOR_GREEN};

    /**
     * 分类选中颜色数组 */
    public static final int[] CIRCLE_COLORS_SELECTED = new int[]{COLOR_YELLOW_SELECTED, COLOR_BLUE_SELECTED, COLOR_LIGHT_BLUE_SELECTED, COLOR_ORANGE_SELECTED, COLOR_GREEN_SELECTED};

    /**
     * 家人分类类型 */
    public static final int TYPE_FAMILY = 0x04;
    /**
     * 朋友分类类型 */
    public static final int TYPE_FRIENDS = 0x03;
    /**
     * 同学分类类型 */
    public static final int TYPE_CLASSMATE = 0x02;
    /**
     * 同事分类类型 */
    public static final int TYPE_WORKMATE = 0x01;
    /**
     * 认识分类类型 */
    public static final int TYPE_KNOW = 0x00;

    /**
     * 大圆半径 */
    private int mRadius = DEFAULT_RADIUS;
    /**
     * Bounds of the center disk, reset on every draw and reused so onDraw allocates no new RectF.
     */
    private RectF rectF;
    /**
     * 中心扇形区域半径 */
    private int diskRadius = 0;
    /**
     * Created lazily by toRoundBitmap and pointed at each new result bitmap, so one Canvas serves
     * every conversion.
     */
    private Canvas roundCanvas;
    private Paint roundPaint;
    /**
     * SRC_IN mode, created on first use in toRoundBitmap and reused afterwards.
     */
    private PorterDuffXfermode xfermode;
    /**
     * 图标 */
    private RectF iconRectF;

    /**
     * Application context, used for the slot images' Glide requests and for the density lookup
     * in dp2px.
     */
    private Context mContext;
    /**
     * One paint is shared by every draw method, so each method sets style, color and width before
     * use and earlier settings can leak into later drawing.
     */
    private Paint mPaint;

    /**
     * Starts with empty quadrant lists, so drawPoints and drawSmallHeaders work before setHeadData
     * is called; an empty list yields no dots and no slots.
     */
    private RelationHeader mHeaders = new RelationHeader();

    /**
     * 当前选中的分组类型 */
    private int selectedType = TYPE_FRIENDS;
    /**
     * Round center avatar; null until the Glide load in init or setHeadData finishes, and while it
     * is null only its border is drawn.
     */
    private Bitmap avatar;
    /**
     * 所有小人的坐标集合 */
    private ArrayList<Coordinate> coordinates;
    /**
     * 大圆圆心坐标 */
    private Coordinate circleCenter = new Coordinate();

    /**
     * Lets the one anonymous callback body find which Coordinate a finished load belongs to,
     * because every target is keyed here before its load starts.
     */
    private HashMap<SimpleTarget<Bitmap>, Coordinate> coordinateHashMap = new HashMap<>();

    /**
     * 当前圆圈上显示的小人坐标集合 */
    private ArrayList<Coordinate> smallHeaderCoordinates = new ArrayList<>();

    private ClickListener clickListener;
    /**
     * Slot hit by the last ACTION_UP, read by animateClickCoordinate, which sets it back to null
     * after its last frame.
     */
    private Coordinate clickCoordinate;

    /**
     * Angle offsets added to each dot's rotation in drawPoints, indexed by getRandom(2, 1) - 1.
     */
    int[] pointAngleRandom = new int[]{0, -1};

    /**
     * Callback for taps on ring avatars; the url passed can be empty, because slots with empty
     * URLs are still placed and hit-tested.
     */
    public interface ClickListener{
        /**
         * 圆圈点击事件
         * @param url 图片的地址
         */
        void onClick(String url);
    }

    /**
     * Every constructor funnels into init, so paints, rects, the avatar request and the slot table
     * exist before the first measure or draw.
     */
    public LuckyCircleView(Context context) {
        super(context);
        init(context);
    }

    public LuckyCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LuckyCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only available from API 21, because the four-argument View constructor it calls needs that
     * level.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LuckyCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Besides the paints and the avatar request, init computes the first-quadrant slot table once
     * in pixels: small radius dp2px(16), inner spacing dp2px(30), outer radius dp2px(96). The
     * table does not depend on the view size.
     */
    private void init(Context context){
        mContext = context.getApplicationContext();

        mPaint = new Paint();

        rectF = new RectF();

        iconRectF = new RectF();

        // Loads the user's avatar asynchronously; the callback crops it to a circle of diameter
        // dp2px(50), matching the 25dp center radius, and redraws.
        Glide.with(context)
                .asBitmap()
                .load(MyApp.getUser_2().getAvatar())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // 圆形头像
                        avatar = toRoundBitmap(resource, dp2px(MY_HEADER_RADIUS * 2));
                        invalidate();
                    }
                });

        // 所有小人的坐标信息
        coordinates = getCircleCoordinate(dp2px(8 * 2), dp2px(OFFSET + 25), dp2px(96));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;
        // With an exact spec the parent's size is used; otherwise the size is 2 × DEFAULT_RADIUS
        // plus padding (200 px, so 400 px plus padding on every pass).
        if (wSpecMode == MeasureSpec.EXACTLY) {
            // 宽度为精确值时直接使用
            width = wSpecSize;
        } else {
            // 非精确值时按默认大圆半径计算宽度
            width = DEFAULT_RADIUS * 2 + getPaddingLeft() + getPaddingRight();
            // AT_MOST caps the wanted size at the parent's limit; UNSPECIFIED keeps it as is.
            if (wSpecMode == MeasureSpec.AT_MOST) {
                // AT_MOST 时不超过父容器给出的尺寸
                width = Math.min(width, wSpecSize);
            }
        }
        if (hSpecMode == MeasureSpec.EXACTLY) {
            height = hSpecSize;
        } else {
            height = DEFAULT_RADIUS * 2 + getPaddingTop() + getPaddingBottom();
            if (hSpecMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, hSpecSize);
            }
        }
        // The measured size must be set before the radius is derived from it.
        setMeasuredDimension(width, height);

        // 重新计算大圆半径
        int radius = Math.min(width - getPaddingLeft() - getPaddingRight(), height - getPaddingTop() - getPaddingBottom());
        // The outer ring radius is half of the smaller content side minus the 5dp edge margin, and
        // diskRadius is then 48dp less. Example at density 2 with a 400 px content square: 200 −
        // 10 = 190 px, disk 190 − 96 = 94 px.
        mRadius = (int) (1.0f / 2.0f * radius) - dp2px(OFFSET);
        // 中心扇形区域的圆半径
        diskRadius = mRadius - dp2px(48);
    }

    /**
     * Ring index i equals the TYPE_ constant and the index into both color arrays, so TYPE_KNOW is
     * outermost and TYPE_FAMILY innermost. Example: mRadius 190 at density 2 gives radii 190, 170,
     * 150, 130 and 110 px.
     */
    private void drawCircles(Canvas canvas){
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        // 画五个不同颜色的圆圈
        for (int i = 0; i < 5; i++){
            int lineWidth;
            int color;
            // Only the ring whose index matches selectedType gets the 5dp stroke and the opaque
            // color; all others use 2dp and the translucent one.
            if (i == selectedType){
                lineWidth = HIGHLIGHT_CIRCLE_WIDTH;
                color = CIRCLE_COLORS_SELECTED[i];
            }else{
                lineWidth = CIRCLE_WIDTH;
                color = CIRCLE_COLORS[i];
            }
            // Width and color are set on every pass because they differ between selected and
            // unselected rings.
            mPaint.setStrokeWidth(dp2px(lineWidth));
            mPaint.setColor(color);
            canvas.drawCircle(circleCenter.x, circleCenter.y, mRadius - dp2px(i * CIRCLE_SPACE), mPaint);
        }
    }

    private void drawPoints(Canvas canvas){
        HeaderURL familyList = mHeaders.family;
        HeaderURL friendList = mHeaders.friends;
        HeaderURL classList = mHeaders.classmate;
        HeaderURL workList = mHeaders.workmate;
        HeaderURL knowList = mHeaders.know;
        // Array order follows the TYPE_ values (know 0 … family 4), so index i is both the
        // category and its ring.
        HeaderURL[] headerUrlList = new HeaderURL[]{knowList, workList, classList, friendList, familyList};

        // 绘制五个不同颜色的小点
        mPaint.reset();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        for (int i = 0; i < 5; i++){
            // The selected category is not drawn as dots, because drawSmallHeaders draws its
            // members as avatars.
            if (i == selectedType){
                // 跳过当前选中的类型
                continue;
            }
            // Quadrant order topRight, bottomRight, bottomLeft, topLeft matches the clockwise
            // rotation by j × 90 degrees starting from twelve o'clock.
            ArrayList<ArrayList<String>> smallHeaders = new ArrayList<>();
            smallHeaders.add(headerUrlList[i].topRight);
            smallHeaders.add(headerUrlList[i].bottomRight);
            smallHeaders.add(headerUrlList[i].bottomLeft);
            smallHeaders.add(headerUrlList[i].topLeft);
            // Per-quadrant dot colors are the same values drawSmallHeaders uses as circleColor for
            // the matching quadrant.
            int[] colors = new int[]{0xFF55D4FF, 0xFFFF843E, 0xFF3AB63A, 0xFFE93E98};
            for (int j = 0; j < smallHeaders.size(); j++){
                ArrayList<String> urlList = smallHeaders.get(j);
                // 每个象限的分段数，小点数量为分段数减一
                int count = urlList.size() + 1;
                // Integer division: two URLs give count 3 and section 30, so dots sit at 30° and
                // 60° inside the quadrant. An empty list gives count 1 and no dots, and more than
                // 89 URLs give section 0, which stacks every dot at the quadrant start.
                int section = 90/count;//计算每个点的角度
                // canvas.save() 与 canvas.restore()配合使用，每画完一个象限的点时 canvas.restore()
                // 这样下次循环进来 canvas 的角度会回到 0，方便画下一个象限的点
                canvas.save();
                // 将画布顺时针旋转 j 个 90 度
                canvas.rotate(j * 90, circleCenter.x, circleCenter.y);
                // Rotations pile up within one save/restore, so dot k lands at (k + 1) × section
                // degrees. getRandom(2, 1) is (int)(r + 1) for r in [0, 1), which is always 1, so
                // the extra offset read is pointAngleRandom[0], which is 0.
                for (int k = 0; k < count - 1; k++){
                    // 将画布顺时针旋转 section 度（加上随机偏移）
                    canvas.rotate(section + pointAngleRandom[getRandom(2 , 1) - 1], circleCenter.x, circleCenter.y);
                    // The dot sits on the top of ring i, measured from the centre.
                    mPaint.setColor(colors[j]);
                    // 在旋转后的画布上，于圆心正上方画小点
                    canvas.drawCircle(circleCenter.x, circleCenter.y - mRadius + dp2px(i * CIRCLE_SPACE), dp2px(3), mPaint);
                }
                // Undoes the quadrant turn and every dot rotation, so the next quadrant starts
                // again from twelve o'clock.
                canvas.restore();
            }
        }
    }

    private void drawDiskAndMyHeader(Canvas canvas){
        // The disk's bounding square; diskRadius comes from onMeasure, so this needs a measure
        // pass first.
        rectF.set(circleCenter.x - diskRadius, circleCenter.y - diskRadius, circleCenter.x + diskRadius,
                circleCenter.y + diskRadius);

        /* 画四个象限的半透明扇形区域 */

        // 重置画笔
        mPaint.reset();
        // Each quadrant is filled as a wedge (useCenter true) and then outlined as a bare arc
        // (useCenter false), so the outline has no radial edges. Android angles start at three
        // o'clock and run clockwise, so 270 for 90 degrees is the top-right quadrant.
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
        // 0 to 90 degrees is the bottom-right quadrant.
        canvas.drawArc(rectF, 0, 90, true, mPaint);
        mPaint.setColor(0x4DFF843E);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp2px(1));
        canvas.drawArc(rectF, 0, 90, false, mPaint);

        mPaint.reset();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x33A3FFCE);
        mPaint.setAntiAlias(true);
        // 90 to 180 degrees is the bottom-left quadrant.
        canvas.drawArc(rectF, 90, 90, true, mPaint);
        mPaint.setColor(0x4D3AB63A);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp2px(1));
        canvas.drawArc(rectF, 90, 90, false, mPaint);

        mPaint.reset();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x33FF6DA6);
        mPaint.setAntiAlias(true);
        // 180 to 270 degrees is the top-left quadrant, completing the same clockwise order
        // drawPoints uses.
        canvas.drawArc(rectF, 180, 90, true, mPaint);
        mPaint.setColor(0x4DE93E98);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp2px(1));
        canvas.drawArc(rectF, 180, 90, false, mPaint);

        // The axis lines reuse the 1dp stroke still set from the last arc; they run up, right,
        // down and left from the center.
        mPaint.setColor(0x4DE93E98);
        canvas.drawLine(circleCenter.x, circleCenter.y, circleCenter.x, circleCenter.y - diskRadius, mPaint);
        mPaint.setColor(0x4DFFDF73);
        canvas.drawLine(circleCenter.x, circleCenter.y, circleCenter.x + diskRadius, circleCenter.y, mPaint);
        mPaint.setColor(0x4D96DD3B);
        canvas.drawLine(circleCenter.x, circleCenter.y, circleCenter.x, circleCenter.y + diskRadius, mPaint);
        mPaint.setColor(0x4DF26B95);
        canvas.drawLine(circleCenter.x, circleCenter.y, circleCenter.x - diskRadius, circleCenter.y, mPaint);

        /* 画头像图标 */

        // 设置头像边框颜色
        mPaint.setColor(0xFF9E7100);
        // A 50dp square centered in the view, into which the round avatar is scaled.
        iconRectF.set(circleCenter.x - dp2px(MY_HEADER_RADIUS), circleCenter.y - dp2px(MY_HEADER_RADIUS),
                circleCenter.x + dp2px(MY_HEADER_RADIUS), circleCenter.y + dp2px(MY_HEADER_RADIUS));
        // Before the Glide callback arrives only the border below is drawn.
        if (avatar != null){
            canvas.drawBitmap(avatar, null, iconRectF, mPaint);
        }
        //绘制头像边框
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp2px(1));
        canvas.drawCircle(circleCenter.x, circleCenter.y, dp2px(MY_HEADER_RADIUS), mPaint);
    }

    private void drawSmallHeaders(Canvas canvas){
        HeaderURL familyList = mHeaders.family;
        HeaderURL friendList = mHeaders.friends;
        HeaderURL classList = mHeaders.classmate;
        HeaderURL workList = mHeaders.workmate;
        HeaderURL knowList = mHeaders.know;
        HeaderURL[] headerUrlList = new HeaderURL[]{knowList, workList, classList, friendList, familyList};
        // selectedType indexes this array, so it must be 0 to 4; any other value throws here.
        HeaderURL headerURL = headerUrlList[selectedType];
        // A runnable runs on every draw, but it only builds slots while the list is empty,
        // which is the first draw after setSelectedType cleared it. Otherwise it returns at once.
        new Runnable() {
            @Override
            public void run() {
                // Slots in the table are first-quadrant offsets; each quadrant mirrors them by
                // sign, and screen y grows downward, so topRight uses +x and −y.
                if (smallHeaderCoordinates.isEmpty()){
                    //右上角的朋友们
                    ArrayList<Coordinate> randomMiddleList = getRandomCoordinate(headerURL.topRight.size());
                    for (int j = 0; j < randomMiddleList.size(); j++) {
                        Coordinate middleCoordinate = new Coordinate();
                        // Positions become absolute using the center at build time and are not
                        // rebuilt by later draws until the list is cleared.
                        middleCoordinate.x = circleCenter.x + randomMiddleList.get(j).x;
                        middleCoordinate.y = circleCenter.y - randomMiddleList.get(j).y;
                        // URL j pairs with slot j; getRandomCoordinate never returns more entries
                        // than the table has, so URLs beyond that count are not placed.
                        middleCoordinate.url = headerURL.topRight.get(j);
                        middleCoordinate.circleColor = 0xFF55D4FF;
                        smallHeaderCoordinates.add(middleCoordinate);
                    }
                    //右下角朋友们
                    ArrayList<Coordinate> randomDownList = getRandomCoordinate(headerURL.bottomRight.size());
                    // The bottom-right quadrant uses +x and +y.
                    for (int j = 0; j < randomDownList.size(); j++) {
                        Coordinate downCoordinate = new Coordinate();
                        downCoordinate.x = circleCenter.x + randomDownList.get(j).x;
                        downCoordinate.y = circleCenter.y + randomDownList.get(j).y;
                        downCoordinate.url = headerURL.bottomRight.get(j);
                        downCoordinate.circleColor = 0xFFFF843E;
                        smallHeaderCoordinates.add(downCoordinate);
                    }
                    //左下角的朋友们
                    ArrayList<Coordinate> randomUpList = getRandomCoordinate(headerURL.bottomLeft.size());
                    // The bottom-left quadrant uses −x and +y.
                    for (int k = 0; k < randomUpList.size(); k++) {
                        Coordinate upCoordinate = new Coordinate();
                        upCoordinate.x = circleCenter.x - randomUpList.get(k).x;
                        upCoordinate.y = circleCenter.y + randomUpList.get(k).y;
                        upCoordinate.url = headerURL.bottomLeft.get(k);
                        upCoordinate.circleColor = 0xFF3AB63A;
                        smallHeaderCoordinates.add(upCoordinate);
                    }
                    //左上角的朋友们
                    ArrayList<Coordinate> randomDownUpList = getRandomCoordinate(headerURL.topLeft.size());
                    // The top-left quadrant uses −x and −y.
                    for (int l = 0; l < randomDownUpList.size(); l++) {
                        Coordinate downUpCoordinate = new Coordinate();
                        downUpCoordinate.x = circleCenter.x - randomDownUpList.get(l).x;
                        downUpCoordinate.y = circleCenter.y - randomDownUpList.get(l).y;
                        downUpCoordinate.url = headerURL.topLeft.get(l);
                        downUpCoordinate.circleColor = 0xFFE93E98;
                        smallHeaderCoordinates.add(downUpCoordinate);
                    }

                    // Each slot gets its own target so that a finished load writes only into its
                    // own Coordinate.
                    for (Coordinate coordinate : smallHeaderCoordinates) {
                        final SimpleTarget<Bitmap> target  = new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The same anonymous body serves every target, so the target looks
                                // itself up in the map to find its slot.
                                Coordinate coordinate = coordinateHashMap.get(this);
                                if (coordinate != null) {
                                    // 头像在圆圈上是圆形的
                                    coordinate.bitmap = toRoundBitmap(resource, dp2px(30));
                                }
                                invalidate();
                            }
                        };
                        // The mapping is stored before the load is posted, so it exists whenever
                        // the callback runs.
                        coordinateHashMap.put(target, coordinate);
                        // The load is posted to the main thread because Glide's into() must be
                        // called there.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // TextUtils.isEmpty is true for both null and "", so such slots
                                // get the bundled placeholder drawable at once and need no load.
                                if (TextUtils.isEmpty(coordinate.url)){
                                    coordinate.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_no_avatar);
                                    invalidate();
                                }else{
                                    RequestOptions options = new RequestOptions()
                                            .placeholder(R.color.colorEEE);
                                    Glide.with(mContext)
                                            .applyDefaultRequestOptions(options)
                                            .asBitmap()
                                            .load(coordinate.url)
                                            .into(target);
                                }
                            }
                        });
                    }
                }
            }
        }.run();

        // Draws whatever the list holds right now; on the first draw after a clear no avatar has
        // arrived yet, and avatars appear on the redraws that the load callbacks trigger.
        mPaint.reset();
        // 画圆圈上的小人
        for (Coordinate small : smallHeaderCoordinates) {
            // Slots whose image has not arrived are skipped, so their tap area still exists but
            // nothing is drawn.
            if (small.bitmap != null){
                // 画覆盖在小人头像上的不同颜色的边框
                mPaint.setColor(small.circleColor);
                mPaint.setStrokeWidth(dp2px(1));
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setAntiAlias(true);
                // A 25dp square (2 × 12.5dp) around the slot center.
                iconRectF.set(small.x - dp2px(SMALL_HEADER_RADIUS), small.y - dp2px(SMALL_HEADER_RADIUS), small.x + dp2px(SMALL_HEADER_RADIUS), small.y + dp2px(SMALL_HEADER_RADIUS));
                canvas.drawBitmap(small.bitmap, null, iconRectF, mPaint);
                // 在头像外画彩色边框
                canvas.drawCircle(small.x, small.y, dp2px(SMALL_HEADER_RADIUS), mPaint);
            }
        }
    }

    /**
     * Runs one frame of a shrink-and-grow pulse: v goes 12.5, 6.25, 1.25, 6.25, 12.5 at count 0,
     * 5, 10, 15, 20. It requires clickCoordinate.bitmap to be non-null.
     */
    private void animateClickCoordinate(Canvas canvas){
        // 点击圆圈上的小人头像时的动画画图相关
        if (clickCoordinate != null){
            float v;
            // For count below 10 the size shrinks linearly toward one tenth of the radius.
            if (count < 10){
                v = (10 - count) * SMALL_HEADER_RADIUS / 10;
            }else if (count == 10){
                v = SMALL_HEADER_RADIUS / 10;
            }else {
                v = (count - 10) * SMALL_HEADER_RADIUS / 10;
            }
            mPaint.setColor(clickCoordinate.circleColor);
            mPaint.setStrokeWidth(dp2px(1));
            mPaint.setStyle(Paint.Style.STROKE);
            iconRectF.set(clickCoordinate.x - dp2px(v), clickCoordinate.y - dp2px(v), clickCoordinate.x + dp2px(v), clickCoordinate.y + dp2px(v));
            canvas.drawBitmap(clickCoordinate.bitmap, null, iconRectF, mPaint);
            canvas.drawCircle(clickCoordinate.x, clickCoordinate.y, dp2px(v), mPaint);

            // The frame counter advances after drawing, so frame 20 is still drawn before the
            // reset.
            count++;

            // Schedules the next frame 25 ms later; after frame 20, count is 21 and the state
            // resets, about half a second in total.
            if (count <= 20){
                postDelayed(LuckyCircleView.this::invalidate, 25);
            }else{
                clickCoordinate = null;
                count = 0;
            }
        }
    }
    /**
     * Frame counter for animateClickCoordinate, shared across frames; 0 means no pulse in
     * progress.
     */
    int count = 0;

    /**
     * Math.random() is in [0, 1), so the result lies in [min, max − 1]; for example getRandom(5,
     * 1) is 1 to 4.
     */
    private int getRandom(int max, int min){
        return (int)(Math.random() * (max - min) + min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layers are painted back to front (rings, dots, disk with avatar, ring avatars), so later
        // layers cover earlier ones.
        super.onDraw(canvas);
        // 根据 View 的宽高，确定实际圆心点
        circleCenter.x = getWidth() / 2;
        // The center is taken from the real view size on each draw; padding is not applied here.
        circleCenter.y = getHeight() / 2;

        /* 画五个不同颜色的圆圈，以外到里：（1）黄 （2）蓝 （3）浅蓝 （4）橙 （5）绿 */

        drawCircles(canvas);

        /* 画五个不同颜色的小点 */

        drawPoints(canvas);

        /* 画中心扇形区域与头像 */

        drawDiskAndMyHeader(canvas);

        /* 画圆圈上的小人 */

        drawSmallHeaders(canvas);
    }

    /**
     * 各分类的头像地址 */
    public static class RelationHeader {
        /**
         * 家人类型 */
        public HeaderURL family = new HeaderURL();
        /**
         * 朋友类型 */
        public HeaderURL friends = new HeaderURL();
        /**
         * 同学类型 */
        public HeaderURL classmate = new HeaderURL();
        /**
         * 同事类型 */
        public HeaderURL workmate = new HeaderURL();
        /**
         * 认识类型 */
        public HeaderURL know = new HeaderURL();
    }

    /**
     * 用来保存每个象限的小人头像地址 */
    public static class HeaderURL {
        /**
         * 头像地址 上右部分 */
        public ArrayList<String> topRight = new ArrayList<>();
        /**
         * 头像地址 下右部分 */
        public ArrayList<String> bottomRight = new ArrayList<>();
        /**
         * 头像地址 下左部分 */
        public ArrayList<String> bottomLeft = new ArrayList<>();
        /**
         * 头像地址 上左部分 */
        public ArrayList<String> topLeft = new ArrayList<>();
    }

    /**
     * dp 转 px
     * @param dp 要转换的 dp 数值
     * @return 转换后的 px 值
     */
    protected int dp2px(float dp) {
        // Density is read on every call rather than cached.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 12.5dp at
        // density 2.75 is 34.375, then 34.875, then 34.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 从所有坐标中随机取出指定数量且不重复的坐标
     * @param dismassCount 需要单个散点的个数
     * @return 取点坐标信息ArrayList
     */
    private ArrayList<Coordinate> getRandomCoordinate(int dismassCount){
        // Coordinate does not override equals, so contains below compares references and
        // duplicates mean the same table entry.
        ArrayList<Coordinate> randomCoordinates = new ArrayList<>();
        // Fewer than the table size triggers a random pick without repeats; otherwise the whole
        // table is returned in its stored order.
        if (dismassCount < coordinates.size()){
            int len = coordinates.size();
            int count = 0;
            while (randomCoordinates.size() < dismassCount){
                // getRandom(len, 1) − 1 gives an index from 0 to len − 2.
                Coordinate random = coordinates.get(getRandom(len , 1) - 1);
                if (!randomCoordinates.contains(random)){
                    randomCoordinates.add(random);
                }
                count++;
                // Stops after 1000 draws, so the result can be shorter than requested, and the
                // caller then places only that many URLs.
                if (count > 1000){
                    break;
                }
            }
        } else {
            randomCoordinates.addAll(coordinates);
        }
        return randomCoordinates;
    }

    /**
     * Bitmap 转换成圆形
     * @param bitmap 原图
     * @param desireRadius 输出圆形图的边长
     * @return 圆形bitmap
     */
    private Bitmap toRoundBitmap(Bitmap bitmap, int desireRadius) {
        // desireRadius is used as the side length; half of it is the actual circle radius.
        float radius = desireRadius/2.0f;
        final int width = desireRadius;
        final int height = desireRadius;
        // Scaled to a square without keeping the aspect ratio.
        Bitmap output = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // ARGB_8888 keeps an alpha channel so the corners outside the circle can stay transparent.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (roundCanvas == null) {
            roundCanvas = new Canvas();
        }
        roundCanvas.setBitmap(result);
        if (roundPaint == null) {
            roundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        roundPaint.reset();
        // The paint was just reset, so the circle is opaque and marks the area to keep.
        roundCanvas.drawCircle(radius,
                radius, radius, roundPaint);
        roundPaint.reset();
        //设置会覆盖的绘制模式
        if (xfermode == null) {
            // SRC_IN keeps the bitmap's pixels only where the circle already drew, giving the
            // round crop.
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        }
        roundPaint.setXfermode(xfermode);
        //开始正式绘制Bitmap
        roundCanvas.drawBitmap(output, 0, 0, roundPaint);
        output.recycle();

        return result;
    }

    /**
     * 在第一象限内按同心圆环逐层计算可放置小圆的圆心坐标
     * @param radius 小圆半径
     * @param intervalSpace 内侧起始间距
     * @param rLuckyCircle 外侧半径
     * @return 位置坐标信息ArrayList
     */
    private ArrayList<Coordinate> getCircleCoordinate(int radius, int intervalSpace, int rLuckyCircle) {
        // Example at density 2: radius 32, intervalSpace 60, rLuckyCircle 192. niceY = 132 % 32 =
        // 4, so the first ring is at 94. There are 2 slots near 23.7° and 66.3°; the next ring,
        // 158, has 3 slots at 16.8°, 45° and 73.2°; then 222 ends the loop.
        ArrayList<Coordinate> circleCoordinate = new ArrayList<>();
        //起始环半径为一个小圆半径 + 一个间隔
        int top = radius + intervalSpace;
        // 把剩余的距离平分后加到起始位置
        int niceY = (rLuckyCircle - intervalSpace) % radius;
        // Half of the leftover distance is added so the rings sit centered within the available
        // band.
        top = top + niceY / 2;
        int count = 0;
        // Rings are spaced one small-circle diameter apart while the slot still fits inside the
        // outer radius.
        while (top < (rLuckyCircle - radius)) {
            int eachLayer = 1;
            double x0 = top;
            // The slot count is floor(π / (2 × radiusAng)); the rest of the 90° is split into c +
            // 1 equal gaps, so slot i's center is at i × (gap + radiusAng) − radiusAng / 2.
            double radiusAng = 2 * Math.atan2(radius, x0);//单个小圆所占的圆心角
            // 90 度内能放下的小圆数量
            int c = (int) Math.floor(Math.PI / (2 * radiusAng));
            double eachAngle = (Math.PI / 2) - (radiusAng * c);
            // 剩余角度平均分到各间隙中
            eachLayer += c;
            eachAngle = eachAngle / eachLayer;

            for (int i = 1; i < eachLayer; i++) {
                double ang = i * (eachAngle + radiusAng) - (radiusAng / 2);
                //计算x y 坐标
                Coordinate coordinate = new Coordinate();
                // Offsets are stored relative to the center and positive in both axes;
                // drawSmallHeaders mirrors them per quadrant.
                coordinate.x = (int) (x0 * Math.cos(ang));
                coordinate.y = (int) (x0 * Math.sin(ang));
                circleCoordinate.add(coordinate);
            }
            // 下一层环向外移动一个小圆直径
            top = top + (radius * 2);
            count++;
            // Safety cap on ring iterations.
            if (count > 1000) {
                break;
            }
        }

        return circleCoordinate;
    }

    /**
     * 选中某个分类的圆圈
     * @param selectedType 选中的分类类型
     */
    public void setSelectedType(int selectedType) {
        // The type is stored at once; the posted task then recycles the old avatars and empties
        // the list, and the posted invalidate makes onDraw rebuild slots for the new category. The
        // value must be 0 to 4.
        this.selectedType = selectedType;
        post(() -> {
            for (Coordinate small : smallHeaderCoordinates) {
                if (small.bitmap != null && !small.bitmap.isRecycled()) {
                    small.bitmap.recycle();
                    small.bitmap = null;
                }
            }
            // An empty list is the signal drawSmallHeaders uses to rebuild slots and start new
            // loads.
            smallHeaderCoordinates.clear();
            coordinateHashMap.clear();
            // 在主线程中重新渲染
            post(LuckyCircleView.this::invalidate);
        });
    }

    public void setHeadData(RelationHeader header) {
        // Invalid data is ignored and the current data and selection stay unchanged.
        if (isHeadDataValid(header)){
            mHeaders = header;
            // The center avatar is requested again, as in init.
            Glide.with(getContext())
                    .asBitmap()
                    .load(MyApp.getUser_2().getAvatar())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // 圆形头像
                            avatar = toRoundBitmap(resource, dp2px(MY_HEADER_RADIUS * 2));
                            invalidate();
                        }
                    });
            // Passing the current type clears the old slots so the next draw places the new URLs.
            setSelectedType(selectedType);
        }
    }

    /**
     * Only the five category fields are checked; the quadrant lists inside them are not.
     */
    private boolean isHeadDataValid(RelationHeader headData){
        return headData != null
                && headData.family != null
                && headData.friends != null
                && headData.classmate != null
                && headData.workmate != null
                && headData.know != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is hit-tested, but true is returned for every event so that, after
        // ACTION_DOWN, the rest of the gesture is still delivered here.
        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                for (LuckyCircleView.Coordinate coordinate : smallHeaderCoordinates) {
                    float dx = x - coordinate.x;
                    float dy = y - coordinate.y;
                    double distance = Math.sqrt(dx * dx + dy * dy);
                    // A slot counts as hit only when the touch lies strictly inside its 12.5dp
                    // radius; slots are tested in list order.
                    if (distance - dp2px(SMALL_HEADER_RADIUS) < 0){
                        // 记录下被点击了的圆圈上的小人位置
                        clickCoordinate = coordinate;
                        if (clickListener != null){
                            // 通知点击事件
                            clickListener.onClick(coordinate.url);
                        }
                        // Only the first matching slot is reported.
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
            default:
                break;
        }
        return true;
    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
