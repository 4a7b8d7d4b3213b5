/*
 * Declares the callbacks of the main view, with BaseViewI bound to BaseBean<UserProfileResp>.
 * Separate callbacks bring a tag mini order, a share URL, a new version reward, app config, an app
 * check and action info.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.ActionInfoResp;
import com.ixronix.prophecy.http.bean.AppCheckResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.NewVersionRewardResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.http.bean.TagMiniOrderResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;

public class MainActivityContract {

    public interface View extends BaseViewI<BaseBean<UserProfileResp>> {

        void getTagMiniOrder(BaseBean<TagMiniOrderResp> resp);


        void getShareUrlResp(BaseBean<ShareUrlResp> resp);

        void getNewVersionReward(BaseBean<NewVersionRewardResp> rm);


        void getAppConfigResp(BaseBean<AppConfigBean> rm);


        /**
         * Takes an AppCheckResp. Unlike most callbacks, its name has no Resp suffix.
         */
        void appCheck(BaseBean<AppCheckResp> rm);

        void getActionInfo(BaseBean<ActionInfoResp> resp);


    }

}
