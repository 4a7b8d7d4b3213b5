/*
 * A full-screen share menu offering five platforms. It turns a tap on a platform view into a
 * SHARE_MEDIA value and reports it through OnSelectListener. An optional plain click listener sees
 * every platform tap first. Each tap is also reported to VdsAgent. Showing the popup replays a
 * slide-in animation on the content panel, and the cancel view simply dismisses it.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixronix.prophecy.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * popmenu
 *
 */
public class ShareAllMenuPopupWindow extends PopupWindow implements View.OnClickListener {
    private View mWindow;
    private Context mContext;
    private TextView mWeChat;
    private TextView mMoment;
    private TextView mQQ;
    private TextView mQZone;
    private TextView mWeibo;

    private View.OnClickListener mClickListener;
    private OnSelectListener mSelectListener;
    private LinearLayout llcontent;
    /**
     * Holds the last platform picked. An id not in the switch leaves the previous value in place.
     */
    private SHARE_MEDIA selectPlatform;
    private Animation animation;

    public void setSelectListener(OnSelectListener mSelectListener) {
        this.mSelectListener = mSelectListener;
    }



    public interface OnSelectListener {
        void onSelect(SHARE_MEDIA share_media);
    }

    public void setClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The tap is reported to VdsAgent before any handling.
        VdsAgent.onClick(this,view);
        // The general click listener runs before the id is mapped to a platform.
        if (mClickListener != null) {
            mClickListener.onClick(view);
        }
        switch (view.getId()){
            case R.id.tv_moment:
                selectPlatform=SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.tv_qq:
                selectPlatform=SHARE_MEDIA.QQ;
                break;
            case R.id.tv_qzone:
                selectPlatform=SHARE_MEDIA.QZONE;
                break;
            case R.id.tv_wechat:
                selectPlatform=SHARE_MEDIA.WEIXIN;
                break;
            case R.id.tv_weibo:
                selectPlatform=SHARE_MEDIA.SINA;
                break;
        }
        // The selection is delivered, and the popup closed, only when a select listener is set.
        // Without one, a tap leaves the popup open.
        if (mSelectListener!=null){
            mSelectListener.onSelect(selectPlatform);
            dismiss();
        }
    }

    public ShareAllMenuPopupWindow(final Context context) {
        super(context);
        // Only the application context is stored. The activity context is still used for inflation
        // and for loading the animation.
        mContext = context.getApplicationContext();
        mWindow = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popmenu_share_all, null);

        mWindow.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            dismiss();
        });

        mWeChat = mWindow.findViewById(R.id.tv_wechat);
        mMoment = mWindow.findViewById(R.id.tv_moment);
        mQQ = mWindow.findViewById(R.id.tv_qq);
        mQZone = mWindow.findViewById(R.id.tv_qzone);
        mWeibo = mWindow.findViewById(R.id.tv_weibo);
        llcontent = mWindow.findViewById(R.id.ll_content);

        mWeChat.setOnClickListener(this);
        mMoment.setOnClickListener(this);
        mQQ.setOnClickListener(this);
        mQZone.setOnClickListener(this);
        mWeibo.setOnClickListener(this);

        this.setContentView(mWindow);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        // The popup fills the screen with black at 0x99 alpha, dimming everything behind the menu.
        // Focusable lets it receive key events such as back.
        this.setBackgroundDrawable(new ColorDrawable(0x99000000));
        // The animation is started here and again in showAtLocation, so the content panel slides
        // in each time the popup is shown.
        animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in2);
        animation.setDuration(300);
        llcontent.startAnimation(animation);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Reports the show to VdsAgent after the window is displayed.
        VdsAgent.showAtLocation((PopupWindow) this, parent, gravity, x, y);
        llcontent.startAnimation(animation);
    }
}
