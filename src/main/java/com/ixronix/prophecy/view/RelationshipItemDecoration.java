/*
 * Gives each RecyclerView item the same gap on its left and right and a gap below it, and removes
 * the vertical gap for items whose view is GONE.
 */
package com.ixronix.prophecy.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RelationshipItemDecoration extends RecyclerView.ItemDecoration {
    int mWidthSpace;
    int mHeightSpace;

    /**
     * One value sets both gaps: new RelationshipItemDecoration(8) gives 8 left, 8 right and 8
     * below.
     */
    public RelationshipItemDecoration(int space) {
        this.mHeightSpace = space;
        this.mWidthSpace = space;
    }

    public RelationshipItemDecoration(int mWidthSpace, int mHeightSpace) {
        this.mWidthSpace = mWidthSpace;
        this.mHeightSpace = mHeightSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = mWidthSpace;
        outRect.right = mWidthSpace;
        outRect.bottom = mHeightSpace;
        // A GONE item keeps its left and right offsets but gets no vertical space, so hidden rows
        // leave no gap.
        if (view.getVisibility() == View.GONE) {
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
