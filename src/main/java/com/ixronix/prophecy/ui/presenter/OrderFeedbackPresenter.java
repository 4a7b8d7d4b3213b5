/*
 * Loads the prophecy result for an order and submits the user's satisfaction feedback for it,
 * handing each response wrapper to an OrderFeedbackContract.View. Both methods build the call from
 * RetrofitUtil.getHttpApi(), apply applyNetSchedulers(), subscribe with a plain rx Subscriber and
 * register it through addSubscription.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.ProphecyResultResp;
import com.ixronix.prophecy.ui.contract.OrderFeedbackContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.List;

import rx.Subscriber;

public class OrderFeedbackPresenter extends BasePresenter<OrderFeedbackContract.View>{

    public void prophecyResult(String orderId) {
        addSubscription(RetrofitUtil.getHttpApi().prophecyResult(orderId)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<ProphecyResultResp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request is only logged with its message. The view gets no callback,
                    // so whatever the screen shows stays unchanged after a failure.
                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<ProphecyResultResp> prophecyResultRespBaseBean) {
                        mView.responseCallback(prophecyResultRespBaseBean);
                    }
                }));
    }

    /**
     *
     * @param orderId 订单id
     * @param satisfaction 表示满意度
     * @param message 留言内容
     */
    public void orderFeedback(String orderId, int satisfaction, String message) {
        // satisfaction and message are sent without any check here. The reply body is a raw List
        // that is never read, only forwarded to feedbackResp.
        addSubscription(RetrofitUtil.getHttpApi().orderFeedback(orderId,satisfaction,message)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<List>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // As with prophecyResult, a failure only writes a log line and
                        // feedbackResp is never called with an error.
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<List> listBaseBean) {
                        mView.feedbackResp(listBaseBean);
                    }
                }));
    }
}
