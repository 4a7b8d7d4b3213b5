/*
 * Declares an advantage and weakness view's callbacks. BaseViewI is bound to
 * BaseBean<GetAdvantageResp>, and it adds a mini program code callback and a share link callback,
 * both with the same payloads that MyPortraitContract uses.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetAdvantageResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;

public class MyAdvantageWeaknessContract {



    public interface View extends BaseViewI<BaseBean<GetAdvantageResp>> {



        /**
         * 小程序码
         * @param bean
         */
        void getMiniWxacodeResp(BaseBean<MiniWxacodeResp> bean);

        /**
         * 获取分享链接回调
         *
         * @param resp
         */
        void getShareUrlResp(BaseBean<ShareUrlResp> resp);

    }


}
