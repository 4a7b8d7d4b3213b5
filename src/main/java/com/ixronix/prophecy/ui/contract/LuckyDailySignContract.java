/*
 * Declares a daily sign view's callbacks. BaseViewI is bound to BaseBean<DayShipmentResp>, and the
 * detail arrives separately as a DayShipmentDetailResp.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DayShipmentDetailResp;
import com.ixronix.prophecy.http.bean.DayShipmentResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;

public class LuckyDailySignContract {


    public interface View extends BaseViewI<BaseBean<DayShipmentResp>> {


        /**
         * 获取每日运势结果
         *
         * @param bean
         */
        void getDayShipmentDetailResp(BaseBean<DayShipmentDetailResp> bean);


        /**
         * Receives a share link as a ShareUrlResp, the same payload used by several other
         * contracts.
         */
        void getShareUrlResp(BaseBean<ShareUrlResp> resp);




    }


}
