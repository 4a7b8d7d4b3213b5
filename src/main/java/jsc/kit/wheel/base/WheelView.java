/*
 * One scrollable column of a picker. The entries are stacked vertically with the selected one in
 * the middle between two lines; dragging or flinging moves them and the column always settles on
 * an entry, then reports its index to the OnSelectedListener (only when it changed).
 */
package jsc.kit.wheel.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

public class WheelView extends View {

    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFFAAAAAA;
    private static final int DIVIDER_COLOR = 0xFFE5E5E5;

    /**
     * Never null, because setItems turns null into an empty array.
     */
    private IWheel[] items = new IWheel[0];
    /**
     * Rows visible at once; setShowCount makes this odd (4 becomes 5), so the middle row has equal
     * rows above and below.
     */
    private int showCount = 5;
    private int itemVerticalSpace;
    private int totalOffsetX;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained on the first touch of a gesture and recycled and nulled on UP or CANCEL.
     */
    private VelocityTracker velocityTracker;
    /** Scroll position in px: index * itemHeight puts that entry in the middle. */
    private int offset;
    private float lastY;
    /**
     * True from DOWN until UP or CANCEL; it stops scrollFrame from snapping while a finger holds
     * the wheel and counts toward isScrolling.
     */
    private boolean dragging;
    /**
     * Changed only by settle, which also calls the listener, so it keeps the old value while a
     * scroll is still running.
     */
    private int selectedIndex;
    private OnSelectedListener onSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        itemVerticalSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        dividerPaint.setColor(DIVIDER_COLOR);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    public void setItems(IWheel[] items) {
        this.items = items == null ? new IWheel[0] : items;
        // Stops any running fling or scroll so that it cannot keep moving the new entries toward
        // an old target.
        scroller.forceFinished(true);
        removeCallbacks(scrollFrame);
        dragging = false;
        // Keeps the old selection when it still fits, otherwise clamps it: with 3 entries, 7
        // becomes 2, and with none it becomes 0. The listener is not called.
        selectedIndex = Math.max(0, Math.min(selectedIndex, this.items.length - 1));
        offset = selectedIndex * getItemHeight();
        requestLayout();
        invalidate();
    }

    public IWheel[] getItems() {
        return items;
    }

    /** An odd number of rows shown at once. */
    public void setShowCount(int showCount) {
        this.showCount = showCount % 2 == 0 ? showCount + 1 : showCount;
        requestLayout();
    }

    /** Text size in px. */
    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        // Row height depends on text size, so the offset is recomputed to keep the same entry
        // centred.
        offset = selectedIndex * getItemHeight();
        requestLayout();
    }

    /** Space between two rows in px. */
    public void setItemVerticalSpace(int itemVerticalSpace) {
        this.itemVerticalSpace = itemVerticalSpace;
        offset = selectedIndex * getItemHeight();
        requestLayout();
    }

    /** Moves the texts sideways by this many px. */
    public void setTotalOffsetX(int totalOffsetX) {
        this.totalOffsetX = totalOffsetX;
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        setSelectedIndex(index, true);
    }

    /**
     * Selects an entry, scrolling there when smooth; an index outside the entries is ignored.
     */
    public void setSelectedIndex(int index, boolean smooth) {
        if (index < 0 || index >= items.length) {
            return;
        }
        scroller.forceFinished(true);
        removeCallbacks(scrollFrame);
        if (smooth) {
            // Runs a 250 ms scroll from the current offset to the target entry; when it ends,
            // scrollFrame calls snap, which finds the wheel on an entry and settles, reporting the
            // new index.
            scroller.startScroll(0, offset, 0, index * getItemHeight() - offset, 250);
            startScrollFrames();
        } else {
            offset = index * getItemHeight();
            invalidate();
            // Reports the new index to the listener at once, but only if it changed.
            settle();
        }
    }

    public boolean isScrolling() {
        return dragging || !scroller.isFinished();
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    private int getItemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Row height is the text height rounded up plus the spacing: a text height of 21.3 px
        // becomes 22, plus 48 px of spacing gives 70.
        return (int) Math.ceil(fm.descent - fm.ascent) + itemVerticalSpace;
    }

    private int getMaxOffset() {
        // This is the offset that centres the last entry; it is 0 for one entry or none.
        return Math.max(0, (items.length - 1) * getItemHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (IWheel item : items) {
            textWidth = Math.max(textWidth, textPaint.measureText(String.valueOf(item.getShowText())));
        }
        // The width fits the widest entry's text, and String.valueOf turns a null text into
        // "null".
        int width = resolveSize((int) textWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // The height fits showCount rows: 5 × 70 = 350 px, plus padding.
        int height = resolveSize(getItemHeight() * showCount + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f + totalOffsetX;
        // The two dividers frame the middle row and are drawn even when there are no entries.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, dividerPaint);
        if (items.length == 0 || itemHeight <= 0) {
            return;
        }
        // The entry nearest the middle: offset 180 with rows of 70 gives 2.57, which rounds to 3.
        int current = Math.round(offset / (float) itemHeight);
        // One row more than half on each side, so entries partly inside the edges are still drawn
        // while scrolling.
        int half = showCount / 2 + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifts the baseline so that the glyphs are centred vertically on y.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        for (int i = current - half; i <= current + half; i++) {
            if (i < 0 || i >= items.length) {
                continue;
            }
            // The entry whose index times itemHeight equals offset lands exactly on centerY.
            float y = centerY + i * itemHeight - offset;
            // Distance is a fraction of half the window, which is showCount / 2 + 0.5 rows (2.5
            // rows when showing 5), so an entry 1.5 rows away gives 0.6.
            float distance = Math.abs(y - centerY) / (itemHeight * (showCount / 2f + 0.5f));
            if (distance >= 1f) {
                continue;
            }
            textPaint.setColor(i == current ? SELECTED_COLOR : NORMAL_COLOR);
            // Fades toward the edges: at 0.6 the alpha is 255 × 0.58 = 147. It is set after
            // setColor because setColor also replaces the alpha.
            textPaint.setAlpha((int) (255 * (1f - distance * 0.7f)));
            canvas.drawText(String.valueOf(items[i].getShowText()), centerX, y + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no entries it returns false, so touches go on to other views.
        if (items.length == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(scrollFrame);
                dragging = true;
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag once the wheel has the
                    // DOWN.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving down lowers the offset and brings earlier entries to the middle;
                // the clamp stops the first and last entries at the middle.
                offset -= (int) (event.getY() - lastY);
                offset = Math.max(0, Math.min(offset, getMaxOffset()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Velocity is in px per second, capped at the maximum fling velocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // The velocity is negated because the offset grows as the finger moves up; the
                    // fling stays within 0 and maxOffset, and scrollFrame snaps where it ends.
                    scroller.fling(0, offset, 0, -velocity, 0, 0, 0, getMaxOffset());
                    startScrollFrames();
                } else {
                    snap();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves the entries along the running fling or scroll, one animation frame at a time, and
     * settles on an entry when it ends.
     */
    private final Runnable scrollFrame = new Runnable() {
        @Override
        public void run() {
            // While the scroller is still running, the offset follows it and the runnable posts
            // itself for the next frame.
            if (scroller.computeScrollOffset()) {
                offset = scroller.getCurrY();
                invalidate();
                postOnAnimation(this);
            } else if (!dragging) {
                offset = scroller.getFinalY();
                snap();
            }
        }
    };

    private void startScrollFrames() {
        // Removes any pending frame first, so only one chain of frames runs at a time.
        removeCallbacks(scrollFrame);
        postOnAnimation(scrollFrame);
        invalidate();
    }

    /** Scrolls to the nearest entry, or reports the selection when already there. */
    private void snap() {
        int itemHeight = getItemHeight();
        // Rounds to the nearest row: offset 180 with rows of 70 gives a target of 210.
        int target = Math.round(offset / (float) itemHeight) * itemHeight;
        target = Math.max(0, Math.min(target, getMaxOffset()));
        if (target != offset) {
            // This 150 ms scroll ends in scrollFrame, which calls snap again; the offset then
            // matches the target and the wheel settles.
            scroller.startScroll(0, offset, 0, target - offset, 150);
            startScrollFrames();
        } else {
            settle();
        }
    }

    private void settle() {
        int itemHeight = getItemHeight();
        // The index comes from the final offset, and the listener is called only when the index
        // changes.
        int index = itemHeight > 0 ? Math.round(offset / (float) itemHeight) : 0;
        index = Math.max(0, Math.min(index, items.length - 1));
        if (index != selectedIndex) {
            selectedIndex = index;
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(getContext(), index);
            }
        }
    }

    public interface OnSelectedListener {
        void onSelected(Context context, int selectedIndex);
    }
}
