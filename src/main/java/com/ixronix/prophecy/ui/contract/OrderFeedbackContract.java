/*
 * Declares a feedback view that binds BaseViewI to BaseBean<ProphecyResultResp>, with one extra
 * callback that receives the feedback result as a raw List.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.ProphecyResultResp;

import java.util.List;

public class OrderFeedbackContract {


    public interface View extends BaseViewI<BaseBean<ProphecyResultResp>> {


        /**
         * 回答后
         * @param bean
         */
        void feedbackResp(BaseBean<List> bean);
    }

}
