/*
 * Declares an answer view that adds no callbacks of its own and only binds BaseViewI to
 * BaseBean<PenddingOrderResp>.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.PenddingOrderResp;

public class AnswerContract {


    public interface View extends BaseViewI<BaseBean<PenddingOrderResp>> {




    }






}
