/*
 * Fetches relationship data by type and the app configuration for the relationship home screen,
 * passing each result to its own view method. Both requests subscribe with HttpSubscriber and
 * override only onResponse, so error handling rests with that class. RelationshipHomePresenter
 * calls the same two endpoints with plain Subscribers that only log errors.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.RelationshipResp;
import com.ixronix.prophecy.ui.contract.RelationshipHomeNewContract;

public class RelationshipHomeNewPresenter extends BasePresenter<RelationshipHomeNewContract.View> {

    public void getRelationshipByType(int type) {
        addSubscription(RetrofitUtil.getHttpApi().getRelationshipByType(type)
                .compose(applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<RelationshipResp>>(context) {
                    @Override
                    public void onResponse(BaseBean<RelationshipResp> response) {
                        mView.responseCallback(response);
                    }
                }));
    }

    /**
     * The config payload uses the shared AppConfigBean type. A failure produces no view callback
     * from this presenter.
     */
    public void getAppConfig() {
        addSubscription(RetrofitUtil.getHttpApi().getAppConfig()
                .compose(applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<AppConfigBean>>(context) {
                    @Override
                    public void onResponse(BaseBean<AppConfigBean> response) {
                        mView.getAppConfigResp(response);
                    }
                }));
    }
}
