/*
 * Handles the upload-task response for the screenshot variants. It stores the response on the
 * activity, shows the task name, makes tvGoto open the task's first example page, sizes the
 * progress bar by status and points the submit button at the gallery picker. It runs after every
 * getUploadTaskInfo call, including the one after an upload, so each response fully resets these
 * views.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetUploadTaskInfoResp;

class GiftReceiveInfoSubmitActivity$3 extends HttpSubscriber<BaseBean<GetUploadTaskInfoResp>> {
    final GiftReceiveInfoSubmitActivity activity;

    GiftReceiveInfoSubmitActivity$3(GiftReceiveInfoSubmitActivity activity, Context pContext) {
        super(pContext);
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseBean<GetUploadTaskInfoResp> getUploadTaskInfoRespBaseBean) {
        activity.getUploadTaskInfoResp = getUploadTaskInfoRespBaseBean.getResult();
        activity.tvContent.setText(activity.getUploadTaskInfoResp.getTask_info().getName());
        activity.tvGoto.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The image_detail list needs at least one entry by the time tvGoto is tapped, and the
            // cast expects that entry to be a String.
            CustomWebviewActivity.startSelf(activity.pContext, (String) activity.getUploadTaskInfoResp.getTask_info().getImage_detail().get(0), "");
        });
        // Statuses other than these four leave the bar weights as they were.
        switch (activity.getUploadTaskInfoResp.getStatus_str()) {
            case "待上传":
            case "未通过":
                activity.setViewWeight(activity.flProgress, 0);
                activity.setViewWeight(activity.flProgress2, 1);
                break;
            case "待审核":
                activity.setViewWeight(activity.flProgress, 1);
                activity.setViewWeight(activity.flProgress2, 1);
                break;
            case "已完成":
                activity.setViewWeight(activity.flProgress, 1);
                activity.setViewWeight(activity.flProgress2, 0);
                break;
        }
        // Only 未通过 gets the retry label. Every other status, 已完成 included, keeps the upload button
        // active.
        if (activity.getUploadTaskInfoResp.getStatus_str().equals("未通过")) {
            activity.tvSubmit.setText("审核失败重新上传");
        } else {
            activity.tvSubmit.setText("上传截图");
        }
        activity.tvSubmit.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            activity.imageSelect();
        });
        activity.updateStatus(activity.getUploadTaskInfoResp.getStatus_str());
    }
}
