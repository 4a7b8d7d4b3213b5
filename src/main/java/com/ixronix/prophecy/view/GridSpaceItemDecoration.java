/*
 * An item decoration that gives every item the same inset on all four sides. The horizontal and
 * vertical values are taken as pixels, or as dp when asked. Adjacent items therefore sit two
 * insets apart while the outer edges get one; for example, a space of 8 puts 16 between neighbours
 * and 8 at the border.
 */
package com.ixronix.prophecy.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixronix.prophecy.utils.DensityUtil;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    int mWidthSpace;
    int mHeightSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.left = mWidthSpace;
        outRect.right = mWidthSpace;

        outRect.top = mHeightSpace;
        outRect.bottom = mHeightSpace;
    }

    /**
     * The single value is taken as pixels for both axes.
     */
    public GridSpaceItemDecoration(int space) {
        this.mHeightSpace = space;
        this.mWidthSpace = space;
    }

    public GridSpaceItemDecoration(int widthSpace, int heightSpace) {
        this(widthSpace, heightSpace, false);
    }

    /**
     * 间隔dp
     */
    public GridSpaceItemDecoration(int widthSpace, int heightSpace, boolean treatAsDpOrPx) {
        // true converts both values with DensityUtil.dp2px; false uses them as pixels. The
        // two-argument constructor passes false.
        if (treatAsDpOrPx) {
            this.mWidthSpace = DensityUtil.dp2px(widthSpace);
            this.mHeightSpace = DensityUtil.dp2px(heightSpace);
        } else {
            this.mWidthSpace = widthSpace;
            this.mHeightSpace = heightSpace;
        }

    }
}
