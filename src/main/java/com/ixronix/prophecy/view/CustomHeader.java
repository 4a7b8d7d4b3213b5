/*
 * Pull-to-refresh header for SmartRefreshLayout built the same way as CustomFooter. initView
 * inflates item_custom_header, extracts the AnimationDrawable from iv_progress and adds the
 * inflated layout as the sole child. The refresh layout calls onStartAnimator when refreshing
 * begins and onFinish when it ends, which start and stop the frames. Every other callback is
 * empty, so pulling distance and state changes do not affect its look.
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
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 自定义header加载样式
 */

public class CustomHeader extends LinearLayout implements RefreshHeader {

    private AnimationDrawable animationDrawable;

    private ImageView mProgressView;

    public CustomHeader(Context context) {
        super( context );
        initView( context );
    }

    public CustomHeader(Context context, AttributeSet attrs) {
        super( context, attrs );
        initView( context );
    }

    public CustomHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
        initView( context );
    }

    private void initView(Context context){
        View view = LayoutInflater.from( context ).inflate( R.layout.item_custom_header,this,false );
        mProgressView = view.findViewById( R.id.iv_progress );
        // The image's drawable must be an animation-list, otherwise this cast throws while the
        // header is being constructed.
        animationDrawable = (AnimationDrawable) mProgressView.getDrawable();
        // Without looping the animation would play once and freeze while the refresh is still
        // running.
        animationDrawable.setOneShot( false );
        addView( view );
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // The header moves down with the content as it is pulled instead of scaling.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        animationDrawable.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        animationDrawable.stop();
        // The 100 returned is the millisecond delay SmartRefreshLayout waits before closing the
        // header after refresh ends.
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
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @NonNull
    @Override
    public View getView() {
        // Returns itself because the header is its own content view.
        return this;
    }
}
