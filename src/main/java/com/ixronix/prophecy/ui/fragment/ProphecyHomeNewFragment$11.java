/*
 * Handles the reply to a day-event request for the home fragment. It shows or hides the fragment's
 * event list depending on whether today's list has entries, and sets the event heading text.
 * Nothing changes unless CommonUtils.checkResp accepts the reply.
 */
package com.ixronix.prophecy.ui.fragment;

import android.content.Context;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DayEventGetDataResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.ListUtil;

class ProphecyHomeNewFragment$11 extends HttpSubscriber<BaseBean<DayEventGetDataResp>> {

    final ProphecyHomeNewFragment fragment;

    ProphecyHomeNewFragment$11(ProphecyHomeNewFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    public void onResponse(BaseBean<DayEventGetDataResp> DayEventGetDataRespBaseBean) {
        if (CommonUtils.checkResp(DayEventGetDataRespBaseBean)) {
            if (ListUtil.isNotEmpty(DayEventGetDataRespBaseBean.getResult().getToday_list())) {
                // Every visibility change is also reported to VdsAgent with the same value, so the
                // two calls stay paired.
                fragment.eventRecyclerView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(fragment.eventRecyclerView, View.VISIBLE);
                // setNewData swaps in the reply's list as the adapter's data.
                fragment.eventAdapter.setNewData(DayEventGetDataRespBaseBean.getResult().getToday_list());
            } else {
                fragment.eventRecyclerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(fragment.eventRecyclerView, View.GONE);
            }
            // A user whose bn_level is 0 always sees the fixed prompt string. Any other level
            // shows the title from the reply, for example level 2 shows getTitle().
            String val = MyApp.getUser_2().getBn_level() == 0 ? "预知今天有可能会发生的事" : DayEventGetDataRespBaseBean.getResult().getTitle();
            fragment.eventXiaoCe.setText(val);
        }
    }
}
