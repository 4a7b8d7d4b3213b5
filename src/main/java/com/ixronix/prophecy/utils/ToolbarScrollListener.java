/*
 * Hides the bottom toolbar while the list scrolls towards its end and shows it again when it
 * scrolls back.
 */
package com.ixronix.prophecy.utils;

import android.support.v7.widget.RecyclerView;

import com.ixronix.prophecy.view.ToolbarView;

public class ToolbarScrollListener extends RecyclerView.OnScrollListener {

    private final ToolbarView toolbarView;

    public ToolbarScrollListener(ToolbarView toolbarView) {
        this.toolbarView = toolbarView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            toolbarView.hideView();
        } else if (dy < 0) {
            toolbarView.showView();
        }
    }
}
