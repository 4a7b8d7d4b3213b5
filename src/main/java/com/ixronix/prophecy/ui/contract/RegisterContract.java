/*
 * Declares register-view callbacks: the main response is BaseBean<WechatLoginResp>, and a second
 * method receives the user profile as its own response.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.http.bean.WechatLoginResp;

public class RegisterContract {
    public interface View extends BaseViewI<BaseBean<WechatLoginResp>> {
        void getUserProfile(BaseBean<UserProfileResp> bean);
    }
}
