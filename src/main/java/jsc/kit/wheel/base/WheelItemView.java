/*
 * A picker column as a layout child: a FrameLayout holding one WheelView, passing every setting
 * through to it.
 */
package jsc.kit.wheel.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WheelItemView extends FrameLayout {

    private final WheelView wheelView;

    public WheelItemView(Context context) {
        this(context, null);
    }

    public WheelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The wheel is created in code, so any attrs given here apply only to the frame, not to
        // the wheel.
        wheelView = new WheelView(context);
        // Full width; the height comes from the wheel's own measure, which is showCount rows.
        addView(wheelView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Exposes the inner wheel for settings that are not passed through here, such as getItems.
     */
    public WheelView getWheelView() {
        return wheelView;
    }

    public void setItems(IWheel[] items) {
        wheelView.setItems(items);
    }

    public void setShowCount(int showCount) {
        wheelView.setShowCount(showCount);
    }

    public void setTextSize(float textSize) {
        wheelView.setTextSize(textSize);
    }

    public void setItemVerticalSpace(int itemVerticalSpace) {
        wheelView.setItemVerticalSpace(itemVerticalSpace);
    }

    public void setTotalOffsetX(int totalOffsetX) {
        wheelView.setTotalOffsetX(totalOffsetX);
    }

    public int getSelectedIndex() {
        return wheelView.getSelectedIndex();
    }

    /**
     * Animates the change, because the wheel's one-argument form uses smooth true.
     */
    public void setSelectedIndex(int index) {
        wheelView.setSelectedIndex(index);
    }

    public void setSelectedIndex(int index, boolean smooth) {
        wheelView.setSelectedIndex(index, smooth);
    }

    /**
     * True while a finger drags the wheel or its scroller is still running; ColumnWheelDialog
     * checks this before reading a selection.
     */
    public boolean isScrolling() {
        return wheelView.isScrolling();
    }

    public void setOnSelectedListener(WheelView.OnSelectedListener onSelectedListener) {
        wheelView.setOnSelectedListener(onSelectedListener);
    }
}
