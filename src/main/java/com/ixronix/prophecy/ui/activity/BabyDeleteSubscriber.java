/*
 * Handles the server reply to deleting a baby on the skill report screen by showing a success
 * toast and closing that screen.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;

import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.utils.ToastShow;

import java.util.List;

class BabyDeleteSubscriber extends HttpSubscriber<BaseBean<List<Object>>> {

    final BabySkillReportActivity activity;

    BabyDeleteSubscriber(BabySkillReportActivity activity, Context mContext) {
        super(mContext);
        this.activity = activity;
    }

    /**
     * Acts on every reply that reaches it: the list in the body is never read, and the activity
     * finishes right after the toast.
     */
    @Override
    public void onResponse(BaseBean<List<Object>> response) {
        ToastShow.showCorrect(activity, "宝贝已删除");
        activity.finish();
    }
}
