/*
 * Serves the home screen: each public method fires one request on the HTTP API and forwards the
 * reply unchanged to one ProphecyHomeContract.View callback. Every method builds the observable
 * from RetrofitUtil.getHttpApi(), runs it through applyNetSchedulers, subscribes an anonymous
 * Subscriber and registers the returned Subscription with addSubscription. No fields are kept
 * here, so methods can be called in any order or at the same time, and mView from BasePresenter is
 * the only shared state. Errors are logged by message and never reported to the view.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DayShipmentResp;
import com.ixronix.prophecy.http.bean.GetTodaysAnswerResp;
import com.ixronix.prophecy.http.bean.HomeConfigResp;
import com.ixronix.prophecy.http.bean.HotRecommend;
import com.ixronix.prophecy.http.bean.NewHomeConfigResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.ProphecyHomeContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class ProphecyHomePresenter extends BasePresenter<ProphecyHomeContract.View> {


    /**
     * Loads the home configuration and passes it to the view's generic responseCallback. A failure
     * leaves the view without any callback.
     */
    public void getHomeConfig() {
        addSubscription(
                RetrofitUtil.getHttpApi().getHomeConfig()
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<HomeConfigResp>>() {
                            // Kept empty because all data arrives in onNext and completion needs
                            // no action.
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLogger.e(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseBean<HomeConfigResp> response) {
                                mView.responseCallback(response);
                            }
                        })
        );
    }

    /**
     * Queries getHomeConfigNew, a separate endpoint from getHomeConfig, and reports through
     * getNewHomeConfig, so the view can tell the two results apart by callback.
     */
    public void getNewHomeConfig() {
        addSubscription(
                RetrofitUtil.getHttpApi().getHomeConfigNew()
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<NewHomeConfigResp>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLogger.e(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseBean<NewHomeConfigResp> response) {
                                mView.getNewHomeConfig(response);
                            }
                        })
        );
    }

    /**
     * current and size are passed through unchanged, and no page is stored here. The caller owns
     * the paging and must not assume the presenter remembers the last request.
     */
    public void getHotRecommends(int current, int size) {
        addSubscription(
                RetrofitUtil.getHttpApi().getHotRecommends(current, size)
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<List<HotRecommend>>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLogger.e(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseBean<List<HotRecommend>> response) {
                                // The list is delivered still wrapped in BaseBean, and checking
                                // for an empty or missing list is left to the view.
                                mView.getHotRecommendResp(response);
                            }
                        })
        );
    }

    /**
     * The params map is sent as given, with no checks on its keys or values, and the reply comes
     * back through updateProfileResp.
     */
    public void updateProfile(HashMap<String,Object> params) {
        addSubscription(
                RetrofitUtil.getHttpApi().updateProfile(params)
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<UserProfileResp>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLogger.e(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseBean<UserProfileResp> response) {
                                mView.updateProfileResp(response);
                            }
                        })
        );
    }

    /**
     * Neither sex nor birth is validated or null-checked here; both go to getDayShipment as they
     * are, and the reply is delivered through getDayShipmentResp.
     */
    public void getDayShipment(String sex, String birth) {
        addSubscription(
                RetrofitUtil.getHttpApi().getDayShipment(sex, birth)
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<DayShipmentResp>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLogger.e(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseBean<DayShipmentResp> response) {
                                mView.getDayShipmentResp(response);
                            }
                        })
        );
    }

    /**
     * Has no parameters, and the GetTodaysAnswerResp reply is forwarded to getTodaysAnswerResp.
     */
    public void getTodaysAnswer() {
        addSubscription(
                RetrofitUtil.getHttpApi().getTodaysAnswer()
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<GetTodaysAnswerResp>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only the message is logged, so the view is never told that this
                                // request failed.
                                MyLogger.e(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseBean<GetTodaysAnswerResp> response) {
                                mView.getTodaysAnswerResp(response);
                            }
                        })
        );
    }
}
