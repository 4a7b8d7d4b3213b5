/*
 * Spacing for a horizontal list. Every item gets the width space on its right and the height space
 * above and below it. Only the item at adapter position 0 also gets it on the left. As a result,
 * the gaps between items and at both ends each equal one width space. Values are pixels unless the
 * three-argument constructor is told to convert dp.
 */
package com.ixronix.prophecy.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixronix.prophecy.utils.DensityUtil;

public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    int mWidthSpace;
    int mHeightSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.right = mWidthSpace;

        outRect.bottom = mHeightSpace;
        outRect.top = mHeightSpace;

        // 设置第一个左边距
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = mWidthSpace;
        }


    }

    public HorizontalSpaceItemDecoration(int space) {
        this.mHeightSpace = space;
        this.mWidthSpace = space;
    }

    public HorizontalSpaceItemDecoration(int widthSpace, int heightSpace) {
        this(widthSpace, heightSpace, false);
    }

    /**
     * @param treatAsDpOrPx 间隔dp
     */
    public HorizontalSpaceItemDecoration(int widthSpace, int heightSpace, boolean treatAsDpOrPx) {
        // A true flag converts through DensityUtil.dp2px; otherwise both values are used as
        // pixels, which is what the two-argument constructor chooses.
        this.mWidthSpace = treatAsDpOrPx ? DensityUtil.dp2px(widthSpace) : widthSpace;
        this.mHeightSpace = treatAsDpOrPx ? DensityUtil.dp2px(heightSpace) : heightSpace;
    }
}
