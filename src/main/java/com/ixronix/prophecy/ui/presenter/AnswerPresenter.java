/*
 * Presenter that fetches one page of orders awaiting a reply and passes the BaseBean to the view
 * through responseCallback. A failure is logged with MyLogger.e and passes null to
 * responseCallback.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.PenddingOrderResp;
import com.ixronix.prophecy.ui.contract.AnswerContract;
import com.ixronix.prophecy.utils.MyLogger;

import rx.Subscriber;

public class AnswerPresenter extends BasePresenter<AnswerContract.View> {
    /**
     * 待订单回复列表
     */
    public void pendingOrders(int page, int pageSize) {
        // page and pageSize are passed unchanged and not range-checked here, so paging limits are
        // up to the caller and the server.
        addSubscription(RetrofitUtil.getHttpApi()
                .pendingOrders(page, pageSize)
                .compose(this.<BaseBean<PenddingOrderResp>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<PenddingOrderResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                        mView.responseCallback(null);
                    }

                    @Override
                    public void onNext(BaseBean<PenddingOrderResp> bean) {
                        mView.responseCallback(bean);
                    }
                }));
    }
}
