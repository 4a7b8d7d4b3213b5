/*
 * Declares the relationship home view. Its main response is BaseBean<RelationshipResp>, and eight
 * extra callbacks each handle one separate response: share URL, portrait count, day shipment,
 * contact invite and upload, app config, profile update and mini-program code.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DayShipmentResp;
import com.ixronix.prophecy.http.bean.InviteContactResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.PortraitNumResp;
import com.ixronix.prophecy.http.bean.RelationshipResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.http.bean.UploadContactResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;

public class RelationshipHomeContract {
    public interface View extends BaseViewI<BaseBean<RelationshipResp>> {
        void getShareUrlResp(BaseBean<ShareUrlResp> shareUrlRespBaseBean);

        void getPortraitNumResp(BaseBean<PortraitNumResp> portraitNumRespBaseBean);

        void getDayShipmentResp(BaseBean<DayShipmentResp> bean);

        void inviteContactResp(BaseBean<InviteContactResp> bean);

        void getAppConfigResp(BaseBean<AppConfigBean> bean);

        /**
         * UserProfileContract.View declares the same signature. A class that implements both
         * interfaces therefore gives a single method that satisfies both.
         */
        void updateProfileResp(BaseBean<UserProfileResp> bean);

        void uploadContactResp(BaseBean<UploadContactResp> bean);

        void getMiniWxacodeResp(BaseBean<MiniWxacodeResp> bean);
    }
}
