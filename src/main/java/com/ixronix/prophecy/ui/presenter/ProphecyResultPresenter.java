/*
 * Backs the prophecy result screen with five independent requests keyed by an order id: fetch the
 * result, upgrade, mark as read, confirm, and pay a free order. Each method builds its call with
 * RetrofitUtil.getHttpApi(), composes applyNetSchedulers(), registers the subscription with
 * addSubscription and forwards the single response to a matching mView method. No state is kept
 * between calls, so ordering is left to the caller. Only prophecyResult goes through
 * HttpSubscriber; the others just log failures and leave the view uninformed.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.OrderConfirmResp;
import com.ixronix.prophecy.http.bean.OrderUpgradeResp;
import com.ixronix.prophecy.http.bean.ProphecyResultResp;
import com.ixronix.prophecy.ui.contract.ProphecyResultContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.List;

import rx.Subscriber;

public class ProphecyResultPresenter extends BasePresenter<ProphecyResultContract.View> {

    public void prophecyResult(String orderId) {
        addSubscription(RetrofitUtil.getHttpApi().prophecyResult(orderId)
                .compose(applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<ProphecyResultResp>>(context) {
                    // Overriding onError only to call super leaves HttpSubscriber's handling
                    // unchanged. Any extra failure handling for this request belongs after the
                    // super call.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onResponse(BaseBean<ProphecyResultResp> response) {
                        mView.responseCallback(response);
                    }
                }));
    }

    /**
     * upgrade_type is passed unchanged, with no range check here. The response goes to
     * orderUpgradeResp, and a failure is only logged.
     */
    public void orderUpgrade(String orderId, int upgrade_type) {
        addSubscription(RetrofitUtil.getHttpApi().orderUpgrade(orderId, upgrade_type)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<OrderUpgradeResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<OrderUpgradeResp> o) {
                        mView.orderUpgradeResp(o);
                    }
                }));
    }


    /**
     * The payload type is Object, so no typed result reaches orderReadResp. A failed mark-as-read
     * is only logged, and the view is not told.
     */
    public void setOrderRead(String orderId) {
        addSubscription(RetrofitUtil.getHttpApi().setOrderRead(orderId)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<Object> o) {
                        mView.orderReadResp(o);
                    }
                }));
    }


    /**
     * Takes the same (orderId, upgrade_type) pair as orderUpgrade but calls the confirm endpoint
     * and reports to mView.orderConfirm. A failure is only logged.
     */
    public void orderConfirm(String orderId,int upgrade_type) {
        addSubscription(RetrofitUtil.getHttpApi().orderConfirm(orderId, upgrade_type)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<OrderConfirmResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<OrderConfirmResp> o) {
                        mView.orderConfirm(o);
                    }
                }));
    }
    /**
     * The payload is a raw List, so the view gets no element type and must cast whatever it reads
     * from freePayResp.
     */
    public void freeOrderPay(String orderId) {
        addSubscription(RetrofitUtil.getHttpApi().freeOrderPay(orderId)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<List>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<List> o) {
                        mView.freePayResp(o);
                    }
                }));
    }

}
