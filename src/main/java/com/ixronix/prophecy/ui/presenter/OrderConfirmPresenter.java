/*
 * Sends the order confirmation and checkout requests for an OrderConfirmContract.View and hands
 * each decoded response back to that view. Every method follows the same path. It builds the call
 * from RetrofitUtil.getHttpApi(), applies the presenter's applyNetSchedulers() transformer,
 * subscribes with an HttpSubscriber built on the inherited context, and registers the subscription
 * through addSubscription. Nothing is stored between calls, and the only shared state is the
 * inherited mView and context, so the view must be attached before any method runs. Responses
 * reach the view in the order the requests finish, not the order the methods were called.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.ActionInfoResp;
import com.ixronix.prophecy.http.bean.AliPayResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.MemberInfoAndPriceResp;
import com.ixronix.prophecy.http.bean.MemberOrderAliPayResp;
import com.ixronix.prophecy.http.bean.MemberOrderWeChatPayResp;
import com.ixronix.prophecy.http.bean.OrderConfirmResp;
import com.ixronix.prophecy.http.bean.SelfPortraitHomePageResp;
import com.ixronix.prophecy.http.bean.WechatPayResp;
import com.ixronix.prophecy.ui.contract.OrderConfirmContract;

import java.util.List;

/**
 * Each anonymous subscriber here overrides only onResponse, so these methods call the view only
 * with a delivered BaseBean. Anything done on failure belongs to HttpSubscriber.
 */
public class OrderConfirmPresenter extends BasePresenter<OrderConfirmContract.View>{

    /**
     * Fetches the confirmation data for orderId with couponId applied. The view gets the whole
     * BaseBean through responseCallback, so checking its status and reading the OrderConfirmResp
     * is left to the view.
     */
    public void orderConfirm(String orderId, int couponId) {
        addSubscription(RetrofitUtil.getHttpApi().orderConfirm(orderId,couponId)
                .compose(applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<OrderConfirmResp>>(context) {
                    @Override
                    public void onResponse(BaseBean<OrderConfirmResp> baseBean) {
                        mView.responseCallback(baseBean);
                    }
                }));
    }

    /**
     * Requests Alipay payment data for orderId and passes the AliPayResp wrapper to aliPayResp.
     * The presenter starts no payment itself and only relays what the server sent.
     */
    public void alipay(String orderId){
        addSubscription(RetrofitUtil.getHttpApi().alipay(orderId)
                .compose(applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<AliPayResp>>(context) {
                    @Override
                    public void onResponse(BaseBean<AliPayResp> baseBean) {
                        mView.aliPayResp(baseBean);
                    }
                }));
    }

    /**
     * payType is forwarded unchanged, so the caller and the API decide which values are accepted;
     * nothing is checked here.
     */
    public void wechatPay(String orderId,String payType){
        addSubscription(RetrofitUtil.getHttpApi().wechatPay(orderId,payType)
                .compose(applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<WechatPayResp>>(context) {
                    @Override
                    public void onResponse(BaseBean<WechatPayResp> baseBean) {
                        mView.wechatPayResp(baseBean);
                    }
                }));
    }

    /**
     * Unlike alipay and wechatPay, this takes only orderId and gets back a BaseBean with a raw
     * List body. The presenter never reads that body and passes the wrapper straight to
     * freePayResp.
     */
    public void freeOrderPay(String orderId){
        addSubscription(RetrofitUtil.getHttpApi().freeOrderPay(orderId)
                .compose(applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<List>>(context) {
                    @Override
                    public void onResponse(BaseBean<List> baseBean) {
                        mView.freePayResp(baseBean);
                    }
                }));
    }

    /**
     * Takes no arguments, so the result depends only on the server. It is delivered to the view
     * method of the same name, getActionInfo.
     */
    public void getActionInfo(){
        addSubscription(RetrofitUtil.getHttpApi().getActionInfo()
                .compose(applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<ActionInfoResp>>(context) {
                    @Override
                    public void onResponse(BaseBean<ActionInfoResp> baseBean) {
                        mView.getActionInfo(baseBean);
                    }
                }));
    }

    /**
     * Loads member info and price with no parameters and reports the MemberInfoAndPriceResp
     * wrapper through getMemberInfoAndPrice.
     */
    public void getMemberInfoAndPrice() {
        addSubscription(RetrofitUtil.getHttpApi().getMemberInfoAndPrice()
                .compose(applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<MemberInfoAndPriceResp>>(context) {
                    @Override
                    public void onResponse(BaseBean<MemberInfoAndPriceResp> baseBean) {
                        mView.getMemberInfoAndPrice(baseBean);
                    }
                }));
    }

    /**
     * The view's memberOrderPayAliPay also receives the results of selfPortraitPayAliPay and
     * babyAnalysePayAliPay. The view therefore cannot tell from the callback alone which request
     * produced a given response.
     */
    public void memberOrderPayAliPay(String orderId) {
        addSubscription(RetrofitUtil.getHttpApi().memberOrderPayAliPay(orderId)
                .compose(applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<MemberOrderAliPayResp>>(context) {
                    @Override
                    public void onResponse(BaseBean<MemberOrderAliPayResp> baseBean) {
                        mView.memberOrderPayAliPay(baseBean);
                    }
                }));
    }

    /**
     * WeChat counterpart of memberOrderPayAliPay: payType is forwarded unchanged. The view's
     * memberOrderPayWeChat callback is likewise shared with selfPortraitPayWeChat and
     * babyAnalysePayWeChat.
     */
    public void memberOrderPayWeChat(String orderId,String payType) {
        addSubscription(RetrofitUtil.getHttpApi().memberOrderPayWeChat(orderId,payType)
                .compose(applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<MemberOrderWeChatPayResp>>(context) {
                    @Override
                    public void onResponse(BaseBean<MemberOrderWeChatPayResp> baseBean) {
                        mView.memberOrderPayWeChat(baseBean);
                    }
                }));
    }

    /**
     * Sends selfPortraitId with the fixed arguments 1 and "app". The matching WeChat method sends
     * 2 instead of 1, so that second argument is the only difference between the two request
     * shapes.
     */
    public void selfPortraitPayAliPay(int selfPortraitId) {
        addSubscription(RetrofitUtil.getHttpApi().selfPortraitPayAliPay(selfPortraitId, 1, "app")
                .compose(applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<MemberOrderAliPayResp>>(context) {
                    @Override
                    public void onResponse(BaseBean<MemberOrderAliPayResp> baseBean) {
                        mView.memberOrderPayAliPay(baseBean);
                    }
                }));
    }

    /**
     * Same as selfPortraitPayAliPay but with 2 as the fixed second argument, and the result is
     * routed to memberOrderPayWeChat.
     */
    public void selfPortraitPayWeChat(int selfPortraitId) {
        addSubscription(RetrofitUtil.getHttpApi().selfPortraitPayWeChat(selfPortraitId, 2, "app")
                .compose(applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<MemberOrderWeChatPayResp>>(context) {
                    @Override
                    public void onResponse(BaseBean<MemberOrderWeChatPayResp> baseBean) {
                        mView.memberOrderPayWeChat(baseBean);
                    }
                }));
    }

    /**
     * The three baby values go to the server in the given order, followed by 1 and "app".
     * babyPrice is sent as the caller gave it and is not recomputed or checked here.
     */
    public void babyAnalysePayAliPay(int babyId, int babyType, int babyPrice) {
        addSubscription(RetrofitUtil.getHttpApi().babyAnalysePayAliPay(babyId, babyType, babyPrice,1, "app")
                .compose(applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<MemberOrderAliPayResp>>(context) {
                    @Override
                    public void onResponse(BaseBean<MemberOrderAliPayResp> baseBean) {
                        mView.memberOrderPayAliPay(baseBean);
                    }
                }));
    }

    /**
     * Identical to babyAnalysePayAliPay except that 2 replaces 1 and the reply goes to the WeChat
     * callback.
     */
    public void babyAnalysePayWeChat(int babyId, int babyType, int babyPrice) {
        addSubscription(RetrofitUtil.getHttpApi().babyAnalysePayWeChat(babyId, babyType, babyPrice,2, "app")
                .compose(applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<MemberOrderWeChatPayResp>>(context) {
                    @Override
                    public void onResponse(BaseBean<MemberOrderWeChatPayResp> baseBean) {
                        mView.memberOrderPayWeChat(baseBean);
                    }
                }));
    }

    /**
     * Loads the analyse home page data as a SelfPortraitHomePageResp and passes it to
     * getAnalyseHomePageDataResp.
     */
    public void getAnalyseHomePageData() {
        addSubscription(RetrofitUtil.getHttpApi().getAnalyseHomePageData()
                .compose(applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<SelfPortraitHomePageResp>>(context) {
                    @Override
                    public void onResponse(BaseBean<SelfPortraitHomePageResp> baseBean) {
                        mView.getAnalyseHomePageDataResp(baseBean);
                    }
                }));
    }
}
