package com.ixronix.prophecy.ui.activity;

import android.content.Context;

import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.HeartBeatGetShareInfoResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.view.MyFavoriteShareView;

class CustomWebviewActivity$5 extends HttpSubscriber<BaseBean<HeartBeatGetShareInfoResp>> {
    final CustomWebviewActivity activity;

    final MyFavoriteShareView shareView;

    CustomWebviewActivity$5(CustomWebviewActivity activity, Context context, MyFavoriteShareView shareView)
    {
        super(context);
        this.activity = activity;
        this.shareView = shareView;
    }

    @Override
    public void onResponse(BaseBean<HeartBeatGetShareInfoResp> baseBean)
    {
        if (CommonUtils.checkResp(baseBean))
        {
            shareView.setContentImage(baseBean.getResult().getImage());
            shareView.setQRCodeContent(baseBean.getResult().getUrl_qrcode_base64());
            shareView.setListener(bitmap -> {
                activity.hideProgress();
                CommonUtilsKt.INSTANCE.imageShare(activity, bitmap, activity.shareMedia, activity.umShareListener);
            }  );
            activity.webView.postDelayed(() -> {
                shareView.createImage();
            }, 1500L);
        }
    }
}
