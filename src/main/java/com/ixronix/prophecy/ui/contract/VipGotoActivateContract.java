/*
 * Declares a view with no methods beyond BaseViewI, whose only response is
 * BaseBean<MemberInfoAndPriceResp>.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.MemberInfoAndPriceResp;

public class VipGotoActivateContract {
    public interface View extends BaseViewI<BaseBean<MemberInfoAndPriceResp>> {}
}
