/*
 * Declares the callbacks an analysis view implements. BaseViewI is bound to
 * BaseBean<DayShipmentResp>, and the other callbacks each receive a typed BaseBean.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DayShipmentResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.SelfPortraitHomePageResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;

public class AnalyseContract {


    public interface View extends BaseViewI<BaseBean<DayShipmentResp>> {


        /**
         * Receives the analysis home page data as a SelfPortraitHomePageResp. OrderConfirmContract
         * declares the same callback.
         */
        void getAnalyseHomePageDataResp(BaseBean<SelfPortraitHomePageResp> bean);

        /**
         * 更新简历
         * @param resp
         */
        void updateProfileResp(BaseBean<UserProfileResp> resp);

        /**
         * Takes a ShareUrlResp.
         */
        void getShareUrlResp(BaseBean<ShareUrlResp> resp);



        void getMiniWxacodeResp(BaseBean<MiniWxacodeResp> bean);
    }


}
