/*
 * Inserts a category heading TextView at the top of each RecyclerView item instead of drawing it
 * on the canvas. getItemOffsets runs for each laid-out child and adds the heading as the first
 * child of the item's LinearLayout. The heading text comes from categorys by adapter position,
 * which setCategorys fills. The draw overrides only call the base class.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class RelationTagItemDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    /**
     * Indexed by adapter position, so it must hold an entry for every position the adapter shows.
     * setCategorys appends, so a second call extends the list rather than replacing it.
     */
    private List<String> categorys = new ArrayList<>();

    /**
     * Keeps the application context, so the decoration holds no reference to an Activity.
     */
    public RelationTagItemDecoration(Context mContext) {
        this.mContext = mContext.getApplicationContext();
    }

    public void setCategorys(List<String> categorys) {
        if (ListUtil.isNotEmpty(categorys)) {
            this.categorys.addAll(categorys);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Every item view must be a LinearLayout, or this cast throws.
        LinearLayout linearLayout = (LinearLayout) view;
        // Add the category title above the item only once
        if (linearLayout.findViewById(R.id.tv_title) == null) {
            TextView textView = new TextView(mContext);
            textView.setId(R.id.tv_title);
            textView.setTextColor(Color.parseColor("#3C3F5C"));
            textView.setTextSize(14);
            // The check above keys on the tv_title id. An item that already contains a view with
            // that id gets no new heading; its text is updated in the else branch below.
            textView.setText(categorys.get(position));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DensityUtil.dp2px(mContext, 20);
            params.topMargin = DensityUtil.dp2px(mContext, 7);
            params.bottomMargin = DensityUtil.dp2px(mContext, 7);
            // Index 0 places the heading before the item's existing children.
            linearLayout.addView(textView, 0, params);
        } else {
            ((TextView) linearLayout.findViewById(R.id.tv_title)).setText(categorys.get(position));
        }
    }
}
