/*
 * Supports the screen where the user enters profile details by fetching the app configuration and
 * submitting profile updates. Both methods build the API observable, compose applyNetSchedulers,
 * subscribe, and register the result with addSubscription, then forward the response BaseBean to
 * the view. Errors in either call are logged and not passed on.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.UserInfoInputContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.HashMap;

import rx.Subscriber;

public class UserInfoInputPresenter extends BasePresenter<UserInfoInputContract.View> {
    public UserInfoInputPresenter() {
    }

    public void getAppConfig() {
        addSubscription(RetrofitUtil.getHttpApi().getAppConfig()
                .compose(this.applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<AppConfigBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                MyLogger.e(e.getMessage());

            }

            @Override
            public void onNext(BaseBean<AppConfigBean> appConfigBeanBaseBean) {
                mView.responseCallback(appConfigBeanBaseBean);
            }
        }));
    }

    /**
     * args is sent as-is as the update payload. The updated profile comes back through
     * updateUserProfileResp, and a failed request produces no callback.
     */
    public void updateProfile(HashMap<String, Object> args) {
        addSubscription(RetrofitUtil.getHttpApi().updateProfile(args)
                .compose(this.applyNetSchedulers())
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
                mView.updateUserProfileResp(userProfileRespBaseBean);
            }
        }));
    }
}
