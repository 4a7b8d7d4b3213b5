/*
 * Handles the share-info reply for a share image. It loads the avatar and QR code into the given
 * share view, sets a listener for the finished bitmap, and then asks the view to render.
 */
package com.ixronix.prophecy.ui.fragment;

import android.content.Context;

import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.HeartBeatGetShareInfoResp;
import com.ixronix.prophecy.ui.activity.MainActivity;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.view.MyFavoriteShareView2;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ProphecyHomeNewFragment$8 extends HttpSubscriber<BaseBean<HeartBeatGetShareInfoResp>> {

    final ProphecyHomeNewFragment fragment;

    /**
     * The view that draws the share image. It is passed in by the caller, not taken from the
     * fragment.
     */
    final MyFavoriteShareView2 shareView;

    ProphecyHomeNewFragment$8(ProphecyHomeNewFragment fragment, Context context, MyFavoriteShareView2 shareView) {
        super(context);
        this.fragment = fragment;
        this.shareView = shareView;
    }

    public void onResponse(BaseBean<HeartBeatGetShareInfoResp> HeartBeatGetShareInfoRespBaseBean) {
        if (CommonUtils.checkResp(HeartBeatGetShareInfoRespBaseBean)) {
            shareView.setHeader(HeartBeatGetShareInfoRespBaseBean.getResult().getHead_pic());
            shareView.setQRCodeContent(HeartBeatGetShareInfoRespBaseBean.getResult().getUrl_qrcode_base64());
            // When the bitmap is ready, the fragment's progress indicator is hidden. The image is
            // then shared to WEIXIN through MainActivity.instance.
            shareView.setListener(shareBitmap -> {
                this.fragment.hideProgress();
                CommonUtilsKt.INSTANCE.imageShare(MainActivity.instance
                        , shareBitmap
                        , SHARE_MEDIA.WEIXIN
                        , null);
            });

            // createImage runs 1500 ms later on the recycler view's message queue, after the
            // header and QR content have been set.
            fragment.recyclerview.postDelayed(shareView::createImage, 1500);
        }
    }
}
