/*
 * Shows the outcome of one prediction order and lets the user share it or upgrade it to another
 * model level. The order number arrives as an intent extra, the presenter fetches the result, and
 * responseCallback fills the question, answer, price breakdown, feedback panel and model list from
 * it. Picking a model row starts an upgrade. For non-VIP users it opens an order-confirm screen.
 * For VIP users it confirms and pays for free through the presenter. Either path ends in
 * freePayResp or eventHandle, which go to the new order's result (here or in the chatbot) and
 * finish this screen. The share paths render an image once, cache it in resultView and share it
 * through the social SDK.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.ModelBean;
import com.ixronix.prophecy.http.bean.OrderConfirmResp;
import com.ixronix.prophecy.http.bean.OrderModelSelEvent;
import com.ixronix.prophecy.http.bean.OrderUpgradeResp;
import com.ixronix.prophecy.http.bean.ProphecyResultResp;
import com.ixronix.prophecy.ui.contract.ProphecyResultContract;
import com.ixronix.prophecy.ui.presenter.ProphecyResultPresenter;
import com.ixronix.prophecy.utils.ActivityCollector;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.ProphecyModelUtil;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.view.CustomAlertDialog;
import com.ixronix.prophecy.view.CustomProgressDialog;
import com.ixronix.prophecy.view.DinMediumAlternateTextView;
import com.ixronix.prophecy.view.MyQrCodeView;
import com.ixronix.prophecy.view.ResultShareView2;
import com.ixronix.prophecy.view.ShareAllMenuPopupWindow;
import com.ixronix.prophecy.view.SpaceItemDecoration;
import com.ixronix.prophecy.view.StateView;
import com.ixronix.prophecy.view.StatueBarView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter drives this screen through the contract's callbacks: responseCallback,
 * orderUpgradeResp, orderConfirm, freePayResp and orderReadResp.
 */
public class ProphecyResultActivity extends BaseActivity<ProphecyResultPresenter> implements ProphecyResultContract.View {
    @BindView(R.id.img_back)
    ImageView        imgBack;
    @BindView(R.id.img_right)
    ImageView        imgRight;
    @BindView(R.id.rl_toolbar)
    RelativeLayout   rlToolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout     llToolbar;
    @BindView(R.id.iv_model_level)
    ImageView        ivModelLevel;
    @BindView(R.id.tv_object)
    TextView         tvObject;
    @BindView(R.id.tv_cast_time)
    DinMediumAlternateTextView tvCastTime;
    @BindView(R.id.tv_category)
    TextView         tvCategory;
    @BindView(R.id.tv_model_level)
    TextView         tvModelLevel;
    @BindView(R.id.iv_share)
    ImageView        ivShare;
    @BindView(R.id.tv_question_content)
    TextView         tvQuestionContent;
    @BindView(R.id.rl_question)
    RelativeLayout   rlQuestion;
    @BindView(R.id.tv_answer_content)
    RoundTextView    tvAnswerContent;
    @BindView(R.id.tv_answer_tips)
    TextView         tvAnswerTips;
    @BindView(R.id.rl_answer)
    LinearLayout     rlAnswer;
    @BindView(R.id.ll_my_answer)
    LinearLayout     llMyAnswer;
    @BindView(R.id.tv_cannot_answer_content)
    TextView         tvCannotAnswerContent;
    @BindView(R.id.tv_model_name)
    TextView         tvModelName;
    @BindView(R.id.tv_model_price)
    TextView         tvModelPrice;
    @BindView(R.id.tv_score_price)
    TextView         tvScorePrice;
    @BindView(R.id.tv_payed_price)
    TextView         tvPayedPrice;
    @BindView(R.id.ll_cannot_prophecy)
    LinearLayout     llCannotProphecy;
    @BindView(R.id.tv_cannot_answer_info)
    TextView         tvCannotAnswerInfo;
    @BindView(R.id.ll_feedback)
    LinearLayout     llFeedback;
    @BindView(R.id.ll_order_pay)
    RoundLinearLayout llOrderPay;
    @BindView(R.id.tv_model_upgrade_tip)
    TextView         tvModelUpgradeTip;
    @BindView(R.id.tv_submit)
    RoundTextView    tvSubmit;
    @BindView(R.id.recyclerview)
    RecyclerView     recyclerview;
    @BindView(R.id.statusbarView)
    StatueBarView    statusbarView;
    @BindView(R.id.rl_model_level)
    RelativeLayout rlModelLevel;
    @BindView(R.id.tv_accuracy_tips)
    TextView        tvAccuracyTips;
    @BindView(R.id.recyclerview2)
    RecyclerView    recyclerview2;
    @BindView(R.id.tv_service_phone)
    RoundTextView tvServicePhone;

    @BindView(R.id.fl_answer_content)
    RoundFrameLayout flAnswerContent;
    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.tv_cannot_answer_title)
    TextView tvCannotAnswerTitle;
    @BindView(R.id.tv_cannot_answer_tips)
    TextView tvCannotAnswerTips;
    @BindView(R.id.ll_cannot_answer_content)
    RoundLinearLayout llCannotAnswerContent;

    /**
     * Request code used when a level-2 row launches BindPhoneActivity; an OK result reloads the
     * order so the rows are rebound with the new phone state.
     */
    private static final int REQUEST_CODE_FOR_SHARE = 1;
    /**
     * Request code for the feedback screen; an OK result sets hasFeedback so the submit button
     * only shows a toast afterwards.
     */
    private static final int REQUEST_CODE_FEEDBACK = 2;
    @BindView(R.id.tv_title)
    TextView        tvTitle;

    @BindView(R.id.tv_answer_title)
    TextView        tvAnswerTitle;
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private StateView               stateView;
    /**
     * Order whose result is shown; it is also sent to orderUpgrade and setOrderRead.
     */
    private String orderSN;
    private ArrayList<ModelBean>    modelBeans = new ArrayList<>();
    private Adapter                 adapter;
    /**
     * Last loaded response, null until responseCallback succeeds; the feedback click and the share
     * image read its order info.
     */
    private ProphecyResultResp      mProphecyResultResp;
    private boolean hasFeedback;
    /**
     * The upgrade order number and its level are set by orderUpgradeResp, then read by
     * orderConfirm, freePayResp and eventHandle to open the upgraded order.
     */
    private String upgradeOrderSN;
    private CustomAlertDialog dialog;
    private int level;
    /**
     * True when opened through startFromChat; after an upgrade it sends the user back to the
     * chatbot flow instead of a new result screen.
     */
    private boolean fromChat;

    @BindView(R.id.go_back)
    RelativeLayout goBack;
    /**
     * Both bound views route here; the submit button opens feedback unless feedback was already
     * sent from this screen, and the phone button opens the call dialog.
     */
    @OnClick({R.id.tv_submit,R.id.tv_service_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:

                if (hasFeedback) {
                    ToastShow.showError(ProphecyResultActivity.this, "该订单已反馈");
                } else {
                    // Needs mProphecyResultResp to be loaded, since the allowed feedback time
                    // comes from its order info.
                    ProphecyFeedbackActivity.startSelf(ProphecyResultActivity.this, orderSN, mProphecyResultResp.getOrder_info().getCan_feedback_time(), REQUEST_CODE_FEEDBACK);
                }

                break;
            case R.id.tv_service_phone:
                handleCall();
                break;
        }
    }

    /**
     * Opens a result screen for orderSN in the normal mode; fromChat then defaults to false in
     * onCreate.
     */
    public static void startSelf(Context context, String orderSN) {
        Intent intent = new Intent(context, ProphecyResultActivity.class);
        intent.putExtra("orderSN", orderSN);
        context.startActivity(intent);
    }

    /**
     * Same as startSelf but flags fromChat, so a later upgrade returns to ChatbotActivity.
     */
    public static void startFromChat(Context context, String orderSN) {
        Intent intent = new Intent(context, ProphecyResultActivity.class);
        intent.putExtra("orderSN", orderSN);
        intent.putExtra("fromChat", true);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the request; with no intent, orderSN stays null and the request
        // is sent with null.
        if (getIntent() != null) {
            orderSN = getIntent().getStringExtra("orderSN");
            fromChat = getIntent().getBooleanExtra("fromChat", false);
        }

        mPresenter.prophecyResult(orderSN);
    }

    @Override
    protected void initView() {
        setHeaderTitle("AI概率预测结果");
        stateView = StateView.inject(this);
        mPresenter.attachView(this, this);

        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.forecast_more);
        // The right toolbar icon always opens the record list, whatever the order state.
        imgRight.setOnClickListener(v -> {
            launch(ProphecyRecordListActivity.class);
        });
        RVUtils.setLinearLayout(recyclerview, this);
        // The adapter is built on modelBeans, which responseCallback refills, so the list is not
        // replaced after this point.
        adapter = new Adapter(R.layout.item_prophecy_model, modelBeans);
        recyclerview.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 20)));
        recyclerview.setAdapter(adapter);
    }



    /**
     * Builds a new dialog on every tap; both buttons dismiss it, and only the confirm button
     * starts the phone call.
     */
    private void handleCall() {
        dialog = new CustomAlertDialog(ProphecyResultActivity.this, R.style.CustomDialog);
        dialog.setTitle("400-0000-000");
        dialog.setConfirm("呼叫");
        dialog.setCancel("取消");
        dialog.setClickListener(v -> {
            dialog.dismiss();
            if (v.getId() == R.id.tv_confirm) {
                CommonUtils.callPhone(this, "400-0000-000");
            }

        });
        dialog.show();

    }


    /**
     * The dialog is created once and reused; the isShowing check keeps a second call from showing
     * it twice.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this, R.style.CustomDialog);
            progressDialog.setMsg("处理中...");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

    }

    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Hands llMyAnswer to the helper, which builds the WeChat mini-program share from it.
     */
    private void wechatShare() {

        CommonUtilsKt.INSTANCE.wxMiniProgramLoginShare(this,llMyAnswer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the cached share image; it is nulled so no later check sees a recycled bitmap.
        if (resultView!=null&&!resultView.isRecycled()){
            resultView.recycle();
            resultView = null;
        }
    }

    /**
     * Builds the invite image when no cached one exists, then shares it to share_media. The
     * progress dialog stays up until the image arrives.
     */
    private void createInviteImg(SHARE_MEDIA share_media) {
        showProgressDialog();
        MyQrCodeView myQrCodeView = new MyQrCodeView(this);
        // The QR view is asked for its image only after a 1000 ms delay posted on llMyAnswer.
        llMyAnswer.postDelayed(() -> {
            MyQrCodeView.Listener listener = bitmap -> {
                hideProgressDialog();
                UMImage image = new UMImage(this, bitmap);
                new ShareAction(this)
                        .setPlatform(share_media)
                        .withMedia(image)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA platform) {


                            }
                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                MyLogger.v("");
                                // The bitmap is recycled only after a successful share; on error
                                // or cancel it is left alone.
                                if (bitmap!=null&&!bitmap.isRecycled()){
                                    bitmap.recycle();
                                }
                            }
                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                MyLogger.e(t.getMessage());
                            }
                            @Override
                            public void onCancel(SHARE_MEDIA platform) {

                            }
                        })
                        .share();
            };
            myQrCodeView.setListener(listener);
            myQrCodeView.createImage();
        }, 1000);

    }

    /**
     * Registers what the shared share popup does for each platform, then shows it. WeChat goes to
     * the mini-program share. Other platforms use the cached "inviteImg" bitmap, or build one when
     * none is cached.
     */
    private void showInviteShareWindow() {

        setShareCallback((media) -> {

            if (media==SHARE_MEDIA.WEIXIN){
                wechatShare();
            }else {
                Bitmap bitmap = getBitmap("inviteImg");
                if (bitmap==null){
                    createInviteImg(media);
                }else {
                    CommonUtilsKt.INSTANCE.imageShare(MainActivity.instance, bitmap,
                            media,null);
                }
            }
        });
        showSharePop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results count; a cancelled phone binding or feedback changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_FOR_SHARE) {
                mPresenter.prophecyResult(orderSN);
            } else if (requestCode == REQUEST_CODE_FEEDBACK) {
                hasFeedback = true;
            }
        }

    }

    /**
     * Renders the shareable result card from the loaded order's question, answer and tips, plus a
     * QR code for the download link. It then shares the card to the platform chosen in
     * showShareWindow.
     */
    private void createResultView() {
        ResultShareView2 resultShareView = new ResultShareView2(this);

        resultShareView.setQuestion(mProphecyResultResp.getOrder_info().getContent());
        resultShareView.setAnswer(mProphecyResultResp.getOrder_info().getResult());
        resultShareView.setTips(mProphecyResultResp.getOrder_info().getChicken_soup());
        resultShareView.setQRCodeContent(MyApp.getDownloadShareUrl());
        resultShareView.setListener((bitmap) -> {
            hideProgressDialog();
            // The bitmap is cached in resultView and shared on the UI thread, so shareResult can
            // reuse it until onDestroy recycles it.
            ProphecyResultActivity.this.runOnUiThread(() -> {
                resultView = bitmap;
                UMImage image = new UMImage(ProphecyResultActivity.this, bitmap);
                UMImage thumb = new UMImage(ProphecyResultActivity.this, bitmap);
                thumb.setThumb(image);
                new ShareAction(ProphecyResultActivity.this)
                        .setPlatform(platforms[sharePlatForm - 1])
                        .withMedia(thumb)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                MyLogger.v("");
                                // Records the share for statistics only after the SDK reports
                                // success, using the channel type of the chosen platform.
                                CommonUtils.shareStat(pContext,mPresenter,"from_result_report",CommonUtilsKt.INSTANCE.getShareChannelType(platforms[sharePlatForm - 1]));
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                MyLogger.e(t.getMessage());
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {

                            }

                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }
                        })
                        .share();
            });
        });
        // createImage runs 2000 ms later, posted on tvPayedPrice, so the first share waits at
        // least that long.
        tvPayedPrice.postDelayed(resultShareView::createImage, 2000);
    }

    /**
     * Shows progress, then reuses the cached card when it is still valid, or renders a new one
     * through createResultView. On the cached path the dialog is hidden again at once.
     */
    private void shareResult() {
        showProgressDialog();
        if(resultView ==null||resultView.isRecycled()){
            createResultView();
        }else {
            hideProgressDialog();
            UMImage image = new UMImage(ProphecyResultActivity.this, resultView);
            UMImage thumb = new UMImage(ProphecyResultActivity.this, resultView);
            thumb.setThumb(image);
            new ShareAction(ProphecyResultActivity.this)
                    .setPlatform(platforms[sharePlatForm-1])
                    .withMedia(thumb)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            MyLogger.v("");
                            CommonUtils.shareStat(pContext,mPresenter,"from_result_report",CommonUtilsKt.INSTANCE.getShareChannelType(platform));
                        }
                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            MyLogger.e(t.getMessage());
                        }
                        @Override
                        public void onCancel(SHARE_MEDIA platform) {

                        }
                    })
                    .share();
        }

    }

    /**
     * Order matches the popup buttons: tv_qq sets sharePlatForm to 3, which selects platforms[2],
     * QQ.
     */
    SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};
    // 1-based index into platforms
    int sharePlatForm;
    private CustomProgressDialog progressDialog;
    private ShareAllMenuPopupWindow popupWindow;
    /**
     * Cached result card shared by shareResult and createResultView; it is recycled in onDestroy.
     */
    private Bitmap resultView;

    /**
     * The popup and its listener are built once; each tap stores the platform number, closes the
     * popup and starts shareResult.
     */
    private void showShareWindow() {

        if (popupWindow == null) {
            popupWindow = new ShareAllMenuPopupWindow(this);
            popupWindow.setClickListener(v -> {
                switch (v.getId()) {
                    case R.id.tv_wechat:
                        sharePlatForm = 1;
                        break;
                    case R.id.tv_moment:
                        sharePlatForm = 2;
                        break;
                    case R.id.tv_qq:
                        sharePlatForm = 3;
                        break;
                    case R.id.tv_qzone:
                        sharePlatForm = 4;
                        break;
                    case R.id.tv_weibo:
                        sharePlatForm = 5;
                        break;
                }
                popupWindow.dismiss();
                shareResult();
            });
        }
        // Anchors the popup to the first child of the content frame, shown at the bottom edge.
        View rootview = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Binds one upgrade-model row. It sets price, colour and background, and a tips bar whose text
     * and action depend on level, free status, VIP, phone binding and invite progress.
     */
    private class Adapter extends BaseQuickAdapter<ModelBean, BaseViewHolder> {


        public Adapter(int layoutResId, List<ModelBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ModelBean item) {
            helper.setText(R.id.tv_model_name, item.getModel_type());
            helper.setText(R.id.tv_model_desc, item.getDesc());
            // Rows that can't be selected get the disable overlay and, further down, no click
            // listener.
            helper.setVisible(R.id.rl_disable, !item.isCan_select());
            helper.setVisible(R.id.tv_goto, true);
            helper.setVisible(R.id.tv_model_tips2, true);
            helper.setText(R.id.tv_model_tips2, "");
            if (item.isIs_vip()){
                helper.setGone(R.id.rl_model_tips,false);
            }else {
                helper.setVisible(R.id.rl_model_tips, true);
            }


            // Only rows that are neither free nor VIP show a price; all others read "免费" (free).
            if (!item.isIs_free()&&!item.isIs_vip()) {
                String price = String.format("¥%d", item.getAmount());
                SpannableString spannableString = new SpannableString(price);
                // The span starts at index 1, so only the digits grow to 38dp and the ¥ keeps its
                // size: amount 9 gives "¥9" with the span over "9".
                spannableString.setSpan(new AbsoluteSizeSpan(38, true), 1, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_model_price, spannableString);
            } else {
                helper.setText(R.id.tv_model_price, "免费");
            }
            helper.setTextColor(R.id.tv_model_price, ProphecyModelUtil.getModelTextColor(item.getLevel()));
            GlideUtil.load(ProphecyResultActivity.this, item.getBackground(), (ImageView) helper.getView(R.id.iv_model_bg));
            RelativeLayout rl_model_tips = helper.getView(R.id.rl_model_tips);
            // Level 3 offers an invite share when the row has footer text and the user is not VIP.
            // When the row is free, the button is hidden and the amount is shown struck through.
            if (item.getLevel() == 3) {
                if(!item.isIs_vip()&&!TextUtils.isEmpty(item.getFooter_text())){
                    helper.setText(R.id.tv_model_tips, item.getFooter_text());
                    helper.setText(R.id.tv_goto, item.getFooter_button_text());
                    helper.setOnClickListener(R.id.tv_goto, v->{
                        showInviteShareWindow();
                    });
                    if(item.isIs_free()){
                        helper.setVisible(R.id.tv_goto,false);
                        TextView tv = helper.getView(R.id.tv_model_tips2);
                        tv.setText("¥"+item.getAmount());
                        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    }
                }
                // && binds tighter than ||, so this reads (not free and invites reached) or not
                // selectable: with invite_num 3 and need 3 on a paid row, the tips bar is removed.
                if (!item.isIs_free()&&item.getInvite_num()>= item.getNeed_invite_num()||!item.isCan_select()){
                    helper.setGone(R.id.rl_model_tips, false);
                }
            } else if (item.getLevel() == 2) {
                // Level 2 hides its tips once a paid row has a bound phone. Otherwise it shows the
                // footer, plus a "验证" (verify) button when no phone is bound.
                if (!item.isIs_free()&&item.isPhone_binded()){
                    helper.setGone(R.id.rl_model_tips, false);
                }else {
                    helper.setText(R.id.tv_model_tips, item.getFooter_text());
                    if (!item.isPhone_binded()) {
                        helper.setText(R.id.tv_goto, "验证");
                        helper.setOnClickListener(R.id.tv_goto, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                launchForResult(BindPhoneActivity.class,REQUEST_CODE_FOR_SHARE);
                            }
                        });
                    }
                    if (item.isIs_free()){
                        helper.setVisible(R.id.tv_goto,false);
                        TextView tv = helper.getView(R.id.tv_model_tips2);
                        tv.setText("¥"+item.getAmount());
                        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }
            } else if (item.getLevel() == 1) {
                // Level 1 hides its tips once a paid row has enough invites. Otherwise it shows
                // the footer, plus a "分享" (share) button while invites are short, for example 1 of
                // 3.
                if (!item.isIs_free()&&item.getInvite_num()>=item.getNeed_invite_num()){
                    helper.setGone(R.id.rl_model_tips, false);
                }else {
                    helper.setText(R.id.tv_model_tips, item.getFooter_text());
                    if (item.getInvite_num()<item.getNeed_invite_num()) {
                        helper.setText(R.id.tv_goto, "分享");
                        helper.setOnClickListener(R.id.tv_goto, v->{
                            showInviteShareWindow();
                        });
                    }

                    if (item.isIs_free()){
                        helper.setVisible(R.id.tv_goto,false);
                        TextView tv = helper.getView(R.id.tv_model_tips2);
                        tv.setText("¥"+item.getAmount());
                        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }
            } else if (item.getLevel() == 4) {
                // Level 4 rows that can't be selected show only the footer text, with both the
                // button and the second tip line hidden.
                if(!item.isCan_select()){
                    helper.setVisible(R.id.rl_model_tips,true);
                    helper.setVisible(R.id.tv_goto,false);
                    helper.setVisible(R.id.tv_model_tips2,false);
                    helper.setText(R.id.tv_model_tips, item.getFooter_text());
                } else
                if (!item.isIs_free()){
                    helper.setGone(R.id.rl_model_tips, false);
                }else {
                    helper.setText(R.id.tv_model_tips, item.getFooter_text());
                    if (item.isIs_free()){
                        helper.setVisible(R.id.tv_goto,false);
                        TextView tv = helper.getView(R.id.tv_model_tips2);
                        tv.setText("¥"+item.getAmount());
                        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }
            }
            // The row itself carries its ModelBean as a tag so handleClick can find which level
            // was picked.
            if(item.isCan_select()) {
                helper.itemView.setTag(item);
                helper.itemView.setOnClickListener(v->{
                    handleClick(v);
                });
            } else {
                helper.itemView.setTag(null);
                helper.itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * Reads the ModelBean tag set in convert. A tap on the row itself falls to the default branch,
     * which asks the presenter to upgrade this order to that row's level.
     */
    private void handleClick(View v) {
        ModelBean item = (ModelBean) v.getTag();
        switch (v.getId()) {
            case R.id.tv_goto:
                if (item.getLevel() == 2){
                }else if (item.getLevel()!=1){
                }
                break;
            default:
                mPresenter.orderUpgrade(orderSN, item.getLevel());
                break;
        }

    }

    /**
     * Fills the screen from the fetched result. Order status picks which panels show, how the
     * answer is styled and whether sharing is offered. It ends by marking the order read.
     */
    @Override
    public void responseCallback(BaseBean<ProphecyResultResp> data) {
        // A missing body or result shows the network-error state and leaves the rest of the screen
        // untouched.
        if (data == null || data.getResult() == null) {
            stateView.showNetErr();
            return;
        }

        ProphecyResultResp resp = data.getResult();
        this.mProphecyResultResp = resp;
        // Keeps the first 16 characters of the date, the length of the sample string, so a value
        // like yyyy-MM-dd HH:mm:ss is cut to minutes; the date must have at least 16 characters.
        tvCastTime.setText(resp.getOrder_info().getCreated_at().getDate().substring(0,"2019-06-02 15:23".length()));
        tvObject.setText(resp.getOrder_info().getForcast_person());
        tvCategory.setText(resp.getOrder_info().getCat_name());
        ivModelLevel.setImageResource(ProphecyModelUtil.getModelImage(resp.getOrder_info().getLevel()));
        tvModelLevel.setText(ProphecyModelUtil.getModelName(resp.getOrder_info().getLevel()));
        tvQuestionContent.setText( resp.getOrder_info().getContent());
        // The accuracy tips show only when both the tips and the model list are non-empty.
        if(ListUtil.isEmpty(resp.getOrder_info().getAccuracy_tips())||ListUtil.isEmpty(resp.getModel_list())){
            tvAccuracyTips.setVisibility(View.GONE);
        }else{
            tvAccuracyTips.setVisibility(View.VISIBLE);
            tvAccuracyTips.setText(flatString(resp.getOrder_info().getAccuracy_tips()));
        }

        // Status 5 swaps the answer panel for the cannot-predict panel, and shows the extra info
        // line only when something was paid.
        if (resp.getOrder_info().getOrder_status() == 5) {
            llMyAnswer.setVisibility(View.GONE);
            llCannotProphecy.setVisibility(View.VISIBLE);
            llOrderPay.setVisibility(View.GONE);
            tvCannotAnswerInfo.setVisibility(resp.getOrder_info().getPay_amount() == 0 ? View.GONE : View.VISIBLE);
        } else {
            llMyAnswer.setVisibility(View.VISIBLE);
            llCannotProphecy.setVisibility(View.GONE);
            // The price breakdown shows only when both amounts are non-zero. The middle line is
            // their difference: order 9.90 and paid 4.90 give "-¥5.00".
            if(resp.getOrder_info().getOrder_amount()==0 ||resp.getOrder_info().getPay_amount()==0){
                llOrderPay.setVisibility(View.GONE);
            }else {
                llOrderPay.setVisibility(View.VISIBLE);
                tvModelPrice.setText(String.format("¥%.2f", resp.getOrder_info().getOrder_amount()));
                tvScorePrice.setText(String.format("-¥%.2f", resp.getOrder_info().getOrder_amount()-resp.getOrder_info().getPay_amount()));
                tvPayedPrice.setText(String.format("¥%.2f", resp.getOrder_info().getPay_amount()));
            }
            setupResult(recyclerview2, resp.getOrder_info().getResult());
            // Statuses 4 and 1 show the answer at 14sp in the normal face, with an apology line
            // only when credits were given.
            if(resp.getOrder_info().getOrder_status() == 4||resp.getOrder_info().getOrder_status() == 1){
                tvAnswerContent.setTextSize(14);

                if (resp.getOrder_info().getGive_credit_amount()==0){
                    tvAnswerTips.setVisibility(View.GONE);
                }else{
                    int amount = resp.getOrder_info().getGive_credit_amount();
                    tvAnswerTips.setVisibility(View.VISIBLE);
                    // Ten credits count as one yuan here: 50 credits print as 50 and 5.0.
                    tvAnswerTips.setText(String.format("为了表示歉意，我们已赠送您%d个积分，可免费抵扣%.1f元。感谢您的耐心等待！", amount,amount/10f));
                }
                tvAnswerContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }else{
                // All other statuses show the answer at 18sp, thickened by filling and stroking
                // the glyphs at width 1.1, with the tips line below it.
                tvAnswerContent.setTextSize(18);
                tvAnswerContent.setTypeface(Typeface.create("sans-serif",Typeface.NORMAL));
                TextPaint paint = tvAnswerContent.getPaint();
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setStrokeWidth(1.1f);
                tvAnswerTips.setText(resp.getOrder_info().getChicken_soup());
            }

            tvAnswerContent.setText(ListUtil.isNotEmpty(resp.getOrder_info().getResult())
            ?flatString(resp.getOrder_info().getResult()):"");

            // The feedback button shows only for status 2 when no feedback is recorded on the
            // server yet.
            if (!resp.getOrder_info().isFeedback_status()&& resp.getOrder_info().getOrder_status() == 2) {
                llFeedback.setVisibility(View.VISIBLE);
                tvSubmit.setText(resp.getFeedback_button());
            } else {
                llFeedback.setVisibility(View.GONE);
            }

            tvModelName.setText(ProphecyModelUtil.getModelName(resp.getOrder_info().getLevel()));
        }

        // An empty model list leaves the previous rows in place and hides the upgrade tip.
        if (ListUtil.isNotEmpty(resp.getModel_list())) {
            modelBeans.clear();
            modelBeans.addAll(resp.getModel_list());
            adapter.notifyDataSetChanged();
        }else {
            tvModelUpgradeTip.setVisibility(View.INVISIBLE);
        }

        // Sharing is offered only for statuses 2 and 3; other states make the icon invisible but
        // keep its space.
        if (resp.getOrder_info().getOrder_status() == 2 || resp.getOrder_info().getOrder_status() == 3) {
            ivShare.setVisibility(View.VISIBLE);
            ivShare.setOnClickListener(v -> {
                showShareWindow();
            });
        } else {
            ivShare.setVisibility(View.INVISIBLE);
        }

        mPresenter.setOrderRead(orderSN);
    }
    /**
     * Each call builds a fresh AnswerLineAdapter over the result lines, one row per line.
     */
    private void setupResult(RecyclerView recyclerView, List<String> result) {
        RVUtils.setLinearLayout(recyclerView, pContext);
        AnswerLineAdapter adapter = new AnswerLineAdapter(R.layout.item_chatbot_prophecy_result_text, result);
        recyclerView.setAdapter(adapter);
    }
    /**
     * Joins lines with newlines and drops the final one: ["a","b"] builds "a\nb\n", whose last
     * newline at index 3 is removed to give "a\nb". An empty list returns "". The check needs
     * index > 0, so [""] returns "\n" unchanged.
     */
    private String flatString(List<String> list){
        String text = "";
        for (String str : list) {
            text += str + "\n";
        }
        if(text.lastIndexOf('\n')>0){
            return  text.substring(0,text.length()-1);
        }else{
            return  text;
        }
    }

    /**
     * Saves the upgrade order and its level, then either opens the confirm screen (non-VIP) or
     * confirms and pays at once (VIP). A null result does nothing.
     */
    @Override
    public void orderUpgradeResp(BaseBean<OrderUpgradeResp> data) {
        if (data == null || data.getResult() == null) {
            return;
        }

        // The level arrives as a string and must be numeric, or parseInt throws.
        int level = Integer.parseInt(data.getResult().getUpgrade_order_level());
        this.level = level;
        this.upgradeOrderSN = data.getResult().getUpgrade_order_sn();

        if (!MyApp.getUser_2().isIs_vip()){
            // The confirm screen gets the background of the first model row with the same level,
            // or "" when no row matches.
            String icon = "";
            for (ModelBean item : modelBeans) {
                if (item.getLevel() == level) {
                    icon = item.getBackground();
                    break;
                }
            }
            if (fromChat) {
                OrderConfirmActivity.startSelf(this, data.getResult().getUpgrade_order_sn(), level, icon, true);
            } else {
                OrderConfirmActivity.startSelf(this, data.getResult().getUpgrade_order_sn(), level, icon);
            }
        }else {
           // The VIP chain continues in orderConfirm, then freeOrderPay, then freePayResp.
           mPresenter.orderConfirm(upgradeOrderSN,level);
        }


    }

    /**
     * Delivered by EventBus on the main thread. Only the value 10000 acts, and it runs the same
     * hand-off as freePayResp using the saved upgradeOrderSN and level.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void eventHandle(Integer event) {
        if (event == 10000) {
            if (fromChat) {
                // When ChatbotActivity already exists, it is told about the new order by an event
                // carrying the model type and description; otherwise a new one is started.
                if (ActivityCollector.isActivityExist(ChatbotActivity.class)) {
                    EventBus.getDefault().post(new OrderModelSelEvent(upgradeOrderSN, MyApp.getModelInfo(level).getModel_type() + ":" + MyApp.getModelInfo(level).getDesc()));
                } else {
                    ChatbotActivity.startFromProphecyResult(pContext, upgradeOrderSN, level);
                }
            } else {
                ProphecyResultActivity.startSelf(this, upgradeOrderSN);
            }
            finish();
        }
    }

    /**
     * Runs after the free payment. A response that fails CommonUtils.checkResp leaves the user on
     * this screen.
     */
    @Override
    public void freePayResp(BaseBean<List> data) {
        if (CommonUtils.checkResp(data)){

             if (fromChat) {
                if (ActivityCollector.isActivityExist(ChatbotActivity.class)) {
                    EventBus.getDefault().post(new OrderModelSelEvent(upgradeOrderSN, MyApp.getModelInfo(level).getModel_type() + ":" + MyApp.getModelInfo(level).getDesc()));
                } else {
                    ChatbotActivity.startFromProphecyResult(pContext, upgradeOrderSN, level);
                }
            } else {
                ProphecyResultActivity.startSelf(this, upgradeOrderSN);
            }
            finish();
        }

    }

    /**
     * Second step of the VIP path: a response that passes checkResp triggers the free payment of
     * the saved upgrade order.
     */
    @Override
    public void orderConfirm(BaseBean<OrderConfirmResp> data) {

        if (CommonUtils.checkResp(data)){
            mPresenter.freeOrderPay(upgradeOrderSN);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prophecy_result;
    }

    @Override
    public void orderReadResp(BaseBean<Object> data) {

    }

    /**
     * Lists the answer lines, putting a divider under every row except the last.
     */
    private class AnswerLineAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public AnswerLineAdapter(@Nullable int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_content,item);
            // The test goes by the row's position, so only the last row loses its divider, even
            // when the same text appears more than once.
            helper.setVisible(R.id.divider,helper.getLayoutPosition()-getHeaderLayoutCount()!=getData().size()-1);
        }
    }
}
