/*
 * What the two wheel dialogs share: a white bottom sheet whose first row is a title between a
 * left and a right button; each dialog adds its wheels under it and sets root as its content.
 */
package jsc.kit.wheel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Subclasses add their wheels to root below the title row and pass root to setContentView.
 */
abstract class BottomWheelDialog extends Dialog {

    /**
     * 16 dp in px, used as the button padding and by subclasses for their own padding.
     */
    final int padding;
    final LinearLayout root;
    final TextView leftButton;
    final TextView tvTitle;
    final TextView rightButton;

    BottomWheelDialog(@NonNull Context context, String leftText) {
        super(context);
        // The platform requires this before any content is set; it removes the dialog's own title
        // area.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Assigned before createButton runs, since createButton reads padding and would otherwise
        // see 0.
        padding = dp(16);

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        leftButton = createButton(context, leftText, 0xFF999999);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(0xFF333333);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The right button's text is fixed here; ColumnWheelDialog's setOKButton can replace it.
        rightButton = createButton(context, "确定", 0xFF333333);
        titleBar.addView(leftButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the title all the space left between the two buttons, and
        // its text is centred in that space.
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(rightButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView createButton(Context context, String text, int color) {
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
        // Applied on each show: the sheet sits at the bottom at full width, and the transparent
        // window background leaves only root's white visible.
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
        // The window has no title feature, so the title is written into the title row instead.
        tvTitle.setText(title);
    }
}
