/*
 * Handles WeChat login: wechatLogin sends the authorization code and reports the login result, and
 * getProfile fetches the user's profile. Each goes through applyNetSchedulers, a Subscriber and
 * addSubscription, reporting to loginCallback and getUserProfile respectively. The presenter does
 * not chain the two; when getProfile runs relative to login is up to the view.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.http.bean.WechatLoginResp;
import com.ixronix.prophecy.ui.contract.WechatLoginContract;
import com.ixronix.prophecy.utils.MyLogger;

import rx.Subscriber;

public class WechatLoginPresenter extends BasePresenter<WechatLoginContract.View> {
    public WechatLoginPresenter() {
    }

    /**
     * code is passed unchanged. On error only a log line is written, so the view receives no
     * loginCallback.
     */
    public void wechatLogin(String code) {
        addSubscription(RetrofitUtil.getHttpApi().wechatLogin(code)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<WechatLoginResp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<WechatLoginResp> wechatLoginRespBaseBean) {
                        mView.loginCallback(wechatLoginRespBaseBean);
                    }
                }));
    }

    /**
     * Success goes to getUserProfile; failures are logged and not reported to the view.
     */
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
            public void onNext(BaseBean<UserProfileResp> userProfileRespBaseBean) {
                mView.getUserProfile(userProfileRespBaseBean);
            }
        }));
    }

}
