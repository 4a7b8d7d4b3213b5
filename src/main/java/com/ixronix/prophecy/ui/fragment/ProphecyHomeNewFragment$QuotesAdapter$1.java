package com.ixronix.prophecy.ui.fragment;

import android.content.Context;

import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;

import java.util.List;

/**
 * Callback for a request made from the quotes adapter.
 */
class ProphecyHomeNewFragment$QuotesAdapter$1 extends HttpSubscriber<BaseBean<List<Object>>> {

    final ProphecyHomeNewFragment.QuotesAdapter adapter;

    ProphecyHomeNewFragment$QuotesAdapter$1(ProphecyHomeNewFragment.QuotesAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    /**
     * The reply is never read, so any outcome leaves the adapter and its views unchanged.
     */
    public void onResponse(BaseBean<List<Object>> baseBean) {
    }
}
