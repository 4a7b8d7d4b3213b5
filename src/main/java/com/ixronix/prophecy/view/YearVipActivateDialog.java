/*
 * Shows a dialog inviting activation of a yearly VIP plan, with the plan name and price taken from
 * the year VIP model on MyApp.getUser_2(). onCreate wires the close icon to dismiss the dialog,
 * and the activate button to dismiss it and open OrderConfirmActivity in VIP pay mode with a
 * yearVip flag. It then fills in the name, price and description texts. Views are bound by
 * YearVipActivateDialog$$ViewBinder, and the single-argument constructor applies
 * R.style.CustomDialog.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundLinearLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.ui.activity.OrderConfirmActivity;
import com.ixronix.prophecy.utils.CommonUtils;

public class YearVipActivateDialog extends BaseDialog {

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

    public YearVipActivateDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    public YearVipActivateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are set after super.onCreate, so the bound view fields must be available by
        // then.
        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
        tvGotoActivate.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The dialog is dismissed first, and getContext() is then still used to start the
            // order screen. The bundle's yearVip flag, set to true, travels with the PAY_MODE_VIP
            // mode string.
            dismiss();
            Bundle bundle = new Bundle();
            bundle.putBoolean("yearVip", true);
            OrderConfirmActivity.startSelf(getContext(), "PAY_MODE_VIP", bundle);
        });

        // Fall back to the default yearly plan when the user has none
        String vipPromotionName = "全年会员";
        int price = 399;
        // When the model is present, both its name and price replace the defaults. For a model
        // named N with price 299 the label reads "N ¥299"; without a model it shows the default
        // name with ¥399.
        if (MyApp.getUser_2().getYear_vip_model() != null) {
            vipPromotionName = MyApp.getUser_2().getYear_vip_model().getName();
            price = MyApp.getUser_2().getYear_vip_model().getPrice();
        }
        tvVipPromotionName.setText(vipPromotionName + " ¥" + price);
        // The full description and the one substring listed in the array are handed to
        // CommonUtils.spannBoldString, which builds the styled text shown.
        tvVipPromotionDesc.setText(CommonUtils.spannBoldString("365天·无限预测·可退款", new String[]{"可退款"}));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vip_year_goto_activate;
    }
}
