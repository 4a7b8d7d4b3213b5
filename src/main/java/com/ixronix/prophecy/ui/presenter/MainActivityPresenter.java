/*
 * Backs the main screen. It loads the user profile, action and order info, an app check, a
 * new-version reward, share URLs and app configuration, each as its own request. Every request
 * follows one path: RetrofitUtil.getHttpApi() builds the call, applyNetSchedulers transforms it,
 * addSubscription holds the subscription, and the result goes to a matching mView callback.
 * Several callbacks here receive null when their request fails, so the view has to treat a null
 * argument as a failure, not as an empty response. The requests are independent, and their replies
 * may come back in any order.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.ActionInfoResp;
import com.ixronix.prophecy.http.bean.AppCheckResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.NewVersionRewardResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.http.bean.TagMiniOrderResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.MainActivityContract;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.MyLogger;

import rx.Subscriber;

public class MainActivityPresenter extends BasePresenter<MainActivityContract.View> {
    /**
     * On success the view gets the wrapped profile. On failure it gets null through the same
     * responseCallback, so one call reaches the view whether the request ends with a value or an
     * error.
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
                        // Null signals the failure, so responseCallback must null-check its
                        // argument before reading the bean.
                        mView.responseCallback(null);
                    }

                    @Override
                    public void onNext(BaseBean<UserProfileResp> baseBean) {
                        mView.responseCallback(baseBean);
                    }
                }));
    }
    
    /**
     * Follows the same null-on-failure pattern as getProfile, routed to getActionInfo.
     */
    public void getActionInfo() {
        addSubscription(RetrofitUtil.getHttpApi().getActionInfo()
                .compose(applyNetSchedulers())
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
                    public void onNext(BaseBean<ActionInfoResp> baseBean) {
                        mView.getActionInfo(baseBean);
                    }
                }));
    }
    
    public void getTagMiniOrder() {
        addSubscription(RetrofitUtil.getHttpApi().getTagMiniOrder()
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<TagMiniOrderResp>>() {
                    @Override
                    public void onCompleted() {
                        
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                        mView.getTagMiniOrder(null);
                    }
                    
                    @Override
                    public void onNext(BaseBean<TagMiniOrderResp> baseBean) {
                        mView.getTagMiniOrder(baseBean);
                    }
                }));
    }

    /**
     * Both arguments are computed when the method is called. The first is the app version from
     * CommonUtils.getAppVersion with the application context. The second is the value
     * CommonUtils.getMetaValue returns for the key "UMENG_CHANNEL". A failure delivers null to
     * appCheck, as in getProfile.
     */
    public void appCheck() {
        addSubscription(RetrofitUtil.getHttpApi()
                .appCheck(CommonUtils.getAppVersion(MyApp.getAppContext()) , CommonUtils.getMetaValue("UMENG_CHANNEL"))
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<AppCheckResp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                        mView.appCheck(null);
                    }

                    @Override
                    public void onNext(BaseBean<AppCheckResp> baseBean) {
                        mView.appCheck(baseBean);
                    }
                }));
    }

    /**
     * The reward reaches the view only on success. A failed request produces neither a callback
     * nor a log entry.
     */
    public void getNewVersionReward() {
        addSubscription(RetrofitUtil.getHttpApi().getNewVersionReward()
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<NewVersionRewardResp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<NewVersionRewardResp> baseBean) {
                        mView.getNewVersionReward(baseBean);
                    }
                }));
    }
    /**
     * Makes the same request as LuckyDailySignPresenter and MyAdvantageWeaknessPresenter; only the
     * view contract differs.
     */
    public void getShareUrl(String webPage) {
        addSubscription(RetrofitUtil.getHttpApi().getShareUrl(webPage)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<ShareUrlResp>>() {
                    @Override
                    public void onCompleted() {
        
                    }
        
                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }
        
                    @Override
                    public void onNext(BaseBean<ShareUrlResp> baseBean) {
                        mView.getShareUrlResp(baseBean);
                    }
                }));
    }
    
    /**
     * A config failure is logged, but unlike the profile, action and check requests it is not
     * passed to the view as null.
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
                    public void onNext(BaseBean<AppConfigBean> baseBean) {
                            mView.getAppConfigResp(baseBean);
                    }
                }));
    }
}
