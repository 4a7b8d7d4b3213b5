/*
 * Runs mobile-number registration and the profile fetch for the register screen. register sends
 * mobile and code and passes the login response to mView.responseCallback. getProfile passes the
 * user profile to mView.getUserProfile. Each request is registered with addSubscription, and
 * failures are only logged, so the view gets no callback when a request fails.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.http.bean.WechatLoginResp;
import com.ixronix.prophecy.ui.contract.RegisterContract;
import com.ixronix.prophecy.utils.MyLogger;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> {

    public void register(String mobile, String code) {
        addSubscription(RetrofitUtil.getHttpApi().register(mobile, code)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<WechatLoginResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                        // Retrofit's RxJava adapter raises HttpException for a non-2xx reply,
                        // whose error body can carry the server's message. Other errors, such as
                        // I/O failures, skip this branch and are only logged by message.
                        if (e instanceof HttpException) {     //获取接口返回的错误消息
                            HttpException httpException = (HttpException) e;
                            String msg = null;
                            try {
                                // string() reads the body stream and may throw. Any exception,
                                // including one from a null errorBody, is caught, and msg then
                                // stays null when logged. The message is never passed to the view.
                                msg = httpException.response().errorBody().string();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            MyLogger.e(msg);
                        }
                    }

                    @Override
                    public void onNext(BaseBean<WechatLoginResp> response) {
                        mView.responseCallback(response);
                    }
                }));
    }

    public void getProfile() {
        addSubscription(RetrofitUtil.getHttpApi().getProfile()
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
                    public void onNext(BaseBean<UserProfileResp> userProfileResp) {
                        mView.getUserProfile(userProfileResp);
                    }
                }));
    }
}
