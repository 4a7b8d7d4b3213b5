/*
 * Runs when receipt confirmation succeeds. It marks the button and the third step as signed and
 * removes the click listener so the confirmation cannot be sent twice.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;

import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;

import java.util.List;

class GiftReceiveInfoSubmitActivity$7$1 extends HttpSubscriber<BaseBean<List<Object>>> {
    /**
     * The enclosing GiftReceiveInfoSubmitActivity$7 handler, used to reach the activity.
     */
    final GiftReceiveInfoSubmitActivity$7 parent;
    GiftReceiveInfoSubmitActivity$7$1(GiftReceiveInfoSubmitActivity$7 parent, Context pContext) {
        super(pContext);
        this.parent = parent;
    }

    @Override
    public void onResponse(BaseBean<List<Object>> listBaseBean) {
        parent.activity.tvSubmit.setText("已签收");
        parent.activity.tvStatus3.setText("已签收");
        parent.activity.tvSubmit.setOnClickListener(null);
    }
}
