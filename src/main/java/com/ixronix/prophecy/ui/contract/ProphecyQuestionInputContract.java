/*
 * Declares the callbacks of a question input view, with BaseViewI bound to
 * BaseBean<ProphecyQuestion>. Separate callbacks receive an order guide, a GetWordsResp and the
 * created order.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetWordsResp;
import com.ixronix.prophecy.http.bean.OrderCreateResp;
import com.ixronix.prophecy.http.bean.OrderGuideResp;
import com.ixronix.prophecy.http.bean.ProphecyQuestion;

public class ProphecyQuestionInputContract {


    public interface View extends BaseViewI<BaseBean<ProphecyQuestion>> {



        /**
         * Takes an OrderGuideResp, the same payload that ProphecyFakeResultContract binds to
         * BaseViewI.
         */
        void orderGuide(BaseBean<OrderGuideResp> orderGuideResp);

        void getWordsResp(BaseBean<GetWordsResp> bean);


        /**
         * 下单回调
         * @param bean
         */
        void orderCreateResp(BaseBean<OrderCreateResp> bean);
    }
    
}
