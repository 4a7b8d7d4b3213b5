/*
 * Finishes the invite share of CommonUtilsKt.wxMiniProgramLoginShare once the QR-code card is
 * drawn: hides the progress shown before and shares the card image to WeChat.
 */
package com.ixronix.prophecy.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.view.MyQrCodeView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WxMiniProgramLoginListener implements MyQrCodeView.Listener {

    private final Activity activity;
    private final UMShareListener shareListener;

    public WxMiniProgramLoginListener(Activity activity, UMShareListener shareListener) {
        this.activity = activity;
        this.shareListener = shareListener;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideProgress();
        }
        CommonUtilsKt.INSTANCE.imageShare(activity, bitmap, SHARE_MEDIA.WEIXIN, shareListener);
    }
}
