/*
 * Declares the callbacks of a model selection view, with BaseViewI bound to
 * BaseBean<ModelSelectResp>. Further callbacks bring the user profile, a visitor WeChat QR code,
 * the order confirm result, a mini program code, a free pay result, action info and the member
 * price.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.ActionInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetVisitorWechatQrCodeResp;
import com.ixronix.prophecy.http.bean.MemberInfoAndPriceResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.ModelSelectResp;
import com.ixronix.prophecy.http.bean.OrderConfirmResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;

import java.util.List;

public class ProphecyModelSelectContract {


    public interface View extends BaseViewI<BaseBean<ModelSelectResp>> {



        /**
         * Named getProfile here, while BindPhoneContract and LoginContract use getUserProfile for
         * the same UserProfileResp payload.
         */
        void getProfile(BaseBean<UserProfileResp> bean);

        void getVisitorWechatQrCodeResp(BaseBean<GetVisitorWechatQrCodeResp> bean);


        /**
         * 付款后
         * @param bean
         */
        void orderConfirmResp(BaseBean<OrderConfirmResp> bean);


        /**
         * 小程序码
         * @param bean
         */
        void getMiniWxacodeResp(BaseBean<MiniWxacodeResp> bean);

        /**
         * Same raw List payload as freePayResp in OrderConfirmContract.
         */
        void freePayResp(BaseBean<List> bean);

        void getActionInfo(BaseBean<ActionInfoResp> bean);

        void getMemberInfoAndPrice(BaseBean<MemberInfoAndPriceResp> bean);
    }

}
