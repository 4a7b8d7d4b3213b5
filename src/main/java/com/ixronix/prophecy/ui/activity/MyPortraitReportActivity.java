/*
 * Activity that renders the user's own personality report and handles unlocking and sharing it.
 * initView attaches the presenter and requests the portrait images, an invite share URL and the
 * self portrait data; the presenter answers through the *Resp callbacks below. getSelfPortraitResp
 * stores the data in selfPortraitResp and redraws six report areas, each with a lock overlay and
 * an unlock button. Unlock clicks lead to a direct unlock (after a one-time birth-data
 * confirmation), a pay dialog or a re-unlock dialog. EventBus events for payment and profile
 * changes re-request the data so the areas redraw. Sharing renders a bitmap from a share view
 * after a delay and hands it to UMeng's ShareAction.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetSelfPortraitResp;
import com.ixronix.prophecy.http.bean.MiniWxShareImageResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.PortraitResp;
import com.ixronix.prophecy.http.bean.SelfPortraitPayEvent;
import com.ixronix.prophecy.http.bean.SelfPortraitUnlockResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.http.bean.Tag;
import com.ixronix.prophecy.http.bean.UnlockData;
import com.ixronix.prophecy.http.bean.UpdateProfileEvent;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.MyPortraitReportContract;
import com.ixronix.prophecy.ui.presenter.PortraitReportPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.SPUtils;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.view.BackgroundDrawable;
import com.ixronix.prophecy.view.CustomMessageDialog;
import com.ixronix.prophecy.view.CustomProgressDialog;
import com.ixronix.prophecy.view.CustomProgressDialog2;
import com.ixronix.prophecy.view.MyPortraitShareViewNew;
import com.ixronix.prophecy.view.MyPortraitShareViewNewVersion;
import com.ixronix.prophecy.view.PortraitView;
import com.ixronix.prophecy.view.ShareAllMenuPopupWindow;
import com.ixronix.prophecy.view.StateView;
import com.ixronix.prophecy.view.StatueBarView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import jsc.kit.wheel.dialog.CityPickerWheelDialog;
import jsc.kit.wheel.dialog.DateTimeWheelDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the contract's View side: the presenter attached in initView reports back through the
 * *Resp methods, and each of them ignores a response that CommonUtils.checkResp rejects.
 */
public class MyPortraitReportActivity extends BaseActivity<PortraitReportPresenter> implements MyPortraitReportContract.View {


    /**
     * ButterKnife binds these views from the ids in the layout returned by getLayoutId. Each
     * report area follows the same pattern: name or type views, a description text, a lock overlay
     * with an unlock button, and a guide image that is shown only while locked.
     */
    @BindView(R.id.portraitView)
    PortraitView portraitView;
    @BindView(R.id.statusbarView)
    StatueBarView statusbarView;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;

    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_invite)
    TextView tvInvite;

    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.tv_heart_type)
    TextView tvHeartType;
    @BindView(R.id.tv_heart_temp)
    TextView tvHeartTemp;
    @BindView(R.id.tv_family_type)
    TextView tvFamilyType;
    @BindView(R.id.tv_family_temp)
    TextView tvFamilyTemp;
    @BindView(R.id.tv_deal_type)
    TextView tvDealType;
    @BindView(R.id.tv_deal_temp)
    TextView tvDealTemp;
    @BindView(R.id.tv_intellect_type)
    TextView tvIntellectType;
    @BindView(R.id.tv_intellect_temp)
    TextView tvIntellectTemp;
    @BindView(R.id.tv_person_temp)
    TextView tvPersonTemp;
    /**
     * Colored bar whose width updateTempArea rescales to the temperature percent, with a base of
     * 66 dp.
     */
    @BindView(R.id.ll_temp_color)
    RoundLinearLayout llTempColor;
    @BindView(R.id.tv_temp_desc)
    TextView tvTempDesc;
    /**
     * One of six unlock buttons, one per area. All six always get the same label from
     * updateLockText and the same listener from updateLockClickCallback, and getAreaByView tells
     * them apart by view id.
     */
    @BindView(R.id.tv_temp_unlock)
    RoundTextView tvTempUnlock;
    @BindView(R.id.ll_temperature_lock)
    RelativeLayout llTemperatureLock;

    @BindView(R.id.tv_character_name)
    RoundTextView tvCharacterName;
    @BindView(R.id.iv_character)
    ImageView ivCharacter;
    @BindView(R.id.tv_character_desc)
    TextView tvCharacterDesc;
    @BindView(R.id.tv_character_unlock)
    RoundTextView tvCharacterUnlock;
    @BindView(R.id.ll_character_lock)
    RelativeLayout llCharacterLock;

    @BindView(R.id.iv_outer)
    ImageView ivOuter;
    @BindView(R.id.tv_outer)
    TextView tvOuter;
    @BindView(R.id.tv_outer_desc)
    TextView tvOuterDesc;
    @BindView(R.id.iv_text_outer)
    ImageView ivTextOuter;
    @BindView(R.id.ll_outer_lock)
    RelativeLayout llOuterLock;
    @BindView(R.id.tv_outer_unlock)
    RoundTextView tvOuterUnlock;

    @BindView(R.id.iv_inner)
    ImageView ivInner;
    @BindView(R.id.tv_inner)
    TextView tvInner;
    @BindView(R.id.tv_inner_desc)
    TextView tvInnerDesc;
    @BindView(R.id.iv_text_inner)
    ImageView ivTextInner;
    @BindView(R.id.ll_inner_lock)
    RelativeLayout llInnerLock;
    @BindView(R.id.tv_inner_unlock)
    RoundTextView tvInnerUnlock;

    @BindView(R.id.iv_power)
    ImageView ivPower;
    @BindView(R.id.iv_text_power)
    ImageView ivTextPower;
    @BindView(R.id.iv_power1)
    ImageView ivPower1;
    @BindView(R.id.iv_power2)
    ImageView ivPower2;
    @BindView(R.id.iv_power3)
    ImageView ivPower3;
    @BindView(R.id.iv_power4)
    ImageView ivPower4;
    @BindView(R.id.tv_power_desc)
    TextView tvPowerDesc;
    @BindView(R.id.ll_power_lock)
    RelativeLayout llPowerLock;
    @BindView(R.id.tv_power_unlock)
    RoundTextView tvPowerUnlock;

    @BindView(R.id.tv_power)
    TextView tvPower;

    @BindView(R.id.ll_my_area)
    RoundLinearLayout llMyArea;
    @BindView(R.id.ll_other_area)
    RoundRelativeLayout llOtherArea;
    /**
     * Moved sideways together with view_vs by updateHeartArea, so both sit at the sun/moon split
     * point.
     */
    @BindView(R.id.iv_indicator)
    ImageView ivIndicator;
    @BindView(R.id.view_vs)
    View viewVs;
    @BindView(R.id.tv_my_react)
    TextView tvMyReact;
    @BindView(R.id.tv_my_percent)
    TextView tvMyPercent;
    @BindView(R.id.tv_other_react)
    TextView tvOtherReact;
    @BindView(R.id.tv_other_percent)
    TextView tvOtherPercent;
    @BindView(R.id.ll_heart_lock)
    RelativeLayout llHeartLock;
    @BindView(R.id.tv_heart_unlock)
    RoundTextView tvHeartUnlock;
    @BindView(R.id.tv_heart)
    TextView tvHeart;
    @BindView(R.id.iv_text_heart)
    ImageView ivTextHeart;
    @BindView(R.id.tv_vs_content)
    TextView tvVsContent;
    @BindView(R.id.iv_my_portrait)
    ImageView ivMyPortrait;
    @BindView(R.id.iv_other_header)
    CircleImageView ivOtherHeader;
    @BindView(R.id.rl_outer)
    RelativeLayout rlOuter;
    @BindView(R.id.rl_inner)
    RelativeLayout rlInner;
    @BindView(R.id.rl_power)
    RelativeLayout rlPower;
    @BindView(R.id.rl_character)
    RelativeLayout rlCharacter;
    @BindView(R.id.ll_vs)
    LinearLayout llVs;
    @BindView(R.id.ll_character_content)
    LinearLayout llCharacterContent;
    @BindView(R.id.toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.iv_heart)
    ImageView ivHeart;
    @BindView(R.id.iv_heart_guide)
    ImageView ivHeartGuide;
    @BindView(R.id.iv_character_guide)
    ImageView ivCharacterGuide;
    @BindView(R.id.iv_power_guide)
    ImageView ivPowerGuide;
    @BindView(R.id.iv_inner_guide)
    ImageView ivInnerGuide;
    @BindView(R.id.iv_outer_guide)
    ImageView ivOuterGuide;
    @BindView(R.id.iv_temp_guide)
    ImageView ivTempGuide;
    @BindView(R.id.iv_character_title1)
    ImageView ivCharacterTitle1;
    @BindView(R.id.iv_character_title2)
    ImageView ivCharacterTitle2;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_other_name)
    TextView tvOtherName;
    @BindView(R.id.tv_report_count)
    TextView tvReportCount;
    @BindView(R.id.iv_my_header)
    CircleImageView ivMyHeader;
    @BindView(R.id.tv_view)
    RoundTextView tvView;
    @BindView(R.id.iv_my_power)
    ImageView ivMyPower;
    @BindView(R.id.tv_need_count)
    TextView tvNeedCount;
    /**
     * Injected into the activity in initView; initView also uses it to post the delayed dismissal
     * of the loading dialog.
     */
    private StateView stateView;
    /**
     * Latest report data, null until getSelfPortraitResp succeeds. The unlock listeners and pay
     * dialogs read it, and those listeners are attached only after it is set.
     */
    private GetSelfPortraitResp selfPortraitResp;
    /**
     * Portrait image set from getPortrait; it is passed to the share view that renders the share
     * bitmap.
     */
    private PortraitResp.Self self;
    /**
     * Invite URL from getShareUrlResp, used as the QR code content of the share image; null until
     * that response arrives.
     */
    private String portraitShareUrl;
    private CustomMessageDialog shareMenuDialog;
    /**
     * Share bitmaps produced by the share view. Once set and not recycled, share() reuses them
     * instead of rendering again.
     */
    private Bitmap myPortraitShareViewThumb;
    private Bitmap myPortraitShareView;
    /**
     * 1微信 2 朋友圈 3 QQ 4 QQ空间 5 微博
     */
    private int sharePlatForm;
    private ShareAllMenuPopupWindow popupWindow;
    private View parent;
    /**
     * Read from the "preTestMode" intent extra in onCreate; false when the extra is absent.
     */
    private boolean preTestMode;
    private boolean shareCircle;
    private AppConfigBean configBean;
    private CustomProgressDialog progressDialog;
    /**
     * Scene label sent with share statistics. It starts as "from_agree_with", the re-unlock dialog
     * switches it to "from_inviter_one_user", and the invite link sets it back.
     */
    private String shareScene = "from_agree_with";
    private CustomMessageDialog vipPayDialog;
    private CustomMessageDialog vipUnlockDialog;

    /**
     * Listener for VIP users who cannot unlock directly: it opens the re-unlock dialog with the
     * preferential price.
     */
    private View.OnClickListener reUnlock = v -> {
        showVipUnlockDialog();
    };

    /**
     * Listener for non-VIP users who cannot unlock directly. revise_birthday is read at click
     * time, but only the first click's value reaches the dialog because the dialog is cached.
     */
    private View.OnClickListener vipPrompt = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showVipPayDialog(selfPortraitResp.getCanUnLock().getRevise_birthday());
        }
    };

    /**
     * Listener used whenever the data says the user can unlock. The first unlock per user goes
     * through the birth confirmation dialog; after that the area is unlocked at once.
     */
    private View.OnClickListener justUnlock = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The flag is stored per user id, so confirming on one account does not skip the
            // dialog for another.
            if (!SPUtils.getInstance().getBoolean("showBirthDialog" + MyApp.getUser_2().getUser_id(), false)) {
                // Remembers which button was tapped, so the confirm button can map it to an area
                // name later.
                unlockArea = v;
                showBirthConfirmDialog();
            } else {
                mPresenter.selfPortraitUnlock(getAreaByView(v));
            }
        }
    };

    /**
     * Builds one label for all six unlock buttons from the unlock data. Example: unlock_type 2
     * with num 3 formats R.string.read_paper with 3. An unlockable state with num 0 or another
     * type leaves the label as an empty string, and a locked state gets a fixed text.
     */
    private void updateLockText() {
        String text = "";
        UnlockData unlockData = selfPortraitResp.getCanUnLock();
        if (unlockData.getCanUnLock()) {
            if (unlockData.getUnlock_type() == 1 && unlockData.getNum() > 0) {
                text = getString(R.string.vip_paper, unlockData.getNum());
            } else if (unlockData.getUnlock_type() == 2 && unlockData.getNum() > 0) {
                text = getString(R.string.read_paper, unlockData.getNum());
            } else if (unlockData.getUnlock_type() == 3 && unlockData.getNum() > 0) {
                text = getString(R.string.read_paper_all, unlockData.getNum());
            }
        } else {
            text = "解锁查看";
        }
        tvTempUnlock.setText(text);
        tvCharacterUnlock.setText(text);
        tvOuterUnlock.setText(text);
        tvInnerUnlock.setText(text);
        tvPowerUnlock.setText(text);
        tvHeartUnlock.setText(text);
    }

    /**
     * Picks one listener for all six buttons. canUnLock decides first: if true, both VIP and
     * non-VIP users get justUnlock. Otherwise VIP users get reUnlock and others get vipPrompt.
     */
    private void updateLockClickCallback() {
        UnlockData unlockData = selfPortraitResp.getCanUnLock();
        View.OnClickListener listener = null;
        if (unlockData.is_vip()) {
            if (unlockData.getCanUnLock()) {
                listener = justUnlock;
            } else {
                listener = reUnlock;
            }
        } else {
            if (unlockData.getCanUnLock()) {
                listener = justUnlock;
            } else {
                listener = vipPrompt;
            }
        }
        tvTempUnlock.setOnClickListener(listener);
        tvCharacterUnlock.setOnClickListener(listener);
        tvOuterUnlock.setOnClickListener(listener);
        tvInnerUnlock.setOnClickListener(listener);
        tvPowerUnlock.setOnClickListener(listener);
        tvHeartUnlock.setOnClickListener(listener);
    }

    /**
     * Sets up the header and dialogs, then starts the three requests. Their answers arrive in
     * responseCallback, getShareUrlResp and getSelfPortraitResp.
     */
    @Override
    protected void initView() {
        setHeaderTitle("我的天生人格");
        tvRight.setText("这不是我");
        tvRight.setTextSize(14);
        // Opens the birthday adjustment screen; when the profile changes, the UpdateProfileEvent
        // handler reloads this report.
        tvRight.setOnClickListener(v -> BirthdayAdjustActivity.startSelf(pContext, false));
        GlideUtil.load(this, MyApp.getUser_2().getAvatar(), ivHeader, R.color.colorEEE);
        // The view must be attached before any presenter request, because the requests report back
        // through it.
        mPresenter.attachView(this, this);
        stateView = StateView.inject(this);
        progressDialog = new CustomProgressDialog(this, R.style.CustomDialog);
        progressDialog.setMsg("处理中...");
        // The loading dialog closes when the portrait view signals through portraitViewListener,
        // or after 5000 ms, whichever comes first.
        progressDialog2 = new CustomProgressDialog2(pContext);
        progressDialog2.show();
        stateView.postDelayed(() -> progressDialog2.dismiss(), 5000);
        mPresenter.getPortrait(0);
        mPresenter.getShareUrl("invite");
        mPresenter.getSelfPortrait();

    }

    /**
     * One map reused for every profile update; it is cleared before each request, so only the
     * field just edited is sent.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private CustomProgressDialog2 progressDialog2;

    /**
     * Keeps the mini-program share image data; wechatShare falls back to built-in thumb, title and
     * path when it is null or its fields are empty.
     */
    @Override
    public void getMiniWxShareImageResp(BaseBean<MiniWxShareImageResp> bean) {
        if (CommonUtils.checkResp(bean)) {
            miniWxShareImageResp = bean.getResult();
        }
    }

    /**
     * Requests the share image even if the portrait response failed. On success it stores the
     * image set and gives it to the portrait view, whose listener closes the loading dialog.
     */
    @Override
    public void responseCallback(BaseBean<PortraitResp> bean) {
        mPresenter.getShareImage();
        if (CommonUtils.checkResp(bean)) {
            self = bean.getResult().getSelf();
            portraitView.setImages(self);
            portraitView.setListener(portraitViewListener);
        }
    }

    /**
     * Called by the portrait view; closes the loading dialog before its 5-second fallback runs.
     */
    private PortraitView.Listener portraitViewListener = () -> {
        progressDialog2.dismiss();
    };

    /**
     * Builds the older share view with nickname, QR content and images. It waits 5000 ms on
     * tvRight's queue before asking for the image; the callback stores both bitmaps and calls
     * share() again on the UI thread, and that call now finds the bitmap ready.
     */
    private void CreateMyPortraitView(PortraitResp.Self self) {
        MyPortraitShareViewNew myPortraitView = new MyPortraitShareViewNew(this);
        myPortraitView.setName(MyApp.getUser_2().getNick_name());
        myPortraitView.setQRCodeContent(portraitShareUrl);
        myPortraitView.setImages(self);
        tvRight.postDelayed(() -> {
            MyPortraitShareViewNew.Listener listener = (shareBitMap, thumb) -> {
                myPortraitShareView = shareBitMap;
                myPortraitShareViewThumb = thumb;
                runOnUiThread(() -> share());
            };
            myPortraitView.setListener(listener);
            myPortraitView.createImage();
        }, 5000);
    }


    /**
     * The render path share() uses: same flow as CreateMyPortraitView, without the nickname and
     * with the joined share_desc lines as description. The 5000 ms delay comes before createImage,
     * and the result goes back through share().
     */
    private void CreateMyPortraitViewNew(PortraitResp.Self self) {
        MyPortraitShareViewNewVersion myPortraitView = new MyPortraitShareViewNewVersion(this);
        myPortraitView.setQRCodeContent(portraitShareUrl);
        myPortraitView.setImages(self);
        myPortraitView.setDesc(CommonUtils.stringArrayAppend(selfPortraitResp.getShare_desc()));
        tvRight.postDelayed(() -> {
            MyPortraitShareViewNewVersion.Listener listener = (shareBitMap, thumb) -> {
                myPortraitShareView = shareBitMap;
                myPortraitShareViewThumb = thumb;
                runOnUiThread(() -> share());
            };
            myPortraitView.setListener(listener);
            myPortraitView.createImage();
        }, 5000);
    }

    /**
     * Builds the pay dialog once and caches it, so the image, texts and original price chosen on
     * the first call stay for later shows. Button 1 pays the original price, button 2 opens VIP
     * purchase, button 3 opens the share menu; any button click then closes the dialog.
     */
    private void showVipPayDialog(boolean reviseBirthday) {
        if (vipPayDialog == null) {
            vipPayDialog = new CustomMessageDialog(this);
            vipPayDialog.setImage(reviseBirthday ? R.drawable.ic_dialog_lock : R.drawable.icon_info);
            vipPayDialog.setTitle(reviseBirthday ? "您已修改出生信息，需重新解锁" : "会员可免费查看解析");
            vipPayDialog.setMessage(reviseBirthday ? "改回原出生信息可查看已解锁解析" : "会员在30天内还可以无限次预测");
            vipPayDialog.setButton1(getString(R.string.self_portrait_view_all, selfPortraitResp.getCanUnLock().getOriginal_price()));
            vipPayDialog.setButton2("开通会员免费看全部解析");
            vipPayDialog.setButton3("邀请1位新用户，解锁此部分");
            vipPayDialog.setClickListener(v -> {
                switch (v.getId()) {
                    case R.id.tv_button1:
                        gotoPay(0, selfPortraitResp.getCanUnLock().getOriginal_price());
                        break;
                    case R.id.tv_button2:
                        OrderConfirmActivity.startSelf(this,true);
                        break;
                    case R.id.tv_button3:
                        showShareWindow();
                        break;
                    default:
                        break;
                }
                vipPayDialog.dismiss();
            });
            // The buttons are restyled only after the first show(), and this runs once because
            // later calls reuse the cached dialog.
            vipPayDialog.show();
            TextView button3 = vipPayDialog.getButton3();
            button3.setBackground(CommonUtilsKt.INSTANCE.getBlueStrokeBg());
            button3.setTextColor(MyApp.getPrimaryTextColor());
            TextView button2 = vipPayDialog.getButton2();
            button2.setBackground(CommonUtilsKt.INSTANCE.getGoldenBtnBg());
            button2.setTextColor(0xFF602403);
        }
        vipPayDialog.show();
    }


    /**
     * A successful portrait payment reloads the report, so areas now paid for lose their lock
     * overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventHandle(SelfPortraitPayEvent event) {
        if (event.getSuccess()) {
            mPresenter.getSelfPortrait();
        }
    }

    /**
     * A successful VIP purchase also reloads, since VIP status changes which unlock listener the
     * buttons get.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipPayEventHandle(MainActivity.VipPayEvent event) {
        if (event.isPaySuccess()) {
            mPresenter.getSelfPortrait();
        }
    }

    /**
     * Cached dialog for VIP users who changed their birth data: button 1 pays the preferential
     * price, button 2 shares an invite and tags the share with the invite scene.
     */
    private void showVipUnlockDialog() {
        if (vipUnlockDialog == null) {
            vipUnlockDialog = new CustomMessageDialog(this);
            vipUnlockDialog.setImage(R.drawable.ic_dialog_lock);
            vipUnlockDialog.setTitle("您已修改出生信息，需重新解锁");
            vipUnlockDialog.setMessage("改回原出生信息可查看已解锁解析");
            vipUnlockDialog.setButton1(getString(R.string.self_portrait_view_all_vip, selfPortraitResp.getCanUnLock().getPreferential_price()));
            vipUnlockDialog.setButton2("邀请1位新用户，解锁此部分");
            vipUnlockDialog.setClickListener(v -> {
                switch (v.getId()) {
                    case R.id.tv_button1:
                        gotoPay(1, selfPortraitResp.getCanUnLock().getPreferential_price());
                        break;
                    case R.id.tv_button2:
                        shareScene = "from_inviter_one_user";
                        showShareWindow();
                        break;
                    default:
                        break;
                }
                vipUnlockDialog.dismiss();
            });
            vipUnlockDialog.show();
            TextView button2 = vipUnlockDialog.getButton2();
            button2.setBackground(CommonUtilsKt.INSTANCE.getBlueStrokeBg());
            button2.setTextColor(MyApp.getPrimaryTextColor());
            TextView button1 = vipUnlockDialog.getButton1();
            button1.setBackground(CommonUtilsKt.INSTANCE.getGoldenBtnBg());
            button1.setTextColor(0xFF602403);
        }
        vipUnlockDialog.show();
    }

    /**
     * Opens order confirmation in portrait pay mode. inLowPrice is 0 for the original price from
     * the pay dialog and 1 for the preferential price from the re-unlock dialog; the credit value
     * comes from the current unlock data.
     */
    private void gotoPay(int inLowPrice, double price) {
        Bundle bundle = new Bundle();
        bundle.putInt("inLowPrice", inLowPrice);
        bundle.putDouble("price", price);
        bundle.putInt("credit", selfPortraitResp.getCanUnLock().getCredit());
        OrderConfirmActivity.startSelf(this, "PAY_MODE_PORTRAIT", bundle);
    }

    /**
     * 1 when the user marked the birth time as unknown, 0 otherwise; sent with the birthday
     * update.
     */
    private int time_is_unknown;
    private CustomMessageDialog messageDialog;

    /**
     * Confirmation dialog shown before the first unlock. Config is requested here because the
     * birthplace picker needs its district list. The dialog stays open while the pickers run, and
     * updateProfileResp refreshes its two info buttons.
     */
    public void showBirthConfirmDialog() {
        if (configBean == null) {
            mPresenter.getAppConfig();
        }
        if (birthConfirmDialog == null) {
            birthConfirmDialog = new CustomMessageDialog(this, R.style.CustomDialog);
            birthConfirmDialog.setImage(R.drawable.ic_dialog_lock);
            birthConfirmDialog.setTitle("请确认出生信息后解锁");
            birthConfirmDialog.setMessage("如果解锁后修改出生信息，您的报告可能会变化并且需要重新解锁");
            // Buttons 1 and 2 show the current birthday and birthplace; tapping them opens the
            // matching picker instead of closing the dialog.
            birthConfirmDialog.setButton1(TimeUtils.getChineseFormatDateTime(MyApp.getUser_2().getBirthday()));
            birthConfirmDialog.setButton2("出生地 " + MyApp.getUser_2().getBirthplace());
            birthConfirmDialog.setButton3("确认出生信息无误");
            birthConfirmDialog.setClickListener(v -> {
                switch (v.getId()) {
                    case R.id.tv_button1:
                        setupBirthdaySelectDialog();
                        break;
                    case R.id.tv_button2:
                        setupBirthPlaceDialog();
                        break;
                    case R.id.tv_button3:
                        // Sets the per-user flag, so later unlock taps skip this dialog and go
                        // straight to selfPortraitUnlock.
                        SPUtils.getInstance().put("showBirthDialog" + MyApp.getUser_2().getUser_id(), true);
                        birthConfirmDialog.dismiss();
                        // Uses the button saved by justUnlock to name the area to unlock.
                        mPresenter.selfPortraitUnlock(getAreaByView(unlockArea));
                        break;
                    default:
                        break;
                }
            });
            birthConfirmDialog.show();
            TextView button1 = birthConfirmDialog.getButton1();
            button1.setVisibility(View.VISIBLE);
            button1.setBackground(CommonUtilsKt.INSTANCE.getBlueStrokeBg());
            button1.setTextColor(MyApp.getPrimaryTextColor());
            TextView button2 = birthConfirmDialog.getButton2();
            button2.setVisibility(View.VISIBLE);
            button2.setBackground(CommonUtilsKt.INSTANCE.getBlueStrokeBg());
            button2.setTextColor(MyApp.getPrimaryTextColor());
        } else {
            birthConfirmDialog.show();
        }
    }

    private View unlockArea;

    /**
     * Maps an unlock button id to the area name the unlock request expects, for example
     * tv_power_unlock to "fiveelement". Any other id gives an empty string.
     */
    private String getAreaByView(View v) {
        String area = "";
        switch (v.getId()) {
            case R.id.tv_character_unlock:
                area = "portrait";
                break;
            case R.id.tv_heart_unlock:
                area = "moonandsun";
                break;
            case R.id.tv_inner_unlock:
                area = "plant";
                break;
            case R.id.tv_outer_unlock:
                area = "incarnation";
                break;
            case R.id.tv_power_unlock:
                area = "fiveelement";
                break;
            case R.id.tv_temp_unlock:
                area = "temperature";
                break;
            default:
                break;
        }
        return area;
    }


    /**
     * Refreshes the birth info texts only while the confirm dialog is on screen; a hidden or
     * unbuilt dialog is skipped.
     */
    private void updateBirthConfirmDialogInfo() {
        if (birthConfirmDialog != null && birthConfirmDialog.isShowing()) {
            birthConfirmDialog.getButton1().setText(TimeUtils.getChineseFormatDateTime(MyApp.getUser_2().getBirthday()));
            birthConfirmDialog.getButton2().setText("出生地 " + MyApp.getUser_2().getBirthplace());
        }
    }

    /**
     * Cached prompt offering birthplace or birth time edits. Like the confirm dialog, it requests
     * config first so the city picker can be filled.
     */
    public void showModifyBasicInfoDialog() {
        if (configBean == null) {
            mPresenter.getAppConfig();
        }
        if (messageDialog == null) {
            messageDialog = new CustomMessageDialog(this, R.style.CustomDialog);
            messageDialog.setImage(R.drawable.icon_info);
            messageDialog.setTitle("调整出生信息获得准确画像");
            messageDialog.setMessage("出生信息对于预测模型的生成十分关键，尤其是出生的具体时间。");
            messageDialog.setButton1("修改出生地点");
            messageDialog.setButton2("修改出生时间");
            messageDialog.setButton3("暂时不改");
            messageDialog.setClickListener(v -> {
                switch (v.getId()) {
                    case R.id.tv_button1:
                        setupBirthPlaceDialog();
                        messageDialog.dismiss();
                        break;
                    case R.id.tv_button2:
                        setupBirthdaySelectDialog();
                        messageDialog.dismiss();
                        break;
                    case R.id.tv_button3:
                        messageDialog.dismiss();
                        break;
                    default:
                        break;
                }
            });
            messageDialog.show();
            TextView button3 = messageDialog.getButton3();
            button3.setVisibility(View.VISIBLE);
            button3.setBackground(CommonUtilsKt.INSTANCE.getBlueStrokeBg());
            button3.setTextColor(MyApp.getPrimaryTextColor());
        } else {
            messageDialog.show();
        }
    }

    private CustomMessageDialog birthConfirmDialog;
    private String birthday;
    private String birthplace;

    /**
     * Opens a city wheel; on confirm it joins the chosen levels and sends only the birthplace in a
     * profile update.
     */
    private void setupBirthPlaceDialog() {
        CityPickerWheelDialog dialog = new CityPickerWheelDialog(this);
        dialog.show();
        dialog.setConfirmCallBack((v, zone1, zone2, zone3) -> {
            birthplace = zone1.getShowText();
            // A level is appended only if its text is not already in the string. Example:
            // "Beijing", "Beijing", "Chaoyang" gives "Beijing Chaoyang".
            birthplace += zone2 == null || birthplace.contains(zone2.getShowText()) ? "" : " " + zone2.getShowText();
            birthplace += zone3 == null || birthplace.contains(zone3.getShowText()) ? "" : " " + zone3.getShowText();
            map.clear();
            map.put("birthplace", birthplace);
            mPresenter.updateProfile(map);
            return false;
        });

        // The district list and preselection are set only if config has loaded; a getAppConfig
        // request still in flight leaves the wheel without this data.
        if (configBean != null) {
            dialog.setCountryBeans(configBean.getConfig().getAllChinaDistrictInfoList().getData());
            CommonUtils.setCityPickerDialogSelectedIndex(configBean.getConfig().getAllChinaDistrictInfoList().getData(), MyApp.getUser_2().getBirthplace(), dialog);
        }
    }

    /**
     * Date wheel from 1 January 1920, 00:00, to 31 December of the current year. The end keeps the
     * current time of day, because only its month and day are set.
     */
    private void setupBirthdaySelectDialog() {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.YEAR, 1920);
        startCalendar.set(Calendar.MONTH, Calendar.JANUARY);
        startCalendar.set(Calendar.DAY_OF_MONTH, 1);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        Date startDate = startCalendar.getTime();

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.MONTH, Calendar.DECEMBER);
        endCalendar.set(Calendar.DAY_OF_MONTH, 31);
        Date endDate = endCalendar.getTime();

        DateTimeWheelDialog dialog = new DateTimeWheelDialog(this);
        dialog.show();
        dialog.configShowUI(4);
        dialog.setDateArea(startDate, endDate, true);
        // Starts the wheel on the user's stored birthday.
        dialog.updateSelectedDate(TimeUtils.getDateByString(MyApp.getUser_2().getBirthday()));
        dialog.setConfirmCallback((v, date1, timeIsUnKnown) -> {
            time_is_unknown = (timeIsUnKnown ? 1 : 0);
            // Formats the picked date like "1990-05-01 08:30:00" and sends it together with the
            // unknown-time flag.
            birthday = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date1));
            map.clear();
            map.put("birthday", birthday);
            map.put("time_is_unknown", time_is_unknown);
            mPresenter.updateProfile(map);
            return false;
        });
    }

    /**
     * Share menu built once and reused. Each option sets sharePlatForm to 1..5, which matches the
     * platforms array at index sharePlatForm - 1; for example qzone gives 4, so platforms[3] is
     * QZONE. After closing the menu it shares and records a statistic under the current
     * shareScene.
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

                    default:
                        break;
                }
                popupWindow.dismiss();
                share();
                CommonUtils.shareStat(pContext,mPresenter,shareScene, CommonUtilsKt.INSTANCE.getShareChannelType(platforms[sharePlatForm - 1]));
            });
            // The anchor is the first child of the content frame, looked up only when the menu is
            // built.
            parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shares a WeChat mini-program card. Thumb, title/description and path each come from
     * miniWxShareImageResp when present and non-empty, otherwise from built-in values. The title
     * is reused as the description.
     */
    private void wechatShare() {
        UMMin shareMedia = new UMMin("http://www.sample-site.example"); // 兼容低版本的网页链接
        if (miniWxShareImageResp != null && miniWxShareImageResp.getShare_image_url() != null) {
            shareMedia.setThumb(new UMImage(this, miniWxShareImageResp.getShare_image_url()));
        } else {
            shareMedia.setThumb(new UMImage(this, R.drawable.relation_invite_thumb));
        }
        if (miniWxShareImageResp != null && !TextUtils.isEmpty(miniWxShareImageResp.getTitle())) {
            shareMedia.setTitle(miniWxShareImageResp.getTitle());
            shareMedia.setDescription(miniWxShareImageResp.getTitle());
        } else {
            shareMedia.setTitle("这是AI帮我画的潜意识形象，还能分析对彼此的影响");
            shareMedia.setDescription("这是AI帮我画的潜意识形象，还能分析对彼此的影响");
        }
        if (miniWxShareImageResp != null && !TextUtils.isEmpty(miniWxShareImageResp.getPath())) {
            shareMedia.setPath(miniWxShareImageResp.getPath());
        } else {
            shareMedia.setPath(CommonUtilsKt.INSTANCE.getInvitePath());
        }


        shareMedia.setUserName("YOUR_MINI_PROGRAM_USERNAME");

        new ShareAction(MyPortraitReportActivity.this).withMedia(shareMedia)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }

    /**
     * Order must match the 1-based sharePlatForm codes: 1 WeChat, 2 Moments, 3 QQ, 4 Qzone, 5
     * Weibo.
     */
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.SINA};

    /**
     * Shares the cached bitmap to the selected platform. If no usable bitmap exists yet, it starts
     * rendering, leaving the progress dialog open, and the render callback calls share() again,
     * which then closes the dialog and shares.
     */
    final void share() {
        progressDialog.setMsg("处理中...");
        progressDialog.show();
        if (myPortraitShareView != null
                && !myPortraitShareView.isRecycled()) {

            progressDialog.dismiss();
            UMImage image = new UMImage(this, myPortraitShareView);
            // The full bitmap is used both as the image and as its thumbnail.
            image.setThumb(new UMImage(this, myPortraitShareView));
            new ShareAction(this).setPlatform(platforms[sharePlatForm - 1])
                    .withMedia(image)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            MyLogger.v("");
                            // A statistic is recorded only on a successful result, under the fixed
                            // scene "from_my_avatar", in addition to the one sent when the menu
                            // was clicked.
                            CommonUtils.shareStat(pContext, mPresenter,"from_my_avatar", CommonUtilsKt.INSTANCE.getShareChannelType(platforms[sharePlatForm - 1]));
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            MyLogger.e(throwable.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    })
                    .share();
        } else {
            CreateMyPortraitViewNew(self);
        }
    }

    private MiniWxShareImageResp miniWxShareImageResp;

    @Override
    public void getAppConfigResp(BaseBean<AppConfigBean> bean) {
        if (CommonUtils.checkResp(bean)) {
            configBean = bean.getResult();
        }
    }

    /**
     * Stores the updated user globally and refreshes the confirm dialog, so a picked birthday or
     * birthplace shows up at once.
     */
    @Override
    public void updateProfileResp(BaseBean<UserProfileResp> bean) {
        if (CommonUtils.checkResp(bean)) {
            MyApp.setUser(bean.getResult().getData());
            updateBirthConfirmDialogInfo();
        }
    }

    /**
     * Recycles a bitmap only if it exists and has not been recycled already, so calling it twice
     * is harmless.
     */
    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Fills the temperature area. It reads tags 0 to 3 by index, so the list needs at least four
     * entries, and every color string must be one Color.parseColor accepts.
     */
    private void updateTempArea() {
        tvTitle1.setText(selfPortraitResp.getTemperature().getTag().get(0).getTitle());
        tvDealType.setText(selfPortraitResp.getTemperature().getTag().get(0).getContent());
        tvDealType.setTextColor(Color.parseColor(selfPortraitResp.getTemperature().getTag().get(0).getColor()));
        tvDealTemp.setText(selfPortraitResp.getTemperature().getTag().get(0).getTem());
        tvTitle2.setText(selfPortraitResp.getTemperature().getTag().get(1).getTitle());
        tvHeartType.setText(selfPortraitResp.getTemperature().getTag().get(1).getContent());
        tvHeartType.setTextColor(Color.parseColor(selfPortraitResp.getTemperature().getTag().get(1).getColor()));
        tvHeartTemp.setText(selfPortraitResp.getTemperature().getTag().get(1).getTem());
        tvTitle3.setText(selfPortraitResp.getTemperature().getTag().get(2).getTitle());
        tvFamilyType.setText(selfPortraitResp.getTemperature().getTag().get(2).getContent());
        tvFamilyType.setTextColor(Color.parseColor(selfPortraitResp.getTemperature().getTag().get(2).getColor()));
        tvFamilyTemp.setText(selfPortraitResp.getTemperature().getTag().get(2).getTem());
        tvTitle4.setText(selfPortraitResp.getTemperature().getTag().get(3).getTitle());
        tvIntellectType.setText(selfPortraitResp.getTemperature().getTag().get(3).getContent());
        tvIntellectType.setTextColor(Color.parseColor(selfPortraitResp.getTemperature().getTag().get(3).getColor()));
        tvIntellectTemp.setText(selfPortraitResp.getTemperature().getTag().get(3).getTem());
        tvPersonTemp.setText(selfPortraitResp.getTemperature().getAve());
        tvPersonTemp.setTextColor(Color.parseColor(selfPortraitResp.getTemperature().getColor()));

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTempColor.getLayoutParams();
        // Multiplied before dividing, so integer truncation happens once at the end. Example: at
        // 3x density 66 dp is 198 px; 50 percent gives 9900 / 100 = 99 px.
        layoutParams.width = DensityUtil.dp2px(66) * selfPortraitResp.getTemperature().getPercent() / 100;
        llTempColor.setLayoutParams(layoutParams);
        llTempColor.getDelegate().setBackgroundColor(Color.parseColor(selfPortraitResp.getTemperature().getColor()));

        // The tag contents become the words highlighted in bold in the description below.
        ArrayList<String> strings = new ArrayList<>();
        for (Tag tag : selfPortraitResp.getTemperature().getTag()) {
            strings.add(tag.getContent());
        }
        if (selfPortraitResp.getTemperature().getLock()) {
            llTemperatureLock.setVisibility(View.VISIBLE);
            tvTempDesc.setVisibility(View.GONE);
            ivTempGuide.setVisibility(View.VISIBLE);
        } else {
            llTemperatureLock.setVisibility(View.GONE);
            ivTempGuide.setVisibility(View.GONE);
            tvTempDesc.setVisibility(View.VISIBLE);
            String contentString = CommonUtils.stringArrayAppend(selfPortraitResp.getTemperature().getDesc());
            // When desc joins to an empty string, the older describe text is used, with a trailing
            // newline; both versions get the same highlighting.
            if (TextUtils.isEmpty(contentString)) {
                contentString = CommonUtils.stringArrayAppend(selfPortraitResp.getTemperature().getDescribe()) + "\n";
                tvTempDesc.setText(CommonUtils.spannBoldHightlightString(contentString, strings, 0xFFFFEEB0));
            } else {
                tvTempDesc.setText(CommonUtils.spannBoldHightlightString(contentString, strings, 0xFFFFEEB0));
            }
        }
    }

    /**
     * Only works for views inside a LinearLayout, because it casts the layout params.
     */
    private void setViewWeight(View view, double weight) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.weight = (float) weight;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Splits the sun/moon bar by yang share. Example: yang 60, yin 40 gives factor 0.6, so the two
     * areas get weights 0.6 and 0.4, and the indicator sits at 60 percent of its parent's width
     * minus 48 px.
     */
    private void updateHeartArea() {
        float factor = (float) selfPortraitResp.getSelf().getMoonandsun().getYang() / (selfPortraitResp.getSelf().getMoonandsun().getYang() + selfPortraitResp.getSelf().getMoonandsun().getYin());
        // Ratios above 0.7 become 0.65 and ratios below 0.3 become 0.35, which keeps both sides
        // visible. Example: 80/20 shows as 0.65, and ratios from 0.3 to 0.7 stay as they are.
        factor = factor > 0.7 ? 0.65f : factor;
        factor = factor < 0.3 ? 0.35f : factor;
        // The parent width is read now, so the margin depends on layout having already run.
        int margin = (int) (((View) findViewById(R.id.iv_indicator).getParent()).getWidth() * factor);
        int space = 16 * 3;
        margin -= space;

        setViewLeftMargin(findViewById(R.id.iv_indicator), margin);
        setViewLeftMargin(findViewById(R.id.view_vs), margin);
        BackgroundDrawable backgroundDrawable = BackgroundDrawable.builder()
                .left(80)
                .right(65)
                .topColor(0xFFF8CB1C)
                .bottomColor(0xFFB47000)
                .build();
        findViewById(R.id.view_vs).setBackground(backgroundDrawable);

        // The labels flip at 0.5: the sun side is called larger from exactly half upward.
        setViewWeight(llMyArea, factor);
        setViewWeight(llOtherArea, 1 - factor);
        tvMyReact.setText(factor >= 0.5 ? "阳光面更大" : "阳光面更小");
        tvOtherReact.setText(factor >= 0.5 ? "月光面更小" : "月光面更大");

        // The percentages show the raw server values, not the clamped factor.
        tvMyPercent.setText(selfPortraitResp.getSelf().getMoonandsun().getYang() + "%");
        tvOtherPercent.setText(selfPortraitResp.getSelf().getMoonandsun().getYin() + "%");
        if (selfPortraitResp.getSelf().getMoonandsun().getLock()) {
            tvVsContent.setVisibility(View.GONE);
            ivHeartGuide.setVisibility(View.VISIBLE);
            llHeartLock.setVisibility(View.VISIBLE);
        } else {
            tvVsContent.setVisibility(View.VISIBLE);
            ivHeartGuide.setVisibility(View.GONE);
            llHeartLock.setVisibility(View.GONE);
            tvVsContent.setText(CommonUtils.stringArrayAppend(selfPortraitResp.getSelf().getMoonandsun().getDesc()));
        }
        tvHeart.setText(selfPortraitResp.getSelf().getMoonandsun().getKey());
        GlideUtil.load(this, selfPortraitResp.getSelf().getMoonandsun().getPic(), ivTextHeart);
    }

    /**
     * Fills the character area. Every occurrence of the character 的 in the title is followed by a
     * line break, and the description falls back to describe when desc joins to an empty string.
     */
    private void updateCharacterArea() {
        String title = selfPortraitResp.getSelf().getPortrait().getTitle();
        title = title.replace("的", "的\n");
        tvCharacterName.setText(title);
        GlideUtil.load(this, selfPortraitResp.getSelf().getPortrait().getAdjective_pic(), ivCharacterTitle1);
        GlideUtil.load(this, selfPortraitResp.getSelf().getPortrait().getPortrait_pic(), ivCharacterTitle2);
        GlideUtil.load(this, selfPortraitResp.getSelf().getPortrait().getHead_pic(), ivCharacter);

        if (selfPortraitResp.getSelf().getPortrait().getLock()) {
            llCharacterLock.setVisibility(View.VISIBLE);
            ivCharacterGuide.setVisibility(View.VISIBLE);
            tvCharacterDesc.setVisibility(View.GONE);
        } else {
            llCharacterLock.setVisibility(View.GONE);
            ivCharacterGuide.setVisibility(View.GONE);
            tvCharacterDesc.setVisibility(View.VISIBLE);
            String contentString = CommonUtils.stringArrayAppend(selfPortraitResp.getSelf().getPortrait().getDesc());
            if (TextUtils.isEmpty(contentString)) {
                tvCharacterDesc.setText(CommonUtils.stringArrayAppend(selfPortraitResp.getSelf().getPortrait().getDescribe()));
            } else {
                tvCharacterDesc.setText(contentString);
            }
        }
    }

    /**
     * Shows the outer area's lock overlay and guide, or its joined description; the name and
     * picture are shown in both cases.
     */
    private void updateOuterArea() {
        if (selfPortraitResp.getSelf().getIncarnation().getLock()) {
            llOuterLock.setVisibility(View.VISIBLE);
            ivOuterGuide.setVisibility(View.VISIBLE);
            tvOuterDesc.setVisibility(View.GONE);
        } else {
            llOuterLock.setVisibility(View.GONE);
            ivOuterGuide.setVisibility(View.GONE);
            tvOuterDesc.setVisibility(View.VISIBLE);
            tvOuterDesc.setText(CommonUtils.stringArrayAppend(selfPortraitResp.getSelf().getIncarnation().getDesc()));
        }
        tvOuter.setText(selfPortraitResp.getSelf().getIncarnation().getName());
        GlideUtil.load(this, selfPortraitResp.getSelf().getIncarnation().getPic(), ivTextOuter);
    }

    /**
     * Same lock-or-description rule for the inner area.
     */
    private void updateInnerArea() {
        if (selfPortraitResp.getSelf().getPlant().getLock()) {
            llInnerLock.setVisibility(View.VISIBLE);
            ivInnerGuide.setVisibility(View.VISIBLE);
            tvInnerDesc.setVisibility(View.GONE);
        } else {
            llInnerLock.setVisibility(View.GONE);
            ivInnerGuide.setVisibility(View.GONE);
            tvInnerDesc.setVisibility(View.VISIBLE);
            tvInnerDesc.setText(CommonUtils.stringArrayAppend(selfPortraitResp.getSelf().getPlant().getDesc()));
        }
        tvInner.setText(selfPortraitResp.getSelf().getPlant().getName());
        GlideUtil.load(this, selfPortraitResp.getSelf().getPlant().getPic(), ivTextInner);
    }

    /**
     * Same lock-or-description rule for the power area, then highlights one element image chosen
     * by the key.
     */
    private void updatePowerArea() {
        if (selfPortraitResp.getSelf().getFiveelement().getLock()) {
            llPowerLock.setVisibility(View.VISIBLE);
            ivPowerGuide.setVisibility(View.VISIBLE);
            tvPowerDesc.setVisibility(View.GONE);
        } else {
            llPowerLock.setVisibility(View.GONE);
            ivPowerGuide.setVisibility(View.GONE);
            tvPowerDesc.setVisibility(View.VISIBLE);
            tvPowerDesc.setText(CommonUtils.stringArrayAppend(selfPortraitResp.getSelf().getFiveelement().getDesc()));
        }

        // Only the image matching the key is replaced; an unknown key changes no image but is
        // still shown as text below.
        switch (selfPortraitResp.getSelf().getFiveelement().getKey()) {
            case "木":
                ivPower.setImageResource(R.drawable.ic_power);
                break;
            case "火":
                ivPower1.setImageResource(R.drawable.ic_power1);
                break;
            case "土":
                ivPower2.setImageResource(R.drawable.ic_power2);
                break;
            case "金":
                ivPower3.setImageResource(R.drawable.ic_power3);
                break;
            case "水":
                ivPower4.setImageResource(R.drawable.ic_power4);
                break;
            default:
                break;
        }

        tvPower.setText(selfPortraitResp.getSelf().getFiveelement().getKey());
        GlideUtil.load(this, selfPortraitResp.getSelf().getFiveelement().getPic(), ivTextPower);

    }

    /**
     * Stores the data, sets the two share/analysis links, then redraws all areas. Lock text and
     * listeners are updated last because they depend on the new unlock data.
     */
    @Override
    public void getSelfPortraitResp(BaseBean<GetSelfPortraitResp> bean) {
        if (CommonUtils.checkResp(bean)) {
            selfPortraitResp = bean.getResult();
            // Example: relation_num 5 and no_relation_num 2 give 3, so the invite text reads
            // "3人跟我有契合度" and opens the relationship screen. A count of 0 or less offers a free
            // analysis and an invite share instead.
            int count = selfPortraitResp.getRelation_num() - selfPortraitResp.getNo_relation_num();
            if (count > 0) {
                tvView.setText("分享看谁跟我契合");
                tvView.setOnClickListener(v -> {
                    showShareWindow();
                });
                tvInvite.setText(String.format("%d人跟我有契合度", count));
                tvInvite.setOnClickListener(v -> {
                    CommonUtils.gotoRelationship(MyPortraitReportActivity.this);
                });
            } else {
                tvView.setText("免费看我的优劣势");
                tvView.setOnClickListener(v -> {
                    CommonUtils.gotoAnalyse(MyPortraitReportActivity.this);
                });
                tvInvite.setText("免费看谁跟我契合");
                tvInvite.setOnClickListener(v -> {
                    shareScene = "from_agree_with";
                    showShareWindow();
                });
            }
            updateTempArea();
            updateHeartArea();
            updateCharacterArea();
            updateOuterArea();
            updateInnerArea();
            updatePowerArea();
            updateLockText();
            updateLockClickCallback();
        }
    }

    /**
     * Only works for views inside a RelativeLayout, because it casts the layout params.
     */
    private void setViewLeftMargin(View view, int margin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = margin;
        view.setLayoutParams(layoutParams);
    }

    private String miniCode;

    @Override
    public void getMiniWxacodeResp(BaseBean<MiniWxacodeResp> bean) {
        if (CommonUtils.checkResp(bean)) {
            miniCode = bean.getResult().getUrl();
        }
    }

    /**
     * The URL must arrive before a share image is rendered, because it becomes the QR content.
     */
    @Override
    public void getShareUrlResp(BaseBean<ShareUrlResp> bean) {
        if (CommonUtils.checkResp(bean)) {
            portraitShareUrl = bean.getResult().getUrl();
        }
    }

    /**
     * A profile change reloads both the portrait images and the report, since birth data affects
     * both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventHandle(UpdateProfileEvent event) {
        if (event.getUpdate()) {
            myPortraitShareView = null;
            myPortraitShareViewThumb = null;
            mPresenter.getPortrait(0);
            mPresenter.getSelfPortrait();
        }
    }

    /**
     * A successful unlock reloads the report so the area's lock overlay is removed.
     */
    @Override
    public void selfPortraitUnlockResp(BaseBean<SelfPortraitUnlockResp> bean) {
        if (CommonUtils.checkResp(bean)) {
            mPresenter.getSelfPortrait();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts the report without extras, so preTestMode stays false.
     */
    public static void startSelf(Context context) {
        Intent intent = new Intent(context, MyPortraitReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extra is read before super.onCreate, so the flag is already set when the base setup
        // runs.
        if (getIntent() != null) {
            preTestMode = getIntent().getBooleanExtra("preTestMode", false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_portrait_report;
    }
}
