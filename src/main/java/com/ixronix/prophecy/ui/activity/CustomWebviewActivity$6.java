package com.ixronix.prophecy.ui.activity;

import android.content.Context;

import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.HeartBeatGetShareInfoResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.view.MyFavoriteShareView2;

class CustomWebviewActivity$6 extends HttpSubscriber<BaseBean<HeartBeatGetShareInfoResp>> {
    final CustomWebviewActivity activity;

    final MyFavoriteShareView2 shareView;


    CustomWebviewActivity$6(CustomWebviewActivity activity, Context context, final MyFavoriteShareView2 shareView2) {
        super(context);
        this.activity = activity;
        shareView = shareView2;
    }

    @Override
    public void onResponse(BaseBean<HeartBeatGetShareInfoResp> baseBean) {
        if (CommonUtils.checkResp(baseBean)) {
            shareView.setHeader(baseBean.getResult().getHead_pic());
            shareView.setQRCodeContent(baseBean.getResult().getUrl_qrcode_base64());
            shareView.setListener(bitmap -> {
                activity.hideProgress();
                CommonUtilsKt.INSTANCE.imageShare(activity, bitmap, activity.shareMedia, activity.umShareListener);

            });
            activity.webView.postDelayed(() -> {
                shareView.createImage();
            }, 1500L);
        }
    }
}
