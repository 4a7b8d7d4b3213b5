/*
 * Loads the user profile and the action info for the VIP promotion screen. Each method composes
 * its API observable with applyNetSchedulers, subscribes an anonymous Subscriber, and registers it
 * via addSubscription. Errors in either request are logged and reported as responseCallback(null).
 * Successes go to responseCallback and getActionInfo respectively.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.ActionInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.VipPromotionContract;
import com.ixronix.prophecy.utils.MyLogger;

import rx.Subscriber;

public class VipPromotionPresenter extends BasePresenter<VipPromotionContract.View> {
    public VipPromotionPresenter() {
    }

    /**
     * A null argument to responseCallback means this or the action-info request failed; a non-null
     * value is the server's profile BaseBean.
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
     * The error path shares responseCallback(null) with getProfile, so a null there cannot tell
     * the view which of the two requests failed.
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
