/*
 * Declares a hot prophecy view bound to BaseBean<HomeConfigResp>, with callbacks for the typed
 * HotRecommend list and for NewHomeConfigResp, both matching ProphecyHomeContract's signatures.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.HomeConfigResp;
import com.ixronix.prophecy.http.bean.HotRecommend;
import com.ixronix.prophecy.http.bean.NewHomeConfigResp;

import java.util.List;

public class ProphecyHotContract {


    public interface View extends BaseViewI<BaseBean<HomeConfigResp>> {

        /**
         * 获取推荐回调
         * @param bean
         */
        void getHotRecommendResp(BaseBean<List<HotRecommend>> bean);




        void getNewHomeConfig(BaseBean<NewHomeConfigResp> bean);




    }

}
