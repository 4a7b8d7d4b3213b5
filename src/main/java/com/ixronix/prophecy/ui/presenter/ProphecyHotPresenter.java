/*
 * Feeds the hot-recommendation screen: it loads the new home configuration and hot
 * recommendations, either one page at a time or all at once, and forwards each reply to the
 * ProphecyHotContract.View. Each request goes through applyNetSchedulers, and its Subscription is
 * registered with addSubscription.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.HotRecommend;
import com.ixronix.prophecy.http.bean.NewHomeConfigResp;
import com.ixronix.prophecy.ui.contract.ProphecyHotContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.List;

import rx.Subscriber;

public class ProphecyHotPresenter extends BasePresenter<ProphecyHotContract.View> {

    /**
     * Uses getHomeConfigNew and reports through getNewHomeConfig, while a failure is only logged.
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
     * Paged fetch: current and size go to getHotRecommends unchanged, and the presenter keeps no
     * page state between calls.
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
                                mView.getHotRecommendResp(response);
                            }
                        })
        );
    }

    /**
     * Uses HttpSubscriber built with the presenter's context instead of a plain Subscriber, so
     * success arrives in onResponse and errors get HttpSubscriber's handling. The argument 1 is
     * fixed here. The reply goes to the same getHotRecommendResp callback as the paged fetch, so
     * the view cannot tell from the callback which request answered.
     */
    public void getAllHotRecommends() {
        addSubscription(
                RetrofitUtil.getHttpApi().getAllHotRecommends(1)
                        .compose(applyNetSchedulers())
                        .subscribe(new HttpSubscriber<BaseBean<List<HotRecommend>>>(context) {
                            @Override
                            public void onResponse(BaseBean<List<HotRecommend>> response) {
                                mView.getHotRecommendResp(response);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Delegates straight to HttpSubscriber's error handling and adds
                                // nothing for this request.
                                super.onError(e);
                            }
                        })
        );
    }

}
