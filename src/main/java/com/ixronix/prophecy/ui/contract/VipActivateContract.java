/*
 * Declares a VIP activation view whose main response is BaseBean<UserProfileResp>, with one added
 * callback for an action-info response.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.ActionInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfileResp;

public class VipActivateContract {
    public interface View extends BaseViewI<BaseBean<UserProfileResp>> {
        void getActionInfo(BaseBean<ActionInfoResp> bean);
    }
}
