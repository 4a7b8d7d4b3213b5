/*
 * Loads the relationship list for one state value and hands it to the new-people view. The request
 * runs through RetrofitUtil.getHttpApi(), applyNetSchedulers and addSubscription, as in the other
 * presenters.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.RelationshipResp;
import com.ixronix.prophecy.ui.contract.NewPeopleContract;
import com.ixronix.prophecy.utils.MyLogger;

import rx.Subscriber;

public class NewPeoplePresenter extends BasePresenter<NewPeopleContract.View> {
    /**
     * Calls the same endpoint as ContactPresenter.getRelationshipByType and sends state unchanged.
     * A failure is logged without notifying the view.
     */
    public void getRelationshipByType(int state) {
        addSubscription(RetrofitUtil.getHttpApi().getRelationshipByType(state)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<RelationshipResp>>() {
                    @Override
                    public void onCompleted() {
        
                    }
        
                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }
        
                    @Override
                    public void onNext(BaseBean<RelationshipResp> baseBean) {
                        mView.responseCallback(baseBean);
                    }
                }));
    }
}
