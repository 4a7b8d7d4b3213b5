/*
 * Receives the upload token and uploads the picked file under the MD5 key that uploadFile stored
 * earlier. On success the key returned by the upload replaces uploadFileKey, and the image URL
 * built from it is sent through uploadTaskImage. A failed upload ends the chain with no message.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;

import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.QiniuUploadToken;
import com.qiniu.android.storage.UploadManager;

class GiftReceiveInfoSubmitActivity$4 extends HttpSubscriber<BaseBean<QiniuUploadToken>> {
    final GiftReceiveInfoSubmitActivity activity;
    GiftReceiveInfoSubmitActivity$4(GiftReceiveInfoSubmitActivity activity, Context pContext) {
        super(pContext);
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseBean<QiniuUploadToken> qiniuUploadTokenBaseBean) {
        activity.uploadToken = qiniuUploadTokenBaseBean.getResult().getUplode_token();
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(activity.uploadFile, activity.uploadFileKey, activity.uploadToken, (key1, info, res) -> {
            if (info.isOK()) {
                activity.uploadFileKey = key1;
                activity.uploadImage = "https://images.example/" + key1;
                activity.uploadTaskImage(activity.rewardKey, activity.uploadImage);
            }

        }, null);
    }
}
