/*
 * Presenter for the analysis screen that turns five server requests into callbacks on its view.
 * Each public method builds an RxJava Observable from RetrofitUtil.getHttpApi(), applies the
 * transformer from applyNetSchedulers through compose, subscribes an anonymous Subscriber and
 * hands the resulting Subscription to addSubscription from BasePresenter. Every emitted BaseBean
 * is forwarded unchanged to a matching mView method. A failure only reaches MyLogger.e, and the
 * view gets no callback for it. The methods share no state besides mView, so they are independent
 * and may be called in any order or overlap.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DayShipmentResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.SelfPortraitHomePageResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.AnalyseContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.HashMap;

import rx.Subscriber;

public class AnalysePresenter extends BasePresenter<AnalyseContract.View> {
    public void getDayShipment(String chatbotCode, String firstSubmissionTimeStr) {
        // The type witness on applyNetSchedulers must match the bean type of the Observable, the
        // Subscriber and the view callback, so changing the response bean means changing all of
        // them together.
        addSubscription(RetrofitUtil.getHttpApi()
                .getDayShipment(chatbotCode, firstSubmissionTimeStr)
                .compose(this.<BaseBean<DayShipmentResp>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<DayShipmentResp>>() {
                    // Nothing is needed on completion because the result was already delivered in
                    // onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava an error ends the stream, so onNext does not run and
                        // responseCallback is never called for this request.
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<DayShipmentResp> bean) {
                        // The bean is passed through without checking its status or result here,
                        // so the view decides what a business-level failure means.
                        mView.responseCallback(bean);
                    }
                }));
    }

    /**
     * 修改个人信息
     */
    public void updateProfile(HashMap<String, Object> map) {
        // The map is sent as it is, so its keys and values decide which profile fields change. No
        // check is made here, so an empty map still triggers the request.
        addSubscription(RetrofitUtil.getHttpApi()
                .updateProfile(map)
                .compose(this.<BaseBean<UserProfileResp>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<UserProfileResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<UserProfileResp> bean) {
                        // Replies go to updateProfileResp rather than responseCallback, which
                        // keeps them apart from the day-shipment reply.
                        mView.updateProfileResp(bean);
                    }
                }));
    }

    public void getAnalyseHomePageData() {
        addSubscription(RetrofitUtil.getHttpApi()
                .getAnalyseHomePageData()
                .compose(this.<BaseBean<SelfPortraitHomePageResp>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<SelfPortraitHomePageResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<SelfPortraitHomePageResp> bean) {
                        // This reply has its own callback, getAnalyseHomePageDataResp, separate
                        // from the other requests.
                        mView.getAnalyseHomePageDataResp(bean);
                    }
                }));
    }


    /**
     * get shareInfo
     */
    public void getShareUrl(String babyId) {
        // babyId goes straight into the request, and no null or empty check is made here.
        addSubscription(RetrofitUtil.getHttpApi()
                .getShareUrl(babyId)
                .compose(this.<BaseBean<ShareUrlResp>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<ShareUrlResp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<ShareUrlResp> bean) {
                        mView.getShareUrlResp(bean);
                    }
                }));
    }

    /**
     * 获取小程序二维码
     */
    public void getMiniWxacode() {
        addSubscription(RetrofitUtil.getHttpApi()
                .getMiniWxacode()
                .compose(this.<BaseBean<MiniWxacodeResp>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<MiniWxacodeResp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<MiniWxacodeResp> bean) {
                        // The reply is delivered through getMiniWxacodeResp, and
                        // BabySkillReportPresenter routes the same request the same way.
                        mView.getMiniWxacodeResp(bean);
                    }
                }));
    }
}
