/*
 * Load-more footer for SmartRefreshLayout that shows a looping frame animation. initView inflates
 * the item_custom_header layout it shares with CustomHeader, takes the AnimationDrawable from its
 * iv_progress image and adds the layout as the only child. The refresh layout then drives it:
 * onStartAnimator starts the animation and onFinish stops it. The remaining callbacks are empty,
 * so drag progress and state changes leave the view unchanged.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixronix.prophecy.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 自定义footer加载样式
 */

public class CustomFooter extends LinearLayout implements RefreshFooter {

    private AnimationDrawable animationDrawable;

    private ImageView mProgressView;

    public CustomFooter(Context context) {
        super( context );
        initView( context );
    }

    public CustomFooter(Context context, AttributeSet attrs) {
        super( context, attrs );
        initView( context );
    }

    public CustomFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
        initView( context );
    }

    private void initView(Context context){
        View view = LayoutInflater.from( context ).inflate( R.layout.item_custom_header,this,false );
        mProgressView = view.findViewById( R.id.iv_progress );
        // The cast requires iv_progress in that layout to carry an animation-list drawable; any
        // other drawable fails here, during construction.
        animationDrawable = (AnimationDrawable) mProgressView.getDrawable();
        // Looping keeps the frames cycling for as long as loading lasts, until onFinish stops
        // them.
        animationDrawable.setOneShot( false );
        addView( view );
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer slide in with the content rather than being stretched.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        animationDrawable.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        animationDrawable.stop();
        // SmartRefreshLayout uses this as the delay in milliseconds before retracting the footer,
        // so the stopped frame stays visible for 100 ms.
        return 100;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false reports that this footer does not display a no-more-data state itself.
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @NonNull
    @Override
    public View getView() {
        // The footer itself is the view the refresh layout places.
        return this;
    }
}
