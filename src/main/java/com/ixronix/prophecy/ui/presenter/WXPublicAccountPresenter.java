/*
 * Fetches two codes for the WeChat public-account screen: a visitor mini-program code and a
 * visitor WeChat QR code. Each request is built from RetrofitUtil's API, composed with
 * applyNetSchedulers, subscribed and added through addSubscription. The two are independent and go
 * to different view callbacks, responseCallback and getVisitorWechatQrCodeResp. That lets the view
 * tell them apart even when both are requested together.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetVisitorMiniWxacodeResp;
import com.ixronix.prophecy.http.bean.GetVisitorWechatQrCodeResp;
import com.ixronix.prophecy.ui.contract.WXPublicAccountContract;
import com.ixronix.prophecy.utils.MyLogger;

import rx.Subscriber;

public class WXPublicAccountPresenter extends BasePresenter<WXPublicAccountContract.View> {
    public WXPublicAccountPresenter() {
    }

    /**
     * The mini-program code response goes to responseCallback; errors are only logged, which
     * leaves the view without any callback.
     */
    public void getVisitorMiniWxacode() {
        addSubscription(RetrofitUtil.getHttpApi().getVisitorMiniWxacode()
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<GetVisitorMiniWxacodeResp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<GetVisitorMiniWxacodeResp> getVisitorMiniWxacodeRespBaseBean) {
                        mView.responseCallback(getVisitorMiniWxacodeRespBaseBean);
                    }
                }));
    }

    /**
     * Mirrors getVisitorMiniWxacode but delivers to getVisitorWechatQrCodeResp; failures are
     * likewise only logged.
     */
    public void getVisitorWechatQrCode() {
        addSubscription(RetrofitUtil.getHttpApi().getVisitorWechatQrCode()
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<GetVisitorWechatQrCodeResp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<GetVisitorWechatQrCodeResp> getVisitorWechatQrCodeRespBaseBean) {
                        mView.getVisitorWechatQrCodeResp(getVisitorWechatQrCodeRespBaseBean);
                    }
                }));
    }

}
