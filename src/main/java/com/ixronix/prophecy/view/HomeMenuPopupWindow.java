/*
 * A popup menu with four entries. Every tap on an entry is forwarded, with the tapped view, to the
 * single listener set by setClickListener, which must tell the entries apart by view id. The popup
 * is focusable and has a background drawable, so a touch outside it or the back key can dismiss
 * it. The popup never closes itself on a tap; that is left to the listener.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixronix.prophecy.R;

public class HomeMenuPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mWindow;
    private View.OnClickListener mClickListener;
    private Animation animation;

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // With no listener set, a tap reaches VdsAgent and does nothing else.
        if (mClickListener != null) {
            mClickListener.onClick(v);
        }
    }

    public HomeMenuPopupWindow(Context context) {
        super(context);
        mContext = context.getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This is inflated with a null parent, so the root's XML layout params are not applied;
        // the WRAP_CONTENT calls below decide the size.
        mWindow = inflater.inflate(R.layout.home_menu_popup, null);
        mWindow.findViewById(R.id.ll_scan).setOnClickListener(this);
        mWindow.findViewById(R.id.ll_qrcode).setOnClickListener(this);
        mWindow.findViewById(R.id.ll_contact).setOnClickListener(this);
        mWindow.findViewById(R.id.ll_account).setOnClickListener(this);
        setContentView(mWindow);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Alpha 0 makes this background fully transparent, so only the inflated layout's own
        // drawing shows.
        setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
    }

    public void setClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
    }
}
