/*
 * A bottom picker dialog with up to five wheel columns, a title and cancel / OK buttons. Its
 * views are built in the constructor, so every setter works before or after show(). A column
 * whose items are null or empty is hidden and hands null to the callbacks.
 */
package jsc.kit.wheel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import jsc.kit.wheel.base.IWheel;
import jsc.kit.wheel.base.WheelItemView;

public class ColumnWheelDialog<T0 extends IWheel, T1 extends IWheel, T2 extends IWheel, T3 extends IWheel, T4 extends IWheel> extends Dialog {

    private final TextView tvTitle;
    private final TextView tvCancel;
    private final TextView tvOK;
    private final WheelItemView[] wheelItemViews = new WheelItemView[5];
    private final IWheel[][] items = new IWheel[5][];
    private OnClickCallBack<T0, T1, T2, T3, T4> cancelCallBack;
    private OnClickCallBack<T0, T1, T2, T3, T4> okCallBack;

    public ColumnWheelDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        tvCancel = createButton(context, "取消", 0xFF999999, padding);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(0xFF333333);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvOK = createButton(context, "确定", 0xFF333333, padding);
        titleBar.addView(tvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(tvOK, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout container = new LinearLayout(context);
        container.setPadding(0, padding, 0, padding);
        for (int i = 0; i < wheelItemViews.length; i++) {
            wheelItemViews[i] = new WheelItemView(context);
            wheelItemViews[i].setVisibility(View.GONE);
            container.addView(wheelItemViews[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        tvCancel.setOnClickListener(v -> {
            if (cancelCallBack == null || !callBack(cancelCallBack, v)) {
                dismiss();
            }
        });
        tvOK.setOnClickListener(v -> {
            if (isScrolling()) {
                Toast.makeText(v.getContext(), "Scrolling, wait a minute.", Toast.LENGTH_SHORT).show();
                return;
            }
            if (okCallBack == null || !callBack(okCallBack, v)) {
                dismiss();
            }
        });
    }

    private TextView createButton(Context context, String text, int color, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setCancelButton(CharSequence text, @Nullable OnClickCallBack<T0, T1, T2, T3, T4> callBack) {
        tvCancel.setText(text);
        cancelCallBack = callBack;
    }

    public void setOKButton(CharSequence text, @Nullable OnClickCallBack<T0, T1, T2, T3, T4> callBack) {
        tvOK.setText(text);
        okCallBack = callBack;
    }

    public void setItems(T0[] items0, T1[] items1, T2[] items2, T3[] items3, T4[] items4) {
        IWheel[][] all = {items0, items1, items2, items3, items4};
        for (int i = 0; i < all.length; i++) {
            items[i] = all[i];
            boolean empty = all[i] == null || all[i].length == 0;
            wheelItemViews[i].setVisibility(empty ? View.GONE : View.VISIBLE);
            if (!empty) {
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
            if (items[i] != null && items[i].length > 0) {
                wheelItemViews[i].setSelectedIndex(indexes[i], false);
            }
        }
    }

    private boolean isScrolling() {
        for (int i = 0; i < wheelItemViews.length; i++) {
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
        return columnItems[wheelItemViews[column].getSelectedIndex()];
    }

    @SuppressWarnings("unchecked")
    private boolean callBack(OnClickCallBack<T0, T1, T2, T3, T4> callBack, View v) {
        return callBack.callBack(v, (T0) selected(0), (T1) selected(1), (T2) selected(2), (T3) selected(3), (T4) selected(4));
    }

    public interface OnClickCallBack<D0 extends IWheel, D1 extends IWheel, D2 extends IWheel, D3 extends IWheel, D4 extends IWheel> {
        /**
         * @return true keeps the dialog open, false lets it close
         */
        boolean callBack(View v, @Nullable D0 item0, @Nullable D1 item1, @Nullable D2 item2, @Nullable D3 item3, @Nullable D4 item4);
    }
}
