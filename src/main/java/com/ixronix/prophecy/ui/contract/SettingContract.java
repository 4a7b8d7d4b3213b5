/*
 * Declares settings-view callbacks: the main response is a logout, plus profile and WeChat-binding
 * results.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.LogoutResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;

import java.util.List;

public class SettingContract {
    public interface View extends BaseViewI<BaseBean<LogoutResp>> {
        void getUserProfile(BaseBean<UserProfileResp> bean);

        void bindWeChatResp(BaseBean<List> bean);

        /**
         * Overloads bindWeChatResp. The argument type, either a BaseBean or a Throwable, decides
         * at compile time which method is called, so success and failure arrive separately.
         */
        void bindWeChatResp(Throwable throwable);

    }
}
