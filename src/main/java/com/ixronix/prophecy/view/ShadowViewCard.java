/*
 * A FrameLayout that paints a filled rounded rectangle with a blurred shadow behind its children.
 * Margins, colours, corner radius, offsets and blur are all read from XML attributes, with
 * defaults. initView reads these values, sets the padding equal to the shadow margins and switches
 * to a software layer. dispatchDraw then paints the card inset by those margins, so the shadow has
 * room to show around it. The setters and removeShadow change the margins and request a new layout
 * and redraw.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixronix.prophecy.R;

/**
 * 可以单独设置阴影的card容器
 *
 */
public class ShadowViewCard extends FrameLayout {
    //----------------------------------属性-------------------------------------
    /*圆角大小*/
    private int shadowRound;
    /*阴影的颜色*/
    private int shadowColor;
    /*控件内部背景颜色*/
    private int shadowCardColor;
    //阴影左部高度
    private int shadowLeftHeight;
    //阴影右部高度
    private int shadowRightHeight;
    //阴影顶部高度
    private int shadowTopHeight;
    //阴影底部高度
    private int shadowBottomHeight;
    //x轴偏移量
    private int shadowOffsetX;
    //y轴偏移量
    private int shadowOffsetY;
    //阴影模糊半径
    private int shadowRadius;

    /**
     * Default side margins in dp, converted to pixels by dp2px in initView.
     */
    private static final int DEFAULT_VALUE_SHADOW_RIGHT_HEIGHT = 5;

    private static final int DEFAULT_VALUE_SHADOW_TOP_HEIGHT = 5;

    private static final int DEFAULT_VALUE_SHADOW_BOTTOM_HEIGHT = 5;

    /**
     * Read through getInteger and passed straight to setShadowLayer, so the blur radius is in raw
     * pixels, not dp.
     */
    private static final int DEFAULT_VALUE_SHADOW_RADIUS = 20;

    /**
     * These are colour resource ids, not colour values. initView resolves them with
     * getResources().getColor.
     */
    private static final int DEFAULT_VALUE_SHADOW_COLOR =
            R.color.base_shadow_default_color;

    private static final int DEFAULT_VALUE_SHADOW_CARD_COLOR =
            R.color.base_shadow_card_default_color;

    /**
     * Zero gives square corners, and zero offsets centre the shadow under the card.
     */
    private static final int DEFAULT_VALUE_SHADOW_ROUND = 0;

    private static final int DEFAULT_VALUE_SHADOW_OFFSET_X = 0;

    private static final int DEFAULT_VALUE_SHADOW_OFFSET_Y = 0;

    private static final int DEFAULT_VALUE_SHADOW_LEFT_HEIGHT = 5;

    //----------------------------------属性-------------------------------------

    public ShadowViewCard(Context context) {
        this(context, null);
    }

    public ShadowViewCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowViewCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Each getter below falls back to its default when the attribute is absent from the XML.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShadowViewCard);
        shadowRound = array.getDimensionPixelSize(R.styleable.ShadowViewCard_shadow_round, DEFAULT_VALUE_SHADOW_ROUND);
        shadowColor = array.getColor(R.styleable.ShadowViewCard_shadow_color, getResources().getColor(DEFAULT_VALUE_SHADOW_COLOR));
        shadowCardColor = array.getColor(R.styleable.ShadowViewCard_shadow_card_color, getResources().getColor(DEFAULT_VALUE_SHADOW_CARD_COLOR));
        shadowTopHeight = array.getDimensionPixelSize(R.styleable.ShadowViewCard_shadow_top_height, dp2px(getContext(), DEFAULT_VALUE_SHADOW_TOP_HEIGHT));
        shadowRightHeight = array.getDimensionPixelSize(R.styleable.ShadowViewCard_shadow_right_height, dp2px(getContext(), DEFAULT_VALUE_SHADOW_RIGHT_HEIGHT));
        shadowLeftHeight = array.getDimensionPixelSize(R.styleable.ShadowViewCard_shadow_left_height, dp2px(getContext(), DEFAULT_VALUE_SHADOW_LEFT_HEIGHT));
        shadowBottomHeight = array.getDimensionPixelSize(R.styleable.ShadowViewCard_shadow_bottom_height, dp2px(getContext(), DEFAULT_VALUE_SHADOW_BOTTOM_HEIGHT));
        shadowOffsetY = array.getDimensionPixelSize(R.styleable.ShadowViewCard_shadow_offset_y, dp2px(getContext(), DEFAULT_VALUE_SHADOW_OFFSET_Y));
        shadowOffsetX = array.getDimensionPixelSize(R.styleable.ShadowViewCard_shadow_offset_x, dp2px(getContext(), DEFAULT_VALUE_SHADOW_OFFSET_X));
        // getInteger means shadow_radius must be a plain integer in XML, not a dimension such as
        // 10dp.
        shadowRadius = array.getInteger(R.styleable.ShadowViewCard_shadow_radius, DEFAULT_VALUE_SHADOW_RADIUS);
        array.recycle();
        // Padding equals the shadow margins, so children sit inside the painted card rectangle
        // instead of over the shadow.
        setPadding(shadowLeftHeight, shadowTopHeight, shadowRightHeight, shadowBottomHeight);
        // setShadowLayer on shapes other than text only renders on a software layer, so hardware
        // acceleration is turned off for this view.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }
    //----------------------------------帮助方法------------------------------------

    public static int dp2px(Context context, float value) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. For example, 5 dp at density 2.75 gives 13.75 + 0.5 =
        // 14.25, truncated to 14.
        return (int) (value * density + 0.5f);
    }

    //----------------------------------super------------------------------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing happens here rather than in onDraw because a FrameLayout normally skips onDraw.
        // Painting before super.dispatchDraw puts the children on top of the card.
        Paint paint = new Paint();
        paint.setColor(shadowCardColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        float left = shadowLeftHeight;
        float top = shadowTopHeight;
        // The card is the view bounds minus the four margins. A 300 by 200 view with 15 px margins
        // gives a rectangle from 15,15 to 285,185.
        float right = getWidth() - shadowRightHeight;
        float bottom = getHeight() - shadowBottomHeight;
        paint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
        canvas.drawRoundRect(new RectF(left, top, right, bottom), shadowRound, shadowRound, paint);
        canvas.save();
        super.dispatchDraw(canvas);
    }

    //----------------------------------设置------------------------------------

    public void setShadowBottomHeight(int shadowBottomHeight) {
        // The new value is used as the bottom inset on the next dispatchDraw. requestLayout and
        // invalidate schedule the re-layout and the redraw.
        this.shadowBottomHeight = shadowBottomHeight;
        setPadding(shadowLeftHeight, shadowTopHeight, shadowRightHeight, shadowBottomHeight);
        requestLayout();
        invalidate();
    }

    public void setShadowTopHeight(int shadowTopHeight) {
        this.shadowTopHeight = shadowTopHeight;
        setPadding(shadowLeftHeight, shadowTopHeight, shadowRightHeight, shadowBottomHeight);
        requestLayout();
        invalidate();
    }

    /**
     * 移除阴影
     */
    public void removeShadow() {
        // With all four margins at zero, the card fills the whole view. Radius, offsets and
        // colours are kept.
        shadowBottomHeight = shadowRightHeight = shadowTopHeight = shadowLeftHeight = 0;
        setPadding(shadowLeftHeight, shadowTopHeight, shadowRightHeight, shadowBottomHeight);
        requestLayout();
        invalidate();
    }
}
