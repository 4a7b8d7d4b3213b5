/*
 * Shows the membership offer dialog with a monthly card and a yearly card, prices read from
 * MyApp.getUser_2(), and a saving label derived from both. The launcher puts a mode string in the
 * intent under "mode". onCreate reads it into the mode field, and initView then chooses the banner
 * image and benefit texts from it. Tapping either card opens the matching order confirmation flow.
 * The dialog stays open after a card is tapped, and only the close button dismisses it.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundLinearLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.utils.CommonUtils;

/**
 * 开通会员弹窗
 */
public class VipGotoActivateV2Activity extends BaseActivity<BasePresenter> {

    /**
     * 锦囊功能
     */
    public static final String MODE_CLEVER_BAG = "MODE_CLEVER_BAG";
    /**
     * 关系色彩功能
     */
    public static final String MODE_RELATION = "MODE_RELATION";
    /**
     * 日历功能
     */
    public static final String MODE_CALENDAR = "MODE_CALENDAR";


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.iv_month_badge)
    ImageView ivMonthBadge;
    @BindView(R.id.tv_month_price)
    TextView tvMonthPrice;
    @BindView(R.id.tv_month_desc)
    TextView tvMonthDesc;
    @BindView(R.id.fl_month_vip)
    FrameLayout flMonthVip;
    @BindView(R.id.iv_year_badge)
    ImageView ivYearBadge;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_year_price)
    TextView tvYearPrice;
    @BindView(R.id.tv_year_desc)
    TextView tvYearDesc;
    @BindView(R.id.fl_year_vip)
    FrameLayout flYearVip;
    @BindView(R.id.ll_year_month_vip)
    LinearLayout llYearMonthVip;
    @BindView(R.id.ll_content)
    RoundLinearLayout llContent;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_vip_desc)
    TextView tvVipDesc;
    /**
     * Holds the intent's "mode" extra. It stays null when there is no intent and is empty when the
     * one-argument startSelf is used.
     */
    private String mode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_goto_activate_v2;
    }

    @Override
    protected void initView() {
        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            VipGotoActivateV2Activity.this.finish();
        });
        // Both price lines require that the user and both of its models are set before this screen
        // opens; otherwise these calls throw.
        tvMonthPrice.setText("¥" + MyApp.getUser_2().getVip_model().getPrice());
        tvYearPrice.setText("¥" + MyApp.getUser_2().getYear_vip_model().getPrice());
        // Only the listed prefix is bolded, here the day count and its separator.
        tvYearDesc.setText(CommonUtils.spannBoldString("365天·任意模型·无限测", new String[]{"365天·"}));
        tvMonthDesc.setText(CommonUtils.spannBoldString("30天·任意模型·无限测", new String[]{"30天·"}));
        // The saving is twelve monthly prices minus the yearly price, for example 30 × 12 − 298 =
        // 62, which shows "省¥62元". The %d format needs integer prices, and if the yearly price
        // exceeds twelve months the result shows as a negative number.
        tvDiscount.setText(String.format("省¥%d元", MyApp.getUser_2().getVip_model().getPrice() * 12 - MyApp.getUser_2().getYear_vip_model().getPrice()));
        // 开通月卡
        flMonthVip.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Unlike the older prompt, this does not finish the dialog, so going back from the
            // order screen returns here.
            OrderConfirmActivity.vipActivate(pContext);
        });
        // 开通年卡
        flYearVip.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            OrderConfirmActivity.yearVipActivate(pContext);
        });

        // The constant is the receiver of equals, so a null mode is allowed. A null, empty or
        // unknown mode matches no branch and keeps the layout's default banner and texts.
        if (MODE_CLEVER_BAG.equals(mode)) {
            // 锦囊专享
            ivBanner.setImageResource(R.drawable.vip_activite_banner_clever_bag);
            tvVipDesc.setText("· 人生四大锦囊无限次使用");
            tvMessage.setText("· 会员期无限次免费预测，可退款\n" +
                    "· 好运日历、人脉切换年月日与分析\n" +
                    "· 首页“可预测的事”支持切换日期");

        } else if (MODE_RELATION.equals(mode)) {
            // 关系色彩专享
            ivBanner.setImageResource(R.drawable.vip_activite_banner_relation);
            tvVipDesc.setText("· 好运人脉切换日期、月份、年份");
            tvMessage.setText("· 会员期无限次免费预测，可退款\n" +
                    "· 首页“可预测的事”支持切换日期\n" +
                    "· 好运日历切换年月日、更多分析");

        } else if (MODE_CALENDAR.equals(mode)) {
            // 日历专享
            ivBanner.setImageResource(R.drawable.vip_activite_banner_calendar);
            tvVipDesc.setText("· 好运日历切换日期、月份、年份");
            tvMessage.setText("· 会员期无限次免费预测，可退款\n" +
                    "· 首页“可预测的事”支持切换日期\n" +
                    "· 好运人脉切换年月日、更多分析");

        }
    }


    @Override
    public void onCreate(Bundle mBundle) {
        // The mode is read before super.onCreate, so it is already set if the base class runs
        // initView during creation.
        if (getIntent() != null) {
            mode = getIntent().getStringExtra("mode");
        }
        super.onCreate(mBundle);

    }

    public static void startSelf(Context context) {
        // Passes an empty mode, so no branch in initView matches and the layout defaults are
        // shown.
        startSelf(context, "");
    }

    /**
     * @param mode    {@link #MODE_CALENDAR}
     *                {@link #MODE_CLEVER_BAG}
     *                {@link #MODE_RELATION}
     */
    public static void startSelf(Context context, String mode) {
        Intent mIntent = new Intent(context, VipGotoActivateV2Activity.class);
        // The key "mode" must match the one read in onCreate.
        mIntent.putExtra("mode", mode);
        // The new-task flag lets callers start this dialog from a non-activity Context.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations close the dialog without an exit transition.
        overridePendingTransition(0, 0);
    }


}
