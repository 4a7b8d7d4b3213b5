/*
 * Drives the settings screen's network calls: logging out, binding a WeChat account with an
 * authorization code, and reloading the user profile. Each method builds an observable from
 * RetrofitUtil's API and composes it with the base presenter's applyNetSchedulers transformer. It
 * then subscribes an anonymous Subscriber that forwards the result to mView, and registers the
 * subscription through addSubscription. The methods are independent and share nothing beyond the
 * base presenter's view and subscription bookkeeping.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.LogoutResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.SettingContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.List;

import rx.Subscriber;

public class SettingPresenter extends BasePresenter<SettingContract.View> {
    public SettingPresenter() {
    }

    /**
     * Both outcomes arrive at responseCallback: the BaseBean on success and null on any failure,
     * so the view must treat null as a failed logout.
     */
    public void logout() {
        addSubscription(RetrofitUtil.getHttpApi().logout()
                .compose(this.applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<LogoutResp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                        mView.responseCallback(null);
                    }

                    @Override
                    public void onNext(BaseBean<LogoutResp> logoutRespBaseBean) {
                        mView.responseCallback(logoutRespBaseBean);
                    }
                }));
    }

    /**
     * The code is passed into the request unchanged. bindWeChatResp receives the BaseBean on
     * success and the Throwable itself on failure, so the view tells the two apart by type.
     */
    public void bindWechat(String code) {
        addSubscription(RetrofitUtil.getHttpApi().bindWechat(code)
                .compose(this.applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<List>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                        mView.bindWeChatResp(e);
                    }

                    @Override
                    public void onNext(BaseBean<List> listBaseBean) {
                        mView.bindWeChatResp(listBaseBean);
                    }
                }));
    }

    /**
     * Failures are only logged, and getUserProfile is called on success alone, so the view gets no
     * signal when this request fails.
     */
    public void getProfile() {
        addSubscription(RetrofitUtil.getHttpApi().getProfile()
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
                mView.getUserProfile(userProfileRespBaseBean);
            }
        }));
    }
}
