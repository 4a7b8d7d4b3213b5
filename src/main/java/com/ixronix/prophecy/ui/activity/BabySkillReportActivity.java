/*
 * Shows the analysis report for one baby, whose id comes from the launching intent, and lets the
 * user edit the profile, pay to unlock the report, or share it. Each resume asks the presenter for
 * the report, and responseCallback stores it. It then rebuilds the header and footers and refills
 * the section rows, which MultiDelegateAdapter renders with a nested ItemAdapter per section.
 * Profile edits from the dialogs, pickers and avatar upload collect in the shared `map`, which is
 * sent on submit and cleared on dismiss. A successful save or payment fetches the report again, so
 * the screen redraws in its new locked or unlocked state.
 */
package com.ixronix.prophecy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.base.MyImagePicker;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BabySaveInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetBabyAnalyseResp;
import com.ixronix.prophecy.http.bean.GetBabyCommissionsResp;
import com.ixronix.prophecy.http.bean.MemberOrderWeChatPayResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.PayResult;
import com.ixronix.prophecy.http.bean.QiniuUploadToken;
import com.ixronix.prophecy.ui.contract.BabySkillReportContract;
import com.ixronix.prophecy.ui.presenter.BabySkillReportPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.SPUtils;
import com.ixronix.prophecy.utils.TextUtils;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.utils.TimeUtilsNew;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.utils.UriUtil;
import com.ixronix.prophecy.view.BabyAgeView;
import com.ixronix.prophecy.view.BabyProfileEditDialog;
import com.ixronix.prophecy.view.BabyProfilePartEditDialog;
import com.ixronix.prophecy.view.CustomMessageDialog;
import com.ixronix.prophecy.view.GenderSelectDialog;
import com.ixronix.prophecy.view.MyQrCodeView;
import com.ixronix.prophecy.view.NewCustomAlertDialog;
import com.ixronix.prophecy.view.ShareAllMenuPopupWindow;
import com.ixronix.prophecy.view.StateView;
import com.ixronix.prophecy.view.StatueBarView;
import com.qingmei2.rximagepicker.core.RxImagePicker;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jsc.kit.wheel.dialog.CityPickerWheelDialog;
import jsc.kit.wheel.dialog.DateTimeWheelDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Implements the contract view; the presenter calls back into responseCallback,
 * getBabyCommissionsResp, babySaveInfoResp, getUploadToken and getMiniWxacodeResp, and each of
 * these only acts when CommonUtils.checkResp accepts the response.
 */
public class BabySkillReportActivity extends BaseActivity<BabySkillReportPresenter> implements BabySkillReportContract.View {

    /**
     * Value put in Message.what by the Alipay worker thread so mHandler can tell the pay result
     * apart from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Values held by payType (Alipay is the default); the footer's two check icons write them and
     * both pay buttons branch on them.
     */
    private static final int PAY_TYPE_ALIPAY = 1;
    private static final int PAY_TYPE_WEIXIN = 2;

    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.statusbarView)
    StatueBarView statusbarView;
    @BindView(R.id.tv_discount2)
    TextView tvDiscount2;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Baby id read from the "id" extra in onCreate, 0 when absent; every report, pay, delete, save
     * and relation request uses it.
     */
    private int id;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private View footView;
    private View parent;
    private MultiDelegateAdapter multiDelegateAdapter;
    /**
     * Backing list shared by reference with multiDelegateAdapter through setNewData, so
     * responseCallback refills this same list and calls notifyDataSetChanged instead of handing
     * over a new list; each Integer is a section number looked up in detailHashMap.
     */
    private ArrayList<Integer> data = new ArrayList<>();
    /**
     * Latest report, null until the first successful response; most click handlers read it without
     * a null check, so they assume a report has already loaded.
     */
    private GetBabyAnalyseResp babyAnalyseResp;
    private StateView stateView;
    private ImageView ivHeader;
    private TextView tvName;
    private TextView tvInfo;
    private TextView tvDesc;
    private TextView tvContent;
    private ImageView ivTitle;
    private TextView tvNeedPay;
    private TextView tvPayedNumber;
    private ImageView ivAliPay;
    private ImageView ivWechatPay;
    private TextView tvPay;
    private TextView tvOriginalCount;
    private BabyProfileEditDialog profileEditDialog;
    /**
     * Counts successful report responses; the jump to a section with updated entries runs only
     * when it equals 1, so refetches after resume, save or payment keep the user's scroll
     * position.
     */
    private int requestCount;
    /**
     * Upload chain state: getKey fills uploadFileKey from the file's MD5, getUploadToken fills
     * uploadToken, and qiniuUpload uses both with uploadFile.
     */
    private String uploadToken;
    private String uploadFileKey;
    private File uploadFile;
    /**
     * Pending profile changes keyed by the server's field names ("id", "name", "birthday",
     * "birthplace", "gender", "avatar"); every writer also puts "id", so any non-empty map carries
     * the baby id when a dialog's submit sends it.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private ImageView ivAdd;
    private BabyProfilePartEditDialog partEditDialog;
    private TextView tvShareMoney;
    private TextView tvShareToFamily;
    private DateTimeWheelDialog dateTimeWheelDialog;
    private CityPickerWheelDialog birthPlaceDialog;
    private GenderSelectDialog genderSelectDialog;
    private TextView tvDiscount;

    // 支付方式 1:支付宝；2:微信支付
    private int payType = PAY_TYPE_ALIPAY;
    private ImageView ivClose;
    private RelativeLayout llDesc;
    private TextView tvMemberDiscount;
    private Runnable limitPayCountdown;


    /**
     * The extra key "id" must match the one onCreate reads.
     */
    public static void startSelf(Context context, int id) {
        Intent intent = new Intent(context, BabySkillReportActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * The header sits at adapter position 0 and the n section rows at 1..n, so position n + 1 is
     * where the footers start; e.g. with 11 sections it scrolls to 12.
     */
    private void gotoPayView() {
        recyclerview.scrollToPosition(data.size() + 1);
        // After a 50 ms wait for the first scroll to lay out, moves on by the first footer's
        // height less 10 dp so the pay footer comes into view; footView is only set while the
        // report is locked.
        recyclerview.postDelayed(() -> recyclerview.scrollBy(0, footView.getHeight() - DensityUtil.dp2px(10)), 50);
    }

    /**
     * Builds the list once: the adapter is bound to the shared data list and the header is added
     * here, while footers are rebuilt on every response and the report itself is fetched in
     * onResume.
     */
    @Override
    protected void initView() {
        setHeaderTitle("宝贝潜能大作战");
        mPresenter.attachView(this, this);
        stateView = StateView.inject(this);
        multiDelegateAdapter = new MultiDelegateAdapter();
        multiDelegateAdapter.setNewData(data);
        RVUtils.setLinearLayout(recyclerview, this);
        recyclerview.setAdapter(multiDelegateAdapter);
        multiDelegateAdapter.addHeaderView(setupHeader());


    }

    /**
     * Inflates the list header and keeps its views in fields, because updateHeader later fills
     * them on every response.
     */
    private View setupHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_baby_skill_header, recyclerview, false);
        ivEdit = headerView.findViewById(R.id.iv_edit);
        ivAdd = headerView.findViewById(R.id.iv_add);
        ivHeader = headerView.findViewById(R.id.iv_header);
        ivTitle = headerView.findViewById(R.id.iv_title);
        ivClose = headerView.findViewById(R.id.iv_close);
        tvName = headerView.findViewById(R.id.tv_name);
        tvInfo = headerView.findViewById(R.id.tv_info);
        tvDesc = headerView.findViewById(R.id.tv_desc);
        tvContent = headerView.findViewById(R.id.tv_content);
        tvShareMoney = headerView.findViewById(R.id.tv_share_money);
        tvShareToFamily = headerView.findViewById(R.id.tv_share_to_family);
        llDesc = headerView.findViewById(R.id.ll_desc);


        // Hides the hint box and saves a per-user flag so updateHeader stops showing it; locked
        // and unlocked reports use separate keys, so closing one hint does not hide the other.
        ivClose.setOnClickListener(v -> {
            llDesc.setVisibility(View.GONE);
            if (babyAnalyseResp.getLock()) {
                SPUtils.getInstance().put("showBabyHintLock" + MyApp.getUser_2().getUser_id(), true);
            } else {
                SPUtils.getInstance().put("showBabyHint" + MyApp.getUser_2().getUser_id(), true);
            }
        });
        //更新按钮  编辑界面操作
        ivEdit.setOnClickListener(v -> {
            // Locked reports open the full editor with birthday, birthplace and gender pickers;
            // unlocked ones open the part editor, where only avatar and name have handlers.
            if (babyAnalyseResp.getLock()) {
                showBabyProfileEditDialog();
            } else {
                showBabyProfilePartEditDialog();
            }
        });

        return headerView;
    }

    /**
     * Removes every footer before adding new ones, so calling it on each response never stacks
     * duplicates; the pay views are fresh each time and their fields are reassigned.
     */
    private void setupFooter() {
        multiDelegateAdapter.removeAllFooterView();
        // Locked: an intro footer (kept in footView for gotoPayView) followed by the pay footer;
        // the closing footer is added for both states.
        if (babyAnalyseResp.getLock()) {
            footView = LayoutInflater.from(this).inflate(R.layout.baby_skill_report_footer1, null);
            multiDelegateAdapter.addFooterView(footView);
            View footView2 = LayoutInflater.from(this).inflate(R.layout.baby_skill_report_footer2, null);
            tvPayedNumber = footView2.findViewById(R.id.tv_pay_number);
            tvNeedPay = footView2.findViewById(R.id.tv_pay_need);
            tvOriginalCount = footView2.findViewById(R.id.tv_original_count);
            tvDiscount = footView2.findViewById(R.id.tv_discount_info);
            tvMemberDiscount = footView2.findViewById(R.id.tv_member_discount);
            tvPay = footView2.findViewById(R.id.tv_pay);
            ivAliPay = footView2.findViewById(R.id.iv_alipay_check);
            ivWechatPay = footView2.findViewById(R.id.iv_wechat_check);


            // 限时折扣
            if (babyAnalyseResp.getDiscount_price() > 0) {
                String discountPrice = String.format("-¥%.2f", babyAnalyseResp.getDiscount_price());
                String text = "限时折扣 " + discountPrice;
                if (TextUtils.isNotEmpty(babyAnalyseResp.getDiscount_inviter_name())) {
                    text += String.format(" (来自%s)", babyAnalyseResp.getDiscount_inviter_name());
                }
                tvDiscount.setText(CommonUtils.spannBoldHightlightString(text, discountPrice, 0xFF00A274));
            } else {
                tvDiscount.setVisibility(View.GONE);
            }
            // 会员折扣
            if (MyApp.getUser_2().isIs_vip()) {
                // VIP saving is the non-VIP price minus the VIP price, e.g. 99.0 − 59.4 = 39.6
                // shows "-¥39.60"; the "(六折)" label is fixed text.
                String memberDiscount = String.format("-¥%.2f", (babyAnalyseResp.getNovip_actual_price() - babyAnalyseResp.getVip_no_discount_price()));
                String text = "会员折扣 " + memberDiscount;
                text += " (六折)";
                tvMemberDiscount.setText(CommonUtils.spannBoldHightlightString(text, memberDiscount, 0xFF00A274));
            } else {
                tvMemberDiscount.setVisibility(View.GONE);
            }

            // Normally shows the preferential price with the original price struck through next to
            // it.
            tvNeedPay.setText(String.format("¥ %.2f", babyAnalyseResp.getPreferential_price()));
            tvOriginalCount.setText(String.format("¥ %.2f", babyAnalyseResp.getOriginal_price()));
            // With no friend discount and no VIP there is nothing to strike through, so the
            // original price is hidden and shown as the amount to pay.
            if (babyAnalyseResp.getDiscount_price() <= 0 && !MyApp.getUser_2().isIs_vip()) {
                tvOriginalCount.setVisibility(View.GONE);
                tvNeedPay.setText(String.format("¥ %.2f", babyAnalyseResp.getOriginal_price()));
            }
            tvPayedNumber.setText(String.format("已有%d人解锁", babyAnalyseResp.getUnlock_baby_num()));
            ivAliPay.setOnClickListener(v -> {
                handleSelect((ImageView) v);
                payType = PAY_TYPE_ALIPAY;
            });
            ivWechatPay.setOnClickListener(v -> {
                handleSelect((ImageView) v);
                payType = PAY_TYPE_WEIXIN;
            });

            // Freshly inflated check icons start unselected, so replaying a click restores the
            // highlight for the payType kept from before the rebuild.
            if (payType == PAY_TYPE_ALIPAY) {
                ivAliPay.performClick();
            } else if (payType == PAY_TYPE_WEIXIN) {
                ivWechatPay.performClick();
            }

            tvPay.setBackground(CommonUtilsKt.INSTANCE.getYellowStrokeBg());

            // Sends 1 as the VIP flag for members and 0 otherwise, so the server prices the order;
            // the time-limit bar's pay button does the same.
            tvPay.setOnClickListener(v -> {
                if (payType == PAY_TYPE_ALIPAY) {
                    aliPay(MyApp.getUser_2().isIs_vip() ? 1 : 0);
                } else if (payType == PAY_TYPE_WEIXIN) {
                    weChatPay(MyApp.getUser_2().isIs_vip() ? 1 : 0);
                }


            });
            // setFlags replaces the whole flag set of the paint rather than adding to it, leaving
            // only strike-through on this text.
            tvOriginalCount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            multiDelegateAdapter.addFooterView(footView2);
        }
        // Inflated with the list as parent only for layout params (attach is false); the adapter
        // adds it as the last footer.
        View footView3 = LayoutInflater.from(this).inflate(R.layout.item_baby_skill_footer, recyclerview, false);
        multiDelegateAdapter.addFooterView(footView3);
    }

    /**
     * Makes the two pay icons act as a radio pair: both are cleared, then only the tapped one is
     * selected.
     */
    private void handleSelect(ImageView v) {
        ivAliPay.setSelected(false);
        ivWechatPay.setSelected(false);
        v.setSelected(true);
    }

    /**
     * Shown from responseCallback at most once per baby and user; its button closes the dialog and
     * scrolls to the pay footer. The amount is shown with two decimals, e.g. 5.5 gives "¥5.50".
     */
    private void showFriendDiscountDialog(String friendName, float discount) {
        CustomMessageDialog dialog = new CustomMessageDialog(this);
        dialog.setImage(R.drawable.icon_info);
        dialog.setTitle(String.format("恭喜您获得¥%.2f的好友折扣", discount));
        dialog.setMessage(String.format("您获得了来自%s的好友限时折扣，可抵扣¥%.2f元，10分钟内有效，快去使用吧~", friendName, discount));
        dialog.setButton1("领取折扣");
        dialog.show();
        dialog.getButton1().setTextColor(getResources().getColor(R.color.dialog_btn_text_color_golden));
        dialog.getButton1().setBackground(CommonUtilsKt.INSTANCE.getGoldenBtnBg());
        dialog.getButton1().setOnClickListener(v -> {
            dialog.dismiss();
            gotoPayView();
        });
        // Applied after show(), once the dialog's views exist.
        dialog.setRootViewMargin(30, 30);

    }

    /**
     * Does nothing before a report arrives; runs on every response, so every listener here is set
     * again each time.
     */
    private void updateHeader() {
        if (babyAnalyseResp != null) {
            // With no name the title falls back to the age, e.g. age 3 gives "3岁宝贝".
            if (TextUtils.isEmpty(babyAnalyseResp.getBaby_info().getName())) {
                tvName.setText(babyAnalyseResp.getBaby_info().getAge().getAge() + "岁宝贝");
            } else {
                tvName.setText(babyAnalyseResp.getBaby_info().getName());
            }
            GlideUtil.load(this, babyAnalyseResp.getBaby_info().getAvatar(), ivHeader, R.drawable.ic_baby_header);
            StringBuilder infoSb = new StringBuilder();
            // Gender 1 reads as 男 and any other value as 女; the line reads like "男 属<zodiac>
            // <constellation>".
            infoSb.append(babyAnalyseResp.getBaby_info().getGender() == 1 ? "男 " : "女 ");
            infoSb.append("属").append(babyAnalyseResp.getBaby_info().getZodiac()).append(" ");
            infoSb.append(babyAnalyseResp.getBaby_info().getConstellation());
            tvInfo.setText(infoSb.toString());
            tvContent.setText(CommonUtils.stringArrayAppend(babyAnalyseResp.getIntro().getTitle_desc()));
            GlideUtil.load(this, babyAnalyseResp.getIntro().getTitle_image(), ivTitle);

            // Locked report: the add icon becomes delete, share buttons are hidden and the
            // locked-state hint shows unless the user closed it before.
            if (babyAnalyseResp.getLock()) {
                ivAdd.setImageResource(R.drawable.ic_baby_delete);
                ivAdd.setOnClickListener(v -> {
                    //删除操作
                    NewCustomAlertDialog dialog = new NewCustomAlertDialog(this);
                    dialog.setTitle("温馨提示");
                    dialog.setMessage("确定要删除该宝贝吗");
                    dialog.setCancel("取消");
                    dialog.setConfirm("确定删除");
                    // The listener fires for both dialog buttons, so only the confirm button id
                    // sends the delete; on success the activity finishes.
                    dialog.setClickListener(vv -> {
                        dialog.dismiss();
                        if (vv.getId() == R.id.tv_confirm) {
                            mPresenter.addSubscription(HttpConnect.INSTANCE.babyDelete(id)
                                    .subscribe(new BabyDeleteSubscriber(this, pContext)));
                        }
                    });
                    dialog.show();
                });
                tvShareMoney.setVisibility(View.GONE);
                tvShareToFamily.setVisibility(View.GONE);
                tvDesc.setText("请确保出生时间精准至分钟，出生地也会影响分析，修改请按上方按钮~");
                if (!SPUtils.getInstance().getBoolean("showBabyHintLock" + MyApp.getUser_2().getUser_id(), false)) {
                    llDesc.setVisibility(View.VISIBLE);
                }
            } else {
                // Unlocked report: the icon opens the add-baby screen and both share buttons
                // appear.
                ivAdd.setImageResource(R.drawable.ic_baby_add);
                ivAdd.setOnClickListener(v -> {
                    launch(BabyProfileActivity.class);
                });
                // 已解锁：显示分享相关按钮
                tvShareMoney.setVisibility(View.VISIBLE);
                tvShareMoney.setOnClickListener(v -> {
                    BabySkillShareNewActivity.startSelf(this, babyAnalyseResp.getBaby_info().getId());
                });
                tvShareToFamily.setVisibility(View.VISIBLE);
                tvShareToFamily.setOnClickListener(v ->
                        showBabyShareDialog(babyAnalyseResp.getShare_about().getHas_share_num(), babyAnalyseResp.getShare_about().getRemain_share_num()));
                tvDesc.setText("您可以修改宝贝的头像、姓名以便记录分享。点击上方+按钮添加新的宝贝~");
                if (!SPUtils.getInstance().getBoolean("showBabyHint" + MyApp.getUser_2().getUser_id(), false)) {
                    llDesc.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Builds a new dialog each time and keeps it in profileEditDialog, which the pickers and image
     * selection check so they can mirror choices into it while it is showing.
     */
    private void showBabyProfileEditDialog() {
        profileEditDialog = new BabyProfileEditDialog(this);
        //头像
        if (!TextUtils.isEmpty(babyAnalyseResp.getBaby_info().getAvatar())) {
            GlideUtil.load(this, babyAnalyseResp.getBaby_info().getAvatar(), profileEditDialog.getIvHeader());
        }
        if (!TextUtils.isEmpty(babyAnalyseResp.getBaby_info().getName())) {
            profileEditDialog.getEtName().setText(babyAnalyseResp.getBaby_info().getName());
        }

        // On the keyboard's Done with a non-empty name, moves focus to the avatar and records the
        // name; returning false lets the default Done handling go on.
        profileEditDialog.getEtName().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 做action的事件处理
                    if (profileEditDialog.getEtName().length() > 0) {
                        profileEditDialog.getIvHeader().requestFocus();
                        map.put("id", id);
                        map.put("name",
                                profileEditDialog.getEtName().getText().toString().replace("宝贝姓名", "").trim());
                    }
                }
                return false;
            }
        });
        // Added after the name is pre-filled, so the pre-filled name is not recorded; only typing
        // by the user puts "id" and "name" into map.
        profileEditDialog.getEtName().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                map.put("id", id);
                map.put("name",
                        profileEditDialog.getEtName().getText().toString().replace("宝贝姓名", "").trim());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The stored birthday string is turned into a Calendar and shown as e.g. "yyyy年MM月dd日
        // HH时mm分".
        profileEditDialog.getTvBirthday().setText(TimeUtils.getTime(TimeUtils.getCalendar(babyAnalyseResp.getBaby_info().getBirthday()).getTimeInMillis(), new SimpleDateFormat("yyyy年MM月dd日 HH时mm分", Locale.getDefault())));
        profileEditDialog.getTvBirthplace().setText("出生地 " + babyAnalyseResp.getBaby_info().getBirthplace().replace("大陆", ""));
        profileEditDialog.getTvGender().setText("性别 " + (babyAnalyseResp.getBaby_info().getGender() == 1 ? "男" : "女"));

        profileEditDialog.getIvHeader().setOnClickListener(v -> userImageSelect());

        profileEditDialog.getIvEdit().setOnClickListener(v -> userImageSelect());
        profileEditDialog.getTvBirthday().setOnClickListener(v -> {
            showBirthdayInputDialog();
        });
        profileEditDialog.getTvBirthplace()
                .setOnClickListener(
                        v -> {
                            showBirthPlaceDialog();
                        });
        profileEditDialog.getTvGender().setOnClickListener(v -> {
            showGenderDialog();
        });
        // Sends the save only when something was recorded; dismissing then clears map through the
        // dismiss listener, so the next dialog starts with no pending fields. A successful save
        // refetches in babySaveInfoResp.
        profileEditDialog.getTvSubmit().setOnClickListener(v -> {
            if (map.size() > 0) {
                mPresenter.babySaveInfo(map);
            }
            profileEditDialog.dismiss();

        });

        profileEditDialog.setOnDismissListener(dialog -> {
            map.clear();
        });

        profileEditDialog.show();
    }

    /**
     * Same name and avatar handling as the full editor, but birthday, birthplace and gender are
     * display only here, as no click handlers are set on them.
     */
    private void showBabyProfilePartEditDialog() {
        partEditDialog = new BabyProfilePartEditDialog(this);
        //头像
        if (!TextUtils.isEmpty(babyAnalyseResp.getBaby_info().getAvatar())) {
            GlideUtil.load(this, babyAnalyseResp.getBaby_info().getAvatar(), partEditDialog.getIvHeader());
        }
        if (!TextUtils.isEmpty(babyAnalyseResp.getBaby_info().getName())) {
            partEditDialog.getEtName().setText(babyAnalyseResp.getBaby_info().getName());
        }
        partEditDialog.getEtName().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 做action的事件处理
                    if (partEditDialog.getEtName().length() > 0) {
                        partEditDialog.getIvHeader().requestFocus();
                        map.put("id", id);
                        map.put("name",
                                partEditDialog.getEtName().getText().toString().replace("宝贝姓名", "").trim());
                    }
                }
                return false;
            }
        });
        partEditDialog.getEtName().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                map.put("id", id);
                map.put("name",
                        partEditDialog.getEtName().getText().toString().replace("宝贝姓名", "").trim());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        partEditDialog.getTvBirthday().setText(TimeUtils.getTime(TimeUtils.getCalendar(babyAnalyseResp.getBaby_info().getBirthday()).getTimeInMillis(), new SimpleDateFormat("yyyy年MM月dd日 HH时mm分", Locale.getDefault())));
        // This dialog prefixes the birthplace with "出生地 " and removes "大陆".
        partEditDialog.getTvBirthplace().setText("出生地 " + babyAnalyseResp.getBaby_info().getBirthplace().replace("大陆", ""));
        partEditDialog.getTvGender().setText("性别 " + (babyAnalyseResp.getBaby_info().getGender() == 1 ? "男" : "女"));

        partEditDialog.getIvHeader().setOnClickListener(v -> userImageSelect());

        partEditDialog.getIvEdit().setOnClickListener(v -> userImageSelect());


        partEditDialog.getTvSubmit().setOnClickListener(v -> {
            if (map.size() > 0) {
                mPresenter.babySaveInfo(map);
            }
            partEditDialog.dismiss();

        });

        partEditDialog.setOnDismissListener(dialog -> {
            map.clear();
        });

        partEditDialog.show();
    }

    /**
     * On confirm, the picked time is stored in server form ("yyyy-MM-dd HH:mm:ss") and shown in
     * display form in the full editor if it is open.
     */
    private void showBirthdayInputDialog() {
        dateTimeWheelDialog = CommonUtilsKt.INSTANCE.getDateTimePickerDialog(this, (view, tv, isAllowScrollRecycler) -> {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String dateStr = sdf.format(tv);
            map.put("birthday", dateStr);
            map.put("id", id);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分", Locale.getDefault());
            String dateStr2 = sdf2.format(tv);
            if (profileEditDialog != null && profileEditDialog.isShowing()) {
                profileEditDialog.getTvBirthday().setText(dateStr2);
            }
            return false;
        });

        // The wheel starts on the baby's current birthday.
        dateTimeWheelDialog.updateSelectedDate(TimeUtils.getDateByString(babyAnalyseResp.getBaby_info().getBirthday()));
        dateTimeWheelDialog.show();
    }

    private void showBirthPlaceDialog() {
        birthPlaceDialog = new CityPickerWheelDialog(this);
        birthPlaceDialog.show();
        birthPlaceDialog.setConfirmCallBack((view, row1, row2, row3) -> {
            String p = row1.getShowText();
            String c = row2 == null ? "" : row2.getShowText();
            String d = row3 == null ? "" : row3.getShowText();
            // Joins province, city and district with spaces, skipping a level whose text is
            // already contained in the text so far, e.g. "北京市", "北京市", "朝阳区" gives "北京市 朝阳区".
            String pc = p + (p.contains(c) ? "" : (" " + c));
            String address = pc + (pc.contains(d) ? "" : (" " + d));
            map.put("birthplace", address);
            map.put("id", id);
            String addressSimple = "出生地 " + address.replace("大陆", "");
            if (profileEditDialog != null && profileEditDialog.isShowing()) {
                profileEditDialog.getTvBirthplace().setText(addressSimple);
            }
            return false;
        });
        // District data comes from the app config; without it the wheel gets no data and no
        // current selection is applied.
        if (null != MyApp.getAppConfig()) {
            birthPlaceDialog.setCountryBeans(MyApp.getAppConfig().getConfig().getAllChinaDistrictInfoList().getData());
            CommonUtils.setCityPickerDialogSelectedIndex(MyApp.getAppConfig().getConfig().getAllChinaDistrictInfoList().getData(), babyAnalyseResp.getBaby_info().getBirthplace(), birthPlaceDialog);
        }
        birthPlaceDialog.show();
    }

    /**
     * Pre-selects the stored gender only when it is not 0; picks go to onGenderSelect.
     */
    private void showGenderDialog() {
        genderSelectDialog = new GenderSelectDialog(this);
        genderSelectDialog.setOnSelectListener(this::onGenderSelect);
        genderSelectDialog.show();
        if (babyAnalyseResp.getBaby_info().getGender() != 0) {
            genderSelectDialog.setSelectGender(babyAnalyseResp.getBaby_info().getGender());
        }
    }

    /**
     * Records the picked gender (1 shown as 男, anything else as 女) and mirrors it into the full
     * editor while it is open.
     */
    private void onGenderSelect(int i) {
        map.put("gender", i);
        map.put("id", id);
        String gender = "性别 " + (i == 1 ? "男" : "女");
        if (profileEditDialog != null && profileEditDialog.isShowing()) {
            profileEditDialog.getTvGender().setText(gender);
        }
    }

    private void gotoPay(int babyId, int inLowPrice, double price, double lowPrice) {
        Bundle bundle = new Bundle();
        bundle.putInt("inLowPrice", inLowPrice);
        bundle.putInt("babyId", babyId);
        bundle.putDouble("price", price);
        bundle.putDouble("lowPrice", lowPrice);
        if (!TextUtils.isEmpty(babyAnalyseResp.getDiscount_expired_at()) && TimeUtils.getTimeInLong(babyAnalyseResp.getDiscount_expired_at()) > System.currentTimeMillis()) {
            bundle.putLong("expired_at", TimeUtils.getTimeInLong(babyAnalyseResp.getDiscount_expired_at()));
            bundle.putFloat("discount", babyAnalyseResp.getDiscount_price());
            bundle.putString("friend", babyAnalyseResp.getDiscount_inviter_name());
            bundle.putFloat("vip_no_discount_price", babyAnalyseResp.getVip_no_discount_price());
            bundle.putFloat("novip_actual_price", babyAnalyseResp.getNovip_actual_price());
        }
        OrderConfirmActivity.startSelf(this, "PAY_MODE_BABY_ANALYSE", bundle);
    }

    /**
     * Opens order confirmation for buying one family share; inLowPrice is 1 from the VIP branch
     * and 0 otherwise, and both prices plus the user's credit are passed so that screen can price
     * it.
     */
    private void gotoSharePay(int babyId, int inLowPrice, double price, double lowPrice, int credit) {
        Bundle bundle = new Bundle();
        bundle.putInt("inLowPrice", inLowPrice);
        bundle.putInt("babyId", babyId);
        bundle.putDouble("price", price);
        bundle.putDouble("lowPrice", lowPrice);
        bundle.putInt("credit", credit);
        OrderConfirmActivity.startSelf(this, "PAY_MODE_BABY_ANALYSE_SHARE", bundle);
    }

    /**
     * Opens the VIP purchase flow with the baby banner flag set.
     */
    private void gotoVipPay() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBabyBanner", true);
        OrderConfirmActivity.startSelf(this, "PAY_MODE_VIP", bundle);
    }

    /**
     * VIP users get two buttons (use a voucher or pay the VIP share price, then invite friends);
     * others get three (use a voucher or pay the full share price, join VIP, invite friends). A
     * voucher opens the contacts screen in share mode.
     */
    private void showBabyShareDialog(int hasShareNum, int remainShareNum) {
        // 是否是会员
        boolean isVip = MyApp.getUser_2().isIs_vip();

        CustomMessageDialog dialog = new CustomMessageDialog(this);
        dialog.setImage(R.drawable.icon_msg_dlg_share);
        dialog.setTitle("与家人共享此分析");
        dialog.setMessage(String.format("已共享%d位家人", hasShareNum));
        // Replaces the message set just above when a member has no free shares left.
        if (isVip && remainShareNum <= 0) {
            dialog.setMessage(String.format("会员免费额度用完，已共享%d位家人", hasShareNum));
        }

        if (isVip) {
            if (remainShareNum > 0) {
                dialog.setButton1(String.format("您有%d张共享券，立即使用", remainShareNum));
            } else {
                // The price is cast to int, which drops the fraction, e.g. 9.9 shows as "¥9元".
                dialog.setButton1(String.format("会员两折，¥%d元共享一人", (int) babyAnalyseResp.getShare_preferential_price()));
            }
            dialog.setButton2(String.format("邀请%d位好友，共享1位家人", babyAnalyseResp.getShare_about().getShare_need_invite_num()));
            // Button views are styled and given listeners only after show(), once the dialog has
            // built them.
            dialog.show();
            if (remainShareNum > 0) {
                dialog.getButton1().setOnClickListener(v -> {
                    dialog.dismiss();
                    ContactsActivity.startSelf(this, id, "MODE_BABY_SHARE");
                });
            } else {
                dialog.getButton1().setBackground(CommonUtilsKt.INSTANCE.getGoldenBtnBg());
                dialog.getButton1().setTextColor(getResources().getColor(R.color.dialog_btn_text_color_golden));
                dialog.getButton1().setOnClickListener(v -> {
                    dialog.dismiss();
                    gotoSharePay(id, 1, babyAnalyseResp.getShare_original_price(), babyAnalyseResp.getShare_preferential_price(), babyAnalyseResp.getUser_credit());
                });
            }
            dialog.getButton2().setBackground(CommonUtilsKt.INSTANCE.getBlueStrokeBg());
            dialog.getButton2().setTextColor(MyApp.getPrimaryTextColor());
            dialog.getButton2().setOnClickListener(v -> {
                dialog.dismiss();
                showShareAllMenu();
            });
        } else {
            if (remainShareNum > 0) {
                dialog.setButton1(String.format("您有%d张共享券，立即使用", remainShareNum));
            } else {
                dialog.setButton1(String.format("¥%d元共享一位家人", (int) babyAnalyseResp.getShare_original_price()));
            }
            dialog.setButton2(String.format("开通会员免费共享%d位家人", babyAnalyseResp.getShare_about().getVip_share_num()));
            dialog.setButton3(String.format("邀请%d位好友，共享1位家人", babyAnalyseResp.getShare_about().getShare_need_invite_num()));
            dialog.show();
            if (remainShareNum > 0) {
                dialog.getButton1().setOnClickListener(v -> {
                    dialog.dismiss();
                    ContactsActivity.startSelf(this, id, "MODE_BABY_SHARE");
                });
            } else {
                dialog.getButton1().setOnClickListener(v -> {
                    dialog.dismiss();
                    gotoSharePay(id, 0, babyAnalyseResp.getShare_original_price(), babyAnalyseResp.getShare_preferential_price(), babyAnalyseResp.getUser_credit());
                });
            }
            dialog.getButton2().setBackground(CommonUtilsKt.INSTANCE.getGoldenBtnBg());
            dialog.getButton2().setTextColor(getResources().getColor(R.color.dialog_btn_text_color_golden));
            dialog.getButton2().setOnClickListener(v -> {
                dialog.dismiss();
                gotoVipPay();
            });
            dialog.getButton3().setBackground(CommonUtilsKt.INSTANCE.getBlueStrokeBg());
            dialog.getButton3().setTextColor(MyApp.getPrimaryTextColor());
            dialog.getButton3().setOnClickListener(v -> {
                dialog.dismiss();
                showShareAllMenu();
            });
        }
    }

    /**
     * Binds a section's entry list into its nested RecyclerView with a new ItemAdapter on every
     * bind; an empty list hides the nested list and stops here.
     */
    private void setupDetail(BaseViewHolder baseViewHolder, List<GetBabyAnalyseResp.Desc> descs) {
        if (ListUtil.isEmpty(descs)) {
            baseViewHolder.setGone(R.id.recyclerview, false);
            return;
        }
        RecyclerView recyclerview = baseViewHolder.getView(R.id.recyclerview);
        ItemAdapter itemAdapter = new ItemAdapter(R.layout.item_baby_skill_each_detail, descs);
        RVUtils.setLinearLayout(recyclerview, this);
        recyclerview.setAdapter(itemAdapter);
        // Only the first entry marked as updated counts; the break stops the search after one
        // scroll is scheduled.
        for (int i = 0; i < descs.size(); i++) {
            GetBabyAnalyseResp.Desc desc = descs.get(i);
            if (desc.is_update()) {
                final int sIndex = i;
                recyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Sums heights of recorded views 0..sIndex: index 0 is the section header
                        // and then the entries in bind order, so for sIndex 1 with heights 300 and
                        // 200 the page scrolls 500 px, bringing the updated second entry to the
                        // top.
                        int height = 0;
                        for (int j = 0; j < sIndex + 1; j++) {
                            if (j >= scrollViews.size())
                                break;
                            height += scrollViews.get(j).getHeight();
                        }
                        // Turns recording off and drops the collected views so later binds no
                        // longer add to scrollViews.
                        needScroll = false;
                        scrollViews.clear();
                        // 滚动的是页面列表，不是条目内的列表
                        BabySkillReportActivity.this.recyclerview.scrollBy(0, height);
                    }
                }, 100);
                break;
            }
        }
    }

    /**
     * The id is read before super.onCreate, so it is already set when the base activity's creation
     * steps run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (null != getIntent()) {
            id = getIntent().getIntExtra("id", 0);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Main refresh path: stores the report and bumps requestCount, rebuilds header and footers,
     * sets up the discount countdown or commission request, then refills the section rows.
     */
    @Override
    public void responseCallback(BaseBean<GetBabyAnalyseResp> bean) {
        if (CommonUtils.checkResp(bean)) {
            babyAnalyseResp = bean.getResult();
            requestCount++;
            updateHeader();
            setupFooter();
            tvLimitPay.removeCallbacks(limitPayCountdown);
            // The countdown needs a locked report, an inviter name and an expiry time.
            if (babyAnalyseResp.getLock() && !TextUtils.isEmpty(babyAnalyseResp.getDiscount_inviter_name()) && !TextUtils.isEmpty(babyAnalyseResp.getDiscount_expired_at())) {
                long expired_at = TimeUtils.getTimeInLong(babyAnalyseResp.getDiscount_expired_at());
                // Per baby and user flag under the key "<id>_<userId>", so the discount dialog
                // pops up once, while the countdown bar shows on every load before expiry.
                boolean has_discount = SPUtils.getInstance().getBoolean(id + "_" + MyApp.getUser_2().getUser_id(), false);
                if (expired_at > System.currentTimeMillis()) {
                    if (!has_discount) {
                        SPUtils.getInstance().put(id + "_" + MyApp.getUser_2().getUser_id(), true);
                        showFriendDiscountDialog(babyAnalyseResp.getDiscount_inviter_name(), babyAnalyseResp.getDiscount_price());
                    }
                    rlTimeLimitPay.setVisibility(View.VISIBLE);
                    tvLimitPay.setOnClickListener(v -> {
                        if (payType == PAY_TYPE_ALIPAY) {
                            aliPay(MyApp.getUser_2().isIs_vip() ? 1 : 0);
                        } else if (payType == PAY_TYPE_WEIXIN) {
                            weChatPay(MyApp.getUser_2().isIs_vip() ? 1 : 0);
                        }

                    });
                    // Self-reposting every 100 ms: it redraws the remaining time until it goes
                    // below zero, then hides the bar and stops posting.
                    limitPayCountdown = new Runnable() {
                        @Override
                        public void run() {
                            int minute;
                            int second;
                            int millisecond = (int) (expired_at - System.currentTimeMillis());
                            if (millisecond < 0) {
                                rlTimeLimitPay.setVisibility(View.GONE);
                                return;
                            }
                            // Splits the remaining milliseconds into minutes, seconds and a
                            // remainder, e.g. 125300 gives 2 min, then 5300 gives 5 s and 300 ms,
                            // shown as "02:05:300"; below 60 s the minute is 0.
                            if (millisecond > 60 * 1000) {
                                minute = millisecond / 60 / 1000;
                                millisecond -= minute * 60 * 1000;
                                second = millisecond / 1000;
                                millisecond -= second * 1000;
                            } else if (millisecond > 1000) {
                                second = millisecond / 1000;
                                millisecond -= second * 1000;
                                minute = 0;
                            } else {
                                minute = 0;
                                second = 0;
                            }

                            tvTimeLimit.setText(String.format("折扣将在%02d:%02d:%03d后失效", minute, second, millisecond));

                            tvLimitPay.postDelayed(this, 100);
                        }
                    };
                    tvLimitPay.post(limitPayCountdown);
                }
            } else {
                rlTimeLimitPay.setVisibility(View.GONE);
            }
            // Commission and bargain info is fetched only for unlocked reports; the reply goes to
            // getBabyCommissionsResp.
            if (!babyAnalyseResp.getLock()) {
                mPresenter.getBabyCommissions(babyAnalyseResp.getBaby_info().getId());
            }
            // Local map, not the profile-edit field, keyed by each section's sort value; two
            // sections with the same sort leave only the one put last.
            HashMap<Integer, GetBabyAnalyseResp.Detail> map = new HashMap<>();
            map.put(babyAnalyseResp.getTalent().getSort(), babyAnalyseResp.getTalent());
            map.put(babyAnalyseResp.getHuman_dignity().getSort(), babyAnalyseResp.getHuman_dignity());
            map.put(babyAnalyseResp.getPsychological().getSort(), babyAnalyseResp.getPsychological());
            map.put(babyAnalyseResp.getPersonality().getSort(), babyAnalyseResp.getPersonality());
            map.put(babyAnalyseResp.getPotential().getSort(), babyAnalyseResp.getPotential());
            map.put(babyAnalyseResp.getPursuit().getSort(), babyAnalyseResp.getPursuit());
            map.put(babyAnalyseResp.getHandle().getSort(), babyAnalyseResp.getHandle());
            map.put(babyAnalyseResp.getInterpersonal_rp().getSort(), babyAnalyseResp.getInterpersonal_rp());
            map.put(babyAnalyseResp.getDegree_rational().getSort(), babyAnalyseResp.getDegree_rational());
            map.put(babyAnalyseResp.getEmotional_int().getSort(), babyAnalyseResp.getEmotional_int());
            map.put(babyAnalyseResp.getParent_child_rp().getSort(), babyAnalyseResp.getParent_child_rp());

            // 保存到一个map里面然后筛选
            detailHashMap.clear();
            for (Map.Entry<Integer, GetBabyAnalyseResp.Detail> entry : map.entrySet()) {
                Integer key = entry.getKey();
                GetBabyAnalyseResp.Detail detail = entry.getValue();
                if (detail != null && !TextUtils.isEmpty(detail.getTitle_image()))
                    detailHashMap.put(key, detail);
            }

            data.clear();
            // Rows are the sort keys of the kept sections in ascending order; each row finds its
            // section by that key in detailHashMap.
            data.addAll(detailHashMap.keySet());
            Collections.sort(data);

            multiDelegateAdapter.notifyDataSetChanged();
            // First load only: finds the first section with an updated entry and scrolls to it;
            // since the header is position 0, the row at index i is at position i + 1.
            if (requestCount == 1) {
                for (int i = 0; i < data.size(); i++) {
                    for (int j = 0; j < detailHashMap.get(data.get(i)).getDesc().size(); j++) {
                        GetBabyAnalyseResp.Desc desc = detailHashMap.get(data.get(i)).getDesc().get(j);
                        if (desc.is_update()) {
                            int sIndex = i + 1;
                            recyclerview.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Turns on view recording in both adapters so setupDetail can
                                    // later scroll inside the section to the updated entry; return
                                    // ends both loops after the first match.
                                    needScroll = true;
                                    recyclerview.scrollToPosition(sIndex);
                                }
                            }, 100);

                            return;
                        }

                    }
                }
            }
        }
    }

    private GetBabyCommissionsResp babyCommissionsResp;

    @BindView(R.id.tv_invite1)
    RoundTextView tvInvite1;
    @BindView(R.id.tv_discount1)
    TextView tvDiscount1;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.ll_invite1)
    LinearLayout llInvite1;
    @BindView(R.id.tv_invite2)
    RoundTextView tvInvite2;
    @BindView(R.id.ll_invite2)
    LinearLayout llInvite2;
    @BindView(R.id.fl_invite)
    FrameLayout flInvite;
    @BindView(R.id.tv_share)
    RoundTextView tvShare;
    @BindView(R.id.rl_time_limit_pay)
    LinearLayout rlTimeLimitPay;
    @BindView(R.id.tv_time_limit)
    TextView tvTimeLimit;
    @BindView(R.id.tv_limit_pay)
    TextView tvLimitPay;
    private ImageView ivEdit;
    /**
     * needScroll turns view recording on; headAdded and allItemAdded, once true, stop further
     * section headers and entry views from being added to scrollViews.
     */
    private boolean needScroll;
    private boolean headAdded;
    private boolean allItemAdded;
    /**
     * Section number to section data for the current report; read by the row type delegate and by
     * convert in the adapters.
     */
    private HashMap<Integer, GetBabyAnalyseResp.Detail> detailHashMap = new HashMap<>();
    /**
     * Views recorded in bind order (section header first, then its entries) whose heights
     * setupDetail adds up to scroll to an updated entry.
     */
    private ArrayList<View> scrollViews = new ArrayList<>();

    /**
     * Shows the invite bar and pads the list bottom by 60 dp so the last footer is not covered by
     * it.
     */
    private void updateBabyCommission() {
        recyclerview.setPadding(0, 0, 0, DensityUtil.dp2px(60));
        flInvite.setVisibility(View.VISIBLE);
        Calendar time = TimeUtils.string2Calendar(babyCommissionsResp.getTime(), TimeUtils.DATE_TIME_FORMAT);
        // The bargain window ends one day after the commission time, e.g. a time of 10:00 ends it
        // at 10:00 the next day.
        time.add(Calendar.DATE, 1);
        // Countdown layout only while that window is open and the current user is the baby's
        // parent; otherwise the plain invite and share layout.
        boolean isValid = System.currentTimeMillis() - time.getTimeInMillis() < 0 && babyAnalyseResp.getBaby_info().getParent_id() == MyApp.getUser_2().getUser_id();
        if (isValid) {
            llInvite1.setVisibility(View.VISIBLE);
            llInvite2.setVisibility(View.GONE);
            tvDiscount1.setText(String.format("已有%d人帮砍%s元", babyCommissionsResp.getBargain_count(), babyCommissionsResp.getBargain_amount()));
            tvTime1.setText(String.format("还剩%s可砍价", TimeUtilsNew.getFitTimeSpanByNow(time.getTimeInMillis(), 3)));
            tvInvite1.setOnClickListener(v -> {
                BabySkillShareNewActivity.startSelf(this, babyAnalyseResp.getBaby_info().getId());
            });
        } else {
            llInvite1.setVisibility(View.GONE);
            llInvite2.setVisibility(View.VISIBLE);
            tvInvite2.setOnClickListener(v -> {
                BabySkillShareNewActivity.startSelf(this, babyAnalyseResp.getBaby_info().getId());
            });
            tvShare.setOnClickListener(v -> {
                showBabyShareDialog(babyAnalyseResp.getShare_about().getHas_share_num(), babyAnalyseResp.getShare_about().getRemain_share_num());
            });
        }
    }

    /**
     * Second step of the avatar upload: keeps the token and starts the upload.
     */
    @Override
    public void getUploadToken(BaseBean<QiniuUploadToken> qiniuUploadTokenResultBaseBean) {
        if (CommonUtils.checkResp(qiniuUploadTokenResultBaseBean)) {
            uploadToken = qiniuUploadTokenResultBaseBean.getResult().getUplode_token();
            qiniuUpload();
        }
    }

    /**
     * First step after a picture is chosen: the file's MD5 becomes the upload key, computed in the
     * map step with threading set by BasePresenter.applyNetSchedulers, then a token is requested
     * whose reply comes to getUploadToken.
     */
    private void getKey() {
        Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                MyLogger.d("call");
                return CommonUtils.getFileMD5(uploadFile);
            }
        }).compose(BasePresenter.applyNetSchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        BabySkillReportActivity.this.uploadFileKey = s;
                        mPresenter.getUploadToken();

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void userImageSelect() {
        RxImagePicker.INSTANCE.create(MyImagePicker.class).openGallery(this).subscribe(result -> {
            uploadFile = new File(UriUtil.getPathFromUri(this, result.getUri()));
            if (profileEditDialog != null && profileEditDialog.isShowing()) {
                GlideUtil.load(this, uploadFile, profileEditDialog.getIvHeader());

            }
            if (partEditDialog != null && partEditDialog.isShowing()) {
                GlideUtil.load(this, uploadFile, partEditDialog.getIvHeader());

            }
            getKey();
        });

    }

    /**
     * Final upload step: on success the avatar address, a fixed prefix plus the returned key, is
     * put into map with the id; it is saved only when an edit dialog's submit button is pressed
     * later.
     */
    private void qiniuUpload() {
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(uploadFile, uploadFileKey, uploadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info,
                                         JSONObject res) {
                        if (info.isOK()) {
                            MyLogger.i("qiniu", "Upload Success");
                            uploadFileKey = key;
                            map.put("id", id);
                            map.put("avatar", "https://avatars.example/" + key);
                        } else {
                            MyLogger.i("qiniu", "Upload Fail");
                        }
                        MyLogger.i("qiniu", key + ",\r\n " + info + ",\r\n "
                                + res);
                    }
                }, null);
    }

    /**
     * Fetches the report on every resume, so returning from order confirmation, contacts or
     * profile screens shows current data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getBabyAnalyse(id);
    }

    @Override
    protected void onDestroy() {
        tvLimitPay.removeCallbacks(limitPayCountdown);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_baby_skill_report;
    }

    /**
     * Stores the commission reply and draws the invite bar from it.
     */
    @Override
    public void getBabyCommissionsResp(BaseBean<GetBabyCommissionsResp> babyCommissionsRespBaseBean) {
        if (CommonUtils.checkResp(babyCommissionsRespBaseBean)) {
            this.babyCommissionsResp = babyCommissionsRespBaseBean.getResult();
            updateBabyCommission();
        }
    }

    /**
     * A successful save fetches the report again, which redraws the header and rows.
     */
    @Override
    public void babySaveInfoResp(BaseBean<BabySaveInfoResp> respBaseBean) {
        if (CommonUtils.checkResp(respBaseBean)) {
            mPresenter.getBabyAnalyse(id);
        }
    }

    private ShareAllMenuPopupWindow shareAllMenuPopupWindow;
    private SHARE_MEDIA selectShareMedia;
    private String miniCode;

    /**
     * The popup is built once and reused. Choosing WeChat starts the mini program share; any other
     * platform is stored in selectShareMedia and an invite image is made for it.
     */
    private void showShareAllMenu() {
        if (shareAllMenuPopupWindow == null) {
            shareAllMenuPopupWindow = new ShareAllMenuPopupWindow(this);
            shareAllMenuPopupWindow.setSelectListener(share_media -> {
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    CommonUtilsKt.INSTANCE.wxMiniProgramLoginShare(this, recyclerview);
                } else {
                    selectShareMedia = share_media;
                    createInviteImg();
                }
                CommonUtils.shareStat(pContext, mPresenter, "from_baby", CommonUtilsKt.INSTANCE.getShareChannelType(share_media));
            });
            // Root of the content view, used as the anchor when the popup opens at the bottom.
            parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        shareAllMenuPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Keeps the mini program code address and tries the image again, this time past the empty
     * check.
     */
    @Override
    public void getMiniWxacodeResp(BaseBean<MiniWxacodeResp> respBaseBean) {
        if (CommonUtils.checkResp(respBaseBean)) {
            miniCode = respBaseBean.getResult().getUrl();
            createInviteImg();
        } else {
            hideProgress();
        }
    }

    /**
     * The progress shown here stays up until the image is ready; with no code yet it requests one
     * and returns, and getMiniWxacodeResp comes back here.
     */
    private void createInviteImg() {
        showProgress();

        if (TextUtils.isEmpty(miniCode)) {
            mPresenter.getMiniWxacode();
            return;
        }
        MyQrCodeView myQrCodeView = new MyQrCodeView(this);
        myQrCodeView.setQRCodeContent(miniCode);
        // Waits 1 s before rendering the QR view into a bitmap, then shares it as an image to the
        // chosen platform.
        recyclerview.postDelayed(() -> {
            MyQrCodeView.Listener listener = bitmap -> {
                hideProgress();
                UMImage image = new UMImage(this, bitmap);//bitmap文件

                new ShareAction(this)
                        .setPlatform(selectShareMedia)
                        //分享内容
                        .withMedia(image)
                        //回调监听器
                        .setCallback(new UMShareListener() {
                            //开始分享
                            @Override
                            public void onStart(SHARE_MEDIA platform) {

                            }

                            //分享成功
                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                ToastShow.showSuccess(pContext, "分享成功");
                                // The bitmap is recycled on success, error and cancel, after the
                                // share has used it.
                                bitmap.recycle();
                            }

                            //分享失败
                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                ToastShow.showError(pContext, "分享失败");
                                bitmap.recycle();
                            }

                            //分享取消
                            @Override
                            public void onCancel(SHARE_MEDIA platform) {
                                bitmap.recycle();
                            }
                        })
                        .share();
            };
            myQrCodeView.setListener(listener);
            myQrCodeView.createImage();
        }, 1000);

    }


    /**
     * The server returns a signed order string; PayTask.payV2 blocks until the Alipay flow ends,
     * so it runs on a new thread and posts its result map to mHandler.
     */
    private void aliPay(int isVip) {
        mPresenter.addSubscription(HttpConnect.INSTANCE.babyAnalysePayAliPay(id, 1, isVip)
                .subscribe(new AliPayResponseSubscriber(this, pContext)));
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (android.text.TextUtils.equals(resultStatus, "9000")) {
                        // Payment succeeded: fetching the report again redraws it as unlocked.
                        mPresenter.getBabyAnalyse(id);
                    } else {
                        ToastShow.showError(pContext, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Copies the server's prepay fields into a PayReq and hands it to the WeChat app; the outcome
     * is handled in wechatPayEvent.
     */
    private void weChatPay(int isVip) {
        mPresenter.addSubscription(HttpConnect.INSTANCE.babyAnalysePayWeChat(id, 1, isVip)
                .subscribe(new HttpSubscriber<BaseBean<MemberOrderWeChatPayResp>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<MemberOrderWeChatPayResp> t) {
                        if (CommonUtils.checkResp(t)) {
                            MemberOrderWeChatPayResp weChatPayResp = t.getResult();
                            IWXAPI iwxapi = WXAPIFactory.createWXAPI(pContext, weChatPayResp.getAppid()); //初始化微信api
                            PayReq payReq = new PayReq();
                            payReq.appId = weChatPayResp.getAppid();
                            payReq.partnerId = weChatPayResp.getPartnerid();
                            payReq.prepayId = weChatPayResp.getPrepayid();
                            payReq.packageValue = weChatPayResp.getPackageX();
                            payReq.nonceStr = weChatPayResp.getNoncestr();
                            payReq.timeStamp = weChatPayResp.getTimestamp();
                            payReq.sign = weChatPayResp.getSign();
                            iwxapi.sendReq(payReq);
                        }
                    }
                }));
    }

    /**
     * EventBus handler run on the main thread: OK refetches the report; common error and user
     * cancel both show the failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatPayEvent(BaseResp baseResp) {
        if (baseResp != null) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    MyLogger.d("" + baseResp.errCode);
                    mPresenter.getBabyAnalyse(id);
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    // 支付失败
                    MyLogger.d("" + baseResp.errCode);
                    ToastShow.showError(pContext, "支付失败");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    MyLogger.d("" + baseResp.errCode);
                    ToastShow.showError(pContext, "支付失败");
                default:
                    break;
            }
        }
    }

    private class Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        public Adapter(int layoutResId, @Nullable List<Integer> data) {

            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Integer item) {
            GetBabyAnalyseResp.Detail detail = detailHashMap.get(item);
            if (detail != null) {
                GlideUtil.load(BabySkillReportActivity.this, detail.getTitle_image(), (ImageView) baseViewHolder.getView(R.id.iv_title));
                baseViewHolder.setText(R.id.tv_content, CommonUtils.stringArrayAppend(detail.getTitle_desc()));
                setupDetail(baseViewHolder, detail.getDesc());
                FrameLayout flContainer = baseViewHolder.getView(R.id.fl_container);
                if (flContainer.getChildCount() > 0) {
                    flContainer.removeAllViews();
                }
                if (!TextUtils.isEmpty(detail.getRotary_table_image())) {
                    flContainer = baseViewHolder.getView(R.id.fl_container);
                    View talent = LayoutInflater.from(BabySkillReportActivity.this).inflate(R.layout.item_baby_skill_talent, flContainer, false);
                    ImageView ivTalent = talent.findViewById(R.id.iv_talent);
                    GlideUtil.load(BabySkillReportActivity.this, detail.getRotary_table_image(), ivTalent);
                    flContainer.addView(talent);
                }
                if (detail.getStart() > 0) {
                    flContainer = baseViewHolder.getView(R.id.fl_container);
                    View ageAnalyse = LayoutInflater.from(BabySkillReportActivity.this).inflate(R.layout.item_baby_skill_age_analyse, flContainer, false);
                    BabyAgeView babyAgeView = ageAnalyse.findViewById(R.id.babyAgeView);
                    babyAgeView.setData(detail.getStart(), babyAnalyseResp.getBaby_info().getAge().getAge(), babyAnalyseResp.getBaby_info().getAge().getMonth());
                    TextView tvStartAge = ageAnalyse.findViewById(R.id.tv_start_age);
                    tvStartAge.setText(String.format("人格形成年龄 %d岁", detail.getStart()));
                    TextView tvEndAge = ageAnalyse.findViewById(R.id.tv_end_age);
                    tvEndAge.setText(String.format("人格稳定年龄 %d岁", detail.getEnd()));
                    TextView tvStartDesc = ageAnalyse.findViewById(R.id.tv_start_desc);
                    tvStartDesc.setText(detail.getTag());
                    TextView tvContent = ageAnalyse.findViewById(R.id.tv_content);
                    tvContent.setText(CommonUtils.stringArrayAppend(detail.getAge_desc()));
                    flContainer.addView(ageAnalyse);
                }
            }
        }
    }


    /**
     * Binds one entry of a section: the lock overlay when locked, otherwise its text and the
     * buttons for linking relatives.
     */
    private class ItemAdapter extends BaseQuickAdapter<GetBabyAnalyseResp.Desc, BaseViewHolder> {

        public ItemAdapter(int layoutResId, @Nullable List<GetBabyAnalyseResp.Desc> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetBabyAnalyseResp.Desc item) {
            // While recording, adds each entry's view; binding the last entry of this list sets
            // allItemAdded, which stops recording in every ItemAdapter.
            if (needScroll && !allItemAdded) {
                scrollViews.add(helper.itemView);
                int position = getData().indexOf(item);
                if (position == getData().size() - 1) {
                    allItemAdded = true;
                }

            }
            ImageView ivTitle = helper.getView(R.id.iv_title);
            GlideUtil.load(BabySkillReportActivity.this, item.getTitle_image(), ivTitle);
            // Locked: only the title image and a lock overlay show, and tapping it scrolls to the
            // pay footer.
            if (babyAnalyseResp.getLock()) {
                helper.setGone(R.id.rl_lock, true);
                helper.setOnClickListener(R.id.rl_lock, view -> {
                    getActivity().gotoPayView();
                });
                helper.setGone(R.id.tv_content, false);
                helper.setGone(R.id.tv_content2, false);
                helper.setGone(R.id.ll_add_relation, false);
                helper.setGone(R.id.tv_add_dad_mum, false);
                helper.setVisible(R.id.tv_update, false);
            } else {
                helper.setGone(R.id.rl_lock, false);
                helper.setVisible(R.id.tv_update, item.is_update());

                // Updated entries are reported as read when first bound; an empty keykey is sent
                // as null and the reply is ignored.
                if (item.is_update()) {
                    String ketKey = null;
                    if (!TextUtils.isEmpty(item.getKeykey())) {
                        ketKey = item.getKeykey();
                    }
                    mPresenter.addSubscription(HttpConnect.INSTANCE.setHasRead(id, item.getTitle(), ketKey)
                            .subscribe(new HttpSubscriber<BaseBean<List<Object>>>(BabySkillReportActivity.this) {
                                @Override
                                public void onResponse(BaseBean<List<Object>> response) {
                                }
                            }));
                }

                if (ListUtil.isNotEmpty(item.getConn_info())) {
                    for (GetBabyAnalyseResp.Desc.ConectInfo info : item.getConn_info()) {
                        // 1、2：父母；3~6：祖辈
                        if (info.getBtn_type() == 1 || info.getBtn_type() == 2) {
                            if (!info.getConnected()) {
                                helper.setGone(R.id.tv_content, false);
                                helper.setGone(R.id.ll_add_relation, false);
                                helper.setVisible(R.id.tv_add_dad_mum, true);
                                helper.setText(R.id.tv_add_dad_mum, info.getBtn_text());
                                helper.setOnClickListener(R.id.tv_add_dad_mum, v -> {
                                    ContactsActivity.startSelf(getActivity(), getActivity().id, "MODE_BABY_RELATE",
                                            info.getBtn_type() == 2 ? "连接父亲" : "连接母亲",
                                            info.getBtn_type()
                                    );
                                });
                            } else {
                                helper.setVisible(R.id.tv_content, true);
                                helper.setGone(R.id.ll_add_relation, false);
                                helper.setGone(R.id.tv_add_dad_mum, false);
                                helper.setText(R.id.tv_content, CommonUtils.stringArrayAppend(item.getDesc()));

                            }

                        } else {
                            // Grandparents: the main text is hidden; each unlinked relative shows
                            // its own button (4, 3, 6, 5 map to the four grandparent buttons) and
                            // the entry text shows as tv_content2 inside the relation row.
                            helper.setGone(R.id.tv_content, false);
                            if (!info.getConnected()) {
                                helper.setVisible(R.id.ll_add_relation, true);
                                switch (info.getBtn_type()) {
                                    case 4:
                                        helper.setVisible(R.id.tv_add_grandpa, true);
                                        helper.setOnClickListener(R.id.tv_add_grandpa, v -> {
                                            ContactsActivity.startSelf(getActivity(), getActivity().id, "MODE_BABY_RELATE",
                                                    "连接祖父",
                                                    info.getBtn_type()
                                            );
                                        });
                                        break;
                                    case 3:
                                        helper.setVisible(R.id.tv_add_grandma, true);
                                        helper.setOnClickListener(R.id.tv_add_grandma, v -> {
                                            ContactsActivity.startSelf(getActivity(), getActivity().id, "MODE_BABY_RELATE",
                                                    "连接祖母",
                                                    info.getBtn_type()
                                            );
                                        });
                                        break;
                                    case 6:
                                        helper.setVisible(R.id.tv_add_grandpa2, true);
                                        helper.setOnClickListener(R.id.tv_add_grandpa2, v -> {
                                            ContactsActivity.startSelf(getActivity(), getActivity().id, "MODE_BABY_RELATE",
                                                    "连接外祖父",
                                                    info.getBtn_type()
                                            );
                                        });
                                        break;
                                    case 5:
                                        helper.setVisible(R.id.tv_add_grandma2, true);
                                        helper.setOnClickListener(R.id.tv_add_grandma2, v -> {
                                            ContactsActivity.startSelf(getActivity(), getActivity().id, "MODE_BABY_RELATE",
                                                    "连接外祖母",
                                                    info.getBtn_type()
                                            );
                                        });
                                        break;
                                }

                            }
                            if (ListUtil.isNotEmpty(item.getDesc())) {
                                helper.setVisible(R.id.ll_add_relation, true);
                                helper.setVisible(R.id.tv_content2, true);
                                helper.setText(R.id.tv_content2, CommonUtils.stringArrayAppend(item.getDesc()));
                            }
                        }
                    }
                } else {
                    helper.setGone(R.id.tv_content2, false);
                    helper.setGone(R.id.ll_add_relation, false);
                    helper.setGone(R.id.tv_add_dad_mum, false);
                    helper.setVisible(R.id.tv_content, true);
                    helper.setText(R.id.tv_content, CommonUtils.stringArrayAppend(item.getDesc()));
                }

                // Clearing the flag after the first bind stops rebinds from resending the read
                // report; setupDetail reads the flag when the section row binds, before its
                // entries bind, so its scroll is set up only on that first bind.
                item.set_update(false);
            }
        }

        private BabySkillReportActivity getActivity() {
            return BabySkillReportActivity.this;
        }
    }

    /**
     * Row type 2 (layout with age analysis) for sections whose start age is above 0, type 1
     * otherwise; the type is decided from detailHashMap for each section number.
     */
    private class MultiDelegateAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        public MultiDelegateAdapter() {
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<Integer>() {
                @Override
                protected int getItemType(Integer integer) {
                    GetBabyAnalyseResp.Detail detail = detailHashMap.get(integer);

                    if (detail != null && detail.getStart() > 0) {
                        return 2;
                    }
                    return 1;
                }
            });
            getMultiTypeDelegate()
                    .registerItemType(1, R.layout.item_baby_skill)
                    .registerItemType(2, R.layout.item_baby_skill_contain_age_analyse);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            GetBabyAnalyseResp.Detail detail = detailHashMap.get(item);
            if (detail != null) {
                // Clears any leftovers and records this section's header as the first view, so
                // scrollViews index 0 is always the header in setupDetail's height sum.
                if (needScroll && !headAdded) {
                    scrollViews.clear();
                    scrollViews.add(helper.getView(R.id.ll_header));
                    headAdded = true;

                }
                GlideUtil.load(BabySkillReportActivity.this, detail.getTitle_image(), (ImageView) helper.getView(R.id.iv_title));
                helper.setText(R.id.tv_content, CommonUtils.stringArrayAppend(detail.getTitle_desc()));
                setupDetail(helper, detail.getDesc());
                // Type 1 rows without a rotary image have their container emptied so a reused row
                // shows no previous image.
                if (helper.getItemViewType() == 1) {
                    FrameLayout flContainer = helper.getView(R.id.fl_container);
                    if (TextUtils.isEmpty(detail.getRotary_table_image())) {
                        if (flContainer.getChildCount() > 0) {
                            flContainer.removeAllViews();
                        }
                    }
                }
                if (!TextUtils.isEmpty(detail.getRotary_table_image())) {
                    FrameLayout flContainer = helper.getView(R.id.fl_container);
                    View talent = LayoutInflater.from(BabySkillReportActivity.this).inflate(R.layout.item_baby_skill_talent, flContainer, false);
                    ImageView ivTalent = talent.findViewById(R.id.iv_talent);
                    GlideUtil.load(BabySkillReportActivity.this, detail.getRotary_table_image(), ivTalent);
                    flContainer.addView(talent);
                }
                // Type 2 rows already hold the age view in their layout, so it is filled in place;
                // if it is not found, nothing is drawn.
                if (detail.getStart() > 0) {
                    FrameLayout flContainer = helper.getView(R.id.fl_container);
                    View ageAnalyse = flContainer.findViewById(R.id.age_view);
                    if (ageAnalyse != null) {
                        BabyAgeView babyAgeView = ageAnalyse.findViewById(R.id.babyAgeView);
                        babyAgeView.setData(detail.getStart(), babyAnalyseResp.getBaby_info().getAge().getAge(), babyAnalyseResp.getBaby_info().getAge().getMonth());
                        TextView tvStartAge = ageAnalyse.findViewById(R.id.tv_start_age);
                        tvStartAge.setText(String.format("人格形成年龄 %d岁", detail.getStart()));
                        TextView tvEndAge = ageAnalyse.findViewById(R.id.tv_end_age);
                        tvEndAge.setText(String.format("人格稳定年龄 %d岁", detail.getEnd()));
                        TextView tvStartDesc = ageAnalyse.findViewById(R.id.tv_start_desc);
                        tvStartDesc.setText(detail.getTag());
                        TextView tvContent = ageAnalyse.findViewById(R.id.tv_content);
                        tvContent.setText(CommonUtils.stringArrayAppend(detail.getAge_desc()));
                    }
                }

            }
        }


    }
}
