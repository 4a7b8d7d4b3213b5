/*
 * Declares the PreProphecyProfile view, with BaseViewI bound to BaseBean<AppConfigBean>, and one
 * callback that receives the updated UserProfileResp.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfileResp;

public class PreProphecyProfileContract {

    public interface View extends BaseViewI<BaseBean<AppConfigBean>> {

        /**
         * 更新资料回调
         */
        void updateProfileResp(BaseBean<UserProfileResp> bean);


    }

}
