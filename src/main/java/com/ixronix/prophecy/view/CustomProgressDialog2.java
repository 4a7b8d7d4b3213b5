/*
 * Loading dialog whose content is a looping frame animation. BaseDialog receives the layout from
 * getLayoutId, and the @BindView fields are filled by CustomProgressDialog2$$ViewBinder before
 * this class uses them.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ixronix.prophecy.R;

/**
 * 自定义Loading Dialog
 */

public class CustomProgressDialog2 extends BaseDialog {

    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.ll_content)
    RelativeLayout llContent;

    public CustomProgressDialog2(@NonNull Context context) {
        this(context, R.style.CustomDialog);
    }

    public CustomProgressDialog2(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);

        // Must come after super.onCreate, because ivProgress has to be bound by then; the image's
        // drawable must be an animation-list for the cast to succeed.
        animationDrawable = (AnimationDrawable)ivProgress.getDrawable();
        animationDrawable.setOneShot(false);
        // Starts as soon as the dialog is created, so the spinner is already running on first
        // show.
        animationDrawable.start();
    }

    AnimationDrawable animationDrawable;


    @Override
    protected int getLayoutId() {
        // Supplies the layout holding iv_progress and ll_content.
        return R.layout.custom_progress_dialog2;
    }

}
