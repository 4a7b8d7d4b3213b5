/*
 * A loading / network-error layer laid over an activity's content (inject) and hidden again with
 * showContent.
 */
package com.ixronix.prophecy.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StateView extends FrameLayout {

    private final ProgressBar progressBar;
    private final TextView tvNetErr;

    public StateView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // Clickable, so taps on the layer are consumed rather than reaching the content
        // underneath.
        setClickable(true);
        progressBar = new ProgressBar(context);
        // The spinner and the error text share the centre of the frame; each show method makes
        // exactly one of them visible.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tvNetErr = new TextView(context);
        tvNetErr.setText("网络连接失败，请检查网络");
        tvNetErr.setTextColor(Color.GRAY);
        addView(tvNetErr, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts hidden, and inject leaves it hidden until showLoading or showNetErr is called.
        setVisibility(View.GONE);
    }

    /**
     * Adds a hidden StateView on top of the activity's content view.
     */
    public static StateView inject(Activity activity) {
        // The activity's content frame; adding the layer as its last child with MATCH_PARENT
        // covers the whole content area.
        ViewGroup content = activity.findViewById(android.R.id.content);
        StateView stateView = new StateView(activity);
        content.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return stateView;
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        tvNetErr.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
        // Moves the layer to the end of its parent's child list, so it also draws above views
        // added to the content after inject.
        bringToFront();
    }

    public void showNetErr() {
        progressBar.setVisibility(View.GONE);
        tvNetErr.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
        bringToFront();
    }

    public void showContent() {
        // Only hides the layer; the child visibilities set by the last show call are left as they
        // were.
        setVisibility(View.GONE);
    }
}
