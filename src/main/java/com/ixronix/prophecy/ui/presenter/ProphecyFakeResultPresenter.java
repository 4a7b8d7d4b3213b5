/*
 * Requests order-guide data for one question id and passes the reply to the
 * ProphecyFakeResultContract.View. The request is subscribed through applyNetSchedulers, and its
 * Subscription is registered with addSubscription.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.OrderGuideResp;
import com.ixronix.prophecy.ui.contract.ProphecyFakeResultContract;
import com.ixronix.prophecy.utils.MyLogger;

import rx.Subscriber;

public class ProphecyFakeResultPresenter extends BasePresenter<ProphecyFakeResultContract.View> {

    public void orderGuide(String questionId) {
        addSubscription(
                RetrofitUtil.getHttpApi().orderGuide(questionId)
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<OrderGuideResp>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLogger.e(e.getMessage());
                                // A failure still reaches the view, as responseCallback(null). The
                                // view's handler must therefore treat null as the failure signal
                                // before it reads any field of the response.
                                mView.responseCallback(null);
                            }

                            @Override
                            public void onNext(BaseBean<OrderGuideResp> response) {
                                mView.responseCallback(response);
                            }
                        })
        );
    }

}
