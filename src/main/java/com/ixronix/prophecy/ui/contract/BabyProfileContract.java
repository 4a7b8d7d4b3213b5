/*
 * Declares a baby profile view typed to BaseBean<AppConfigBean> through BaseViewI. It has one
 * callback taking a BabySaveInfoResp, the same payload that BabySkillReportContract and
 * BabySkillShareContract receive.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BabySaveInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;

public class BabyProfileContract {

    public interface View extends BaseViewI<BaseBean<AppConfigBean>> {

        /**
         * 返回宝宝技能解析报告
         */
        void babySaveInfoResp(BaseBean<BabySaveInfoResp> bean);



    }

}
