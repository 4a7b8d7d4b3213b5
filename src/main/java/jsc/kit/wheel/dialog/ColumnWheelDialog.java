/*
 * A bottom picker dialog with up to five wheel columns, a title and cancel / OK buttons. Its
 * views are built in the constructor, so every setter works before or after show(). A column
 * whose items are null or empty is hidden and hands null to the callbacks.
 */
package jsc.kit.wheel.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import jsc.kit.wheel.base.IWheel;
import jsc.kit.wheel.base.WheelItemView;

public class ColumnWheelDialog<T0 extends IWheel, T1 extends IWheel, T2 extends IWheel, T3 extends IWheel, T4 extends IWheel> extends BottomWheelDialog {

    /**
     * Five columns always exist; all start GONE, and setItems shows the ones that get items.
     */
    private final WheelItemView[] wheelItemViews = new WheelItemView[5];
    /**
     * The items each column last received from setItems; a null or empty entry marks the column as
     * off, and selected returns null for it.
     */
    private final IWheel[][] items = new IWheel[5][];
    private OnClickCallBack<T0, T1, T2, T3, T4> cancelCallBack;
    private OnClickCallBack<T0, T1, T2, T3, T4> okCallBack;

    public ColumnWheelDialog(@NonNull Context context) {
        super(context, "取消");

        LinearLayout container = new LinearLayout(context);
        container.setPadding(0, padding, 0, padding);
        for (int i = 0; i < wheelItemViews.length; i++) {
            wheelItemViews[i] = new WheelItemView(context);
            wheelItemViews[i].setVisibility(View.GONE);
            // Each column has weight 1, so the visible columns share the width evenly and GONE
            // ones take no space.
            container.addView(wheelItemViews[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The root built by the base class, now holding the wheel row, becomes the dialog's
        // content.
        setContentView(root);

        leftButton.setOnClickListener(v -> {
            // With no callback, or a callback that returns false, the dialog closes; a callback
            // that returns true keeps it open.
            if (cancelCallBack == null || !callBack(cancelCallBack, v)) {
                dismiss();
            }
        });
        rightButton.setOnClickListener(v -> {
            // OK is refused while any shown column is dragging or animating, because that wheel
            // keeps its old index until it settles.
            if (isScrolling()) {
                Toast.makeText(v.getContext(), "Scrolling, wait a minute.", Toast.LENGTH_SHORT).show();
                return;
            }
            if (okCallBack == null || !callBack(okCallBack, v)) {
                dismiss();
            }
        });
    }

    public void setCancelButton(CharSequence text, @Nullable OnClickCallBack<T0, T1, T2, T3, T4> callBack) {
        leftButton.setText(text);
        cancelCallBack = callBack;
    }

    public void setOKButton(CharSequence text, @Nullable OnClickCallBack<T0, T1, T2, T3, T4> callBack) {
        rightButton.setText(text);
        okCallBack = callBack;
    }

    /**
     * Replaces all five columns in one call; pass null for columns that are not used.
     */
    public void setItems(T0[] items0, T1[] items1, T2[] items2, T3[] items3, T4[] items4) {
        IWheel[][] all = {items0, items1, items2, items3, items4};
        for (int i = 0; i < all.length; i++) {
            items[i] = all[i];
            boolean empty = all[i] == null || all[i].length == 0;
            wheelItemViews[i].setVisibility(empty ? View.GONE : View.VISIBLE);
            if (!empty) {
                // The wheel clamps its current selection to the new number of items.
                wheelItemViews[i].setItems(all[i]);
            }
        }
    }

    /**
     * Selects a row in each shown column at once; indexes outside a column are ignored.
     */
    public void setSelected(int index0, int index1, int index2, int index3, int index4) {
        int[] indexes = {index0, index1, index2, index3, index4};
        for (int i = 0; i < indexes.length; i++) {
            // Columns without items are skipped, and the wheel itself ignores an index that is out
            // of range; each shown wheel jumps to its row without animating.
            if (items[i] != null && items[i].length > 0) {
                wheelItemViews[i].setSelectedIndex(indexes[i], false);
            }
        }
    }

    private boolean isScrolling() {
        for (int i = 0; i < wheelItemViews.length; i++) {
            // Hidden columns are skipped because selected returns null for them.
            if (selected(i) != null && wheelItemViews[i].isScrolling()) {
                return true;
            }
        }
        return false;
    }

    private IWheel selected(int column) {
        IWheel[] columnItems = items[column];
        if (columnItems == null || columnItems.length == 0) {
            return null;
        }
        // Uses the wheel's settled index, which stays within the column because WheelView clamps
        // it in setItems and settle.
        return columnItems[wheelItemViews[column].getSelectedIndex()];
    }

    @SuppressWarnings("unchecked")
    private boolean callBack(OnClickCallBack<T0, T1, T2, T3, T4> callBack, View v) {
        // The casts are unchecked; each column's array came into setItems typed as its T, so each
        // element has that type.
        return callBack.callBack(v, (T0) selected(0), (T1) selected(1), (T2) selected(2), (T3) selected(3), (T4) selected(4));
    }

    public interface OnClickCallBack<D0 extends IWheel, D1 extends IWheel, D2 extends IWheel, D3 extends IWheel, D4 extends IWheel> {
        /**
         * @return true keeps the dialog open, false lets it close
         */
        boolean callBack(View v, @Nullable D0 item0, @Nullable D1 item1, @Nullable D2 item2, @Nullable D3 item3, @Nullable D4 item4);
    }
}
