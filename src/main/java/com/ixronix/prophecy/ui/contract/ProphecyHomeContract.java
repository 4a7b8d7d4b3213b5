/*
 * Declares the prophecy home view's callbacks, with BaseViewI bound to BaseBean<HomeConfigResp>.
 * Hot recommendations, the day shipment, today's answer, a profile update and the
 * NewHomeConfigResp each have their own callback. ProphecyHomeNewContract repeats all of these.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DayShipmentResp;
import com.ixronix.prophecy.http.bean.GetTodaysAnswerResp;
import com.ixronix.prophecy.http.bean.HomeConfigResp;
import com.ixronix.prophecy.http.bean.HotRecommend;
import com.ixronix.prophecy.http.bean.NewHomeConfigResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;

import java.util.List;

public class ProphecyHomeContract {


    public interface View extends BaseViewI<BaseBean<HomeConfigResp>> {

        /**
         * 获取推荐回调
         * @param bean
         */
        void getHotRecommendResp(BaseBean<List<HotRecommend>> bean);

        void getDayShipmentResp(BaseBean<DayShipmentResp> bean);

        void getTodaysAnswerResp(BaseBean<GetTodaysAnswerResp> bean);

        /**
         * 更新简历
         * @param bean
         */
        void updateProfileResp(BaseBean<UserProfileResp> bean);


        /**
         * Takes a NewHomeConfigResp, which is separate from the HomeConfigResp bound through
         * BaseViewI.
         */
        void getNewHomeConfig(BaseBean<NewHomeConfigResp> bean);




    }

}
