/*
 * Declares a question view with BaseViewI bound to BaseBean<BlindQuestion>. The feedback result
 * arrives as a BlindTestFeedbackResp through feedbackCallback.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.BlindQuestion;
import com.ixronix.prophecy.http.bean.BlindTestFeedbackResp;

public class PreProphecyQuestionContract {


    public interface View extends BaseViewI<BaseBean<BlindQuestion>> {




        /**
         * 回调
         * @param bean
         */
        void feedbackCallback(BaseBean<BlindTestFeedbackResp> bean);


    }

}
