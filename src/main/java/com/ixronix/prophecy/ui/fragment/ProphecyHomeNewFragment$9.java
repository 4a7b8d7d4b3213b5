/*
 * Handles a day-event reply by keeping the whole result on the fragment and refilling the event
 * adapter's list.
 */
package com.ixronix.prophecy.ui.fragment;

import android.content.Context;

import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DayEventGetDataResp;
import com.ixronix.prophecy.utils.CommonUtils;

class ProphecyHomeNewFragment$9 extends HttpSubscriber<BaseBean<DayEventGetDataResp>> {

    final ProphecyHomeNewFragment fragment;

    ProphecyHomeNewFragment$9(ProphecyHomeNewFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    public void onResponse(BaseBean<DayEventGetDataResp> DayEventGetDataRespBaseBean) {
        if (CommonUtils.checkResp(DayEventGetDataRespBaseBean)) {
            fragment.dayEventGetDataResp = DayEventGetDataRespBaseBean.getResult();
            // The shared todayEventData list is emptied and refilled in place, not replaced.
            // Without the clear, a second reply would append duplicates.
            fragment.todayEventData.clear();
            fragment.todayEventData.addAll(fragment.dayEventGetDataResp.getToday_list());
            // Because the list object is unchanged, a plain notifyDataSetChanged redraws it.
            fragment.eventAdapter.notifyDataSetChanged();
        }
    }
}
