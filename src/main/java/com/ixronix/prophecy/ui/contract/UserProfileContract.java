/*
 * Declares the user profile view: the main response is BaseBean<UserProfileResp>. Extra callbacks
 * receive an upload token, a profile-update result and an app config, each in its own method.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.QiniuUploadToken;
import com.ixronix.prophecy.http.bean.UserProfileResp;

public class UserProfileContract {
    public interface View extends BaseViewI<BaseBean<UserProfileResp>> {
        void getUploadToken(BaseBean<QiniuUploadToken> bean);

        void updateProfileResp(BaseBean<UserProfileResp> bean);

        void getAppConfigResp(BaseBean<AppConfigBean> bean);
    }
}
