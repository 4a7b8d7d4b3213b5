/*
 * Declares the user center view. The main response given to BaseViewI is
 * BaseBean<UserProfileResp>. Three more methods receive the member info and price, home config and
 * action info responses, each wrapped in BaseBean.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.ActionInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.HomeConfigResp;
import com.ixronix.prophecy.http.bean.MemberInfoAndPriceResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;

public class UserCenterContract {
    public interface View extends BaseViewI<BaseBean<UserProfileResp>> {
        void getMemberInfoAndPrice(BaseBean<MemberInfoAndPriceResp> bean);

        void getHomeConfig(BaseBean<HomeConfigResp> bean);

        void getActionInfo(BaseBean<ActionInfoResp> bean);

    }
}
