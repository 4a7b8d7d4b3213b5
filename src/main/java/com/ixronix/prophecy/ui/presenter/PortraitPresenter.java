/*
 * Drives a portrait screen. It loads the portrait for a forcastPerson value, the app config, the
 * mini program code, the share image and a share URL for an order, and saves profile edits,
 * reporting each to its own MyPortraitContract.View method. Every method is an independent request
 * built from RetrofitUtil.getHttpApi(), switched with applyNetSchedulers() and registered with
 * addSubscription, and no state is shared except the inherited mView. A screen that starts several
 * requests at once gets the callbacks in completion order. Failures are written to MyLogger and
 * never reach the view.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.MiniWxShareImageResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.PortraitResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.MyPortraitContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.HashMap;

import rx.Subscriber;

public class PortraitPresenter extends BasePresenter<MyPortraitContract.View>{

    /**
     * The portrait arrives through the generic responseCallback, while every other request in this
     * class has a dedicated callback.
     */
    public void getPortrait(int forcastPerson) {
        addSubscription(RetrofitUtil.getHttpApi().getPortrait(forcastPerson)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<PortraitResp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // As in every handler in this class, only the exception message is logged.
                    // mView is not called, so the screen keeps its current state after a failure.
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
     * params is handed to updateProfile as received; the presenter adds no keys and checks none.
     * The updated profile comes back as a UserProfileResp to updateProfileResp.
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
     * Requests the mini program code with no parameters and hands the MiniWxacodeResp wrapper to
     * getMiniWxacodeResp.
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
     * Like getMiniWxacode it takes no arguments; only the endpoint and the view callback differ.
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
     * orderId selects which order the share URL is for. It is forwarded unchanged and the reply
     * goes to getShareUrlResp.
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
}
