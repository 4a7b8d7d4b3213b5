/*
 * Declares the callbacks of an order confirmation view, with BaseViewI bound to
 * BaseBean<OrderConfirmResp>. Payment results arrive through separate Alipay and WeChat callbacks,
 * one pair for plain orders and one pair for member orders. Member price, action info and the
 * analysis home data each have their own callback.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.ActionInfoResp;
import com.ixronix.prophecy.http.bean.AliPayResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.MemberInfoAndPriceResp;
import com.ixronix.prophecy.http.bean.MemberOrderAliPayResp;
import com.ixronix.prophecy.http.bean.MemberOrderWeChatPayResp;
import com.ixronix.prophecy.http.bean.OrderConfirmResp;
import com.ixronix.prophecy.http.bean.SelfPortraitHomePageResp;
import com.ixronix.prophecy.http.bean.WechatPayResp;

import java.util.List;

public class OrderConfirmContract {

    public interface View extends BaseViewI<BaseBean<OrderConfirmResp>> {

        /**
         * 支付
         * @param bean
         */
        void aliPayResp(BaseBean<AliPayResp> bean);

        /**
         * 微信支付拉起回调
         * @param bean
         */
        void wechatPayResp(BaseBean<WechatPayResp> bean);

        /**
         * Free payment carries no typed data, only a BaseBean with a raw List.
         */
        void freePayResp(BaseBean<List> bean);

        void getActionInfo(BaseBean<ActionInfoResp> bean);

        void getMemberInfoAndPrice(BaseBean<MemberInfoAndPriceResp> bean);

        void memberOrderPayAliPay(BaseBean<MemberOrderAliPayResp> bean);

        void memberOrderPayWeChat(BaseBean<MemberOrderWeChatPayResp> bean);


        void getAnalyseHomePageDataResp(BaseBean<SelfPortraitHomePageResp> bean);
    }

}
