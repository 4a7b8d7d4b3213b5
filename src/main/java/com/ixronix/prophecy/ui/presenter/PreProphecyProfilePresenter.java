/*
 * Loads the app config and saves profile edits for a PreProphecyProfileContract.View. Both
 * requests go through RetrofitUtil.getHttpApi(), applyNetSchedulers() and addSubscription, and
 * each failure is only logged.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.PreProphecyProfileContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.HashMap;

import rx.Subscriber;

public class PreProphecyProfilePresenter extends BasePresenter<PreProphecyProfileContract.View>{

    /**
     * Unlike the portrait presenters, this sends the config through the generic responseCallback,
     * so that callback on this view receives an AppConfigBean wrapper.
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
                // Only the message is logged, so a failed config load leaves the view without any
                // callback.
                MyLogger.e(e.getMessage());
            }

            @Override
            public void onNext(BaseBean<AppConfigBean> appConfigRespBaseBean) {
                mView.responseCallback(appConfigRespBaseBean);
            }
        }));
    }

    /**
     * params is forwarded as received and the UserProfileResp wrapper goes to updateProfileResp.
     * On failure the view is not called, so any pending save state on screen is left as it was.
     */
    public void updateProfile(HashMap<String,Object> params) {
        addSubscription(RetrofitUtil.getHttpApi().updateProfile(params)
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
                        mView.updateProfileResp(userProfileRespBaseBean);
                    }
                }));
    }

}
