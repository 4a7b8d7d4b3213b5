/*
 * Renders a membership card from a MemberInfoAndPriceResp: setupMemberInfo shows either a single
 * year-member promotion row or side-by-side month and year offers. It fills prices, badges and
 * descriptions according to the purchase state, then wires taps to OrderConfirmActivity. The
 * layout is inflated and its views bound once in initView, so every bound field is non-null before
 * setupMemberInfo runs. Each visibility change and click is also reported to VdsAgent.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.bean.MemberInfoAndPriceResp;
import com.ixronix.prophecy.ui.activity.OrderConfirmActivity;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.TimeUtilsNew;

public class MemberInfoView extends FrameLayout {

    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_vip_name)
    TextView tvVipName;
    @BindView(R.id.tv_vip_desc)
    TextView tvVipDesc;
    @BindView(R.id.tv_badge)
    TextView tvBadge;
    @BindView(R.id.iv_badge)
    ImageView ivBadge;
    /**
     * Shown only when isIs_year_vip() is true and hidden otherwise.
     */
    @BindView(R.id.rl_vip_promotion)
    RelativeLayout rlVipPromotion;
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
    /**
     * Holds the month and year offers and is visible exactly when rlVipPromotion is gone.
     */
    @BindView(R.id.ll_year_month_vip)
    LinearLayout llYearMonthVip;
    @BindView(R.id.tv_year_name)
    TextView tvYearName;

    public MemberInfoView(Context context) {
        super(context);
        initView();
    }

    public MemberInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MemberInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this. View.inflate attaches the layout to this frame and returns
     * this frame, so ButterKnife binds the fields of this view.
     */
    private void initView() {
        final View view = View.inflate(getContext(), R.layout.member_info_view, this);
        ButterKnife.bind(view);
    }

    /**
     * Expects a non-null resp. When no month membership was bought, or no year membership was
     * bought, getVip_model() is dereferenced; getYear_vip_model() is also dereferenced in the
     * second case.
     */
    public void setupMemberInfo(MemberInfoAndPriceResp resp) {

        if (resp.isIs_year_vip()) {
            rlVipPromotion.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility((View) rlVipPromotion, VISIBLE);
            llYearMonthVip.setVisibility(GONE);
            VdsAgent.onSetViewVisibility((View) llYearMonthVip, GONE);
            // The "s" placeholder, the only s in the template, is replaced with the span
            // TimeUtilsNew.getFitTimeSpanByNow returns for getYear_vip_time().
            String desc = "还剩s无限免费测·续费".replace("s", TimeUtilsNew.getFitTimeSpanByNow(resp.getYear_vip_time(), 1));

            // Only the trailing "·续费" substring is passed as the part to style.
            tvVipDesc.setText(CommonUtils.spannBoldString(desc, new String[]{"·续费"}));
            rlVipPromotion.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                OrderConfirmActivity.yearVipActivate(getContext());
            });
        } else {
            rlVipPromotion.setVisibility(GONE);
            VdsAgent.onSetViewVisibility((View) rlVipPromotion, GONE);
            llYearMonthVip.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility((View) llYearMonthVip, VISIBLE);
            String monthModelDesc = "30天·任意模型·无限测";
            String yearModelDesc = "365天·任意模型·无限测";
            tvMonthDesc.setText(CommonUtils.spannBoldString(monthModelDesc, new String[]{"30天·"}));
            // There are three month states. Never bought shows the price with vip_badge1. Bought
            // but not currently a member shows a renew label with vip_badge3. A current member
            // gets the remaining time in the description plus the renew label.
            if (!resp.isHas_buy_month_vip()) {
                tvMonthPrice.setText("¥" + resp.getVip_model().getPrice());
                // Price mode uses 20sp without font padding, while the renew modes use 14sp black
                // with padding. Each branch sets size and padding itself because setupMemberInfo
                // may run again on a view left in another state.
                tvMonthPrice.setTextSize(20);
                tvMonthPrice.setIncludeFontPadding(false);
                ivMonthBadge.setImageResource(R.drawable.vip_badge1);
            } else if (resp.isHas_buy_month_vip() && !resp.isIs_vip()) {
                ivMonthBadge.setImageResource(R.drawable.vip_badge3);
                tvMonthPrice.setTextSize(14);
                tvMonthPrice.setTextColor(Color.BLACK);
                tvMonthPrice.setText("·续费");
                tvMonthPrice.setIncludeFontPadding(true);
            } else {
                // dueDate, including its trailing "·", is both the prefix of the new description
                // and the part passed to be styled.
                String dueDate = "还剩s·".replace("s", TimeUtilsNew.getFitTimeSpanByNow(resp.getVip_time(), 1));
                monthModelDesc = dueDate + "无限免费预测";
                tvMonthDesc.setText(CommonUtils.spannBoldString(monthModelDesc, new String[]{dueDate}));
                tvMonthPrice.setTextSize(14);
                tvMonthPrice.setTextColor(Color.BLACK);
                tvMonthPrice.setText("·续费");
                tvMonthPrice.setIncludeFontPadding(true);
                ivMonthBadge.setImageResource(R.drawable.vip_badge1);
            }

            tvYearDesc.setText(CommonUtils.spannBoldString(yearModelDesc, new String[]{"365天·"}));
            // In this branch isIs_year_vip() is false, so the else-if condition reduces to
            // isHas_buy_year_vip(), and the two cases cover every input.
            if (!resp.isHas_buy_year_vip()) {
                ivYearBadge.setImageResource(R.drawable.vip_badge2);
                tvYearPrice.setText("¥" + resp.getYear_vip_model().getPrice());
                // The saving is twelve monthly prices minus the year price. For example, month 30
                // and year 298 give 360 - 298 = 62, shown as 省¥62元; %d needs integral prices.
                String discount = String.format("省¥%d元", resp.getVip_model().getPrice() * 12 - resp.getYear_vip_model().getPrice());
                tvDiscount.setText(discount);
                tvYearPrice.setTextSize(20);
                tvYearPrice.setIncludeFontPadding(false);
            } else if (resp.isHas_buy_year_vip() && !resp.isIs_year_vip()) {
                // The year title is changed and the discount cleared only in the
                // bought-but-expired case.
                tvYearName.setText("年会员");
                ivYearBadge.setImageResource(R.drawable.vip_badge3);
                tvDiscount.setText("");
                tvYearPrice.setTextSize(14);
                tvYearPrice.setTextColor(Color.BLACK);
                tvYearPrice.setText("·过期续费");
                tvYearPrice.setIncludeFontPadding(true);
            }
        }

        // These listeners are set after both branches, so all three targets always open a
        // checkout: the promotion row and the year card call yearVipActivate, and the month card
        // calls vipActivate.
        rlVipPromotion.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            OrderConfirmActivity.yearVipActivate(getContext());
        });
        flMonthVip.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            OrderConfirmActivity.vipActivate(getContext());
        });
        flYearVip.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            OrderConfirmActivity.yearVipActivate(getContext());
        });
    }
}
