/*
 * Exchanges a login code and state for a login response, and loads the user profile, forwarding
 * each result to the login view. Both requests go through RetrofitUtil.getHttpApi(),
 * applyNetSchedulers and addSubscription. Failures are only logged.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.http.bean.WechatLoginResp;
import com.ixronix.prophecy.ui.contract.LoginContract;
import com.ixronix.prophecy.utils.MyLogger;

import rx.Subscriber;

public class LoginPresenter extends BasePresenter<LoginContract.View> {
    /**
     * code and state are passed straight to the API with no null or empty check. The response goes
     * to responseCallback. getProfile is not chained from here and runs only when a caller invokes
     * it.
     */
    public void login(String code, String state) {
        addSubscription(RetrofitUtil.getHttpApi().login(code, state)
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
                    public void onNext(BaseBean<WechatLoginResp> baseBean) {
                        mView.responseCallback(baseBean);
                    }
                }));
    }

    /**
     * Uses the same endpoint as MainActivityPresenter.getProfile. On failure, however, this
     * version sends nothing to the view.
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
                    public void onNext(BaseBean<UserProfileResp> baseBean) {
                        mView.getUserProfile(baseBean);
                    }
                }));
    }
}
