/*
 * Loads a page of the user's orders and hides single orders, reporting both results to an
 * OrderListContract.View. Each call is a separate request built from RetrofitUtil.getHttpApi(),
 * run through applyNetSchedulers() and registered with addSubscription, and nothing is kept
 * between calls.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.OrderListResp;
import com.ixronix.prophecy.ui.contract.OrderListContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.List;

import rx.Subscriber;

public class OrderListPresenter extends BasePresenter<OrderListContract.View>{

    /**
     * page is forwarded as is to orderListNew, so tracking which page comes next is up to the
     * caller. On failure only a log line is written and the view is not told.
     */
    public void orderList(int page) {
        addSubscription(RetrofitUtil.getHttpApi().orderListNew(page)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<OrderListResp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<OrderListResp> orderListRespBaseBean) {
                        mView.responseCallback(orderListRespBaseBean);
                    }
                }));
    }

    public void orderHidden(String orderId) {
        addSubscription(RetrofitUtil.getHttpApi().orderHidden(orderId)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<List>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                        // Unlike the other error handlers here, this one calls the view with null
                        // on failure, so orderHidden must treat a null argument as a failed hide.
                        mView.orderHidden(null);
                    }

                    @Override
                    public void onNext(BaseBean<List> listBaseBean) {
                        mView.orderHidden(listBaseBean);
                    }
                }));
    }
}
