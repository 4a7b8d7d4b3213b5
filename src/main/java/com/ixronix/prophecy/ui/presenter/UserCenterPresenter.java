/*
 * Loads the data for the user-centre screen through four independent requests: the profile, the
 * home configuration, the action info, and the member info with price. Each request is composed
 * with applyNetSchedulers, subscribed, and handed to addSubscription, and its result goes to a
 * matching mView callback. Three methods use plain Subscribers that log errors themselves.
 * getMemberInfoAndPrice instead uses HttpSubscriber, built with the presenter's context, and
 * overrides only onResponse. The calls can be made in any order, and their responses may arrive in
 * any order.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.ActionInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.HomeConfigResp;
import com.ixronix.prophecy.http.bean.MemberInfoAndPriceResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.UserCenterContract;
import com.ixronix.prophecy.utils.MyLogger;

import rx.Subscriber;

public class UserCenterPresenter extends BasePresenter<UserCenterContract.View> {
    public UserCenterPresenter() {
    }

    /**
     * The profile arrives through the generic responseCallback; an error is only logged and the
     * view is not told.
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
                        mView.responseCallback(userProfileRespBaseBean);
                    }
                }));
    }

    /**
     * Follows the same pattern as getProfile but delivers to getHomeConfig; on failure no view
     * callback is made at all.
     */
    public void getHomeConfig() {
        addSubscription(RetrofitUtil.getHttpApi().getHomeConfig()
                .compose(this.applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<HomeConfigResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());

                    }

                    @Override
                    public void onNext(BaseBean<HomeConfigResp> bean) {
                        mView.getHomeConfig(bean);
                    }
                }));
    }

    /**
     * Unlike the other loads here, a failure still reaches the view: getActionInfo is called with
     * null, so that callback must accept null.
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
                        mView.getActionInfo(null);
                    }

                    @Override
                    public void onNext(BaseBean<ActionInfoResp> actionInfoRespBaseBean) {
                        mView.getActionInfo(actionInfoRespBaseBean);
                    }
                }));
    }

    /**
     * Only the success path is written here; error handling is left to HttpSubscriber, which
     * receives the presenter's context.
     */
    public void getMemberInfoAndPrice() {
        addSubscription(RetrofitUtil.getHttpApi().getMemberInfoAndPrice()
                .compose(this.applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<MemberInfoAndPriceResp>>(context) {
                    @Override
                    public void onResponse(BaseBean<MemberInfoAndPriceResp> memberInfoAndPriceRespBaseBean) {
                        mView.getMemberInfoAndPrice(memberInfoAndPriceRespBaseBean);
                    }
                }));
    }
}
