/*
 * Shows a payment screen for one of two order kinds, works out how much of the price the user's
 * credit covers, and lets the user pick credit, Alipay or WeChat before submitting. Callers launch
 * it through startSelf, which packs the kind, the price and an optional bundle into the intent.
 * onCreate reads them back before the base class builds the screen, so setupView can fill in
 * titles and amounts. Submitting asks the server for order details, then either finishes at once
 * when the server marks the order free and complete, or hands the details to the chosen payment
 * SDK. Alipay results come back from a worker thread through mHandler and WeChat results arrive as
 * an EventBus event, and both end in sendResult, which sets the activity result for the caller.
 */
package com.ixronix.prophecy.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.MemberOrderAliPayResp;
import com.ixronix.prophecy.http.bean.MemberOrderWeChatPayResp;
import com.ixronix.prophecy.http.bean.PayResult;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.ToastShow;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.tv_price_tips)
    TextView tvPriceTips;
    @BindView(R.id.tv_need_pay_price)
    TextView tvNeedPayPrice;
    @BindView(R.id.iv_credit_check)
    ImageView ivCreditCheck;
    @BindView(R.id.ll_credit_pay)
    LinearLayout llCreditPay;
    @BindView(R.id.iv_alipay_check)
    ImageView ivAlipayCheck;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.iv_wechat_check)
    ImageView ivWechatCheck;
    @BindView(R.id.ll_wechat_pay)
    LinearLayout llWechatPay;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * payForWhat holds one of the PAY_FOR_* constants, or 0 when the intent lacks it. price is the
     * caller's order amount, shown with two decimals and used directly as the amount to pay before
     * credit.
     */
    private int payForWhat;
    private int price;

    private static final int PAY_TYPE_CREDIT = 0;
    private static final int PAY_TYPE_ALIPAY = 1;
    private static final int PAY_TYPE_WEIXIN = 2;
    /**
     * Current choice among the PAY_TYPE_* constants. onViewClicked and setupView set it, and only
     * the submit handler reads it.
     */
    private int payType;
    /**
     * Request code passed to startActivityForResult, so the caller can match the result that
     * sendResult sets.
     */
    public static final int REQUEST_CODE_PAY = 0x1000;
    @BindView(R.id.tv_credit_count)
    TextView tvCreditCount;
    /**
     * 解忧信纸支付
     */
    public static final int PAY_FOR_CLEVER_BAG = 1;

    /**
     * 邮费支付
     */
    public static final int PAY_FOR_POSTAGE = 2;

    /**
     * Optional extras from the caller. For the postage case the submit handler reads the order id
     * from it under the key "id".
     */
    private Bundle data;

    /**
     * Works like a radio group: each check icon clears the other icons through handleSelect and
     * records the matching pay type. The close icon finishes with a canceled result.
     */
    @OnClick({R.id.iv_wechat_check, R.id.iv_alipay_check, R.id.iv_credit_check, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wechat_check:
                handleSelect(ivWechatCheck);
                payType = PAY_TYPE_WEIXIN;
                break;
            case R.id.iv_alipay_check:
                handleSelect(ivAlipayCheck);
                payType = PAY_TYPE_ALIPAY;
                break;
            case R.id.iv_credit_check:
                handleSelect(ivCreditCheck);
                payType = PAY_TYPE_CREDIT;
                break;
            case R.id.iv_close:
                sendResult(false);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        setupView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so the fields already hold the caller's values by
        // the time the base class's creation runs.
        if (getIntent() != null) {
            payForWhat = getIntent().getIntExtra("payForWhat", 0);
            price = getIntent().getIntExtra("price", 0);
            data = getIntent().getBundleExtra("data");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Keeps exactly one of the three check icons selected, whichever one was passed in.
     */
    private void handleSelect(ImageView checked) {
        ivAlipayCheck.setSelected(false);
        ivWechatCheck.setSelected(false);
        ivCreditCheck.setSelected(false);
        checked.setSelected(true);
    }

    /**
     * Starts the screen for a result. The bundle is only attached when it is non-null; otherwise
     * getBundleExtra in onCreate yields null.
     */
    public static void startSelf(Activity activity, int payForWhat, int price, Bundle data) {
        Intent it = new Intent(activity, PayActivity.class);
        it.putExtra("payForWhat", payForWhat);
        it.putExtra("price", price);
        if (data != null) {
            it.putExtra("data", data);
        }
        activity.startActivityForResult(it, REQUEST_CODE_PAY);
    }

    /**
     * what-code that tags the Alipay result message posted from the pay thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        sendResult(true);
                    } else {
                        // Any other status shows an error toast and leaves the screen open, so the
                        // user can choose again and resubmit.
                        ToastShow.showError(pContext, "\u652f\u4ed8\u5931\u8d25");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * payV2 returns its result map synchronously, so it runs on a new thread. The map is posted to
     * mHandler instead of touching views from that thread.
     */
    private void aliPayRequest(final String orderInfo) {
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(PayActivity.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);
            MyLogger.d("alipay" + result.toString());
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Receives the WeChat SDK response on the main thread. ERR_OK finishes with success, while a
     * communication error or a user cancel shows an error toast. Any other code is ignored, and
     * the screen stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatPayEvent(BaseResp baseResp) {
        if (baseResp != null) {
            int retCode = baseResp.errCode;
            if (retCode == BaseResp.ErrCode.ERR_OK) {
                sendResult(true);
                MyLogger.d("" + retCode);
            } else if (retCode == BaseResp.ErrCode.ERR_COMM) {
                MyLogger.d("" + retCode);
                ToastShow.showError(pContext, "\u652f\u4ed8\u5931\u8d25");
            } else if (retCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                MyLogger.d("" + retCode);
                ToastShow.showError(pContext, "\u652f\u4ed8\u5931\u8d25");
            }
        }
    }

    /**
     * Copies the server's prepay response field by field into a PayReq and sends it through an
     * IWXAPI created for the app id in that response. The outcome arrives later in wechatPayEvent.
     */
    private void wechatPayRequest(MemberOrderWeChatPayResp resp) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(PayActivity.this, resp.getAppid());
        PayReq request = new PayReq();
        request.appId = resp.getAppid();
        request.partnerId = resp.getPartnerid();

        request.prepayId = resp.getPrepayid();
        request.packageValue = resp.getPackageX();
        request.nonceStr = resp.getNoncestr();
        request.timeStamp = resp.getTimestamp();
        request.sign = resp.getSign();
        msgApi.sendReq(request);
    }

    /**
     * The four request methods share one shape: fetch order details for the order kind and
     * channel. If the server reports the order as free and complete, they finish with success;
     * otherwise they pass the details to the matching SDK call. Each subscription is registered
     * through addSubscription.
     */
    private void getAlipayInfoCleverBag() {
        addSubscription(HttpConnect.INSTANCE.cleverBagPayAliPay()
                .subscribe(new HttpSubscriber<BaseBean<MemberOrderAliPayResp>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<MemberOrderAliPayResp> response) {
                        if (response.getResult().isFree_and_complete()) {
                            sendResult(true);
                        } else {
                            aliPayRequest(response.getResult().getAlipay_info());
                        }
                    }
                }));
    }

    private void getwechatPayInfoCleverBag() {
        addSubscription(HttpConnect.INSTANCE.cleverBagPayWeChat()
                .subscribe(new HttpSubscriber<BaseBean<MemberOrderWeChatPayResp>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<MemberOrderWeChatPayResp> response) {
                        if (response.getResult().isFree_and_complete()) {
                            sendResult(true);
                        } else {
                            wechatPayRequest(response.getResult());
                        }
                    }
                }));
    }

    /**
     * The postage variants send the order id taken from the caller's bundle, unlike the clever-bag
     * variants, which take no argument.
     */
    private void getAlipayInfoPostage(int order_id) {
        addSubscription(HttpConnect.INSTANCE.postagePayAliPay(order_id)
                .subscribe(new HttpSubscriber<BaseBean<MemberOrderAliPayResp>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<MemberOrderAliPayResp> response) {
                        if (response.getResult().isFree_and_complete()) {
                            sendResult(true);
                        } else {
                            aliPayRequest(response.getResult().getAlipay_info());
                        }
                    }
                }));
    }

    private void getwechatPayInfoPostage(int order_id) {
        addSubscription(HttpConnect.INSTANCE.postagePayWeChat(order_id)
                .subscribe(new HttpSubscriber<BaseBean<MemberOrderWeChatPayResp>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<MemberOrderWeChatPayResp> response) {
                        if (response.getResult().isFree_and_complete()) {
                            sendResult(true);
                        } else {
                            wechatPayRequest(response.getResult());
                        }
                    }
                }));
    }

    /**
     * Every path out of the payment flows ends here: RESULT_OK on success, RESULT_CANCELED
     * otherwise, and then the screen closes.
     */
    private void sendResult(boolean success) {
        setResult(success ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    private void setupView() {
        // The title depends on the order kind. An unknown kind leaves the layout's own title text.
        switch (payForWhat) {
            case PAY_FOR_CLEVER_BAG:
                tvTitle.setText("\u8d2d\u4e703\u5f20\u89e3\u5fe7\u4fe1\u7eb8");
                break;
            case PAY_FOR_POSTAGE:
                tvTitle.setText("\u652f\u4ed8\u90ae\u8d39");
                break;
            default:
                break;
        }

        tvOrderPrice.setText(String.format("\u00a5%.2f", (float) price));
        // The discount is credit divided by ten, capped at the price. For example, a price of 5
        // with 30 points gives 3 off and 2 to pay, while 80 points gives 5 off and 0 to pay.
        int credit = MyApp.getUser_2().getCredit();
        /*1积分抵0.1元*/
        double credit2Price = credit / 10;
        double priceDouble = price;
        if (credit2Price > priceDouble) credit2Price = priceDouble;

        double needPrice = priceDouble - credit2Price;

        // With no credit, the score row shows placeholder text and the tips text is left as laid
        // out.
        if (credit <= 0) {
            tvScore.setText("\u6682\u65e0");
        } else {
            tvScore.setText(String.format("-\u00a5%.2f", (float) credit2Price));
            tvPriceTips.setText(String.format("\u5f53\u524d\u6301\u6709%s\u79ef\u5206\uff0c\u6bcf\u6ee110\u79ef\u5206\u53ef\u62b5\u62631.00\u5143", credit));
        }

        tvNeedPayPrice.setText(String.format("\u00a5%.2f", (float) needPrice));

        // When credit covers the whole price, only the credit row stays visible and it is
        // preselected. Otherwise the credit row is hidden, and performClick on the Alipay icon
        // runs onViewClicked to select Alipay by default. Each visibility change is also reported
        // to VdsAgent.
        if (needPrice == 0D) {//积分支付
            handleSelect(ivCreditCheck);
            payType = PAY_TYPE_CREDIT;
            llAlipay.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llAlipay, View.GONE);
            llWechatPay.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llWechatPay, View.GONE);
        } else {
            llCreditPay.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llCreditPay, View.GONE);
            ivAlipayCheck.performClick();
        }

        // Routes first on order kind and then on pay type. Credit and Alipay share the Alipay
        // request, and only its free-and-complete branch finishes without opening the SDK. An
        // unknown kind or pay type does nothing.
        tvSubmit.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            switch (payForWhat) {
                case PAY_FOR_CLEVER_BAG:
                    switch (payType) {
                        case PAY_TYPE_CREDIT:
                        case PAY_TYPE_ALIPAY:
                            getAlipayInfoCleverBag();
                            break;
                        case PAY_TYPE_WEIXIN:
                            getwechatPayInfoCleverBag();
                            break;
                    }
                    break;
                case PAY_FOR_POSTAGE:
                    // A bundle without "id" gives order id 0.
                    int order_id = data.getInt("id", 0);
                    switch (payType) {
                        case PAY_TYPE_CREDIT:
                        case PAY_TYPE_ALIPAY:
                            getAlipayInfoPostage(order_id);
                            break;
                        case PAY_TYPE_WEIXIN:
                            getwechatPayInfoPostage(order_id);
                            break;
                    }
                    break;
            }

        });

    }
}
