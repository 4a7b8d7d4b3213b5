/*
 * Shows a membership activation prompt: it binds its views, asks the presenter for member info and
 * price, and writes the returned plan name and price into the promotion line. The presenter must
 * be attached before the request so that its reply can reach responseCallback. The close button
 * simply dismisses the screen. The activate button opens the order confirmation screen and then
 * dismisses itself, and no screen transition animation is played.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundLinearLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.MemberInfoAndPriceResp;
import com.ixronix.prophecy.ui.contract.VipGotoActivateContract;
import com.ixronix.prophecy.ui.presenter.VipGotoActivatePresenter;
import com.ixronix.prophecy.utils.CommonUtils;

public class VipGotoActivateActivity extends BaseActivity<VipGotoActivatePresenter> implements VipGotoActivateContract.View {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_vip_promotion_name)
    TextView tvVipPromotionName;
    @BindView(R.id.tv_vip_promotion_desc)
    TextView tvVipPromotionDesc;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_goto_activate)
    TextView tvGotoActivate;
    @BindView(R.id.ll_content)
    RoundLinearLayout llContent;
    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_goto_activate;
    }

    @Override
    protected void initView() {
        // The view is attached before the request on the next line, so the presenter has somewhere
        // to deliver the result.
        mPresenter.attachView(this, this);
        mPresenter.getMemberInfoAndPrice();
        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        tvGotoActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Passes true to the order screen's launcher, then finishes, so going back returns
                // past this prompt.
                OrderConfirmActivity.startSelf(VipGotoActivateActivity.this, true);
                finish();
            }
        });

        // Appends to whatever text the layout already gave this view, so calling initView twice
        // would add the bold suffix twice.
        tvVipPromotionDesc.append(CommonUtils.setTextSpanBold("可退款"));
    }


    @Override
    public void onCreate(Bundle mBundle) {
        super.onCreate(mBundle);

    }

    public static void startSelf(Context context) {
        Intent mIntent = new Intent(context, VipGotoActivateActivity.class);
        // The new-task flag lets callers pass a non-activity Context, such as an application
        // context.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations closes the screen with no exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void responseCallback(BaseBean<MemberInfoAndPriceResp> result) {
        if (CommonUtils.checkResp(result)) {
            // Only the vip model is read; without it the name view keeps its layout text.
            if (result.getResult().getVip_model() != null) {
                // For example, a model named "Plan" with price 30 shows "Plan ¥30".
                tvVipPromotionName.setText(result.getResult().getVip_model().getName() + " ¥" + result.getResult().getVip_model().getPrice());
            }
        }
    }


}
