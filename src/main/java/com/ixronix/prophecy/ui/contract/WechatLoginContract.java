/*
 * Declares a WeChat login view whose main response is BaseBean<WechatLoginResp>, with extra
 * profile and login callbacks.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.http.bean.WechatLoginResp;

public class WechatLoginContract {
    public interface View extends BaseViewI<BaseBean<WechatLoginResp>> {

        void getUserProfile(BaseBean<UserProfileResp> bean);

        /**
         * Takes the same BaseBean<WechatLoginResp> type as the main response passed to BaseViewI,
         * but through a separate method.
         */
        void loginCallback(BaseBean<WechatLoginResp> bean);
    }
}
