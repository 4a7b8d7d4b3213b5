/*
 * Declares the callbacks for a baby skill share view, with BaseViewI bound to
 * BaseBean<GetBabyCommissionsResp>. Its babySaveInfoResp and getUploadToken have the same
 * signatures as in BabySkillReportContract, so the same response beans reach both views.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BabySaveInfoResp;
import com.ixronix.prophecy.http.bean.BabyShareInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetBabyCommissionsResp;
import com.ixronix.prophecy.http.bean.QiniuUploadToken;

public class BabySkillShareContract {

    public interface View extends BaseViewI<BaseBean<GetBabyCommissionsResp>> {

        /**
         * 获取分享数据
         */
        void getBabyShareInfoResp(BaseBean<BabyShareInfoResp> bean);

        /**
         * 获取上传图片token
         */
        void getUploadToken(BaseBean<QiniuUploadToken> bean);

        /**
         * 返回宝宝技能解析报告
         */
        void babySaveInfoResp(BaseBean<BabySaveInfoResp> bean);



    }

}
