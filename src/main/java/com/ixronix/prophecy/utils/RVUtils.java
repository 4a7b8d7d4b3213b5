/*
 * Gives a RecyclerView a vertical or horizontal list, or a grid, layout manager.
 */
package com.ixronix.prophecy.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RVUtils {

    public static void setLinearLayout(RecyclerView recyclerView, Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public static void setLinearLayoutHORIZONTAL(RecyclerView recyclerView, Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public static void setGridLayout(RecyclerView recyclerView, Context context, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
    }

    /**
     * Callers pass the item count capped at 2, which may be 0; a grid needs at least one span.
     */
    public static void setGridLayoutHorizontal(RecyclerView recyclerView, Context context, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, Math.max(spanCount, 1), GridLayoutManager.HORIZONTAL, false));
    }
}
