/*
 * Serves the portrait report screen. It makes the same requests as the portrait screen plus two
 * for the self-portrait: fetching it and unlocking it for an order. Each public method starts one
 * request from RetrofitUtil.getHttpApi(), applies applyNetSchedulers(), registers its subscriber
 * with addSubscription, and sends the result to the matching MyPortraitReportContract.View method.
 * The presenter holds no state, so callbacks arrive in request completion order, not call order.
 * Failures in every method are only logged through MyLogger and never reported to the view.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetSelfPortraitResp;
import com.ixronix.prophecy.http.bean.MiniWxShareImageResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.PortraitResp;
import com.ixronix.prophecy.http.bean.SelfPortraitUnlockResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.MyPortraitReportContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.HashMap;

import rx.Subscriber;

public class PortraitReportPresenter extends BasePresenter<MyPortraitReportContract.View>{

    /**
     * Same request as PortraitPresenter.getPortrait, but the two are separate copies, so a change
     * made to one is not picked up by the other. The result goes to responseCallback.
     */
    public void getPortrait(int forcastPerson) {
        addSubscription(RetrofitUtil.getHttpApi().getPortrait(forcastPerson)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<PortraitResp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Only the message is logged. getMessage() can be null for some exceptions, in
                    // which case null is what reaches MyLogger.e.
                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<PortraitResp> portraitRespBaseBean) {
                        mView.responseCallback(portraitRespBaseBean);
                    }
                }));
    }

    /**
     * Delivers the AppConfigBean wrapper through getAppConfigResp, matching the portrait screen's
     * routing.
     */
    public void getAppConfig() {
        addSubscription(RetrofitUtil.getHttpApi().getAppConfig()
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<AppConfigBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<AppConfigBean> appConfigRespBaseBean) {
                        mView.getAppConfigResp(appConfigRespBaseBean);
                    }
                }));
    }

    /**
     * params is forwarded as received and the UserProfileResp wrapper goes to updateProfileResp.
     * Nothing is updated locally, so the view must apply the returned profile itself.
     */
    public void updateProfile(HashMap<String,Object> params) {
        addSubscription(RetrofitUtil.getHttpApi().updateProfile(params)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<UserProfileResp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<UserProfileResp> userProfileRespBaseBean) {
                        mView.updateProfileResp(userProfileRespBaseBean);
                    }
                }));
    }

    /**
     * Takes no arguments and reports through getMiniWxacodeResp.
     */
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
                    public void onNext(BaseBean<MiniWxacodeResp> miniWxacodeRespBaseBean) {
                        mView.getMiniWxacodeResp(miniWxacodeRespBaseBean);
                    }
                }));
    }

    /**
     * Takes no arguments and differs from getMiniWxacode only in endpoint and callback.
     */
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
     * orderId is forwarded unchanged and the ShareUrlResp wrapper goes to getShareUrlResp.
     */
    public void getShareUrl(String orderId) {
        addSubscription(RetrofitUtil.getHttpApi().getShareUrl(orderId)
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
                    public void onNext(BaseBean<ShareUrlResp> shareUrlRespBaseBean) {
                        mView.getShareUrlResp(shareUrlRespBaseBean);
                    }
                }));
    }

    /**
     * The argument 1 is fixed, so this presenter always requests the same variant whatever the
     * screen shows. Asking for another requires changing the method.
     */
    public void getSelfPortrait() {
        addSubscription(RetrofitUtil.getHttpApi().getSelfPortrait(1)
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

    /**
     * Unlocks the self-portrait for orderId and passes the SelfPortraitUnlockResp wrapper to
     * selfPortraitUnlockResp. The presenter does not refetch the portrait afterwards, so the view
     * must call getSelfPortrait if it wants fresh data.
     */
    public void selfPortraitUnlock(String orderId) {
        addSubscription(RetrofitUtil.getHttpApi().selfPortraitUnlock(orderId)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<SelfPortraitUnlockResp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed unlock is only logged, and the view receives no
                    // selfPortraitUnlockResp call.
                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<SelfPortraitUnlockResp> selfPortraitUnlockRespBaseBean) {
                        mView.selfPortraitUnlockResp(selfPortraitUnlockRespBaseBean);
                    }
                }));
    }
}
