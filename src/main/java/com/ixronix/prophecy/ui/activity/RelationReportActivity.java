/*
 * Shows a relationship report between the signed-in user and another person, identified by the
 * anotherId extra, and lets the user share a rendered image of their own portrait. initView
 * attaches the presenter and fires three requests. responseCallback receives the main PortraitResp
 * and fills every section in order, while the other callbacks only store the invite URL, the
 * user's own portrait data, the mini-program code and the share-image data for later. Sharing runs
 * in two passes: share() first asks for a rendered bitmap, and the rendering callback calls
 * share() again once the bitmap is cached. notPayed() decides which influence section holds the
 * fading cover, which event rows are locked and which invite buttons appear.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetSelfPortraitResp;
import com.ixronix.prophecy.http.bean.MiniWxShareImageResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.PortraitResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.ui.contract.RelationReportContract;
import com.ixronix.prophecy.ui.presenter.RelationReportPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.ScreenUtil;
import com.ixronix.prophecy.view.BackgroundDrawable;
import com.ixronix.prophecy.view.CustomProgressDialog;
import com.ixronix.prophecy.view.MyPortraitShareViewNew;
import com.ixronix.prophecy.view.MyPortraitShareViewNewVersion;
import com.ixronix.prophecy.view.ShareAllMenuPopupWindow;
import com.ixronix.prophecy.view.ShareMenuPopupWindow;
import com.ixronix.prophecy.view.SpaceItemDecoration;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View of RelationReportContract; mPresenter is inherited from BaseActivity and is
 * attached in initView before any request is sent, so every callback below arrives after initView.
 */
public class RelationReportActivity extends BaseActivity<RelationReportPresenter> implements RelationReportContract.View
{
    /**
     * Id of the other person, passed to getPortrait; it is 0 when the extra is missing.
     */
    private int anotherId;
    @BindView(R.id.tv_my_age)
    TextView           tvMyAge;
    @BindView(R.id.iv_my_header)
    ImageView          ivMyHeader;
    @BindView(R.id.tv_my_name)
    TextView           tvMyName;
    private PortraitResp       portraitResp;
    /**
     * Nick names of both people, self first, appended in responseCallback. CommonUtils.spannString
     * uses them to highlight description text in setupMatchView, setupMatchVersusView and the
     * Adapter rows.
     */
    private List<String>       keywords = new ArrayList<>();
    @BindView(R.id.iv_other_header)
    ImageView          ivOtherHeader;
    @BindView(R.id.tv_other_name)
    TextView           tvOtherName;
    @BindView(R.id.tv_other_age)
    TextView           tvOtherAge;
    @BindView(R.id.ll_toolbar)
    LinearLayout       llToolbar;
    @BindView(R.id.ll_sample)
    LinearLayout       llSample;
    @BindView(R.id.iv_relation_report_title)
    ImageView          ivRelationReportTitle;
    @BindView(R.id.ll_share_menu)
    LinearLayout       llShareMenu;
    @BindView(R.id.tv_not_share)
    TextView           tvNotShare;
    @BindView(R.id.tv_share)
    RoundTextView      tvShare;
    private ShareAllMenuPopupWindow popupWindow;
    private View                    parent;
    @BindView(R.id.tv_invite_friends)
    TextView tvInviteFriends;
    @BindView(R.id.ll_report_title)
    LinearLayout   llReportTitle;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.other_good)
    LinearLayout     otherGood;
    @BindView(R.id.my_good)
    LinearLayout     myGood;
    @BindView(R.id.ll_basic_info)
    LinearLayout llBasicInfo;
    @BindView(R.id.ll_match_total_view)
    LinearLayout llMatchTotalView;
    @BindView(R.id.match_view)
    RelativeLayout   matchView;
    @BindView(R.id.ll_my_portrait)
    LinearLayout     llMyPortrait;
    @BindView(R.id.ll_other_portrait)
    LinearLayout     llOtherPortrait;
    @BindView(R.id.match_versus_view)
    RelativeLayout   matchVersusView;
    @BindView(R.id.parent_match_total_view)
    LinearLayout     parentMatchTotalView;
    @BindView(R.id.parent_match_view)
    LinearLayout     parentMatchView;
    @BindView(R.id.parent_my_portrait)
    LinearLayout     parentMyPortrait;
    @BindView(R.id.parent_other_portrait)
    LinearLayout     parentOtherPortrait;
    @BindView(R.id.parent_match_versus_view)
    LinearLayout     parentMatchVersusView;
    @BindView(R.id.parent_other_good)
    FrameLayout      parentOtherGood;
    @BindView(R.id.parent_my_good)
    FrameLayout      parentMyGood;
    /**
     * Cover view of whichever influence section is locked: it comes from my_good when notPayed()
     * is true and from other_good otherwise. It stays null until responseCallback has run, yet
     * OnGotoRefresh dereferences it.
     */
    private LinearLayout llCover;
    /**
     * Read from the intent in onCreate; when true, initView hides the toolbar and title, shows the
     * share bar, and setupOtherGood uses the larger bottom margin.
     */
    private boolean          sampleMode;
    private Typeface         typeFace;
    private SHARE_MEDIA      shareMedia;
    private boolean          shareCircle;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    /**
     * Written by setupMyGood and then overwritten by setupOtherGood, so after responseCallback it
     * holds the other_good header height. It is read with getHeight, so it is 0 if that header had
     * not been laid out yet.
     */
    private int headerViewHeight;
    /**
     * Fade step created by OnGotoRefresh; it re-posts itself every 100 ms until the cover is
     * hidden.
     */
    private Runnable runnable;
    @BindView(R.id.tv_report_count)
    TextView    tvReportCount;
    private int     sharePlatForm;
    /**
     * Invite URL returned by getShareUrl("invite"); it becomes the QR code content of the share
     * image.
     */
    private String  portraitShareUrl;
    /**
     * Cached rendered share image; share() renders a new one whenever this is null or recycled.
     */
    private Bitmap  myPortraitShareView;
    private boolean myPortraitLoadFininshed;
    private boolean otherPortraitLoadFininshed;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.SINA
    };
    @BindView(R.id.tv_bottom_view)
    RoundTextView   tvBottomView;
    @BindView(R.id.tv_bottom_invite)
    RoundTextView   tvBottomInvite;
    /**
     * Mini-program code URL stored by getMiniWxacodeResp; only CreateMyPortraitView reads it.
     */
    private String miniCode;
    /**
     * The user's own portrait from getSelfPortrait(0). Its share_desc supplies the text of the
     * share image, so CreateMyPortraitViewNew needs this response to have arrived.
     */
    private GetSelfPortraitResp selfPortraitResp;
    private MiniWxShareImageResp miniWxShareImageResp;
    /**
     * When true, initView runs OnGotoRefresh once its 2 s loading delay ends.
     */
    private boolean              goToRefresh;

    /**
     * Opens the full report for anotherId, outside sample mode and without the scroll-and-fade on
     * open.
     */
    public static void startSelf(final Context context, int anotherId) {
        startSelf(context, anotherId, false, false);
    }

    /**
     * Same as above, but goToRefresh chooses whether the page scrolls to the influence section and
     * fades its cover shortly after opening.
     */
    public static void startSelf(final Context context, int anotherId, boolean goToRefresh) {
        startSelf(context, anotherId, false, goToRefresh);
    }

    /**
     * Every open path ends here; onCreate reads the three extras back under the same keys.
     */
    public static void startSelf(final Context context, int anotherId, boolean sampleMode, boolean goToRefresh) {
        Intent intent = new Intent(context, RelationReportActivity.class);
        intent.putExtra("anotherId", anotherId);
        intent.putExtra("sampleMode", sampleMode);
        intent.putExtra("goToRefresh", goToRefresh);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so anotherId, sampleMode and goToRefresh
        // already hold their values for anything the base class runs during creation.
        if (getIntent() != null) {
            anotherId = getIntent().getIntExtra("anotherId", 0);
            sampleMode = getIntent().getBooleanExtra("sampleMode", false);
            goToRefresh = getIntent().getBooleanExtra("goToRefresh", false);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the offset OnGotoRefresh scrolls to. It sums the current heights of the basic info,
     * match total, match, both portrait and versus sections, and adds other_good only when
     * notPayed() is true. For example, heights of 300, 400, 500, 600, 600 and 500 px give 2900, or
     * 2900 plus other_good's height when the report is locked. Any section not yet laid out adds
     * 0.
     */
    private int getScrollDistance() {
        int disc = 0;
        disc += llBasicInfo.getHeight();
        disc += parentMatchTotalView.getHeight();
        disc += parentMatchView.getHeight();
        disc += parentMyPortrait.getHeight();
        disc += parentOtherPortrait.getHeight();
        disc += parentMatchVersusView.getHeight();

        if (notPayed()) {
            disc += parentOtherGood.getHeight();
        }

        return disc;
    }

    private void showPopupWindow() {
        //显示PopupWindow
        LinearLayout layout = new LinearLayout(MyApp.getAppContext());
        layout.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(MyApp.getAppContext()), ScreenUtil.getScreenHeight(MyApp.getAppContext())));
        layout.setBackgroundColor(Color.parseColor("#800084FF"));

        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(layout);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        ColorDrawable color = new ColorDrawable(0x99000000);
        popupWindow.setWidth(ScreenUtil.getScreenWidth(MyApp.getAppContext()));
        popupWindow.setHeight(ScreenUtil.getScreenHeight(MyApp.getAppContext()) - DensityUtil.dp2px(MyApp.getAppContext(), 50));

        popupWindow.setBackgroundDrawable(color);
        popupWindow.showAtLocation(myGood, Gravity.BOTTOM, 0, 0);
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void getMiniWxacodeResp(BaseBean<MiniWxacodeResp> miniWxacodeRespBaseBean) {
        // A response that fails checkResp leaves miniCode unchanged, null at first.
        if (!CommonUtils.checkResp(miniWxacodeRespBaseBean)) return;
        miniCode = miniWxacodeRespBaseBean.getResult().getUrl();
    }

    @OnClick(R.id.tv_not_share)
    public void onTvNotShareClicked() {
        launch(MainActivity.class);
    }

    @OnClick(R.id.tv_share)
    public void onTvShareClicked() {
        showShareWindow();
    }

    /**
     * Sample mode hides the toolbar and title, shows the share bar and opens the share popup after
     * 500 ms. Otherwise the sample banner and share bar are hidden and the header title is set.
     * Both modes then start the same requests and the same timed loading sequence.
     */
    @Override
    protected void initView() {
        if (sampleMode) {
            llToolbar.setVisibility(View.GONE);
            llReportTitle.setVisibility(View.GONE);
            llShareMenu.setVisibility(View.VISIBLE);

            // The share popup opens 500 ms after setup rather than at once; showShareWindow
            // anchors it on the content view's first child.
            llShareMenu.postDelayed(() -> showShareWindow(), 500);
        } else {
            llSample.setVisibility(View.GONE);
            llShareMenu.setVisibility(View.GONE);
            setHeaderTitle("人格关系分析");
        }
        // The progress dialog must exist before share() can run, because share() calls setMsg and
        // show on it without a null check.
        progressDialog = new CustomProgressDialog(this, R.style.CustomDialog);
        // attachView comes before the three requests so that their callbacks have a view to
        // deliver to; getSelfPortrait(0) fetches the user's own portrait.
        mPresenter.attachView(this, this);
        mPresenter.getPortrait(anotherId);
        mPresenter.getShareUrl("invite");
        mPresenter.getSelfPortrait(0);
        showLoading();
        // After a fixed 2 s the loading dialog is hidden and, if requested, OnGotoRefresh runs. It
        // does not wait for responseCallback, so the scroll and cover depend on the response
        // having arrived and the sections having been laid out within that time.
        llToolbar.postDelayed(() -> {
            hideLoading();
            if (goToRefresh) {
                OnGotoRefresh();
            }
        }, 2000);

        // Loaded once here and applied later to the percentage texts when responseCallback builds
        // the sections.
        typeFace = Typeface.createFromAsset(getAssets(), "font/DIN-Light.ttf");
        GlideUtil.load(this, MyApp.getUser_2().getAvatar(), ivHeader);

        // The bottom buttons open the relationship screen and the share popup.
        tvBottomView.setOnClickListener(v -> CommonUtils.gotoRelationship(this));
        tvBottomInvite.setOnClickListener(v -> showShareWindow());

    }

    /**
     * Scrolls to getScrollDistance(), shows the cover and sizes it to the locked section's height
     * minus headerViewHeight, then fades it out. The fade starts after 200 ms, and each 100 ms
     * step lowers alpha by 0.1: from 1.0 it runs 0.9, 0.8 and so on. When a step leaves alpha at
     * 0.1 or below, the cover is set GONE instead of scheduling another step.
     */
    private void OnGotoRefresh() {
        scrollView.scrollTo(0, getScrollDistance());
        if (llCover == null) return;
        llCover.setVisibility(View.VISIBLE);
        // Uses the same paid test that decided which section supplied llCover, so the height is
        // taken from the section the cover sits in.
        if (notPayed()) {
            llCover.getLayoutParams().height =
                    myGood.getHeight() - headerViewHeight;
        } else {
            llCover.getLayoutParams().height =
                    otherGood.getHeight() - headerViewHeight;
        }

        runnable = new Runnable() {
            @Override
            public void run() {
                float alpha = llCover.getAlpha();
                // If alpha is already exactly 0, the loop stops without changing visibility.
                if (alpha != 0) {
                    alpha = (float) (alpha - 0.1);
                    llCover.setAlpha(alpha);
                    if (alpha > 0.1) {
                        llCover.postDelayed(this, 100);
                    } else {
                        llCover.setVisibility(View.GONE);
                    }
                }

            }
        };
        llCover.postDelayed(runnable, 200);
    }

    @Override
    public void responseCallback(BaseBean<PortraitResp> portraitRespBaseBean) {
        // getShareImage is requested before the response check, so it is sent even when this
        // response fails.
        mPresenter.getShareImage();

        if (!CommonUtils.checkResp(portraitRespBaseBean)) return;
        // The sections are filled in a fixed order. setupMyGood runs before setupOtherGood, which
        // settles the final llCover and headerViewHeight. setupInviteBtn runs last so it can
        // override the bottom margin that setupOtherGood set on other_good.
        portraitResp = portraitRespBaseBean.getResult();
        // The keywords are added before any setup method builds highlighted text from them.
        keywords.add(portraitResp.getSelf().getNick_name());
        keywords.add(portraitResp.getAnother().getNick_name());
        setupBasicInfo();
        setupMyPortrait();

        // The other person's portrait is built 2 s after the user's own, reading portraitResp at
        // that time.
        ivMyHeader.postDelayed(() -> setupOtherPortrait(), 2000);
        setupMatchTotalView();
        setupMatchView();

        setupMatchVersusView();

        setupMyGood();
        setupOtherGood();
        setupInviteBtn();

        // Hides the loading dialog again after 5 s, independently of the 2 s hide scheduled in
        // initView.
        ivMyHeader.postDelayed(() -> hideLoading(), 5000);
        // Fills the relation_report_count string resource with the relation number from the
        // response.
        tvReportCount.setText(getString(R.string.relation_report_count, portraitResp.getRelation_num()));
    }

    /**
     * Shows the bottom invite button, and sets a 20 dp bottom margin on other_good, when pay_onoff
     * is 0 or when it is 1 and the user has paid. Switch 1 without payment, or any other switch
     * value, hides the button. Sample mode always hides it and keeps the margin that
     * setupOtherGood chose.
     */
    private void setupInviteBtn() {
        if (sampleMode) {
            tvInviteFriends.setVisibility(View.GONE);
            return;
        }
        if ((portraitResp.getInfluence().getPay_onoff() == 1 && portraitResp.getInfluence().isHas_pay()) ||
                portraitResp.getInfluence().getPay_onoff() == 0) {
            LinearLayout layout = findViewById(R.id.other_good);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dp2px(this, 20);

            layout.setLayoutParams(layoutParams);
            tvInviteFriends.setVisibility(View.VISIBLE);
            tvInviteFriends.setOnClickListener(v -> showShareWindow());
        } else {
            tvInviteFriends.setVisibility(View.GONE);
        }
    }

    private void showShareMenu() {
        View parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        ShareMenuPopupWindow pw = new ShareMenuPopupWindow(this);
        pw.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_wechat) {
                    shareCircle = false;
                } else {
                    shareCircle = true;
                }
                share();
                pw.dismiss();
            }
        });
        pw.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Earlier share-image builder that uses the mini-program code and the user's nick name. After
     * 3 s it renders, caches the first bitmap and calls share() on the UI thread.
     */
    private void CreateMyPortraitView(PortraitResp.Self self) {
        final MyPortraitShareViewNew myPortraitShareView = new MyPortraitShareViewNew(this);
        myPortraitShareView.setName(MyApp.getUser_2().getNick_name());
        myPortraitShareView.setQRCode(miniCode);
        myPortraitShareView.setImages(self);

        tvOtherAge.postDelayed(new Runnable() {
            @Override
            public void run() {
                myPortraitShareView.setListener(new MyPortraitShareViewNew.Listener() {
                    @Override
                    public void onSuccess(Bitmap firstBitmap, Bitmap secondBitmap) {
                        RelationReportActivity.this.myPortraitShareView = firstBitmap;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                share();
                            }
                        });
                    }
                });
                myPortraitShareView.createImage();
            }
        }, 3000);
    }

    @Override
    public void getShareUrlResp(BaseBean<ShareUrlResp> shareUrlRespBaseBean) {
        // Stores the invite URL used as QR content; a failed response leaves it unchanged.
        if (!CommonUtils.checkResp(shareUrlRespBaseBean)) return;
        portraitShareUrl = shareUrlRespBaseBean.getResult().getUrl();
    }

    @Override
    public void getSelfPortraitResp(BaseBean<GetSelfPortraitResp> getSelfPortraitRespBaseBean) {
        if (!CommonUtils.checkResp(getSelfPortraitRespBaseBean)) return;
        // Kept only for its share_desc, which CreateMyPortraitViewNew joins into the share image
        // text.
        this.selfPortraitResp = getSelfPortraitRespBaseBean.getResult();
    }

    /**
     * Builds the share image view from the invite URL as QR content and the layer images of self.
     * After 3 s it starts rendering. On success the first bitmap is cached in myPortraitShareView,
     * the second is ignored, and share() is called again on the UI thread, where it now finds the
     * bitmap and shares it.
     */
    private void CreateMyPortraitViewNew(PortraitResp.Self self) {
        final MyPortraitShareViewNewVersion myPortraitShareView = new MyPortraitShareViewNewVersion(this);
        myPortraitShareView.setQRCodeContent(portraitShareUrl);
        myPortraitShareView.setImages(self);
        // Requires selfPortraitResp to be set; CommonUtils.stringArrayAppend joins its share_desc
        // entries into one string.
        if (selfPortraitResp != null) {
            myPortraitShareView.setDesc(CommonUtils.stringArrayAppend(selfPortraitResp.getShare_desc()));
        }

        tvOtherAge.postDelayed(new Runnable() {
            @Override
            public void run() {
                myPortraitShareView.setListener(new MyPortraitShareViewNewVersion.Listener() {
                    @Override
                    public void onSuccess(Bitmap firstBitmap, Bitmap secondBitmap) {
                        RelationReportActivity.this.myPortraitShareView = firstBitmap;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                share();
                            }
                        });
                    }
                });
                myPortraitShareView.createImage();
            }
        }, 3000);
    }

    /**
     * The popup and its anchor view are created once and then reused. Each pick stores the
     * platform in shareMedia before calling share(), so a share always goes to the platform chosen
     * last.
     */
    private void showShareWindow() {
        if (popupWindow == null) {
            popupWindow = new ShareAllMenuPopupWindow(this);
            popupWindow.setSelectListener(new ShareAllMenuPopupWindow.OnSelectListener() {
                @Override
                public void onSelect(SHARE_MEDIA platform) {
                    shareMedia = platform;
                    share();
                }
            });
            parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        }
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The first call, when there is no usable bitmap, shows the dialog, starts rendering and
     * returns early. The render callback re-enters here, finds the cached bitmap, dismisses the
     * dialog and hands the bitmap to imageShare for shareMedia. Later shares reuse the cached
     * bitmap until it is recycled.
     */
    private void share() {
        if (portraitResp == null) return;
        progressDialog.setMsg("处理中...");
        progressDialog.show();
        if (myPortraitShareView == null || myPortraitShareView.isRecycled()) {
            CreateMyPortraitViewNew(portraitResp.getSelf());
            return;
        }
        progressDialog.dismiss();

        CommonUtilsKt.INSTANCE.imageShare(this, myPortraitShareView, shareMedia, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            // Only a completed share is reported, tagged from_avatar_analyse_report with the
            // channel type of shareMedia; start, error and cancel do nothing.
            @Override
            public void onResult(SHARE_MEDIA platform) {
                CommonUtils.shareStat(pContext, mPresenter, "from_avatar_analyse_report",
                        CommonUtilsKt.INSTANCE.getShareChannelType(shareMedia));
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {

            }
        });
    }

    /**
     * Ages are int values, turned into text by concatenating with an empty string; both avatars
     * load through GlideUtil.load with colorEEE passed in.
     */
    private void setupBasicInfo() {
        PortraitResp.Self self = portraitResp.getSelf();
        tvMyAge.setText(self.getAge() + "");
        tvMyName.setText(self.getNick_name());
        GlideUtil.load(this, self.getAvatar(), ivMyHeader, R.color.colorEEE);

        PortraitResp.Another another = portraitResp.getAnother();
        tvOtherAge.setText(another.getAge() + "");
        tvOtherName.setText(another.getNick_name());
        GlideUtil.load(this, another.getAvatar(), ivOtherHeader, R.color.colorEEE);
    }

    /**
     * Collects six layer URLs into bg: background colour, five elements, moon and sun, plant,
     * incarnation and portrait. It also collects into font each of those layers' non-empty
     * font_url, plus the adjective's. bg therefore always has 6 entries and font between 0 and 7.
     * bg images stack in rl_container and font images in fl_container in list order, so later
     * layers sit on top.
     */
    private void setupMyPortrait() {
        LinearLayout portraitLayout = findViewById(R.id.ll_my_portrait);
        // Only the user's own portrait gets the link to MyPortraitReportActivity.
        portraitLayout.findViewById(R.id.tv_view_my_portrait_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPortraitReportActivity.startSelf(RelationReportActivity.this);
            }
        });
        PortraitResp.Self self = portraitResp.getSelf();
        TextView tv_title = portraitLayout.findViewById(R.id.tv_title);
        tv_title.setText(String.format("%s 的天生人格", self.getNick_name()));
        List<String> bg = new ArrayList<>();
        List<String> font = new ArrayList<>();
        FrameLayout fl_container = portraitLayout.findViewById(R.id.fl_container);
        FrameLayout rl_container = portraitLayout.findViewById(R.id.rl_container);

        bg.add(self.getBackgroundcolor().getUrl());
        if (!TextUtils.isEmpty(self.getBackgroundcolor().getFont_url()))
            font.add(self.getBackgroundcolor().getFont_url());
        bg.add(self.getFiveelement().getUrl());
        if (!TextUtils.isEmpty(self.getFiveelement().getFont_url()))
            font.add(self.getFiveelement().getFont_url());
        bg.add(self.getMoonandsun().getUrl());
        if (!TextUtils.isEmpty(self.getMoonandsun().getFont_url()))
            font.add(self.getMoonandsun().getFont_url());
        bg.add(self.getPlant().getUrl());
        if (!TextUtils.isEmpty(self.getPlant().getFont_url()))
            font.add(self.getPlant().getFont_url());
        bg.add(self.getIncarnation().getUrl());
        if (!TextUtils.isEmpty(self.getIncarnation().getFont_url()))
            font.add(self.getIncarnation().getFont_url());
        bg.add(self.getPortrait().getUrl());
        if (!TextUtils.isEmpty(self.getPortrait().getFont_url()))
            font.add(self.getPortrait().getFont_url());

        if (!TextUtils.isEmpty(self.getAdjective().getFont_url()))
            font.add(self.getAdjective().getFont_url());

        for (int i = 0; i < bg.size(); i++) {
            ImageView imageView = new ImageView(this);
            rl_container.addView(imageView);
            GlideUtil.loadWithoutAnimation(MyApp.getAppContext(), bg.get(i), imageView);
        }
        for (int i = 0; i < font.size(); i++) {
            ImageView imageView = new ImageView(this);
            fl_container.addView(imageView);
            GlideUtil.loadWithoutAnimation(MyApp.getAppContext(), font.get(i), imageView);
        }
    }

    /**
     * Builds the same layer stack as setupMyPortrait, using another's data and title, and hides
     * the view-report button on this copy of the portrait layout.
     */
    private void setupOtherPortrait() {
        List<View> bg = new ArrayList<>();
        List<View> font = new ArrayList<>();

        PortraitResp.Another another = portraitResp.getAnother();
        List<String> strings = new ArrayList<>();
        List<String> strings2 = new ArrayList<>();

        LinearLayout portraitLayout = findViewById(R.id.ll_other_portrait);
        View titleView = portraitLayout.findViewById(R.id.tv_view_my_portrait_report);
        if (titleView == null) return;
        titleView.setVisibility(View.GONE);
        FrameLayout fl_container = portraitLayout.findViewById(R.id.fl_container);
        FrameLayout rl_container = portraitLayout.findViewById(R.id.rl_container);
        TextView tv_title = portraitLayout.findViewById(R.id.tv_title);
        tv_title.setText(String.format("%s 的天生人格", another.getNick_name()));

        strings.add(another.getBackgroundcolor().getUrl());
        if (!TextUtils.isEmpty(another.getBackgroundcolor().getFont_url()))
            strings2.add(another.getBackgroundcolor().getFont_url());
        strings.add(another.getFiveelement().getUrl());
        if (!TextUtils.isEmpty(another.getFiveelement().getFont_url()))
            strings2.add(another.getFiveelement().getFont_url());
        strings.add(another.getMoonandsun().getUrl());
        if (!TextUtils.isEmpty(another.getMoonandsun().getFont_url()))
            strings2.add(another.getMoonandsun().getFont_url());
        strings.add(another.getPlant().getUrl());
        if (!TextUtils.isEmpty(another.getPlant().getFont_url()))
            strings2.add(another.getPlant().getFont_url());
        strings.add(another.getIncarnation().getUrl());
        if (!TextUtils.isEmpty(another.getIncarnation().getFont_url()))
            strings2.add(another.getIncarnation().getFont_url());
        strings.add(another.getPortrait().getUrl());
        if (!TextUtils.isEmpty(another.getPortrait().getFont_url()))
            strings2.add(another.getPortrait().getFont_url());

        if (!TextUtils.isEmpty(another.getAdjective().getFont_url()))
            strings2.add(another.getAdjective().getFont_url());

        for (int i = 0; i < strings.size(); i++) {
            final ImageView imageView = new ImageView(this);
            rl_container.addView(imageView);
            bg.add(imageView);
            GlideUtil.loadWithoutAnimation(MyApp.getAppContext(), strings.get(i), imageView);
        }
        for (int i = 0; i < strings2.size(); i++) {
            ImageView imageView = new ImageView(this);
            fl_container.addView(imageView);
            font.add(imageView);
            GlideUtil.loadWithoutAnimation(MyApp.getAppContext(), strings2.get(i), imageView);
        }
    }

    /**
     * Returns whatever BitmapFactory.decodeStream yields, which is null if the data cannot be
     * decoded; the stream is left open.
     */
    public Bitmap getBitmapInputStream(InputStream inputStream) {
        return BitmapFactory.decodeStream(inputStream);
    }

    /**
     * Copies the stream in 512-byte chunks until read returns -1, then closes the caller's stream.
     * An IOException from read propagates and skips both close calls.
     */
    public byte[] getBytesInputStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        byte[] buff = new byte[512];
        int rc = 0;
        while ((rc = inputStream.read(buff)) != -1) {
            byteStream.write(buff, 0, rc);
        }
        inputStream.close();
        byteStream.close();

        return byteStream.toByteArray();
    }

    /**
     * The total score is scaled as a fraction of 500; for example, 400 gives a bar at 0.8 of its
     * parent's width. Each of the five dimensions shows its state after a fixed label and sizes
     * its bar from getRate through the matching setPercent overload.
     */
    private void setupMatchTotalView() {
        View view = findViewById(R.id.ll_match_total_view);

        TextView match_score = view.findViewById(R.id.tv_score);
        LinearLayout match_percent = view.findViewById(R.id.ll_percent);
        TextView match_external = view.findViewById(R.id.tv_external);
        RoundLinearLayout match_external_percent = view.findViewById(R.id.external_percent);
        TextView match_inner = view.findViewById(R.id.tv_inner);
        RoundLinearLayout match_inner_percent = view.findViewById(R.id.inner_percent);

        TextView match_career = view.findViewById(R.id.tv_career);
        RoundLinearLayout match_career_percent = view.findViewById(R.id.career_percent);
        TextView match_power = view.findViewById(R.id.tv_power);
        RoundLinearLayout match_power_percent = view.findViewById(R.id.power_percent);
        TextView match_attribute = view.findViewById(R.id.tv_attribute);
        RoundLinearLayout match_attribute_percent = view.findViewById(R.id.attribute_percent);

        int totalScore = portraitResp.getMatch().getTotal_score();
        match_score.setText(totalScore + "");
        setPercent(match_percent, totalScore / 500.0);
        match_external.setText("外在" + portraitResp.getMatch().getExternal().getState());
        setPercent(match_external_percent, portraitResp.getMatch().getExternal().getRate());
        match_inner.setText("内在" + portraitResp.getMatch().getInner().getState());
        setPercent(match_inner_percent, portraitResp.getMatch().getInner().getRate());
        match_career.setText("事业" + portraitResp.getMatch().getCareer().getState());
        setPercent(match_career_percent, portraitResp.getMatch().getCareer().getRate());
        match_power.setText("力量" + portraitResp.getMatch().getPower().getState());
        setPercent(match_power_percent, portraitResp.getMatch().getPower().getRate());
        match_attribute.setText("属性" + portraitResp.getMatch().getAttribute().getState());
        setPercent(match_attribute_percent, portraitResp.getMatch().getAttribute().getRate());
    }

    /**
     * Sets width to the parent's current width times d, truncated; a parent 800 px wide and d =
     * 0.8 give 640. A parent not yet laid out has width 0, so the bar also gets 0, and d above 1
     * makes the bar wider than its parent.
     */
    private void setPercent(View view, double d) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (((View) view.getParent()).getWidth() * d);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Sets height to the parent's current height times percent / 100; a 200 px parent and percent
     * 35 give 70 px.
     */
    private void setPercentVertical(View view, int percent) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) (((View) view.getParent()).getHeight() * percent * 0.01);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Uses the parent's measured width and treats the number that CommonUtils.getPercentByText
     * reads from s as a percent: a measured width of 600 and a value of 40 give 240.
     */
    private void setPercent(View view, String s) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (((View) view.getParent()).getMeasuredWidth() * CommonUtils.getPercentByText(s) * 0.01);
        view.setLayoutParams(layoutParams);
    }

    /**
     * The average worth value both sizes the bar and is shown as text. Deal, heart, family and
     * intellect are shown as text in the DIN font, and the description is highlighted with
     * keywords.
     */
    private void setupMatchView() {
        View view = findViewById(R.id.match_view);
        setPercent(view.findViewById(R.id.ll_match_percent), portraitResp.getWorth_value().getAverage());
        ((TextView) view.findViewById(R.id.tv_match_percent)).setTypeface(typeFace);
        ((TextView) view.findViewById(R.id.tv_match_percent)).setText(portraitResp.getWorth_value().getAverage());

        ((TextView) view.findViewById(R.id.tv_deal_percent)).setTypeface(typeFace);
        ((TextView) view.findViewById(R.id.tv_deal_percent)).setText(portraitResp.getWorth_value().getDeal());
        ((TextView) view.findViewById(R.id.tv_heart_percent)).setTypeface(typeFace);
        ((TextView) view.findViewById(R.id.tv_heart_percent)).setText(portraitResp.getWorth_value().getHeart());
        ((TextView) view.findViewById(R.id.tv_family_percent)).setTypeface(typeFace);
        ((TextView) view.findViewById(R.id.tv_family_percent)).setText(portraitResp.getWorth_value().getFamily());
        ((TextView) view.findViewById(R.id.tv_intellect_percent)).setTypeface(typeFace);
        ((TextView) view.findViewById(R.id.tv_intellect_percent)).setText(portraitResp.getWorth_value().getIntellect());
        // The description goes through spannString so that both nick names in it are highlighted.
        String describe = portraitResp.getWorth_value().getDescribe();
        ((TextView) view.findViewById(R.id.tv_match_content)).setText(CommonUtils.spannString(describe, keywords));
    }

    /**
     * Shows both avatars, names and influence rates side by side, labels which side is stronger,
     * sizes the two areas by their rates and places the indicator and vs badge at the boundary
     * between them.
     */
    private void setupMatchVersusView() {
        View view = findViewById(R.id.match_versus_view);
        GlideUtil.load(this, portraitResp.getSelf().getAvatar(),
                ((ImageView) view.findViewById(R.id.iv_my_header)), R.color.colorEEE);
        ((TextView) view.findViewById(R.id.tv_my_percent)).setText(portraitResp.getInfluence().getBoth_parties().getSelf_rate());
        ((TextView) view.findViewById(R.id.tv_my_name)).setText(portraitResp.getSelf().getNick_name());

        GlideUtil.load(this, portraitResp.getAnother().getAvatar(),
                ((ImageView) view.findViewById(R.id.iv_other_header)), R.color.colorEEE);
        ((TextView) view.findViewById(R.id.tv_other_percent)).setText(portraitResp.getInfluence().getBoth_parties().getAnother_rate());
        ((TextView) view.findViewById(R.id.tv_other_name)).setText(portraitResp.getAnother().getNick_name());
        ((TextView) view.findViewById(R.id.tv_vs_content)).setText(CommonUtils.spannString(portraitResp.getInfluence().getBoth_parties().getDescribe(), keywords));

        // A self rate strictly above 50 marks the user as the stronger side; exactly 50 falls into
        // the else branch, which labels the other person stronger.
        if (CommonUtils.getPercentByText(portraitResp.getInfluence().getBoth_parties().getSelf_rate()) > 50) {
            ((TextView) view.findViewById(R.id.tv_my_react)).setText("影响更强");
            ((TextView) view.findViewById(R.id.tv_my_react)).setTextColor(Color.parseColor("#FEDC62"));
            ((TextView) view.findViewById(R.id.tv_other_react)).setText("影响更弱");
            ((TextView) view.findViewById(R.id.tv_other_react)).setTextColor(Color.parseColor("#99ffffff"));
            ((RoundLinearLayout) view.findViewById(R.id.ll_my_area)).getDelegate().setBackgroundColor(Color.parseColor("#FFEA00"));
            ((RoundRelativeLayout) view.findViewById(R.id.ll_other_area)).getDelegate().setBackgroundColor(Color.parseColor("#B47000"));
            Color.parseColor("#FFEA00");
            Color.parseColor("#B47000");

        } else {
            ((TextView) view.findViewById(R.id.tv_other_react)).setText("影响更强");
            ((TextView) view.findViewById(R.id.tv_other_react)).setTextColor(Color.parseColor("#FEDC62"));
            ((TextView) view.findViewById(R.id.tv_my_react)).setText("影响更弱");
            ((TextView) view.findViewById(R.id.tv_my_react)).setTextColor(Color.parseColor("#99ffffff"));
            ((RoundRelativeLayout) view.findViewById(R.id.ll_other_area)).getDelegate().setBackgroundColor(Color.parseColor("#FFEA00"));
            ((RoundLinearLayout) view.findViewById(R.id.ll_my_area)).getDelegate().setBackgroundColor(Color.parseColor("#B47000"));
            Color.parseColor("#B47000");
            Color.parseColor("#FFEA00");
        }
        int myStartColor = Color.parseColor("#FFEA00");
        int myEndColor = Color.parseColor("#B47000");


        // Each weight is clamped to the range 20 to 80 on its own, so a self rate of 90 becomes 80
        // and 5 becomes 20; the two clamped weights need not add up to 100.
        double myWeight = CommonUtils.getPercentByText(portraitResp.getInfluence().getBoth_parties().getSelf_rate());
        double otherWeight = CommonUtils.getPercentByText(portraitResp.getInfluence().getBoth_parties().getAnother_rate());

        myWeight = myWeight > 80 ? 80 : myWeight;
        myWeight = myWeight < 20 ? 20 : myWeight;

        otherWeight = otherWeight > 80 ? 80 : otherWeight;
        otherWeight = otherWeight < 20 ? 20 : otherWeight;

        setViewWeight(view.findViewById(R.id.ll_my_area), myWeight);
        setViewWeight(view.findViewById(R.id.ll_other_area), otherWeight);

        // The indicator and vs badge are placed at myWeight percent of the indicator's parent
        // width, shifted left by 48 px: a width of 1000 and myWeight 60 give a left margin of 552.
        int indicatorWeight = 48;
        int indicatorOrigin = (int) (((View) view.findViewById(R.id.iv_indicator).getParent()).getWidth() * myWeight * 0.01);

        setViewLeftMargin(view.findViewById(R.id.iv_indicator), indicatorOrigin - indicatorWeight);
        setViewLeftMargin(view.findViewById(R.id.view_vs), indicatorOrigin - indicatorWeight);

        // The vs badge uses a drawable whose top and bottom colours are the two area colours.
        BackgroundDrawable vsDrawable = BackgroundDrawable.builder().left(80).right(65).topColor(myStartColor).bottomColor(myEndColor).build();
        view.findViewById(R.id.view_vs).setBackground(vsDrawable);
    }

    /**
     * Fills the section on the user's good influence on the other person: header, total rate as
     * text and as a vertical bar, then two lists, the now events and the life events. Both lists
     * use an Adapter in default mode, so their rows always show description and score.
     */
    private void setupMyGood() {
        LinearLayout view = findViewById(R.id.my_good);

        // This section owns llCover only when the report is locked; its top margin is then set to
        // the header height so the cover starts below the header.
        if (notPayed()) {
            llCover = view.findViewById(R.id.ll_cover);
        }

        View headerView = view.findViewById(R.id.ll_header);
        // Records this header's height; setupOtherGood overwrites it right afterwards.
        headerViewHeight = headerView.getHeight();
        if (notPayed()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llCover.getLayoutParams();
            layoutParams.topMargin = headerViewHeight;
        }

        ((RoundLinearLayout) view.findViewById(R.id.ll_header)).getDelegate().setBackgroundColor(Color.parseColor("#fedc62"));
        // Html.fromHtml renders the bold nick name and the line break in the header title.
        String title = String.format("你对 <strong>%s</strong> <br>有哪些好的影响", portraitResp.getAnother().getNick_name());
        ((TextView) view.findViewById(R.id.tv_head_title)).setText(Html.fromHtml(title));
        ((TextView) view.findViewById(R.id.tv_head_title)).setTextColor(Color.parseColor("#000000"));

        ((TextView) view.findViewById(R.id.tv_percent)).setTypeface(typeFace);
        ((TextView) view.findViewById(R.id.tv_percent)).setTextColor(Color.parseColor("#333333"));
        ((TextView) view.findViewById(R.id.tv_percent)).setText(portraitResp.getInfluence().getTo_another().getGood().getTotal_rate() + "%");

        ((RoundLinearLayout) view.findViewById(R.id.ll_precent_outer)).getDelegate().setBackgroundColor(Color.parseColor("#1a000000"));
        // The total rate is an int percent, so the inner bar takes that share of the outer bar's
        // height.
        setPercentVertical(view.findViewById(R.id.ll_precent_inner), portraitResp.getInfluence().getTo_another().getGood().getTotal_rate());

        view.findViewById(R.id.ll_white_line).setVisibility(View.GONE);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        RVUtils.setLinearLayout(recyclerView, this);
        // Each list gets its own adapter and its own spacing decoration of 13 dp and 20 dp.
        myGoodAdapter = new Adapter(R.layout.item_match_event, portraitResp.getInfluence().getTo_another().getGood().getEvent().getNow());
        recyclerView.addItemDecoration(new SpaceItemDecoration(
                DensityUtil.dp2px(this, 13),
                DensityUtil.dp2px(this, 20)
        ));
        recyclerView.setAdapter(myGoodAdapter);

        RecyclerView recyclerView2 = view.findViewById(R.id.recyclerview2);
        RVUtils.setLinearLayout(recyclerView2, this);
        myGoodAdapter2 = new Adapter(R.layout.item_match_event, portraitResp.getInfluence().getTo_another().getGood().getEvent().getLife());
        recyclerView2.addItemDecoration(new SpaceItemDecoration(
                DensityUtil.dp2px(this, 13),
                DensityUtil.dp2px(this, 20)
        ));
        recyclerView2.setAdapter(myGoodAdapter2);

        view.findViewById(R.id.tv_invite).setVisibility(View.GONE);
        view.findViewById(R.id.tv_setup_model).setVisibility(View.GONE);
    }

    /**
     * The bad-influence adapters are declared but never assigned in the shown code.
     */
    private Adapter myGoodAdapter, otherGoodAdapter, myBadAdapter, otherBadAdapter;
    private Adapter myGoodAdapter2, otherGoodAdapter2;
    private CustomProgressDialog progressDialog;

    /**
     * Mirrors setupMyGood for the other person's influence on the user. Its adapters run in
     * otherMode, so their rows lock when the report is unpaid.
     */
    private void setupOtherGood() {
        LinearLayout view = findViewById(R.id.other_good);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Sample mode uses a 60 dp bottom margin and otherwise 20 dp; setupInviteBtn may set 20 dp
        // again later.
        if (sampleMode) {
            layoutParams.bottomMargin = DensityUtil.dp2px(this, 60);
        } else {
            layoutParams.bottomMargin = DensityUtil.dp2px(this, 20);

        }
        view.setLayoutParams(layoutParams);
        // When the report is not locked, the cover comes from this section instead, so llCover
        // always refers to exactly one of the two sections.
        if (!notPayed()) {
            llCover = view.findViewById(R.id.ll_cover);
        }

        View headerView = view.findViewById(R.id.ll_header);
        // Overwrites the value from setupMyGood; OnGotoRefresh and the cover margin use this one.
        headerViewHeight = headerView.getHeight();
        if (!notPayed()) {
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) llCover.getLayoutParams();
            layoutParams3.topMargin = headerViewHeight;
        }

        ((RoundLinearLayout) view.findViewById(R.id.ll_header)).getDelegate().setBackgroundColor(Color.parseColor("#009a79"));
        String title = String.format("<strong>%s</strong> 对你 <br>有哪些好的影响", portraitResp.getAnother().getNick_name());
        ((TextView) view.findViewById(R.id.tv_head_title)).setText(Html.fromHtml(title));

        ((TextView) view.findViewById(R.id.tv_percent)).setTypeface(typeFace);
        ((TextView) view.findViewById(R.id.tv_percent)).setText(portraitResp.getInfluence().getTo_self().getGood().getTotal_rate() + "%");

        ((ImageView) view.findViewById(R.id.longtime_title)).setImageResource(R.drawable.other_longtime_good_title);
        ((ImageView) view.findViewById(R.id.shorttime_title)).setImageResource(R.drawable.other_short_good_title);

        ((RoundLinearLayout) view.findViewById(R.id.ll_precent_inner)).getDelegate().setBackgroundColor(Color.parseColor("#6ED56C"));
        setPercentVertical(view.findViewById(R.id.ll_precent_inner), portraitResp.getInfluence().getTo_self().getGood().getTotal_rate());

        view.findViewById(R.id.ll_black_line).setVisibility(View.GONE);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        RVUtils.setLinearLayout(recyclerView, this);
        otherGoodAdapter = new Adapter(R.layout.item_match_event, portraitResp.getInfluence().getTo_self().getGood().getEvent().getNow());
        otherGoodAdapter.setOtherMode(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration(
                DensityUtil.dp2px(this, 13),
                DensityUtil.dp2px(this, 20)
        ));
        recyclerView.setAdapter(otherGoodAdapter);

        RecyclerView recyclerView2 = view.findViewById(R.id.recyclerview2);
        RVUtils.setLinearLayout(recyclerView2, this);
        otherGoodAdapter2 = new Adapter(R.layout.item_match_event, portraitResp.getInfluence().getTo_self().getGood().getEvent().getLife());
        otherGoodAdapter2.setOtherMode(true);
        recyclerView2.addItemDecoration(new SpaceItemDecoration(
                DensityUtil.dp2px(this, 13),
                DensityUtil.dp2px(this, 20)
        ));
        recyclerView2.setAdapter(otherGoodAdapter2);
        view.findViewById(R.id.tv_setup_model).setVisibility(View.GONE);
        TextView tv_invite = view.findViewById(R.id.tv_invite);
        // The in-section invite button appears under the same condition as notPayed(): switch on
        // and not paid.
        if (!portraitResp.getInfluence().isHas_pay() && portraitResp.getInfluence().getPay_onoff() == 1) {
            tv_invite.setVisibility(View.VISIBLE);
            tv_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareWindow();
                }
            });
        } else {
            tv_invite.setVisibility(View.GONE);
        }
    }

    /**
     * True only when pay_onoff is 1 and has_pay is false. A missing portraitResp or influence
     * counts as not locked, so calls made before the response arrives return false.
     */
    private boolean notPayed() {
        return portraitResp != null
                && portraitResp.getInfluence() != null
                && portraitResp.getInfluence().getPay_onoff() == 1
                && !portraitResp.getInfluence().isHas_pay();
    }

    @Override
    public void getMiniWxShareImageResp(BaseBean<MiniWxShareImageResp> miniWxShareImageRespBaseBean) {
        if (!CommonUtils.checkResp(miniWxShareImageRespBaseBean)) return;
        // Stored for wechatShare, which uses its image, title and path when present.
        this.miniWxShareImageResp = miniWxShareImageRespBaseBean.getResult();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_relation_report;
    }

    /**
     * Shares to WeChat as a mini-program card. The default title and invite path are replaced by
     * the response's non-empty title and path, and the image is empty when no response was stored.
     */
    private void wechatShare() {
        String title = "这是AI帮我画的潜意识形象，还能分析对彼此的影响";
        String imgUrl = "";
        String webUrl = CommonUtilsKt.INSTANCE.getInvitePath();
        if (miniWxShareImageResp != null) {
            imgUrl = miniWxShareImageResp.getShare_image_url();
            if (!TextUtils.isEmpty(miniWxShareImageResp.getTitle())) {
                title = miniWxShareImageResp.getTitle();
            }
            if (!TextUtils.isEmpty(miniWxShareImageResp.getPath())) {
                webUrl = miniWxShareImageResp.getPath();
            }
        }
        CommonUtilsKt.INSTANCE.wxMiniProgramShare(this, imgUrl, 0, title, webUrl, null);
    }

    /**
     * The view must sit in a LinearLayout; the clamped percentage itself is used as the weight,
     * for example 60 against 40.
     */
    private void setViewWeight(View view, double weight) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.weight = (float) weight;
        view.setLayoutParams(layoutParams);
    }

    /**
     * The view must sit in a RelativeLayout; the margin is in pixels and may be negative.
     */
    private void setViewLeftMargin(View view, int margin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = margin;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Binds influence events to item_match_event rows. In otherMode, while the report is locked,
     * each row hides its description, shows an invite prompt in the score slot, and the last row
     * drops its divider.
     */
    private class Adapter extends BaseQuickAdapter<PortraitResp.Influence.ToSelf.Good.Event, BaseViewHolder> {
        private boolean otherMode;

        public void setOtherMode(boolean otherMode) {
            this.otherMode = otherMode;
        }

        public Adapter(int layoutResId, List<PortraitResp.Influence.ToSelf.Good.Event> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PortraitResp.Influence.ToSelf.Good.Event item) {
            GlideUtil.load(RelationReportActivity.this, item.getIcon(), ((ImageView) helper.getView(R.id.iv_icon)));
            helper.setText(R.id.tv_title, item.getTitle());
            // Same test as notPayed(), but without its null checks.
            boolean lastModel = (portraitResp.getInfluence().getPay_onoff() == 1 && !portraitResp.getInfluence().isHas_pay());
            if (lastModel && otherMode) {
                // setGone with false makes the description GONE.
                helper.setGone(R.id.tv_content, false);
                helper.setText(R.id.tv_score, "邀请好友免费查看");
                // The position comes from indexOf, so the last row is the one whose item is found
                // at index size − 1.
                if (getData().indexOf(item) == getData().size() - 1) {
                    helper.setGone(R.id.divider, false);
                }
            } else {
                // Unlocked rows show the highlighted description and the event score.
                helper.setText(R.id.tv_content, CommonUtils.spannString(item.getDescribe(), keywords));
                helper.setVisible(R.id.tv_content, true);
                helper.setText(R.id.tv_score, "利好分数 " + item.getScore());
            }
        }
    }

    /**
     * Removes every child of both portrait layouts, and with them the layer ImageViews that the
     * setup methods added.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((LinearLayout) findViewById(R.id.ll_my_portrait)).removeAllViews();
        ((LinearLayout) findViewById(R.id.ll_other_portrait)).removeAllViews();
    }

    private void setupEvent() {

    }
}
