/*
 * A full-screen popup menu with two share options and a cancel button, shown over a dimmed
 * background. It does no platform mapping itself. setClickListener attaches the caller's listener
 * directly to both option views. The cancel view reports its tap to VdsAgent and dismisses the
 * popup.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;

/**
 * popmenu
 *
 */
public class ShareMenuPopupWindow extends PopupWindow{
    private View mWindow;
    private Context mContext;
    private TextView mWeChat;
    private TextView mMoment;

    private View.OnClickListener mClickListener;

    /**
     * Taps on the options do not close the popup, so the listener must call dismiss itself.
     * Calling this again replaces the listener on both views.
     */
    public void setClickListener(View.OnClickListener listener) {
        mClickListener = listener;
        mWeChat.setOnClickListener(listener);
        mMoment.setOnClickListener(listener);
    }

    public ShareMenuPopupWindow(final Context context) {
        super(context);
        mContext = context.getApplicationContext();
        mWindow = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popmenu_share, null);

        mWindow.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            dismiss();
        });

        mWeChat = mWindow.findViewById(R.id.tv_wechat);
        mMoment = mWindow.findViewById(R.id.tv_moment);

        this.setContentView(mWindow);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        this.setBackgroundDrawable(new ColorDrawable(0x99000000));
    }

}
