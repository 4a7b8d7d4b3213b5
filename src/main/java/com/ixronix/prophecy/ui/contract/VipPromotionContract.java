/*
 * Declares a VIP promotion view. Its main response is BaseBean<UserProfileResp>, and a single
 * extra callback receives the action-info response.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.ActionInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfileResp;

public class VipPromotionContract {
    public interface View extends BaseViewI<BaseBean<UserProfileResp>> {
        void getActionInfo(BaseBean<ActionInfoResp> bean);
    }
}
