/*
 * Message dialog with an optional title, optional image, a close icon and up to three buttons,
 * laid out by custom_msg_dialog. Chained setters store values that onCreate applies on the first
 * show(). Buttons with no text are hidden, and a single listener handles every visible one. The
 * getters, hideCloseIcon, showCloseIcon and setRootViewMargin act on views that exist only after
 * onCreate, so they are meant for use after show().
 */
package com.ixronix.prophecy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.utils.DensityUtil;

/**
 * 自定义消息 Dialog
 */

public class CustomMessageDialog extends Dialog {

    private String sMessage;
    private String sTitle;
    private String sbutton1;
    private String sbutton2;
    private String sbutton3;
    private TextView title;
    private TextView message;
    private TextView button1;
    private TextView button2;
    private TextView button3;
    private ImageView image;
    private ImageView close;
    private LinearLayout rootView;

    /**
     * Drawable resource id for iv_image; 0, the default, means no image and hides the view.
     */
    private int imageId;

    private View.OnClickListener listener;


    public CustomMessageDialog(@NonNull Context context) {
        // Defaults to the CustomDialog style.
        this(context,R.style.CustomDialog);
    }

    public CustomMessageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_msg_dialog);
        // Touching outside does not dismiss this dialog, so the close icon or a button must.
        setCanceledOnTouchOutside(false);
        rootView = findViewById(R.id.root);
        title = findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(sTitle)) {
            title.setText(sTitle);
        }else {
            title.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) title, View.GONE);
        }

        message = findViewById(R.id.tv_message);
        // Set unconditionally, unlike the title, so a null message leaves an empty view instead of
        // hiding it.
        message.setText(sMessage);

        image = findViewById(R.id.iv_image);
        if(imageId != 0){
            image.setImageResource(imageId);
        }else {
            image.setVisibility(View.GONE);
        }

        close = findViewById(R.id.iv_close);
        // The close icon always dismisses, independent of the shared listener.
        close.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });

        button1 = findViewById(R.id.tv_button1);
        button2 = findViewById(R.id.tv_button2);
        button3 = findViewById(R.id.tv_button3);
        // Each button appears only if it has text; an empty one is hidden and gets no listener, so
        // with all three empty only the close icon remains.
        if (!TextUtils.isEmpty(sbutton1)) {
            button1.setText(sbutton1);
            button1.setOnClickListener(listener);
        }else{
            button1.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) button1, View.GONE);
        }
        if (!TextUtils.isEmpty(sbutton2)) {
            button2.setText(sbutton2);
            button2.setOnClickListener(listener);
        }else {
            button2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) button2, View.GONE);
        }
        if (!TextUtils.isEmpty(sbutton3)) {
            button3.setText(sbutton3);
            button3.setOnClickListener(listener);
        }else {
            button3.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) button3, View.GONE);
        }
    }

    public CustomMessageDialog setTitle(String title) {
        this.sTitle = title;
        return this;
    }

    public CustomMessageDialog setMessage(String message) {
        this.sMessage = message;
        return this;
    }

    public CustomMessageDialog setButton1(String button) {
        this.sbutton1 = button;
        return this;
    }

    public CustomMessageDialog setButton2(String button) {
        this.sbutton2 = button;
        return this;
    }

    public CustomMessageDialog setButton3(String button) {
        this.sbutton3 = button;
        return this;
    }

    /**
     * These getters return null until onCreate has run on the first show().
     */
    public TextView getButton1() {
        return button1;
    }

    public TextView getButton2() {
        return button2;
    }

    public TextView getButton3() {
        return button3;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getMessage() {
        return message;
    }

    public ImageView getImage() {
        return image;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Does nothing before onCreate, when rootView is still null. The root's params are cast to
     * FrameLayout.LayoutParams, so its parent must be a FrameLayout; left and right go through
     * DensityUtil.dp2px before becoming margins.
     */
    public void setRootViewMargin(int left,int right){
        if(rootView != null){
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)rootView.getLayoutParams();
            layoutParams.leftMargin = DensityUtil.dp2px(left);
            layoutParams.rightMargin = DensityUtil.dp2px(right);
            rootView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only onCreate reads this, so it must be set before the first show().
     */
    public CustomMessageDialog setImage(int imageId){
        this.imageId = imageId;
        return this;
    }

    /**
     * close is found only in onCreate, so this and showCloseIcon need the dialog shown first or
     * close is still null.
     */
    public CustomMessageDialog hideCloseIcon(){
        close.setVisibility(View.GONE);
        return this;
    }

    public CustomMessageDialog showCloseIcon(){
        close.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The same listener serves all visible buttons, which it should tell apart by view id.
     */
    public CustomMessageDialog setClickListener(View.OnClickListener listener){
        this.listener = listener;
        return this;
    }

}
