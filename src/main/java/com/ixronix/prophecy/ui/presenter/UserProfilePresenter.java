/*
 * Backs the profile-editing screen with four requests: the current profile, the app configuration,
 * a profile update and a QiniuUploadToken for uploads. Each method builds its observable from
 * RetrofitUtil's API, composes applyNetSchedulers, subscribes, and hands the subscription to
 * addSubscription. Results go to distinct view callbacks so the view can tell them apart. Only
 * updateProfile uses HttpSubscriber, which takes the presenter's context; the others just log
 * errors.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.QiniuUploadToken;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.UserProfileContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.HashMap;

import rx.Subscriber;

public class UserProfilePresenter extends BasePresenter<UserProfileContract.View> {
    public UserProfilePresenter() {
    }

    /**
     * The loaded profile goes to responseCallback; on error only a log line is written and the
     * view hears nothing.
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
                        mView.responseCallback(userProfileRespBaseBean);
                    }
                }));
    }

    /**
     * The configuration goes to getAppConfigResp rather than responseCallback, which keeps it
     * apart from the profile result above.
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
                    public void onNext(BaseBean<AppConfigBean> assListBaseBean) {
                        mView.getAppConfigResp(assListBaseBean);
                    }
                }));
    }

    /**
     * args is forwarded unchanged as the update body. Only onResponse is overridden here, so what
     * the view sees on failure depends entirely on HttpSubscriber.
     */
    public void updateProfile(HashMap<String, Object> args) {
        addSubscription(RetrofitUtil.getHttpApi().updateProfile(args)
                .compose(applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<UserProfileResp>>(context) {

                    @Override
                    public void onResponse(BaseBean<UserProfileResp> baseBean) {
                        mView.updateProfileResp(baseBean);
                    }
                }));
    }

    /**
     * The token BaseBean is passed to getUploadToken. A failure is logged and no callback follows,
     * so any step the view starts from that callback is never reached.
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
}
