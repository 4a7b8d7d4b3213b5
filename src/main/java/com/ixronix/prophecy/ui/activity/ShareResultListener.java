/*
 * Receives the outcome of sharing a bitmap from the skill report screen. It logs errors and frees
 * the bitmap once a share result arrives.
 */
package com.ixronix.prophecy.ui.activity;

import android.graphics.Bitmap;

import com.ixronix.prophecy.utils.MyLogger;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final BabySkillReportActivity activity;
    final Bitmap bitmap;

    ShareResultListener(BabySkillReportActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        MyLogger.v("");
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        MyLogger.e(throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }
}
