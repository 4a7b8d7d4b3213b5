/*
 * Declares the callbacks of a portrait report view. It has every callback of MyPortraitContract,
 * with the same BaseBean<PortraitResp> binding of BaseViewI. It adds two more: one for the self
 * portrait data and one for the unlock result.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetSelfPortraitResp;
import com.ixronix.prophecy.http.bean.MiniWxShareImageResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.PortraitResp;
import com.ixronix.prophecy.http.bean.SelfPortraitUnlockResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;

public class MyPortraitReportContract {

    public interface View extends BaseViewI<BaseBean<PortraitResp>> {



        /**
         * 我的运势
         * @param resp
         */
        void getSelfPortraitResp(BaseBean<GetSelfPortraitResp> resp);


        /**
         * Receives a SelfPortraitUnlockResp. The portrait data itself comes through
         * getSelfPortraitResp instead.
         */
        void selfPortraitUnlockResp(BaseBean<SelfPortraitUnlockResp> resp);

        /**
         * Same signature as in MyPortraitContract.
         */
        void getShareUrlResp(BaseBean<ShareUrlResp> resp);


        /**
         * 小程序码
         * @param bean
         */
        void getMiniWxacodeResp(BaseBean<MiniWxacodeResp> bean);

        /**
         * 更新简历
         * @param resp
         */
        void updateProfileResp(BaseBean<UserProfileResp> resp);



        /**
         * 获取分享图片
         * @param bean
         */
        void getMiniWxShareImageResp(BaseBean<MiniWxShareImageResp> bean);

        /**
         * 在线客服信息
         * @param bean
         */
        void getAppConfigResp(BaseBean<AppConfigBean> bean);




    }


}
