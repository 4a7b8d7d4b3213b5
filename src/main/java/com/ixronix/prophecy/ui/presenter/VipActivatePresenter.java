/*
 * Requests the user profile and the action info for the VIP activation screen, each through the
 * chain of API observable, applyNetSchedulers, Subscriber and addSubscription. Both failure paths
 * log the error and call responseCallback with null.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.ActionInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.VipActivateContract;
import com.ixronix.prophecy.utils.MyLogger;

import rx.Subscriber;

public class VipActivatePresenter extends BasePresenter<VipActivateContract.View> {
    public VipActivatePresenter() {
    }

    /**
     * Success and failure both arrive at responseCallback: the BaseBean on success and null on
     * error.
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
                        mView.responseCallback(null);
                    }

                    @Override
                    public void onNext(BaseBean<UserProfileResp> userProfileRespBaseBean) {
                        mView.responseCallback(userProfileRespBaseBean);
                    }
                }));
    }

    /**
     * Success goes to getActionInfo, but an error reaches responseCallback with null, the same
     * call a failed profile load makes. A null there therefore does not say which request failed.
     */
    public void getActionInfo() {
        addSubscription(RetrofitUtil.getHttpApi().getActionInfo()
                .compose(this.applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<ActionInfoResp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                        mView.responseCallback(null);
                    }

                    @Override
                    public void onNext(BaseBean<ActionInfoResp> actionInfoRespBaseBean) {
                        mView.getActionInfo(actionInfoRespBaseBean);
                    }
                }));
    }
}
