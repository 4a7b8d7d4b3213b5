/*
 * Handles the reply to a request about the default order type. On any response it stores
 * activity.getNextModelLevel() as the user's default order type and asks the activity to refresh
 * its model display.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;

import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.SetDefaultOrderTypeResp;

class ModelLevelSubscriber extends HttpSubscriber<BaseBean<SetDefaultOrderTypeResp>> {

    final ChatbotActivity activity;

    ModelLevelSubscriber(ChatbotActivity activity,Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseBean<SetDefaultOrderTypeResp> o) {
        // The response body is ignored; the value comes from the activity, so getNextModelLevel
        // must still return what was requested.
        MyApp.getUser_2().setDefault_order_type(activity.getNextModelLevel());
        activity.updateModelInfo();
    }
}
