/*
 * Declares the login view's callbacks. BaseViewI is bound to BaseBean<WechatLoginResp>, and
 * getUserProfile receives the UserProfileResp through a separate callback.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.http.bean.WechatLoginResp;

public class LoginContract {


    public interface View extends BaseViewI<BaseBean<WechatLoginResp>> {


        /**
         * 成功回调
         * @param bean
         */
        void getUserProfile(BaseBean<UserProfileResp> bean);

    }


}
