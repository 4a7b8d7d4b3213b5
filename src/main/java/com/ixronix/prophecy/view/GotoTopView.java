/*
 * An image button tied to a RecyclerView. It appears once the list has scrolled past its first
 * item, and tapping it jumps the list back to position 0. setRecyclerView does all the wiring: it
 * stores the list, adds the scroll listener that switches visibility, and sets the click handler.
 * Nothing happens until it is called, and each call adds another scroll listener.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class GotoTopView extends AppCompatImageView {

    private RecyclerView recyclerView;

    public GotoTopView(Context context) {
        super(context);
    }

    public GotoTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GotoTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires a LinearLayoutManager or a subclass such as GridLayoutManager.
                // For example, first visible position 3 shows the button and position 0 hides it.
                // NO_POSITION (-1) on an empty list also hides it.
                int adapterPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (adapterPosition > 0) {
                    // Visibility is changed only when it differs from the current state, because
                    // onScrolled fires on every scroll step.
                    if (GotoTopView.this.getVisibility() != VISIBLE) {
                        GotoTopView.this.setVisibility(VISIBLE);
                    }
                } else {
                    if (GotoTopView.this.getVisibility() != GONE) {
                        GotoTopView.this.setVisibility(GONE);
                    }
                }
            }
        });
        setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // scrollToPosition jumps to the top without animation.
            GotoTopView.this.recyclerView.scrollToPosition(0);
        });
    }
}
