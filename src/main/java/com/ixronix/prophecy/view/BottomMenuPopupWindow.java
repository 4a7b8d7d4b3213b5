/*
 * Shows a full-screen popup whose menu is built at runtime inside ll_content: addMenuItem appends
 * a centred text row plus a thin divider, and addCustomView appends any view. One click listener
 * is shared by all rows and can be given before or after rows exist, because setItemClickListener
 * also walks the children already present. A touch released above the top of the container
 * dismisses the popup.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.utils.DensityUtil;

public class BottomMenuPopupWindow extends PopupWindow{
    private Context mContext;
    private LinearLayout mContent;
    private View mWindow;
    private View.OnClickListener mClickListener;
    public BottomMenuPopupWindow(Context context) {
        super(context);
        // Rows and dividers are created with the application context, not with the context passed
        // in.
        mContext = context.getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mWindow = inflater.inflate(R.layout.popmenu_relation_modify, null);
        mContent = mWindow.findViewById(R.id.ll_content);

        setContentView( mWindow);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x99000000));
        mWindow.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Compares the release point with the container's top; with a top of 800, a
                // release at y 500 dismisses and one at y 900 does not.
                int top = mWindow.findViewById(R.id.ll_content).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch, including those at or below the container's
                // top that do not dismiss.
                return true;
            }
        });
    }

    public void addMenuItem(int id, String text, String textColor, LinearLayout.LayoutParams lp) {

        TextView item = new TextView(mContext);
        item.setId(id);
        item.setTextSize(16);
        // Null or empty textColor falls back to #000000; any other value must be a colour string
        // that Color.parseColor accepts, or it throws.
        if (TextUtils.isEmpty(textColor)) {
            item.setTextColor(Color.parseColor("#000000"));
        } else {
            item.setTextColor(Color.parseColor(textColor));
        }
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(Color.parseColor("#ffffff"));
        if (lp == null) {
            // Without layout params the row is full width and 50 dp tall, converted to pixels by
            // DensityUtil.
            item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 50f)));
        } else {
            item.setLayoutParams(lp);
        }

        // Only applies a listener that is already set; a later setItemClickListener reaches this
        // row through its loop over the children.
        if( mClickListener != null ){
            item.setOnClickListener(mClickListener);
        }

        mContent.addView(item);
        // Every row gets its own divider, so the last row also has one beneath it.
        mContent.addView(createDivider());
    }

    public void setItemClickListener(View.OnClickListener clickListener) {

        mClickListener = clickListener;
        // Assigns the listener to every child of mContent, dividers and custom views included, not
        // only the text rows.
        for (int position = 0; position < mContent.getChildCount(); position++) {
            View child = mContent.getChildAt(position);
            child.setOnClickListener(mClickListener);
        }
    }

    private View createDivider() {

        View split = new View(mContext);
        split.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 0.5f)));
        split.setBackgroundColor(Color.parseColor("#eeeeee"));

        return split;
    }

    public void addCustomView(View v){
        // Unlike addMenuItem, no divider is added after a custom view.
        mContent.addView(v);
        if( mClickListener != null ){
            v.setOnClickListener(mClickListener);
        }
    }
}
