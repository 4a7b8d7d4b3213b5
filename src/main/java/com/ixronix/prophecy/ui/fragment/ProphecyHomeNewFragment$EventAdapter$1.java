/*
 * Handles the reply to a feedback request for one day event. On success it marks that event and
 * redraws the event list.
 */
package com.ixronix.prophecy.ui.fragment;

import android.content.Context;

import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DayEventGetDataResp;
import com.ixronix.prophecy.utils.CommonUtils;

import java.util.List;

class ProphecyHomeNewFragment$EventAdapter$1 extends HttpSubscriber<BaseBean<List<Object>>> {

    final ProphecyHomeNewFragment.EventAdapter adapter;

    final DayEventGetDataResp.DayEvent item;

    ProphecyHomeNewFragment$EventAdapter$1(ProphecyHomeNewFragment.EventAdapter adapter, Context context,
            DayEventGetDataResp.DayEvent item) {
        super(context);
        this.adapter = adapter;
        this.item = item;
    }

    public void onResponse(BaseBean<List<Object>> ListObjectBaseBean) {
        if (CommonUtils.checkResp(ListObjectBaseBean)) {
            // The flag changes on the item object itself, so the list that holds it shows the new
            // value after the refresh.
            item.setFeedback(1);
            adapter.fragment.eventAdapter.notifyDataSetChanged();
        }
    }
}
