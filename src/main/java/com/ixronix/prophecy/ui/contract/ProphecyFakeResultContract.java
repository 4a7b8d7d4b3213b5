/*
 * Declares a view with no extra callbacks; it only binds BaseViewI to BaseBean<OrderGuideResp>.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.OrderGuideResp;

public class ProphecyFakeResultContract {

    public interface View extends BaseViewI<BaseBean<OrderGuideResp>> {


    }

}
