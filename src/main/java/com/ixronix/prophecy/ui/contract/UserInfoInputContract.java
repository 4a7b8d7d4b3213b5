/*
 * Declares a user-info input view whose main response is an app config. A separate callback
 * receives the result of updating the profile.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfileResp;

public class UserInfoInputContract {
    public interface View extends BaseViewI<BaseBean<AppConfigBean>> {
        void updateUserProfileResp(BaseBean<UserProfileResp> bean);
    }
}
