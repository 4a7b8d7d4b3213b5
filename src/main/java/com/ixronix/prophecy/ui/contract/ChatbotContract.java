/*
 * Declares the chatbot view's callbacks. BaseViewI is bound to BaseBean<ChatLogResp>, and further
 * callbacks deliver hot recommendations, the next action, the feedback result, a profile update
 * and app config.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.ChatLogResp;
import com.ixronix.prophecy.http.bean.GetNextActionResp;
import com.ixronix.prophecy.http.bean.HotRecommend;
import com.ixronix.prophecy.http.bean.UserProfileResp;

import java.util.List;

public class ChatbotContract {

    public interface View extends BaseViewI<BaseBean<ChatLogResp>> {

        /**
         * The payload is a typed List of HotRecommend, unlike the raw List used for the feedback
         * result.
         */
        void getHotRecommendResp(BaseBean<List<HotRecommend>> resp);

        void getNextActionResp(BaseBean<GetNextActionResp> resp);

        /**
         * 反馈回调
         * @param resp
         */
        void chatFeedbackResp(BaseBean<List> resp);

        /**
         * 更新简历
         * @param resp
         */
        void updateProfileResp(BaseBean<UserProfileResp> resp);

        void getAppConfigResp(BaseBean<AppConfigBean> bean);
    }

}
