/*
 * Loads the data behind the relation report and record screens: portrait data by type, the self
 * portrait, a mini-program code, a share image and a share URL. Every method follows the same
 * path: build the call with RetrofitUtil.getHttpApi(), compose applyNetSchedulers(), subscribe
 * with an rx Subscriber, and hand the subscription to addSubscription. The single response goes to
 * the view method named after it, except in getPortrait, which uses responseCallback. Errors are
 * only logged through MyLogger, so the view never hears of a failed request and must not wait on
 * one.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetSelfPortraitResp;
import com.ixronix.prophecy.http.bean.MiniWxShareImageResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.PortraitResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.ui.contract.RelationReportContract;
import com.ixronix.prophecy.utils.MyLogger;

import rx.Subscriber;

/**
 * 关系报告、记录
 */

public class RelationReportPresenter extends BasePresenter<RelationReportContract.View> {

    /**
     * type is sent unchanged, with no check here. getSelfPortrait takes its type the same way.
     */
    public void getPortrait(int type) {
        addSubscription(RetrofitUtil.getHttpApi().getPortrait(type)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<PortraitResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<PortraitResp> portraitResp) {
                        // Portrait data goes to the generic responseCallback, not a dedicated
                        // method, so the view's responseCallback must expect a BaseBean carrying a
                        // PortraitResp.
                        mView.responseCallback(portraitResp);
                    }
                }));
    }

    public void getMiniWxacode() {
        addSubscription(RetrofitUtil.getHttpApi().getMiniWxacode()
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<MiniWxacodeResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<MiniWxacodeResp> miniWxacodeResp) {
                        mView.getMiniWxacodeResp(miniWxacodeResp);
                    }
                }));
    }



    public void getShareImage() {
        addSubscription(RetrofitUtil.getHttpApi().getShareImage()
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<MiniWxShareImageResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<MiniWxShareImageResp> miniWxShareImageRespBaseBean) {
                        mView.getMiniWxShareImageResp(miniWxShareImageRespBaseBean);
                    }
                }));
    }

    /**
     * mIsOrdered is a String and is forwarded unchanged. RelationshipHomePresenter.getShareUrl
     * makes the same call to a view method of the same name.
     */
    public void getShareUrl(String mIsOrdered) {
        addSubscription(RetrofitUtil.getHttpApi().getShareUrl(mIsOrdered)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<ShareUrlResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<ShareUrlResp> urlRespBaseBean) {
                        mView.getShareUrlResp(urlRespBaseBean);
                    }
                }));
    }

    /**
     * Same shape as getPortrait but reports through getSelfPortraitResp, so the view can tell the
     * two results apart when both are in flight.
     */
    public void getSelfPortrait(int type) {
        addSubscription(RetrofitUtil.getHttpApi().getSelfPortrait(type)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<GetSelfPortraitResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<GetSelfPortraitResp> getSelfPortraitRespBaseBean) {
                        mView.getSelfPortraitResp(getSelfPortraitRespBaseBean);
                    }
                }));
    }
}
