/*
 * Adds the same horizontal gap on both sides of every RecyclerView item and a vertical gap below
 * each item. The first adapter position also gets one above, so the list has an even gap above,
 * between and below its items. Sizes are pixels unless the three-argument constructor converts
 * from dp.
 */
package com.ixronix.prophecy.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixronix.prophecy.utils.DensityUtil;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int mWidthSpace;
    int mHeightSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = mWidthSpace;
        outRect.right = mWidthSpace;
        outRect.bottom = mHeightSpace;
        // Only position 0 gets a top offset, so gaps between items are not doubled.
        if(parent.getChildAdapterPosition(view) == 0) {
            outRect.top = mHeightSpace;
        }
    }

    /**
     * One value serves as both the vertical and the horizontal gap, in pixels.
     */
    public SpaceItemDecoration(int heightSpace) {
        mHeightSpace = heightSpace;
        mWidthSpace = heightSpace;
    }

    public SpaceItemDecoration(int widthSpace, int heightSpace){
        this(widthSpace, heightSpace, false);
    }

    public SpaceItemDecoration(int widthSpace, int heightSpace, boolean useDp){
        // When useDp is true both values are converted through DensityUtil.
        if(useDp) {
            mWidthSpace = DensityUtil.dp2px(widthSpace);
            mHeightSpace = DensityUtil.dp2px(heightSpace);
        } else {
            mWidthSpace = widthSpace;
            mHeightSpace = heightSpace;
        }
    }
}
