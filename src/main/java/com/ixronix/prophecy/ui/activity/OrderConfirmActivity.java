/*
 * Checkout screen that prices one purchase, lets the user choose Alipay, WeChat Pay or credit
 * points, and starts the payment. Intent extras pick the mode: payMode selects membership,
 * portrait, baby analysis or baby-analysis share, and with no payMode an orderSN at a level is
 * priced through the presenter. initView lays out the chosen mode and fires presenter requests;
 * replies such as responseCallback and getMemberInfoAndPrice fill in prices, compute needPay after
 * points and preselect a payment type. onViewClicked records payType and, on any of the three
 * submit buttons, asks the presenter for a payment order; Alipay runs on a worker thread and
 * reports back through mHandler, while WeChat results arrive in wechatPayEvent. Success either
 * posts a mode-specific EventBus event and finishes, or goes through gotoResult.
 */
package com.ixronix.prophecy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.flyco.roundview.RoundRelativeLayout;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.ActionInfoResp;
import com.ixronix.prophecy.http.bean.AliPayResp;
import com.ixronix.prophecy.http.bean.BabyAnalysePayEvent;
import com.ixronix.prophecy.http.bean.BabySharePayEvent;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.MemberInfoAndPriceResp;
import com.ixronix.prophecy.http.bean.MemberOrderAliPayResp;
import com.ixronix.prophecy.http.bean.MemberOrderWeChatPayResp;
import com.ixronix.prophecy.http.bean.OrderConfirmResp;
import com.ixronix.prophecy.http.bean.OrderModelSelEvent;
import com.ixronix.prophecy.http.bean.PayResult;
import com.ixronix.prophecy.http.bean.SelfPortraitHomePageResp;
import com.ixronix.prophecy.http.bean.SelfPortraitPayEvent;
import com.ixronix.prophecy.http.bean.WechatPayResp;
import com.ixronix.prophecy.ui.contract.OrderConfirmContract;
import com.ixronix.prophecy.ui.presenter.OrderConfirmPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.ProphecyModelUtil;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.view.StatueBarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单确认和付款页面
 */
public class OrderConfirmActivity extends BaseActivity<OrderConfirmPresenter> implements OrderConfirmContract.View {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.iv_model_bg)
    ImageView ivModelBg;
    @BindView(R.id.tv_model_name)
    TextView tvModelName;
    @BindView(R.id.tv_model_desc)
    TextView tvModelDesc;
    @BindView(R.id.tv_model_price)
    TextView tvModelPrice;
    @BindView(R.id.rl_model_info)
    RelativeLayout rlModelInfo;
    @BindView(R.id.tv_model_tips)
    TextView tvModelTips;
    @BindView(R.id.tv_model_tips2)
    TextView tvModelTips2;
    @BindView(R.id.rl_model_tips)
    RelativeLayout rlModelTips;
    /**
     * Tapping any of tvSubmit, tvSubmit2 or tvLimitPay starts payment for the current payMode with
     * the current payType.
     */
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_alipay_check)
    ImageView ivAlipayCheck;
    @BindView(R.id.iv_wechat_check)
    ImageView ivWechatCheck;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_need_pay_price)
    TextView tvNeedPayPrice;
    @BindView(R.id.tv_price_tips)
    TextView tvPriceTips;
    @BindView(R.id.rl_content)
    RoundRelativeLayout rlContent;
    @BindView(R.id.rl_disable)
    RoundRelativeLayout rlDisable;
    @BindView(R.id.ll_model_info)
    LinearLayout llModelInfo;
    @BindView(R.id.tv_vip_name)
    TextView tvVipName;
    @BindView(R.id.tv_vip_desc)
    TextView tvVipDesc;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_vip_refund_rule)
    TextView tvVipRefundRule;
    @BindView(R.id.ll_vip_banner)
    LinearLayout llVipBanner;
    @BindView(R.id.tv_credit_count)
    TextView tvCreditCount;
    @BindView(R.id.iv_credit_check)
    ImageView ivCreditCheck;
    @BindView(R.id.ll_credit_pay)
    LinearLayout llCreditPay;
    @BindView(R.id.statusbarView)
    StatueBarView statusbarView;
    @BindView(R.id.iv_vip_promotion_banner)
    ImageView ivVipPromotionBanner;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.ll_wechat_pay)
    LinearLayout llWechatPay;
    @BindView(R.id.tv_refund_rule)
    TextView tvRefundRule;
    @BindView(R.id.rl_my_portrait_pay_banner)
    RoundRelativeLayout rlMyPortraitPayBanner;
    @BindView(R.id.iv_my_portrait_1)
    RoundedImageView ivMyPortrait1;
    @BindView(R.id.iv_my_portrait_2)
    RoundedImageView ivMyPortrait2;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_vip_my_portrait_1)
    RoundedImageView ivVipMyPortrait1;
    @BindView(R.id.iv_vip_my_portrait_2)
    RoundedImageView ivVipMyPortrait2;
    @BindView(R.id.tv_vip_portrait_desc)
    TextView tvVipPortraitDesc;
    @BindView(R.id.rl_vip_pay_banner)
    RoundRelativeLayout rlVipPayBanner;
    @BindView(R.id.iv_banner_baby_skill)
    ImageView ivBannerBabySkill;
    @BindView(R.id.iv_banner_baby_skill_vip)
    ImageView ivBannerBabySkillVip;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_vip_pay)
    TextView tvVipPay;
    @BindView(R.id.ll_vip_discount)
    LinearLayout llVipDiscount;
    @BindView(R.id.tv_submit2)
    TextView tvSubmit2;
    @BindView(R.id.rl_baby_skill_pay)
    RelativeLayout rlBabySkillPay;
    @BindView(R.id.iv_banner_baby_skill2)
    ImageView ivBannerBabySkill2;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.tv_friend_discount)
    TextView tvFriendDiscount;
    @BindView(R.id.ll_friend_discount)
    LinearLayout llFriendDiscount;
    @BindView(R.id.tv_time_limit)
    TextView tvTimeLimit;
    /**
     * Besides being a submit button, tvLimitPay serves as the poster for the countdown ticks and
     * for the delayed close in gotoResult.
     */
    @BindView(R.id.tv_limit_pay)
    TextView tvLimitPay;
    @BindView(R.id.rl_time_limit_pay)
    LinearLayout rlTimeLimitPay;
    @BindView(R.id.ll_year_free)
    LinearLayout llYearFree;
    @BindView(R.id.ll_future)
    LinearLayout llFuture;
    @BindView(R.id.ll_month_free)
    LinearLayout llMonthFree;
    @BindView(R.id.tv_year_discount)
    TextView tvYearDiscount;
    @BindView(R.id.tv_year_count)
    TextView tvYearCount;
    @BindView(R.id.ll_badge)
    RelativeLayout llBadge;

    /**
     * Read only by gotoResult, where true also posts the chosen model as an OrderModelSelEvent.
     */
    private boolean fromChat;//是否从聊天页面进入

    /**
     * 支付方式：1支付宝，2微信支付，0积分付款
     */
    private int payType = 0;
    /**
     * These match the numbers in the comment above; with the default 0 credit is the choice until
     * a mode's setup clicks Alipay or selects credit.
     */
    private static final int PAY_TYPE_CREDIT = 0, PAY_TYPE_ALIPAY = 1,
            PAY_TYPE_WEIXIN = 2;
    /**
     * Order number for the plain order flow; that branch of initView and onViewClicked sends it to
     * the presenter, and gotoResult echoes it.
     */
    private String orderSN;
    /**
     * Defaults to 1 when the intent has no level; passed together with orderSN to orderConfirm.
     */
    private int level;
    private String modelBackground;//底图
    /**
     * Set only by responseCallback; gotoResult reads its model info when fromChat is true.
     */
    private OrderConfirmResp orderConfirmResp;

    /**
     * Values for the payMode extra; any other value, including none, selects the plain order flow
     * in initView, onViewClicked and both success paths.
     */
    public static final String PAY_MODE_VIP = "PAY_MODE_VIP";
    public static final String PAY_MODE_PORTRAIT = "PAY_MODE_PORTRAIT";
    public static final String PAY_MODE_BABY_ANALYSE = "PAY_MODE_BABY_ANALYSE";
    public static final String PAY_MODE_BABY_ANALYSE_SHARE = "PAY_MODE_BABY_ANALYSE_SHARE";

    private String payMode;
    /**
     * Saved by getMemberInfoAndPrice so setupVipView can compare the monthly and yearly prices.
     */
    private MemberInfoAndPriceResp priceResp;
    /**
     * Mode-specific extras from the data bundle; may be null, e.g. vipActivate passes none.
     */
    private Bundle extraData;
    /**
     * Amount left to pay after points, shown with ¥; exactly 0 switches the screen to paying with
     * credit only.
     */
    private double needPay;
    /**
     * True only in membership mode when the data bundle asks for a yearly plan; it selects "year"
     * over "month" in the order request and marks the user as a yearly member on success.
     */
    private boolean yearVip;

    /**
     * Receives a WeChat Pay BaseResp on the main thread. errCode 0 is success and is handled per
     * payMode exactly like the Alipay path in mHandler; -1 and -2 both show the failure toast, and
     * any other code is ignored without feedback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatPayEvent(BaseResp data) {
        if (data == null) {
            return;
        }
        int errCode = data.errCode;
        if (errCode == 0) {
            MyLogger.d(errCode + "");
            //支付成功
            if (PAY_MODE_VIP.equals(payMode)) {
                ToastShow.showCorrect(this, "支付成功");
                sendVipPayEvent();
                finish();
            } else if (PAY_MODE_PORTRAIT.equals(payMode)) {
                ToastShow.showCorrect(this, "支付成功");
                sendSelfPortraitPayEvent();
                finish();
            } else if (PAY_MODE_BABY_ANALYSE.equals(payMode)) {
                ToastShow.showCorrect(this, "支付成功");
                sendBabyAnalysePayEvent();
                finish();
            } else if (PAY_MODE_BABY_ANALYSE_SHARE.equals(payMode)) {
                ToastShow.showCorrect(this, "支付成功");
                sendBabySharePayEvent();
                finish();
            } else {
                // Plain order mode: gotoResult delivers the result and closes the screen after a
                // short delay.
                gotoResult();
            }
        } else if (errCode == -1) {
            MyLogger.d(errCode + "");
            ToastShow.showError(this, "支付失败");
        } else if (errCode == -2) {
            MyLogger.d(errCode + "");
            ToastShow.showError(this, "支付失败");
        }
    }

    /**
     * The cached user is updated before the event is posted, so subscribers of VipPayEvent already
     * see is_vip set; yearly purchases also set is_year_vip.
     */
    private void sendVipPayEvent() {
        if (yearVip) {
            MyApp.getUser_2().setIs_year_vip(true);
        }
        MyApp.getUser_2().setIs_vip(true);
        EventBus.getDefault().post(new MainActivity.VipPayEvent().setPaySuccess(true));
    }

    /**
     * This and the next two senders post only a success flag for their mode; no amount or order
     * data travels with the event.
     */
    private void sendSelfPortraitPayEvent() {
        EventBus.getDefault().post(new SelfPortraitPayEvent(true));
    }

    private void sendBabyAnalysePayEvent() {
        EventBus.getDefault().post(new BabyAnalysePayEvent(true));
    }

    private void sendBabySharePayEvent() {
        EventBus.getDefault().post(new BabySharePayEvent(true));
    }

    /**
     * Starts the plain order flow: no payMode, so initView prices orderSN at the given level and
     * shows modelBackground as the banner.
     */
    public static void startSelf(@NonNull Context context, @NonNull String orderSN, int level,
                                 @NonNull String modelBackground) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("orderSN", orderSN);
        intent.putExtra("level", level);
        intent.putExtra("modelBackground", modelBackground);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above, plus fromChat, which makes gotoResult also post the chosen model
     * as an OrderModelSelEvent.
     */
    public static void startSelf(@NonNull Context context, @NonNull String orderSN, int level,
                                 @NonNull String modelBackground, boolean fromChat) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("orderSN", orderSN);
        intent.putExtra("level", level);
        intent.putExtra("modelBackground", modelBackground);
        intent.putExtra("fromChat", fromChat);
        context.startActivity(intent);
    }

    /**
     * Opens membership mode with no extra bundle.
     */
    public static void startSelf(@NonNull Context context, boolean vip) {
        startSelf(context, PAY_MODE_VIP, null);
    }

    /**
     * General entry for the four payMode values; data becomes extraData and may be null.
     */
    public static void startSelf(@NonNull Context context, @NonNull String payMode, Bundle data) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("payMode", payMode);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * 调起支付宝支付结果回调
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built on the main thread with the no-argument constructor, so handleMessage runs on the main
     * looper; this is how the Alipay result gets from the payment thread back to the UI.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult(
                            (Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (PAY_MODE_VIP.equals(payMode)) {
                            ToastShow.showCorrect(OrderConfirmActivity.this, "支付成功");
                            sendVipPayEvent();
                            finish();
                        } else if (PAY_MODE_PORTRAIT.equals(payMode)) {
                            ToastShow.showCorrect(OrderConfirmActivity.this, "支付成功");
                            sendSelfPortraitPayEvent();
                            finish();
                        } else if (PAY_MODE_BABY_ANALYSE.equals(payMode)) {
                            ToastShow.showCorrect(OrderConfirmActivity.this, "支付成功");
                            sendBabyAnalysePayEvent();
                            finish();
                        } else if (PAY_MODE_BABY_ANALYSE_SHARE.equals(payMode)) {
                            ToastShow.showCorrect(OrderConfirmActivity.this, "支付成功");
                            sendBabySharePayEvent();
                            finish();
                        } else {
                            // Plain order mode: same ending as the WeChat success path.
                            gotoResult();
                        }
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        ToastShow.showError(OrderConfirmActivity.this, "支付失败");
                    }
                    break;
                }
            }
        }
    };

    /**
     * Extras are stored before super.onCreate so anything it triggers already sees them; level
     * falls back to 1 and fromChat to false, while missing strings and the bundle stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            this.orderSN = getIntent().getStringExtra("orderSN");
            this.level = getIntent().getIntExtra("level", 1);
            this.modelBackground = getIntent().getStringExtra("modelBackground");
            this.payMode = getIntent().getStringExtra("payMode");
            extraData = getIntent().getBundleExtra("data");
            fromChat = getIntent().getBooleanExtra("fromChat", false);
        }
        super.onCreate(savedInstanceState);

    }

    /**
     * Sets up the screen for payMode and issues the first presenter requests. Membership and
     * plain-order prices arrive later in callbacks, while portrait and both baby modes are priced
     * right here from extraData.
     */
    @Override
    protected void initView() {
        setHeaderTitle("选择支付方式");
        // The presenter gets this view before any request below is made.
        mPresenter.attachView(this, this);
        // With a data bundle, showBabyBanner shows the baby banner instead of the portrait
        // preview, otherwise yearVip switches to the yearly layout and sets the yearVip field;
        // without a bundle the portrait preview is shown.
        if (PAY_MODE_VIP.equals(payMode)) {
            if (extraData != null) {
                boolean showBabyBanner = extraData.getBoolean("showBabyBanner", false);
                if (showBabyBanner) {
                    ivBannerBabySkillVip.setVisibility(View.VISIBLE);
                    ivVipMyPortrait1.setVisibility(View.GONE);
                    ivVipMyPortrait2.setVisibility(View.GONE);
                    tvVipPortraitDesc.setVisibility(View.GONE);
                } else {
                    boolean yearVip = extraData.getBoolean("yearVip", false);
                    if (yearVip) {
                        this.yearVip = true;
                        ivBannerBabySkillVip.setVisibility(View.GONE);
                        ivVipMyPortrait1.setVisibility(View.GONE);
                        ivVipMyPortrait2.setVisibility(View.GONE);
                        tvVipPortraitDesc.setVisibility(View.GONE);
                        llYearFree.setVisibility(View.VISIBLE);
                        llFuture.setVisibility(View.VISIBLE);
                        llMonthFree.setVisibility(View.GONE);
                    }
                }
            } else {
                //会员购买
                ivBannerBabySkillVip.setVisibility(View.GONE);
                ivVipMyPortrait1.setVisibility(View.VISIBLE);
                ivVipMyPortrait2.setVisibility(View.VISIBLE);
            }
            //会员购买
            llModelInfo.setVisibility(View.GONE);
            llVipBanner.setVisibility(View.VISIBLE);
            // A bold clickable "查看规则" is appended after the refund text; LinkMovementMethod is
            // what lets the ClickableSpan receive taps.
            SpannableString spannableString = new SpannableString("查看规则");
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    launch(VipRefundRuleActivity.class);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(MyApp.getPrimaryTextColor());
                    /**设置是否显示下划线**/
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvVipRefundRule.setText("会员享退款特权，若准确率不达标，可反馈后退款 ");
            tvVipRefundRule.append(spannableString);
            tvVipRefundRule.setMovementMethod(LinkMovementMethod.getInstance());
            // Yearly buyers open the yearly rule screen through startYear; others open
            // VipRefundRuleActivity directly.
            tvRefundRule.setOnClickListener(v -> {
                if (yearVip) {
                    VipRefundRuleActivity.startYear(pContext);
                } else {
                    launch(VipRefundRuleActivity.class);
                }
            });
            // Three independent requests: the price reply fills the order through setupVipView,
            // the action info sets the promotion banner, and the home page data fills the portrait
            // preview.
            mPresenter.getMemberInfoAndPrice();
            mPresenter.getActionInfo();
            mPresenter.getAnalyseHomePageData();
        } else if (PAY_MODE_PORTRAIT.equals(payMode)) {
            mPresenter.getAnalyseHomePageData();
            rlMyPortraitPayBanner.setVisibility(View.VISIBLE);
            llVipBanner.setVisibility(View.GONE);
            llModelInfo.setVisibility(View.GONE);
            // Points rule: every full 10 points takes 1 off, capped at the price. E.g. price 19.9
            // and credit 35 give 35 / 10 = 3 by integer division, v = 3.0 and needPay 16.9; a
            // price below 1 ignores points and shows "暂无".
            double price = extraData != null ? extraData.getDouble("price", 0) : 0;
            tvOrderPrice.setText(String.format("¥%.2f", price));
            int credit = extraData != null ? extraData.getInt("credit", 0) : 0;
            if (price < 1) {
                credit = 0;
            }
            double v = (double) (credit / 10);
            if (v > price) {
                v = price;
            }
            needPay = price - v;
            if (credit <= 0) {
                tvScore.setText("暂无");
            } else {
                tvScore.setText(String.format("-¥%.2f", ((float) (v))));
                tvPriceTips.setText(String.format("当前持有%s积分，每满10积分可抵扣1.00元", credit));
            }
            tvNeedPayPrice.setText(String.format("¥%.2f", ((float) needPay)));
            // When points cover the whole price, e.g. price 5 and credit 80 give v = 8 capped to 5
            // and needPay 0, credit becomes the only option and the cash rows are hidden.
            // Otherwise the credit row is hidden and performClick on the Alipay mark selects
            // Alipay through onViewClicked.
            if (needPay == 0) {
                handleSelect(ivCreditCheck);
                payType = PAY_TYPE_CREDIT;
                llAlipay.setVisibility(View.GONE);
                llWechatPay.setVisibility(View.GONE);
            } else {
                llCreditPay.setVisibility(View.GONE);
                ivAlipayCheck.performClick();
            }
        } else if (PAY_MODE_BABY_ANALYSE_SHARE.equals(payMode)) {
            llVipBanner.setVisibility(View.GONE);
            llModelInfo.setVisibility(View.GONE);
            // Adds 12dp side margins to the shared banner image and swaps in the share artwork;
            // the existing params object is edited in place.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivBannerBabySkill.getLayoutParams();
            layoutParams.leftMargin = DensityUtil.dp2px(12);
            layoutParams.rightMargin = DensityUtil.dp2px(12);
            ivBannerBabySkill.setImageResource(R.drawable.banner_baby_skill_share_pay);
            llVipDiscount.setVisibility(View.VISIBLE);
            ivBannerBabySkill.setVisibility(View.VISIBLE);
            double price = extraData != null ? extraData.getDouble("price", 0) : 0;
            double lowPrice = extraData.getDouble("lowPrice", 0);
            int inLowPrice = extraData.getInt("inLowPrice", 0);
            tvOrderPrice.setText(String.format("¥%.2f", price));
            int credit = extraData != null ? extraData.getInt("credit", 0) : 0;
            if (price < 1) {
                credit = 0;
            }
            double v = (double) (credit / 10);
            if (v > price) {
                v = price;
            }
            needPay = price - v;
            if (credit <= 0) {
                tvScore.setText("暂无");
            } else {
                tvScore.setText(String.format("-¥%.2f", ((float) (v))));
                tvPriceTips.setText(String.format("当前持有%s积分，每满10积分可抵扣1.00元", credit));
            }
            tvNeedPayPrice.setText(String.format("¥%.2f", ((float) needPay)));
            // inLowPrice 1 means the member price applies: the discount line shows price minus
            // lowPrice, e.g. 30 and 6 give "-¥24.00", and the upsell is hidden. Otherwise tvVipPay
            // offers membership through gotoVipPayForBaby and closes this screen.
            if (inLowPrice == 1) {
                tvDiscount.setText(String.format("会员两折 -¥%.2f", ((float) (price - lowPrice))));
                tvVipPay.setVisibility(View.GONE);
            } else {
                tvDiscount.setText("会员两折");
                tvVipPay.setVisibility(View.VISIBLE);
                tvVipPay.setOnClickListener(v1 -> {
                    gotoVipPayForBaby();
                    finish();
                });
            }
            if (needPay == 0) {
                handleSelect(ivCreditCheck);
                payType = PAY_TYPE_CREDIT;
                llAlipay.setVisibility(View.GONE);
                llWechatPay.setVisibility(View.GONE);
            } else {
                llCreditPay.setVisibility(View.GONE);
                ivAlipayCheck.performClick();
            }
        } else if (PAY_MODE_BABY_ANALYSE.equals(payMode)) {
            // Points are not accepted in this mode: the score row shows a notice and the credit
            // option is hidden further down, leaving Alipay or WeChat.
            rlBabySkillPay.setVisibility(View.VISIBLE);
            llVipDiscount.setVisibility(View.VISIBLE);
            tvPriceTips.setVisibility(View.GONE);
            ivBannerBabySkill.setVisibility(View.VISIBLE);
            ivBannerBabySkill2.setVisibility(View.VISIBLE);
            llVipBanner.setVisibility(View.GONE);
            llModelInfo.setVisibility(View.GONE);
            tvScore.setText("此付款不支持");
            double price = extraData.getDouble("price", 0);
            double lowPrice = extraData.getDouble("lowPrice", 0);
            int inLowPrice = extraData.getInt("inLowPrice", 0);
            // expired_at is compared with System.currentTimeMillis, so it is read as epoch
            // milliseconds; a later time means a friend's discount is still active.
            long expireTime = extraData.getLong("expired_at", 0);
            float discount = extraData.getFloat("discount", 0);
            String friend = extraData.getString("friend", "");
            float vipNoDiscountPrice = extraData.getFloat("vip_no_discount_price", 0);
            float novipActualPrice = extraData.getFloat("novip_actual_price", 0);
            if (expireTime > System.currentTimeMillis()) {
                //展示好友优惠
                llScore.setVisibility(View.GONE);
                llFriendDiscount.setVisibility(View.VISIBLE);
                rlTimeLimitPay.setVisibility(View.VISIBLE);
                // Shows the friend discount amount with the friend string, e.g. discount 10.0
                // gives "-10.0(来自" followed by that string and ")".
                tvFriendDiscount.setText(String.format("-%s(来自%s)", discount, friend));
                if (inLowPrice == 1) {
                    // With the member price the shown saving is price - discount - lowPrice and
                    // the total is lowPrice; without it the total is price - discount, e.g. 29.9 -
                    // 10 gives "¥19.90".
                    tvDiscount.setText(String.format("会员六折 -¥%.2f", (price - discount - lowPrice)));
                    tvVipPay.setVisibility(View.GONE);
                    tvNeedPayPrice.setText(String.format("¥%.2f", (lowPrice)));
                } else {
                    tvDiscount.setText("会员六折");
                    tvVipPay.setVisibility(View.VISIBLE);
                    tvVipPay.setOnClickListener(v1 -> {
                        gotoVipPayForBaby();
                        finish();
                    });
                    tvNeedPayPrice.setText(String.format("¥%.2f", (price - discount)));
                }

                //显示时间限制
                tvSubmit.post(new Runnable() {
                    @Override
                    public void run() {
                        // Remaining time is recomputed from the wall clock on each tick, so a late
                        // tick shows the true remainder instead of drifting.
                        int timeLeft = (int) (expireTime - System.currentTimeMillis());
                        // Expired: hide the friend discount and timer, restore the score row and
                        // show tvSubmit2 with the later price; returning here ends the loop.
                        if (timeLeft < 0) {
                            llFriendDiscount.setVisibility(View.GONE);
                            llScore.setVisibility(View.VISIBLE);
                            rlTimeLimitPay.setVisibility(View.GONE);
                            tvSubmit2.setVisibility(View.VISIBLE);
                            if (inLowPrice == 1) {
                                tvDiscount.setText(String.format("会员六折 -¥%.2f",
                                        (price - vipNoDiscountPrice)));
                                tvVipPay.setVisibility(View.GONE);
                                tvNeedPayPrice.setText(String.format("¥%.2f",
                                        vipNoDiscountPrice));
                                // The (int) cast truncates, e.g. 9.9 shows as "¥9".
                                tvSubmit2.setText("¥" +
                                        ((int) vipNoDiscountPrice) + " 支付后可砍价至免费");
                            } else {
                                tvDiscount.setText("会员六折");
                                tvVipPay.setVisibility(View.VISIBLE);
                                tvVipPay.setOnClickListener(v1 -> {
                                    gotoVipPayForBaby();
                                    finish();
                                });
                                tvNeedPayPrice.setText(String.format("¥%.2f",
                                        novipActualPrice));
                                tvSubmit2.setText("¥" +
                                        ((int) novipActualPrice) + " 支付后可砍价至免费");
                            }
                            return;
                        }
                        // Splits timeLeft into minutes, seconds and milliseconds; e.g. 75250 ms
                        // gives min 1, s 15, ms 250 and "01:15:250", and under a second only ms is
                        // set.
                        int min = 0, s = 0, ms = 0;
                        if (timeLeft > 1000 * 60) {
                            min = timeLeft / 1000 / 60;
                            timeLeft -= min * 60 * 1000;
                            s = timeLeft / 1000;
                            timeLeft -= s * 1000;
                            ms = timeLeft;
                        } else if (timeLeft > 1000) {
                            s = timeLeft / 1000;
                            timeLeft -= s * 1000;
                            ms = timeLeft;
                        } else {
                            ms = timeLeft;
                        }
                        tvTimeLimit.setText(String.format("折扣将在%02d:%02d:%03d后失效", min, s, ms));
                        tvLimitPay.postDelayed(this, 100);
                    }
                });
                tvOrderPrice.setText(String.format("¥%.2f", price));
                llCreditPay.setVisibility(View.GONE);
                // Points are not offered, so Alipay is preselected through its click handler.
                ivAlipayCheck.performClick();
            } else {
                // No friend discount: the member price shows lowPrice, otherwise the full price,
                // and tvSubmit2 repeats that amount truncated to a whole number.
                if (inLowPrice == 1) {
                    tvDiscount.setText(String.format("会员六折 -¥%.2f", (price - lowPrice)));
                    tvVipPay.setVisibility(View.GONE);
                    tvNeedPayPrice.setText(String.format("¥%.2f", (lowPrice)));
                    tvSubmit2.setText("¥" +
                            ((int) lowPrice) + " 支付后可砍价至免费");
                } else {
                    tvDiscount.setText("会员六折");
                    tvVipPay.setVisibility(View.VISIBLE);
                    tvVipPay.setOnClickListener(v1 -> {
                        gotoVipPayForBaby();
                        finish();
                    });
                    tvNeedPayPrice.setText(String.format("¥%.2f", (price)));
                    tvSubmit2.setText("¥" +
                            ((int) price) + " 支付后可砍价至免费");
                }
                tvOrderPrice.setText(String.format("¥%.2f", price));
                llCreditPay.setVisibility(View.GONE);
                ivAlipayCheck.performClick();
            }
        } else {
            //占卜付款
            if (!TextUtils.isEmpty(modelBackground)) {
                // The banner image is loaded only when a background was passed; the price fields
                // are filled later by responseCallback.
                GlideUtil.load(this, modelBackground, ivModelBg);
            }
            llModelInfo.setVisibility(View.VISIBLE);
            llVipBanner.setVisibility(View.GONE);
            rlModelTips.setVisibility(View.GONE);
            // Prices orderSN at level; the reply arrives in responseCallback.
            mPresenter.orderConfirm(orderSN, level);
        }
        // Sets the initial look of the two cash check marks without changing payType.
        ivAlipayCheck.setSelected(true);
        ivWechatCheck.setSelected(false);
    }

    /**
     * In membership mode the action info is requested again on every resume, so the promotion
     * banner and its click target are reloaded from the latest reply.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (PAY_MODE_VIP.equals(payMode)) {
            mPresenter.getActionInfo();
        }
    }

    /**
     * Makes the three payment marks mutually exclusive; callers set payType separately, so both
     * must change together.
     */
    private void handleSelect(ImageView view) {
        ivAlipayCheck.setSelected(false);
        ivWechatCheck.setSelected(false);
        ivCreditCheck.setSelected(false);
        view.setSelected(true);
    }

    /**
     * Reached through the binder's debouncing listeners and through performClick. The three check
     * marks only change payType; the three submit buttons request a payment order for payMode with
     * the current payType.
     */
    @OnClick({R.id.tv_submit, R.id.iv_alipay_check, R.id.iv_credit_check, R.id.iv_wechat_check,
            R.id.tv_submit2, R.id.tv_limit_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_alipay_check:
                handleSelect(ivAlipayCheck);
                payType = PAY_TYPE_ALIPAY;
                break;
            case R.id.iv_credit_check:
                handleSelect(ivCreditCheck);
                payType = PAY_TYPE_CREDIT;
                break;
            case R.id.iv_wechat_check:
                handleSelect(ivWechatCheck);
                payType = PAY_TYPE_WEIXIN;
                break;
            case R.id.tv_submit:
            case R.id.tv_submit2:
            case R.id.tv_limit_pay:
                if (PAY_MODE_VIP.equals(payMode)) {
                    //会员购买
                    if (payType == PAY_TYPE_ALIPAY) {
                        mPresenter.memberOrderPayAliPay(yearVip ? "year" : "month");
                    } else if (payType == PAY_TYPE_WEIXIN) {
                        mPresenter.memberOrderPayWeChat("app", yearVip ? "year" : "month");
                    } else if (payType == PAY_TYPE_CREDIT) {
                        mPresenter.memberOrderPayAliPay(yearVip ? "year" : "month");
                    }
                } else if (PAY_MODE_PORTRAIT.equals(payMode)) {
                    // inLowPrice tells the server whether the member price applies; it is 0 when
                    // no bundle was passed.
                    int inLowPrice = extraData != null ? extraData.getInt("inLowPrice", 0) : 0;
                    if (payType == PAY_TYPE_ALIPAY) {
                        mPresenter.selfPortraitPayAliPay(inLowPrice);
                    } else if (payType == PAY_TYPE_WEIXIN) {
                        mPresenter.selfPortraitPayWeChat(inLowPrice);
                    } else if (payType == PAY_TYPE_CREDIT) {
                        mPresenter.selfPortraitPayAliPay(inLowPrice);
                    }
                } else if (PAY_MODE_BABY_ANALYSE.equals(payMode)) {
                    int inLowPrice = 0;
                    int babyId = 0;
                    if (extraData != null) {
                        inLowPrice = extraData.getInt("inLowPrice", 0);
                        babyId = extraData.getInt("babyId", 0);
                    }
                    // Baby analysis has no credit branch, so a tap with payType credit sends
                    // nothing; the second argument is 1 here and 2 in share mode.
                    if (payType == PAY_TYPE_ALIPAY) {
                        mPresenter.babyAnalysePayAliPay(babyId, 1, inLowPrice);
                    } else if (payType == PAY_TYPE_WEIXIN) {
                        mPresenter.babyAnalysePayWeChat(babyId, 1, inLowPrice);
                    }
                } else if (PAY_MODE_BABY_ANALYSE_SHARE.equals(payMode)) {
                    int inLowPrice = 0;
                    int babyId = 0;
                    if (extraData != null) {
                        inLowPrice = extraData.getInt("inLowPrice", 0);
                        babyId = extraData.getInt("babyId", 0);
                    }
                    // Share mode sends credit through the Alipay request as well.
                    if (payType == PAY_TYPE_ALIPAY || payType == PAY_TYPE_CREDIT) {
                        mPresenter.babyAnalysePayAliPay(babyId, 2, inLowPrice);
                    } else if (payType == PAY_TYPE_WEIXIN) {
                        mPresenter.babyAnalysePayWeChat(babyId, 2, inLowPrice);
                    }
                } else {
                    // Plain order: credit goes to freeOrderPay, whose reply arrives in
                    // freePayResp.
                    if (payType == PAY_TYPE_ALIPAY) {
                        mPresenter.alipay(orderSN);
                    } else if (payType == PAY_TYPE_WEIXIN) {
                        mPresenter.wechatPay(orderSN, "app");
                    } else if (payType == PAY_TYPE_CREDIT) {
                        mPresenter.freeOrderPay(orderSN);
                    }
                }
                break;
        }
    }

    /**
     * Everything depends on checkResp. A free result means the order needs no cash, so success is
     * reported without Alipay; only the membership and portrait events are posted on that path. An
     * empty alipay_info starts nothing.
     */
    @Override
    public void memberOrderPayAliPay(BaseBean<MemberOrderAliPayResp> resp) {
        if (CommonUtils.checkResp(resp)) {
            if (resp.getResult().isFree()) {
                //充足直接支付成功
                if (PAY_MODE_VIP.equals(payMode)) {
                    sendVipPayEvent();
                } else if (PAY_MODE_PORTRAIT.equals(payMode)) {
                    sendSelfPortraitPayEvent();
                }
                ToastShow.showCorrect(OrderConfirmActivity.this, "支付成功");
                finish();
            } else {
                if (!TextUtils.isEmpty(resp.getResult().getAlipay_info())) {
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread; the
                    // result map comes back as an SDK_PAY_FLAG message handled by mHandler on the
                    // main thread.
                    Runnable payRunnable = () -> {
                        PayTask alipay = new PayTask(OrderConfirmActivity.this);
                        Map<String, String> result = alipay.payV2(resp.getResult().getAlipay_info(),
                                true);
                        Log.i("msp", result.toString());

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        }
    }

    /**
     * Same free shortcut as memberOrderPayAliPay; otherwise the server's signed fields are copied
     * into a PayReq and sent to WeChat, and sendReq does not return the payment outcome.
     */
    @Override
    public void memberOrderPayWeChat(BaseBean<MemberOrderWeChatPayResp> resp) {
        if (CommonUtils.checkResp(resp)) {
            if (resp.getResult().isFree()) {
                //充足直接支付成功
                if (PAY_MODE_VIP.equals(payMode)) {
                    sendVipPayEvent();
                } else if (PAY_MODE_PORTRAIT.equals(payMode)) {
                    sendSelfPortraitPayEvent();
                }
                ToastShow.showCorrect(OrderConfirmActivity.this, "支付成功");
                finish();
            } else {
                MemberOrderWeChatPayResp weChatPayResp = resp.getResult();
                final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, weChatPayResp.getAppid());
                PayReq request = new PayReq();
                request.appId = weChatPayResp.getAppid();
                request.partnerId = weChatPayResp.getPartnerid();
                request.prepayId = weChatPayResp.getPrepayid();
                request.packageValue = weChatPayResp.getPackageX();
                request.nonceStr = weChatPayResp.getNoncestr();
                request.timeStamp = weChatPayResp.getTimestamp();
                request.sign = weChatPayResp.getSign();
                msgApi.sendReq(request);
            }
        }
    }

    /**
     * A null data object hides the banner; otherwise the image and its target depend on whether
     * the user already took part: VipPromotionActivity if not, VipActivateActivity if so.
     */
    @Override
    public void getActionInfo(BaseBean<ActionInfoResp> resp) {
        if (CommonUtils.checkResp(resp)) {
            if (resp.getResult().getData() == null) {
                ivVipPromotionBanner.setVisibility(View.GONE);
                return;
            }
            if (!resp.getResult().isAttended()) {
                //未参加活动
                GlideUtil.load(this, resp.getResult().getData().getSmall_banner(), ivVipPromotionBanner);
                ivVipPromotionBanner.setOnClickListener(v -> launch(VipPromotionActivity.class));
            } else {
                //参加过会员活动
                GlideUtil.load(this, resp.getResult().getData().getAttended_banner(), ivVipPromotionBanner);
                ivVipPromotionBanner.setOnClickListener(v -> launch(VipActivateActivity.class));
            }
        }
    }

    /**
     * Yearly mode needs year_vip_model and does nothing without it; monthly mode uses vip_model.
     */
    @Override
    public void getMemberInfoAndPrice(BaseBean<MemberInfoAndPriceResp> resp) {
        if (CommonUtils.checkResp(resp)) {
            this.priceResp = resp.getResult();
            if (yearVip) {
                if (priceResp.getYear_vip_model() != null) {
                    setupVipView(priceResp.getYear_vip_model().getName(), priceResp.getYear_vip_model().getDescribe(),
                            priceResp.getYear_vip_model().getPrice());
                }
            } else {
                setupVipView(priceResp.getVip_model().getName(), priceResp.getVip_model().getDescribe(),
                        priceResp.getVip_model().getPrice());
            }

        }
    }

    /**
     * Fills the membership card and totals. In yearly mode the badge compares twelve monthly
     * payments with the yearly price, e.g. monthly 30 and yearly 298 show "按月全年¥360元" and "省¥62元".
     * The points rule and the needPay switch match the portrait branch of initView, except that a
     * price below 1 still accepts points.
     */
    private void setupVipView(String name, String describe, int price) {
        if (yearVip) {
            llBadge.setVisibility(View.VISIBLE);
            tvYearCount.setText(String.format("按月全年¥%d元", priceResp.getVip_model().getPrice() * 12));
            tvYearDiscount.setText(String.format("省¥%d元", priceResp.getVip_model().getPrice() * 12 - priceResp.getYear_vip_model().getPrice()));
        }
        tvVipName.setText(name);
        // Removes every "·" from the description before showing it.
        tvVipDesc.setText(describe.replace("·", ""));
        tvVipPrice.setText("¥" + (int) price);
        tvOrderPrice.setText(String.format("¥%.2f", (float) price));
        int credit = priceResp.getCredit();
        double v = (double) (credit / 10);
        double priceD = (double) price;
        if (v > priceD) {
            v = priceD;
        }
        needPay = priceD - v;
        if (credit <= 0) {
            tvScore.setText("暂无");
        } else {
            tvScore.setText(String.format("-¥%.2f", ((float) v)));
            tvPriceTips.setText(String.format("当前持有%s积分，每满10积分可抵扣1.00元", credit));
        }
        tvNeedPayPrice.setText(String.format("¥%.2f", ((float) needPay)));
        if (needPay == 0) {
            handleSelect(ivCreditCheck);
            payType = PAY_TYPE_CREDIT;
            llAlipay.setVisibility(View.GONE);
            llWechatPay.setVisibility(View.GONE);
        } else {
            llCreditPay.setVisibility(View.GONE);
            ivAlipayCheck.performClick();
        }
    }

    /**
     * Plain order reply: shows the model, order amount and points deduction, picks the payment
     * type the same way as the other modes, and colours the price by level.
     */
    @Override
    public void responseCallback(BaseBean<OrderConfirmResp> resp) {
        if (resp == null || resp.getResult() == null) {
            return;
        }
        OrderConfirmResp result = resp.getResult();
        this.orderConfirmResp = result;
        tvModelName.setText(result.getModel_info().getModel_type());
        tvModelDesc.setText(result.getModel_info().getDesc());
        //设置模型价格
        String string = String.format("¥%d", result.getModel_info().getAmount());
        Spannable spannableString = new SpannableString(string);
        // A 38dip size from index 1 enlarges the digits and leaves the leading "¥" at normal size;
        // e.g. "¥128" enlarges "128".
        spannableString.setSpan(new AbsoluteSizeSpan(38, true), 1, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvModelPrice.setText(spannableString);
        tvOrderPrice.setText(String.format("¥%.2f", (result.getOrder_amount())));
        int userCredit = result.getUser_credit();
        // E.g. userCredit 125 and order_amount 9.9: 125 / 10 = 12, capped to 9.9, needPay 0, so
        // credit is preselected and submit uses freeOrderPay.
        double v = (double) (userCredit / 10);
        double orderAmount = result.getOrder_amount();
        if (v > orderAmount) {
            v = orderAmount;
        }
        needPay = orderAmount - v;
        if (userCredit <= 0) {
            tvScore.setText("暂无");
        } else {
            tvScore.setText(String.format("-¥%.2f", ((float) v)));
            tvPriceTips.setText(String.format("当前持有%s积分，每满10积分可抵扣1.00元", userCredit));
        }
        tvNeedPayPrice.setText(String.format("¥%.2f", ((float) needPay)));
        if (needPay == 0) {
            handleSelect(ivCreditCheck);
            payType = PAY_TYPE_CREDIT;
            llAlipay.setVisibility(View.GONE);
            llWechatPay.setVisibility(View.GONE);
        } else {
            llCreditPay.setVisibility(View.GONE);
            ivAlipayCheck.performClick();
        }
        // level arrives as a string; a value that does not parse colours the price as level 1.
        int badgeLevel;
        try {
            badgeLevel = Integer.parseInt(result.getLevel());
        } catch (NumberFormatException e) {
            badgeLevel = 1;
        }
        tvModelPrice.setTextColor(ProphecyModelUtil.getModelTextColor(badgeLevel));

    }

    /**
     * Same worker-thread Alipay run as memberOrderPayAliPay but with no free shortcut; a null
     * reply or result does nothing.
     */
    @Override
    public void aliPayResp(BaseBean<AliPayResp> resp) {
        if (resp == null || resp.getResult() == null) {
            return;
        }
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(OrderConfirmActivity.this);
            Map<String, String> result = alipay.payV2(resp.getResult().getAlipay_info(),
                    true);

            Log.i("msp", result.toString());

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Sends the plain order's WeChat PayReq; a null reply or result does nothing.
     */
    @Override
    public void wechatPayResp(BaseBean<WechatPayResp> resp) {
        if (resp == null || resp.getResult() == null) {
            return;
        }
        WechatPayResp weChatPayResp = resp.getResult();
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, weChatPayResp.getAppid());
        PayReq request = new PayReq();
        request.appId = weChatPayResp.getAppid();
        request.partnerId = weChatPayResp.getPartnerid();
        request.prepayId = weChatPayResp.getPrepayid();
        request.packageValue = weChatPayResp.getPackageX();
        request.nonceStr = weChatPayResp.getNoncestr();
        request.timeStamp = weChatPayResp.getTimestamp();
        request.sign = weChatPayResp.getSign();
        msgApi.sendReq(request);
    }


    /**
     * When opened from chat, first posts the chosen model as "type:desc" with orderSN, which needs
     * orderConfirmResp from responseCallback. After 100 ms it posts the Integer 10000 on the
     * default bus and finishes.
     */
    private void gotoResult() {
        if (fromChat) {
            EventBus.getDefault().post(new OrderModelSelEvent(orderSN,
                    orderConfirmResp.getModel_info().getModel_type() + ":" +
                            orderConfirmResp.getModel_info().getDesc()));
        }
        tvLimitPay.postDelayed(() -> {
            EventBus.getDefault().post(10000);
            finish();
        }, 100);
    }

    /**
     * Any non-null result counts as success of a points-only payment.
     */
    @Override
    public void freePayResp(BaseBean<List> data) {
        if (data == null || data.getResult() == null) {
            return;
        }
        gotoResult();
    }

    /**
     * Both the background and moonandsun images must be present or nothing changes. Membership
     * mode fills the VIP preview, portrait mode the portrait banner, and other modes ignore the
     * reply.
     */
    @Override
    public void getAnalyseHomePageDataResp(BaseBean<SelfPortraitHomePageResp> resp) {
        if (CommonUtils.checkResp(resp)) {
            SelfPortraitHomePageResp result = resp.getResult();
            if (result.getBanner() == null || TextUtils.isEmpty(result.getBanner().getBackground()) ||
                    TextUtils.isEmpty(result.getBanner().getMoonandsun())) {
                return;
            }
            if (PAY_MODE_VIP.equals(payMode)) {
                GlideUtil.load(OrderConfirmActivity.this, result.getBanner().getBackground(), ivVipMyPortrait1);
                GlideUtil.load(OrderConfirmActivity.this, result.getBanner().getMoonandsun(), ivVipMyPortrait2);
                tvVipPortraitDesc.setText("限时会员免费看人格解析");
            } else if (PAY_MODE_PORTRAIT.equals(payMode)) {
                GlideUtil.load(OrderConfirmActivity.this, result.getBanner().getBackground(), ivMyPortrait1);
                GlideUtil.load(OrderConfirmActivity.this, result.getBanner().getMoonandsun(), ivMyPortrait2);
                tvDesc.setText("我的天生人格详细解读");
            }
        }
    }

    /**
     * Opens a new instance in membership mode with the baby banner; each caller finishes the
     * current screen right after.
     */
    final void gotoVipPayForBaby() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBabyBanner", true);
        startSelf(OrderConfirmActivity.this, PAY_MODE_VIP, bundle);
    }

    public static void vipActivate(Context context) {
        startSelf(context, PAY_MODE_VIP, null);
    }

    /**
     * yearVip in the bundle sets the yearVip field in initView and switches to the yearly layout.
     */
    public static void yearVipActivate(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("yearVip", true);
        startSelf(context, PAY_MODE_VIP, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

}
