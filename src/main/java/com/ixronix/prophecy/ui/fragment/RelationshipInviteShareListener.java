/*
 * Handles the share events of a RelationshipNewFragment share that carried a bitmap. Only a
 * successful result frees that bitmap and reports the share through fragment.sendShareStat, while
 * start, error and cancel only log.
 */
package com.ixronix.prophecy.ui.fragment;

import android.graphics.Bitmap;

import com.ixronix.prophecy.utils.MyLogger;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class RelationshipInviteShareListener implements UMShareListener {
  final RelationshipNewFragment fragment;
  final Bitmap bitmap;

  RelationshipInviteShareListener(RelationshipNewFragment fragment, Bitmap bitmap) {
    this.fragment = fragment;
    this.bitmap = bitmap;
  }

  public void onStart(SHARE_MEDIA media) {
    MyLogger.e("onStart");
  }

  public void onResult(SHARE_MEDIA share_media) {
    MyLogger.v("");
    // A null bitmap or one already recycled is left alone, and the stat is then sent in every
    // case.
    if ((bitmap != null) && (!bitmap.isRecycled())) {
      bitmap.recycle();
    }

    fragment.sendShareStat();
  }

  public void onError(SHARE_MEDIA media, Throwable throwable) {
    MyLogger.e(throwable.getMessage());
  }

  public void onCancel(SHARE_MEDIA media) {
    MyLogger.e("onCancel");
  }
}
