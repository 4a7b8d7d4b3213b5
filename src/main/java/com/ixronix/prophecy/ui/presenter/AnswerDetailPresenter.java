/*
 * Presenter for a single order's detail screen: it loads the order and submits an answer to it.
 * Both methods follow the same RxJava pattern: fetch from RetrofitUtil.getHttpApi(), compose with
 * applyNetSchedulers, register the Subscription through addSubscription and forward the emitted
 * BaseBean to mView. Errors are only logged and never reach the view.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.OrderDetailResp;
import com.ixronix.prophecy.ui.contract.AnswerDetailContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.List;

import rx.Subscriber;

public class AnswerDetailPresenter extends BasePresenter<AnswerDetailContract.View> {
    /**
     * 订单详情
     *
     * @param orderId 订单ID
     */
    public void orderDetails(String orderId) {
        addSubscription(RetrofitUtil.getHttpApi()
                .orderDetails(orderId)
                .compose(this.<BaseBean<OrderDetailResp>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<OrderDetailResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<OrderDetailResp> bean) {
                        // Detail replies use responseCallback while answer replies use
                        // orderAnswerResp, so the view can handle the two apart.
                        mView.responseCallback(bean);
                    }
                }));
    }

    /**
     * The answer text is sent together with orderId. The reply is typed as a raw BaseBean<List>,
     * so the compiler does not check its element type.
     */
    public void orderAnswer(String orderId, String answer) {
        addSubscription(RetrofitUtil.getHttpApi()
                .orderAnswer(orderId, answer)
                .compose(this.<BaseBean<List>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<List>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<List> bean) {
                        mView.orderAnswerResp(bean);
                    }
                }));
    }
}
