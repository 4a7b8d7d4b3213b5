/*
 * Declares the callbacks a baby skill report view implements. BaseViewI is bound to
 * BaseBean<GetBabyAnalyseResp>. Separate callbacks deliver the saved baby info, a QiniuUploadToken
 * for uploading images, a mini program code and commission share data, each wrapped in BaseBean.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BabySaveInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetBabyAnalyseResp;
import com.ixronix.prophecy.http.bean.GetBabyCommissionsResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.QiniuUploadToken;

public class BabySkillReportContract {

    public interface View extends BaseViewI<BaseBean<GetBabyAnalyseResp>> {

        /**
         * 返回宝宝技能解析报告
         */
        void babySaveInfoResp(BaseBean<BabySaveInfoResp> bean);

        /**
         * 获取上传图片token
         */
        void getUploadToken(BaseBean<QiniuUploadToken> bean);

        /**
         * 小程序码
         */
        void getMiniWxacodeResp(BaseBean<MiniWxacodeResp> bean);

        /**
         * 获取分享数据
         */
        void getBabyCommissionsResp(BaseBean<GetBabyCommissionsResp> bean);
    }

}
