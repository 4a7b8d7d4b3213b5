/*
 * Applies a delivery-info response to the gift screen. It sets the title from the reward level,
 * fills the address fields from the stored info and links tvGoto to the reward's detail page. The
 * status string then decides the progress bar, the hint text and the submit action: pay postage,
 * edit the address, confirm receipt or move on to the share task. It runs after the first load,
 * after every save and after request code 4096, so each call redraws these views.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.os.Bundle;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetDeliveryInfoResp;
import com.ixronix.prophecy.utils.TextUtils;

class GiftReceiveInfoSubmitActivity$7 extends HttpSubscriber<BaseBean<GetDeliveryInfoResp>> {
    final GiftReceiveInfoSubmitActivity activity;
    final String rewardKey;
    GiftReceiveInfoSubmitActivity$7(GiftReceiveInfoSubmitActivity activity, Context pContext, String rewardKey) {
        super(pContext);
        this.activity = activity;
        this.rewardKey = rewardKey;
    }

    @Override
    public void onResponse(BaseBean<GetDeliveryInfoResp> getDeliveryInfoRespBaseBean) {
        activity.getDeliveryInfoResp = getDeliveryInfoRespBaseBean.getResult();
        GetDeliveryInfoResp.Info info = activity.getDeliveryInfoResp.getInfo();
        // Levels other than 3, 5 and 7 keep the title set in initView.
        switch (activity.getDeliveryInfoResp.getReward_info().getBn_level()) {

            case 3:
                activity.tvTitle1.setText("不南三星礼物");
                break;
            case 5:
                activity.tvTitle1.setText("不南五星礼物");
                break;
            case 7:
                activity.tvTitle1.setText("不南七星礼物");
                break;
        }
        // An empty server value leaves the current text, such as a placeholder or a local edit, in
        // place.
        if (TextUtils.isNotEmpty(info.getName())) {
            activity.tvUserName.setText(info.getName());
        }
        if (TextUtils.isNotEmpty(info.getPhone())) {
            activity.tvPhone.setText(info.getPhone());
        }
        if (TextUtils.isNotEmpty(info.getCity())) {
            activity.tvCityName.setText(info.getCity());
            activity.tvCityName.setTextColor(0xFF333333);
        }
        if (TextUtils.isNotEmpty(info.getAddress())) {
            activity.tvAddress.setText(info.getAddress());
            activity.tvAddress.setTextColor(0xFF333333);
        }
        activity.tvContent.setText(activity.getDeliveryInfoResp.getReward_info().getName());
        activity.tvGoto.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            CustomWebviewActivity.startSelf(activity.pContext, activity.getDeliveryInfoResp.getReward_info().getThe_detail(), "");
        });
        activity.updateSubmitStatus();
        switch (activity.getDeliveryInfoResp.getStatus_str()) {
            case "待领取":
                activity.setViewWeight(activity.flProgress, 0);
                activity.setViewWeight(activity.flProgress2, 1);
                // Payment is offered only when all four fields are filled and postage is unpaid; a
                // postage price of 12 shows 支付¥12邮费. Otherwise the button reads 领取礼物 and looks
                // disabled, but its click listener is left as it was.
                if (TextUtils.isNotEmpty(activity.tvUserName.getText().toString())
                        && TextUtils.isNotEmpty(activity.tvPhone.getText().toString())
                        && TextUtils.isNotEmpty(activity.tvAddress.getText().toString())
                        && TextUtils.isNotEmpty(activity.tvCityName.getText().toString())
                        && !activity.getDeliveryInfoResp.getPostage_has_pay()) {
                    activity.enableSubmit(true);
                    activity.tvSubmit.setText(String.format("支付¥%d邮费", activity.getDeliveryInfoResp.getPostage_price()));
                    activity.tvSubmit.setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        Bundle b = new Bundle();
                        // The payment screen receives the delivery-info id in this bundle.
                        b.putInt("id", activity.getDeliveryInfoResp.getInfo().getId());
                        PayActivity.startSelf(activity, 2, activity.getDeliveryInfoResp.getPostage_price(), b);
                    });
                } else {
                    activity.tvSubmit.setText("领取礼物");
                    activity.enableSubmit(false);
                }
                activity.tvTips2.setText("礼品为免费赠品，将由快递寄出。由于礼品较重，我们会根据您的收货地点计算邮费，暂不支持海外地址哦~");
                break;
            case "待寄出":
                activity.setViewWeight(activity.flProgress, 1);
                activity.setViewWeight(activity.flProgress2, 1);
                activity.tvTips2.setText("您的礼物申请已提交，不南将在3个工作日内寄出礼物。在进度显示为“待签收”前可以修改地址");
                // The listener keeps whatever it was before this response; from initView that is
                // the validate-and-save action, whose success toast checks for this label.
                activity.tvSubmit.setText("修改地址");
                break;
            case "待签收":
                activity.setViewWeight(activity.flProgress, 1);
                activity.setViewWeight(activity.flProgress2, 0);
                // The placeholders take the delivery company, then the tracking number, then a
                // fixed service number, in that order.
                activity.tvTips2.setText(String.format("您的礼物已寄出，快递单号为：%s，%s。有问题请在工作时间内联系客服：%s", activity.getDeliveryInfoResp.getInfo().getDelivery_company(), activity.getDeliveryInfoResp.getInfo().getDelivery_number(), "400-0000-000"));
                // Only get_kyzsj offers receipt confirmation. Other keys reopen this screen with
                // the reward's task_name and close the current one; a task_name that onCreate does
                // not match opens the level-3 layout with nothing loaded.
                if (rewardKey.equals("get_kyzsj")) {
                    activity.tvSubmit.setText("确认签收");
                    activity.tvSubmit.setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        // Inside the lambda, this is the enclosing handler, which the confirmation
                        // handler keeps so it can reach the activity.
                        activity.addSubscription(HttpConnect.INSTANCE.setDeliveryReceive(rewardKey).subscribe(new GiftReceiveInfoSubmitActivity$7$1(this, activity.pContext)));
                    });
                } else {
                    activity.tvSubmit.setText("晒出礼物");
                    activity.tvSubmit.setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        GiftReceiveInfoSubmitActivity.startSelf(activity.pContext, activity.getDeliveryInfoResp.getReward_info().getTask_name());
                        activity.finish();
                    });
                }
                break;
        }
        // Runs for every status, so the step labels always follow the latest response.
        activity.updateStatus(activity.getDeliveryInfoResp.getStatus_str());
    }
}
