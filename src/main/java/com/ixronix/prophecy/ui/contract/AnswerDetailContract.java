/*
 * Declares an order detail view's callbacks. BaseViewI is bound to BaseBean<OrderDetailResp>, and
 * one extra callback receives the answer result as a raw List.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.OrderDetailResp;

import java.util.List;

public class AnswerDetailContract {

    public interface View extends BaseViewI<BaseBean<OrderDetailResp>> {


        /**
         * 回答后
         * @param bean
         */
        void orderAnswerResp(BaseBean<List> bean);
    }

}
