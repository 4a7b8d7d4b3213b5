/*
 * Declares the callbacks of a portrait view, with BaseViewI bound to BaseBean<PortraitResp>.
 * Besides the portrait it receives a share URL, a mini program code, a profile update result, a
 * share image and app config for online customer service.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.MiniWxShareImageResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.PortraitResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;

public class MyPortraitContract {

    public interface View extends BaseViewI<BaseBean<PortraitResp>> {

        /**
         * MyPortraitReportContract has this same callback and every other method of this
         * interface.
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
