/*
 * Presenter for the baby profile screen: it loads the app configuration and saves the baby's
 * information. Each method subscribes to a Retrofit Observable after compose(applyNetSchedulers())
 * and registers it with addSubscription. Each emitted BaseBean goes to the view, while errors go
 * only to MyLogger.e.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BabySaveInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.ui.contract.BabyProfileContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.HashMap;

import rx.Subscriber;

public class BabyProfilePresenter extends BasePresenter<BabyProfileContract.View> {
    public void getAppConfig() {
        // The config reply uses the generic responseCallback, while the save reply has its own
        // method, so the view can tell the two apart by callback.
        addSubscription(RetrofitUtil.getHttpApi().getAppConfig()
                .compose(this.<BaseBean<AppConfigBean>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<AppConfigBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<AppConfigBean> bean) {
                                mView.responseCallback(bean);
                    }
                }));
    }

    /**
     * The field map is sent unchanged, and any required keys are set by the API, not by this
     * method. The saved result comes back through babySaveInfoResp.
     */
    public void babySaveInfo(HashMap<String, Object> map) {
        addSubscription(RetrofitUtil.getHttpApi()
                .babySaveInfo(map)
                .compose(this.<BaseBean<BabySaveInfoResp>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<BabySaveInfoResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<BabySaveInfoResp> bean) {
                        mView.babySaveInfoResp(bean);
                    }
                }));
    }
}
