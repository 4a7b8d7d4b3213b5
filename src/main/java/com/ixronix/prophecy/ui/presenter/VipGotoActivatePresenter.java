/*
 * Fetches member info and pricing for the screen that leads to VIP activation. The request is
 * composed with applyNetSchedulers and its subscription is registered with addSubscription.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.MemberInfoAndPriceResp;
import com.ixronix.prophecy.ui.contract.VipGotoActivateContract;
import com.ixronix.prophecy.utils.MyLogger;

import rx.Subscriber;

public class VipGotoActivatePresenter extends BasePresenter<VipGotoActivateContract.View> {
    public VipGotoActivatePresenter() {
    }

    /**
     * The response BaseBean goes to responseCallback. A failed request is only logged, so the view
     * receives nothing and cannot rely on a callback in the error case.
     */
    public void getMemberInfoAndPrice() {
        addSubscription(RetrofitUtil.getHttpApi().getMemberInfoAndPrice()
                .compose(this.applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<MemberInfoAndPriceResp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());

                    }

                    @Override
                    public void onNext(BaseBean<MemberInfoAndPriceResp> memberInfoAndPriceRespBaseBean) {
                        mView.responseCallback(memberInfoAndPriceRespBaseBean);
                    }
                }));
    }
}
