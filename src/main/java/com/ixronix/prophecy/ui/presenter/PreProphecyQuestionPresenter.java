/*
 * Fetches a blind-test question from the HTTP API and posts the user's rating of a question back,
 * delivering each reply to the attached PreProphecyQuestionContract.View. Both calls follow one
 * pattern: build the request observable, pass it through applyNetSchedulers, subscribe, and hand
 * the resulting Subscription to addSubscription from BasePresenter.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.BlindQuestion;
import com.ixronix.prophecy.http.bean.BlindTestFeedbackResp;
import com.ixronix.prophecy.ui.contract.PreProphecyQuestionContract;
import com.ixronix.prophecy.utils.MyLogger;

import rx.Subscriber;

public class PreProphecyQuestionPresenter extends BasePresenter<PreProphecyQuestionContract.View> {


    /**
     * The question reaches the view only through responseCallback. A failed request only logs its
     * message, so the view gets no callback at all and must not wait on one, for example to clear
     * a loading state.
     */
    public void getQuestion() {
        addSubscription(
                RetrofitUtil.getHttpApi().getBlindTest()
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<BlindQuestion>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLogger.e(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseBean<BlindQuestion> response) {
                                mView.responseCallback(response);
                            }
                        })
        );
    }

    /**
     * Sends questionId and isGood unchanged to bindTestFeedback, with no range check here, so the
     * caller decides what values isGood may carry. The reply arrives through feedbackCallback, and
     * as in getQuestion an error is only logged without telling the view.
     */
    public void bindTestFeedback(int questionId, int isGood) {
        addSubscription(
                RetrofitUtil.getHttpApi().bindTestFeedback(questionId, isGood)
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<BlindTestFeedbackResp>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLogger.e(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseBean<BlindTestFeedbackResp> response) {
                                mView.feedbackCallback(response);
                            }
                        })
        );
    }

}
