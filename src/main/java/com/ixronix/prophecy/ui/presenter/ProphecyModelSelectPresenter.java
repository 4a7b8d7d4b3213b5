/*
 * Backs a selection-and-order screen: it starts a model selection for a product, confirms and pays
 * orders, and loads member info and price, action info, the profile, and the getMiniWxacode and
 * getVisitorWechatQrCode data. Each public method sends one HTTP API request through
 * applyNetSchedulers, registers the Subscription with addSubscription and forwards the reply to
 * one ProphecyModelSelectContract.View callback. The presenter keeps no state, so any ordering
 * between calls, such as selecting before confirming an order, is up to the view, which must also
 * pass the order id on every call.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.ActionInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetVisitorWechatQrCodeResp;
import com.ixronix.prophecy.http.bean.MemberInfoAndPriceResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.ModelSelectResp;
import com.ixronix.prophecy.http.bean.OrderConfirmResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.ProphecyModelSelectContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.List;

import rx.Subscriber;

public class ProphecyModelSelectPresenter extends BasePresenter<ProphecyModelSelectContract.View> {

    /**
     * Sends productId to modelSelect and returns the ModelSelectResp through responseCallback.
     * getActionInfo uses that same view method to report its failure with null, so
     * responseCallback must cope with both.
     */
    public void modelSelect(String productId) {
        addSubscription(
                RetrofitUtil.getHttpApi().modelSelect(productId)
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<ModelSelectResp>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLogger.e(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseBean<ModelSelectResp> response) {
                                mView.responseCallback(response);
                            }
                        })
        );
    }

    /**
     * orderId and isCoupon are sent as given, and this method places no limit on the int value of
     * isCoupon. The reply arrives through orderConfirmResp, which receives null on failure.
     */
    public void orderConfirm(String orderId,int isCoupon) {
        addSubscription(
                RetrofitUtil.getHttpApi().orderConfirm(orderId,isCoupon)
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<OrderConfirmResp>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLogger.e(e.getMessage());
                                mView.orderConfirmResp(null);
                            }

                            @Override
                            public void onNext(BaseBean<OrderConfirmResp> response) {
                                mView.orderConfirmResp(response);
                            }
                        })
        );
    }

    /**
     * The subscriber is typed with the raw List, so the element type of the reply is unchecked.
     * The view's freePayResp receives a BaseBean<List> whose contents it must cast itself, or null
     * on failure.
     */
    public void freeOrderPay(String orderId) {
        addSubscription(
                RetrofitUtil.getHttpApi().freeOrderPay(orderId)
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<List>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLogger.e(e.getMessage());
                                mView.freePayResp(null);
                            }

                            @Override
                            public void onNext(BaseBean<List> response) {
                                mView.freePayResp(response);
                            }
                        })
        );
    }

    /**
     * Requests getMiniWxacode with no arguments and forwards the MiniWxacodeResp to
     * getMiniWxacodeResp, while errors are only logged.
     */
    public void getMiniWxacode() {
        addSubscription(
                RetrofitUtil.getHttpApi().getMiniWxacode()
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<MiniWxacodeResp>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLogger.e(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseBean<MiniWxacodeResp> response) {
                                mView.getMiniWxacodeResp(response);
                            }
                        })
        );
    }

    /**
     * Loads the member info and price reply and hands it to getMemberInfoAndPrice on the view.
     */
    public void getMemberInfoAndPrice() {
        addSubscription(
                RetrofitUtil.getHttpApi().getMemberInfoAndPrice()
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<MemberInfoAndPriceResp>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLogger.e(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseBean<MemberInfoAndPriceResp> response) {
                                mView.getMemberInfoAndPrice(response);
                            }
                        })
        );
    }

    /**
     * On success the reply goes to getActionInfo, but on error the view receives
     * responseCallback(null) instead.
     */
    public void getActionInfo() {
        addSubscription(
                RetrofitUtil.getHttpApi().getActionInfo()
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<ActionInfoResp>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLogger.e(e.getMessage());
                                // Within this presenter, only this line passes null to
                                // responseCallback, because modelSelect's onError never calls it.
                                // A view that sees null there should read it as a failed
                                // getActionInfo.
                                mView.responseCallback(null);
                            }

                            @Override
                            public void onNext(BaseBean<ActionInfoResp> response) {
                                mView.getActionInfo(response);
                            }
                        })
        );
    }

    /**
     * Fetches the profile with no arguments and delivers the UserProfileResp through getProfile on
     * the view.
     */
    public void getProfile() {
        addSubscription(
                RetrofitUtil.getHttpApi().getProfile()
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
                                mView.getProfile(response);
                            }
                        })
        );
    }

    /**
     * Requests getVisitorWechatQrCode and forwards the reply to getVisitorWechatQrCodeResp. As in
     * most methods here, a failure is only logged and the view is not told.
     */
    public void getVisitorWechatQrCode() {
        addSubscription(
                RetrofitUtil.getHttpApi().getVisitorWechatQrCode()
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<GetVisitorWechatQrCodeResp>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLogger.e(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseBean<GetVisitorWechatQrCodeResp> response) {
                                mView.getVisitorWechatQrCodeResp(response);
                            }
                        })
        );
    }

}
