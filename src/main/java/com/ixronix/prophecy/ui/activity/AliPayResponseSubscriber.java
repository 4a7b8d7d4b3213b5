/*
 * Turns the server's Alipay order reply into a payment. When the reply carries order info, it runs
 * the Alipay SDK payment on a new thread and sends the SDK's result map to the activity's handler
 * as a message with what set to 1.
 */
package com.ixronix.prophecy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.MemberOrderAliPayResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.TextUtils;

import java.util.Map;

class AliPayResponseSubscriber extends HttpSubscriber<BaseBean<MemberOrderAliPayResp>> {
    final BabySkillReportActivity activity;

    AliPayResponseSubscriber(BabySkillReportActivity activity, Context mContext) {
        super(mContext);
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseBean<MemberOrderAliPayResp> response) {
        // Nothing happens unless checkResp accepts the reply and the order string is non-empty.
        // Short-circuiting means getResult is read only after checkResp passes.
        if (CommonUtils.checkResp(response) && !TextUtils.isEmpty(response.getResult().getAlipay_info())) {
            Runnable payRunnable = () -> {
                // pContext must be an Activity; otherwise the cast throws on the payment thread.
                PayTask alipay = new PayTask((Activity) activity.pContext);
                // payV2 returns only when the payment flow ends, which is why this runs off the
                // main thread.
                Map<String, String> result = alipay.payV2(response.getResult().getAlipay_info(), true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // Sending the map through mHandler moves the result off the payment thread onto
                // the handler's thread.
                activity.mHandler.sendMessage(msg);
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }
}
