/*
 * Hides the bottom toolbar while the list is moving and shows it once scrolling stops.
 */
package com.ixronix.prophecy.utils;

import android.support.v7.widget.RecyclerView;

import com.ixronix.prophecy.view.ToolbarView;

public class ToolbarScrollListener2 extends RecyclerView.OnScrollListener {

    private final ToolbarView toolbarView;

    public ToolbarScrollListener2(ToolbarView toolbarView) {
        this.toolbarView = toolbarView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            toolbarView.showView();
        } else {
            toolbarView.hideView();
        }
    }
}
