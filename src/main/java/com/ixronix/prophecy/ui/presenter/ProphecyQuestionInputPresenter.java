/*
 * Drives the question-input screen. Each public method builds one request through
 * RetrofitUtil.getHttpApi(), composes it with applyNetSchedulers(), and passes the subscription to
 * addSubscription. Results return only through callbacks on mView, one view method per request, so
 * a view must be attached before any method is called. The methods share no state and may be
 * called in any order. Errors are logged, and only orderGuide tells the view that its request
 * failed.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetWordsResp;
import com.ixronix.prophecy.http.bean.OrderCreateResp;
import com.ixronix.prophecy.http.bean.OrderGuideResp;
import com.ixronix.prophecy.http.bean.ProphecyQuestion;
import com.ixronix.prophecy.ui.contract.ProphecyQuestionInputContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.HashMap;

import rx.Subscriber;

public class ProphecyQuestionInputPresenter extends BasePresenter<ProphecyQuestionInputContract.View> {

    /**
     * Sends the question text unchanged. The single response item goes to mView.responseCallback,
     * and a failure is only logged, so in that case the view gets no callback at all.
     */
    public void preCreate(String question) {
        addSubscription(RetrofitUtil.getHttpApi().preCreate(question)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<ProphecyQuestion>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<ProphecyQuestion> response) {
                        mView.responseCallback(response);
                    }
                }));
    }

    /**
     * Only onResponse is overridden, so on failure only HttpSubscriber's own error handling runs.
     * The map is sent as given, with no key or value checks here.
     */
    public void orderCreate(HashMap<String,Object> parames) {
        addSubscription(RetrofitUtil.getHttpApi().orderCreate(parames)
                .compose(applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<OrderCreateResp>>(context) {
                    @Override
                    public void onResponse(BaseBean<OrderCreateResp> response) {
                        ProphecyQuestionInputPresenter.this.mView.orderCreateResp(response);
                    }
                }));
    }

    /**
     * The token is forwarded unchanged. The words payload reaches getWordsResp, and a failure is
     * only logged.
     */
    public void getWords(String token) {
        addSubscription(RetrofitUtil.getHttpApi().getWords(token)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<GetWordsResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<GetWordsResp> response) {
                        mView.getWordsResp(response);
                    }
                }));
    }

    public void orderGuide(String question) {
        addSubscription(RetrofitUtil.getHttpApi().orderGuide(question)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<OrderGuideResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                        // A failure reaches the view as responseCallback(null), not through
                        // orderGuide, so the view's responseCallback must accept a null argument.
                        mView.responseCallback(null);
                    }

                    @Override
                    public void onNext(BaseBean<OrderGuideResp> o) {
                        mView.orderGuide(o);
                    }
                }));
    }
}
