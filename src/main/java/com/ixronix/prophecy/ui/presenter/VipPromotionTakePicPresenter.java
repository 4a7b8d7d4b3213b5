/*
 * Supports a two-step promotion photo flow. getUploadToken fetches a QiniuUploadToken for the
 * view, and uploadPromotionPic reports an image key and url to the server. Nothing here chains the
 * two calls, so the order between them is left to the view. Both requests use applyNetSchedulers
 * and addSubscription, and both only log on error.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.QiniuUploadToken;
import com.ixronix.prophecy.http.bean.UploadPromotionPicResp;
import com.ixronix.prophecy.ui.contract.VipPromotionTakePicContract;
import com.ixronix.prophecy.utils.MyLogger;

import rx.Subscriber;

public class VipPromotionTakePicPresenter extends BasePresenter<VipPromotionTakePicContract.View> {
    public VipPromotionTakePicPresenter() {
    }

    /**
     * On failure the view gets no getUploadToken call, so a waiting upload receives no error
     * signal from this presenter.
     */
    public void getUploadToken() {
        addSubscription(RetrofitUtil.getHttpApi().getUploadToken()
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<QiniuUploadToken>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());

                    }

                    @Override
                    public void onNext(BaseBean<QiniuUploadToken> assListBaseBean) {
                        mView.getUploadToken(assListBaseBean);
                    }
                }));
    }

    /**
     * imgKey and url are sent unchanged. The result goes to responseCallback, and an error is only
     * logged.
     */
    public void uploadPromotionPic(String imgKey, String url) {
        addSubscription(RetrofitUtil.getHttpApi().uploadPromotionPic(imgKey, url)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<UploadPromotionPicResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());

                    }

                    @Override
                    public void onNext(BaseBean<UploadPromotionPicResp> baseBean) {
                        mView.responseCallback(baseBean);
                    }
                }));
    }
}
