/*
 * Hosts the app's main screen: a five-page ViewPager driven by a four-entry bottom tab bar, plus a
 * side drawer that shows the signed-in user's profile and membership offers. On every resume
 * setupView checks for a cached user, asking the presenter for the profile when only a stored
 * token exists. The first pass with a user builds the pages and tabs and starts one-time startup
 * requests; later passes only refresh the drawer. EventBus handlers on the main thread update tab
 * badges, switch pages and refresh the profile. A static instance reference, a static upload-token
 * cache and a per-user feedback file are state shared beyond a single call.
 */
package com.ixronix.prophecy.ui.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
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

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.ActionInfoResp;
import com.ixronix.prophecy.http.bean.AppCheckResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetHomeUrl;
import com.ixronix.prophecy.http.bean.GetPopup2Resp;
import com.ixronix.prophecy.http.bean.InviteContactResp;
import com.ixronix.prophecy.http.bean.NetWorkErrorEvent;
import com.ixronix.prophecy.http.bean.NewHomeConfigResp;
import com.ixronix.prophecy.http.bean.NewVersionRewardResp;
import com.ixronix.prophecy.http.bean.QiniuUploadToken;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.http.bean.TabEntity;
import com.ixronix.prophecy.http.bean.TagMiniOrderResp;
import com.ixronix.prophecy.http.bean.UploadContactResp;
import com.ixronix.prophecy.http.bean.UploadPromotionPicResp;
import com.ixronix.prophecy.http.bean.UserProfile;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.MainActivityContract;
import com.ixronix.prophecy.ui.custom.CustomViewPager;
import com.ixronix.prophecy.ui.fragment.AnalyseNewFragment;
import com.ixronix.prophecy.ui.fragment.LifePlanFragment;
import com.ixronix.prophecy.ui.fragment.ProphecyHomeNewFragment;
import com.ixronix.prophecy.ui.fragment.ProphecyHotFragment;
import com.ixronix.prophecy.ui.fragment.RelationshipNewFragment;
import com.ixronix.prophecy.ui.fragment.UserCenterFragment;
import com.ixronix.prophecy.ui.presenter.MainActivityPresenter;
import com.ixronix.prophecy.ui.receiver.AlarmReceiver;
import com.ixronix.prophecy.update.CustomUpdateParser;
import com.ixronix.prophecy.update.CustomUpdatePrompter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.ContactUtils;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.GsonUtil;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.SPUtils;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.utils.TimeUtilsNew;
import com.ixronix.prophecy.utils.TitleBarColorUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.utils.ViewUtils;
import com.ixronix.prophecy.view.CustomMessageDialog;
import com.ixronix.prophecy.view.CustomProgressDialog;
import com.ixronix.prophecy.view.LevelActiveDialog;
import com.ixronix.prophecy.view.MyDatePromptDialog;
import com.ixronix.prophecy.view.PotraTextView;
import com.ixronix.prophecy.view.PromotionDialog;
import com.ixronix.prophecy.view.TabbarView;
import com.ixronix.prophecy.view.ToolbarView;
import com.ixronix.prophecy.view.VipActivateDialog;
import com.ixronix.prophecy.view.VipPromotionDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.message.PushAgent;
import com.xuexiang.xupdate.XUpdate;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends BaseActivity<MainActivityPresenter> implements MainActivityContract.View{
    /**
     * Event carrying a tab badge change: action 2 hides the badge at position, and any other
     * action shows number there. Each setter returns this, so one event can be built in a single
     * chained expression.
     */
    public static class RemindEvent{
        /**位置方法*/
        public int getPosition() {
            return position;
        }
        public RemindEvent setPosition(int position) {
            this.position = position;
            return this;
        }
        private int position;

        public int getAction() {
            return action;
        }
        public RemindEvent setAction(int action) {
            this.action = action;
            return this;
        }
        private int action;
        private int number;

        public int getNumber() {
            return number;
        }
        public RemindEvent setNumber(int number) {
            this.number = number;
            return this;
        }

    }
    /**
     * Runs on the main thread because it touches views. position is a tablayout index, not a
     * ViewPager page; for example position 1, action 1 and number 3 show a badge of 3 on the
     * second tab, with a -5/5 margin and a fixed background colour.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventHandle(RemindEvent event){
        if (event.getAction() == 2){
            tablayout.hideMsg(event.getPosition());
        }else {
            tablayout.showMsg(event.getPosition(),event.getNumber());
            tablayout.setMsgMargin(event.getPosition(), -5,5);
            tablayout.getMsgView(event.getPosition()).setBackgroundColor(0Xffff7d7d);
        }
    }

    /**
     * Event asking the activity to show message as an error toast; showToastEventHandle does the
     * showing.
     */
    public static class ShowToastEvent{
        public String getMessage() {
            return message;
        }
        public ShowToastEvent setMessage(String message) {
            this.message = message;
            return this;
        }
        private String message;
    }
    /**
     * Acts only on the first error report: once the home fragment reports that it has shown its
     * error, later events are ignored. Nothing happens before setupView has created
     * homeNewFragment. The tab is reset at once, while the page switch in gotoHome lands 150 ms
     * later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventHandle(NetWorkErrorEvent event){
        if(event.getError() && homeNewFragment != null && !homeNewFragment.hasShowNetWorkError()){
            // 跳到首页
            if(tablayout != null && tablayout.getCurrentTab() !=0){
                tablayout.setCurrentTab(0);
            }
            gotoHome();

            homeNewFragment.showNetWorkError();
        }
    }

    /**
     * Event posted with the payment outcome; only a successful payment triggers a profile refresh.
     */
    public static class VipPayEvent{
        public boolean isPaySuccess() {
            return paySuccess;
        }

        public VipPayEvent setPaySuccess(boolean paySuccess) {
            this.paySuccess = paySuccess;
            return this;
        }

        private boolean paySuccess;
    }

    /**
     * Created lazily by showBirthdayDialog and reused, so its date callback is bound only once.
     */
    private DateTimeWheelDialog birthdayDialog;
    /**
     * The refreshed profile arrives in responseCallback, which stores the user and calls
     * setupView, so the drawer and the membership cards show the new VIP state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipPayEventHandle(VipPayEvent event){
        if(event.isPaySuccess()) {
            mPresenter.getProfile();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showToastEventHandle(ShowToastEvent event){
        ToastShow.showError(MainActivity.this,event.getMessage());
    }

    /**
     * Filled in by MainActivity$$ViewBinder.bind and set back to null by its unbinder, so code
     * that runs after unbinding cannot use them.
     */
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_marriage)
    TextView tvMarriage;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.tv_wallet)
    PotraTextView tvWallet;
    @BindView(R.id.ll_wallet)
    RoundLinearLayout llWallet;
    @BindView(R.id.tv_score)
    PotraTextView tvScore;
    @BindView(R.id.ll_credit)
    RoundLinearLayout llCredit;
    @BindView(R.id.tv_record_title)
    TextView tvRecordTitle;
    @BindView(R.id.tv_record_new)
    TextView tvRecordNew;
    @BindView(R.id.tv_record)
    PotraTextView tvRecord;
    @BindView(R.id.ll_record)
    RoundLinearLayout llRecord;
    @BindView(R.id.tv_month_price)
    TextView tvMonthPrice;
    @BindView(R.id.tv_month_status)
    TextView tvMonthStatus;
    @BindView(R.id.tv_month_desc)
    TextView tvMonthDesc;
    @BindView(R.id.tv_year_price)
    TextView tvYearPrice;
    @BindView(R.id.tv_year_status)
    TextView tvYearStatus;
    @BindView(R.id.tv_year_desc)
    TextView tvYearDesc;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.rl_customer_service)
    RelativeLayout rlCustomerService;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rlUserAgreement;
    @BindView(R.id.ll_month_vip)
    LinearLayout llMonthVip;
    @BindView(R.id.ll_year_vip)
    LinearLayout llYearVip;
    @BindView(R.id.iv_wallet)
    ImageView ivWallet;
    @BindView(R.id.fl_point)
    RoundFrameLayout flPoint;

    /**
     * Badge on tvRecordNew showing the unread order count; setupSlideMenu replaces it each time it
     * runs.
     */
    private QBadgeView badgeView;

    /**
     * Built from the first actionInfoData seen and reused afterwards.
     */
    private VipPromotionDialog dialog;
    /**
     * Time of the last back press that only showed the exit hint. It starts at 0, so the first
     * press never exits.
     */
    private long clickTime;

    /**
     * Set in onCreate and never cleared in this class; several dialogs here use it as their
     * context.
     */
    public static MainActivity instance;
    /**
     * Opens the drawer at once with the cached user. It then fetches a fresh profile, stores it in
     * MyApp and rebuilds the drawer when the answer arrives.
     */
    public void openDrawer(){
        drawerLayout.openDrawer(flContainer);
        HttpSubscriber profileHttpSubscriber = new HttpSubscriber<BaseBean<UserProfileResp>>(pContext) {
            @Override
            public void onResponse(BaseBean<UserProfileResp> data) {
                if (CommonUtils.checkResp(data) && data.getResult().getData() != null) {
                    MyApp.setUser(data.getResult().getData());
                    setupSlideMenu();
                }
            }
        };
        addSubscription(HttpConnect.INSTANCE.getProfile().subscribe(profileHttpSubscriber));
    }
    public void closeDrawer(){
        drawerLayout.closeDrawer(flContainer);
    }

    /**
     * A "gotoTab" extra picks the page. "lifePlan" and "me" both land on page 4, and unknown or
     * empty values leave the page alone. The switch is posted 150 ms later, as in the gotoX
     * helpers.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null){
            String gotoTab = intent.getStringExtra("gotoTab");
            if (!TextUtils.isEmpty(gotoTab)){
                viewpager.postDelayed(() -> {
                    switch (gotoTab){
                        case "home":
                            viewpager.setCurrentItem(0,false);
                            break;
                        case "hot":
                            viewpager.setCurrentItem(1,false);
                            break;
                        case "analyse":
                            viewpager.setCurrentItem(2,false);
                            break;
                        case "relationship":
                            viewpager.setCurrentItem(3,false);
                            break;
                        case "lifePlan":
                        case "me":
                            viewpager.setCurrentItem(4,false);
                            break;
                        default:
                            break;
                    }
                },150);
            }
        }
    }
    /**
     * Page indices here are ViewPager pages: 0 home, 1 hot, 2 analyse, 3 relationship, 4 life
     * plan. Each switch is posted 150 ms later and made without animation.
     */
    public void gotoHome(){
        viewpager.postDelayed(() -> viewpager.setCurrentItem(0,false),150);
    }
    public void gotoHot(){
        viewpager.postDelayed(() -> viewpager.setCurrentItem(1,false),150);
    }
    public void gotoAnalyse(){
        viewpager.postDelayed(() -> viewpager.setCurrentItem(2,false),150);
    }
    public void gotoRelation(){
        viewpager.postDelayed(() -> viewpager.setCurrentItem(3,false),150);
    }
    public void gotoLifePlan(){
        viewpager.postDelayed(() -> viewpager.setCurrentItem(4,false),150);
    }

    /**
     * Page fragments, created once in setupView in page order. They are null until that first
     * successful pass, which is why handlers check homeNewFragment and relationshipNewFragment
     * first.
     */
    ProphecyHomeNewFragment homeNewFragment;
    private RelationshipNewFragment relationshipNewFragment;
    private AnalyseNewFragment analyseNewFragment;
    private UserCenterFragment userCenterFragment;
    private ProphecyHotFragment hotFragment;
    private LifePlanFragment lifePlanFragment;
    /**
     * mTabEntities holds four tabs while mFragments holds five pages. The hot page at index 1 has
     * no tab, so tab and page indices differ by one above index 0.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private PagerAdapter viewPageAdapter;
    /**
     * Set on the first setupView call that finds a logged-in user, so pages, tabs and startup
     * requests are created once per activity.
     */
    private boolean viewInited;
    /**
     * -1 until appCheck answers, 0 when that response fails checkResp, otherwise the server's
     * is_open value.
     */
    private int checkAppIsOpen = -1;
    /**
     * Feedback entries held in memory. saveFeedback writes them to a per-user file on destroy, and
     * getFeedback reloads that file into this list.
     */
    public List<HashMap<String,Object>> feedbacks = new ArrayList<>();
    private VipActivateDialog vipDialog;

    /**
     * Positions outside 0..4 are ignored, so callers can pass an unchecked index. Unlike the gotoX
     * helpers, the switch happens at once.
     */
    public void setCurrentPage(int position){
        if (position >= 0 && position <= 4){
            viewpager.setCurrentItem(position,false);
        }
    }

    /**
     * Keeps the response and its data for the dialogs and the upload handler below, even when no
     * page is opened. VipPromotionActivity opens only when the id is positive, not yet recorded in
     * SPUtils and the user has not attended.
     */
    @Override
    public void getActionInfo(BaseBean<ActionInfoResp> data) {
        if (CommonUtils.checkResp(data)){
            if (data.getResult().getData() != null){
                actionInfoResp = data.getResult();

                actionInfoData = data.getResult().getData();
                actionId = actionInfoData.getId();
                // The id is recorded before launching, so each activity opens the page at most
                // once. For example, id 7 is stored and the page opened; a later response with id
                // 7 finds it stored and does nothing.
                if (!SPUtils.hasActionId(actionId) && !data.getResult().isAttended()){
                    if (actionId >0){
                        SPUtils.setActionId(actionId);
                        // 跳转到会员活动页面
                        launch(VipPromotionActivity.class);
                    }
                }
            }
        }
    }
    /**
     * Last activity info received. actionInfoData stays null until a response carries data, and
     * showVipActivateDialog and showVipPromotionDialog need it set before they are called.
     */
    public ActionInfoResp actionInfoResp;
    private int actionId;
    private ActionInfoResp.Data actionInfoData;
    /**
     * Sends only the fields being changed, for example just "gender". A valid answer replaces the
     * cached user and redraws the drawer.
     */
    private void updateProfile(HashMap<String,Object> params){
        HttpSubscriber subscriber = new HttpSubscriber<BaseBean<UserProfileResp>>(pContext) {
            @Override
            public void onResponse(BaseBean<UserProfileResp> data) {
                if (CommonUtils.checkResp(data)){
                    MyApp.setUser(data.getResult().getData());
                    setupSlideMenu();
                }
            }
        };

        addSubscription(HttpConnect.INSTANCE.updateProfile(params).subscribe(subscriber));
    }
    /**
     * On confirm, the date is formatted as yyyy-MM-dd HH:mm:ss and sent with time_is_unknown as 1
     * or 0. The preselected date is the stored birthday, or 1990-01-01 00:00:00 when none is
     * stored.
     */
    private void showBirthdayDialog() {
        if(birthdayDialog == null) {
            birthdayDialog = CommonUtilsKt.INSTANCE.getDateTimePickerDialog(pContext, (view, calendar, timeIsUnknown) -> {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
                String birstday = format.format(calendar);
                HashMap<String,Object> params = new HashMap<>();
                params.put("birthday",birstday);
                params.put("time_is_unknown",timeIsUnknown? 1:0);
                updateProfile(params);
                return false;
            });

        }
        if(TextUtils.isEmpty(MyApp.getUser_2().getBirthday())) {
            birthdayDialog.updateSelectedDate(TimeUtils.getDateByString("1990-01-01 00:00:00"));
        }else {
            birthdayDialog.updateSelectedDate(TimeUtils.getDateByString(MyApp.getUser_2().getBirthday()));
        }
        birthdayDialog.show();
    }
    /**
     * Sends the index of the chosen text in the config's marriage list; picking the third entry
     * sends marriage=2, and text not in the list would send -1. The dialog preselects the stored
     * marriage, the field the drawer shows.
     */
    private void showMarriageSelectDialog() {
        CommonUtilsKt.INSTANCE.createItemSelectDialog(pContext, MyApp.getAppConfig().getConfig().getMarriage(),"婚姻状况","完成",(view, item, singleSelected, leftSideSelected, rightSideSelected, selectedItems) -> {
            if(item != null) {
                String marriage = item.getShowText();
                int pos = MyApp.getAppConfig().getConfig().getMarriage().indexOf(marriage);
                HashMap<String,Object> params = new HashMap<>();
                params.clear();
                params.put("marriage",pos);
                updateProfile(params);
            }
            return false;
        },MyApp.getUser_2().getMarriage(),"取消");
    }

    /**
     * Uses the same scheme as the marriage picker: gender is sent as the index of the chosen text
     * in the config's gender list.
     */
    private void showGenderSelectDialog() {
        CommonUtilsKt.INSTANCE.createItemSelectDialog(this, MyApp.getAppConfig().getConfig().getGender(),"性别","完成",(view, item, singleSelected, leftSideSelected, rightSideSelected, selectedItems) -> {
            if(item != null) {
                String gender = item.getShowText();
                HashMap<String,Object> params = new HashMap<>();
                int pos = MyApp.getAppConfig().getConfig().getGender().indexOf(gender);
                params.clear();
                params.put("gender",pos);
                updateProfile(params);
            }
            return false;
        },MyApp.getUser_2().getGender(),"取消");
    }

    /**
     * Fills the drawer from the cached user and runs again after every profile change, so it
     * rebinds every click listener and re-injects the record badge each time. Gender 2 shows
     * female, 1 male and anything else unknown; an empty name falls back to the nickname. It also
     * requests the home config for the unread order count and ends with setupMemberInfo.
     */
    private void setupSlideMenu() {
        UserProfile user = MyApp.getUser_2();
        GlideUtil.load(pContext,user.getAvatar(),ivUserHead);
        // INVISIBLE rather than GONE keeps the dot's layout space when it is hidden.
        flPoint.setVisibility(user.isCredit_tag() ? View.VISIBLE : View.INVISIBLE);
        TabbarView.showUserIndicator(user.isCredit_tag());
        tvLevel.setText(CommonUtilsKt.INSTANCE.getUserLevel());
        tvUserName.setText(TextUtils.isEmpty(user.getName())? user.getNick_name():user.getName());
        tvAge.setText(user.getAge()+"岁");
        tvGender.setText(user.getGender()==2? "女性":user.getGender()==1? "男性":"未知");
        setupMarriage(tvMarriage);
        tvScore.setText(""+user.getCredit());
        tvRecord.setText(""+user.getForcast_count());
        tvWallet.setText(user.getWallet());
        badgeView = (QBadgeView) ViewUtils.badgeViewInject(pContext,tvRecordNew,0).setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL);

        tvAge.setOnClickListener(view -> showBirthdayDialog());
        tvGender.setOnClickListener(view -> showGenderSelectDialog());
        tvMarriage.setOnClickListener(view -> showMarriageSelectDialog());
        llRecord.setOnClickListener(view -> {
            startActivity(new Intent(pContext,ProphecyRecordListActivity.class));
        });
        ivWallet.setOnClickListener(view -> {
            startActivity(new Intent(pContext, WalletWithdrawActivity.class));
            closeDrawer();
        });
        tvOther.setOnClickListener(view -> {
            startActivity(new Intent(pContext, ProfileActivity.class));
            closeDrawer();
        });
        llCredit.setOnClickListener(view -> {
            startActivity(new Intent(pContext, CreditRecordActivity.class));
            closeDrawer();
        });
        rlAbout.setOnClickListener(view -> {
            startActivity(new Intent(pContext, AboutActivity.class));
            closeDrawer();
        });
        rlCustomerService.setOnClickListener(view -> {
            // 客服
            CommonUtilsKt.INSTANCE.customerServiceCall(pContext);
        });
        rlFeedback.setOnClickListener(view -> {
            // 去应用市场评论
            CommonUtilsKt.INSTANCE.gotoMarket(pContext);
        });
        rlUserAgreement.setOnClickListener(view -> {
            // 用户协议
            CustomWebviewActivity.startSelf(pContext, MyApp.CUSTOMER_PRIVARCY_URL,"用户协议与隐私条款");
        });
        // The count arrives asynchronously and goes to whichever badgeView the field holds at that
        // moment.
        HttpSubscriber<BaseBean<NewHomeConfigResp>> subscriber = new HttpSubscriber<BaseBean<NewHomeConfigResp>>(pContext) {
            @Override
            public void onResponse(BaseBean<NewHomeConfigResp> datas) {
                CommonUtilsKt.INSTANCE.setQBadgeViewNumber(badgeView,datas.getResult().getUnread_order_num());
            }
        };
        addSubscription(HttpConnect.INSTANCE.getHomeConfigNew().subscribe(subscriber));

        setupMemberInfo();
    }

    /**
     * Picks text for the monthly and yearly cards from three states each. An active member sees
     * the remaining time and a renew label, a past buyer sees an expired-renew label, and everyone
     * else sees the offer. Tapping a card opens the matching order flow.
     */
    public void setupMemberInfo() {
        UserProfile user = MyApp.getUser_2();
        tvMonthPrice.setText("¥"+user.getVip_model().getPrice());
        tvMonthStatus.setBackground(CommonUtilsKt.INSTANCE.getGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFF75B1C, 0xFFFF7C00}, 8, 0, 0));
        if(user.isIs_vip()) {
            tvMonthStatus.setText("点此续费");
            // Replaces the "s" placeholder with the remaining-time text; the whole prefix is then
            // passed as the span to show in bold.
            String msg1 = "还剩s·";
            msg1 = msg1.replace("s", TimeUtilsNew.getFitTimeSpanByNow(user.getVip_time(), 1));
            String[] spans1 = new String[]{msg1};
            String resp = msg1+"概率预测不限次·7大会员特权";
            tvMonthDesc.setText(CommonUtils.spannBoldString(resp,spans1));
        } else if(user.isHas_buy_month_vip()){
            tvMonthStatus.setText("过期续费");
            String msg1 = "30天·";
            String msg2 = msg1+"概率预测不限次·点此查看7大特权";
            String[] spans1 = new String[]{msg1};
            tvMonthDesc.setText(CommonUtils.spannBoldString(msg2,spans1));
        } else {
            tvMonthStatus.setText("不准就退款");
            String msg1 = "30天·";
            String msg2 = msg1+"概率预测不限次·点此查看7大特权";
            String[] spans1 = new String[]{msg1};
            tvMonthDesc.setText(CommonUtils.spannBoldString(msg2,spans1));
        }
        tvYearPrice.setText("¥"+user.getYear_vip_model().getPrice());
        if(user.isIs_year_vip()) {
            tvYearStatus.setText("点此续费");
            String msg1 = "还剩s·";
            msg1 = msg1.replace("s", TimeUtilsNew.getFitTimeSpanByNow(user.getYear_vip_time(), 1));
            String[] spans1 = new String[]{msg1};
            String resp = msg1+"概率预测不限次·专享知未来状态";
            tvYearDesc.setText(CommonUtils.spannBoldString(resp,spans1));
        } else if(user.isHas_buy_year_vip()){
            tvYearStatus.setText("过期续费");
            String msg1 = "365天·";
            String msg2 = msg1+"概率预测不限次·专享知未来状态";
            String[] spans1 = new String[]{msg1};
            tvYearDesc.setText(CommonUtils.spannBoldString(msg2,spans1));
        } else {
            // Savings shown to users who never bought are twelve monthly prices minus the yearly
            // price; for example a monthly price of 30 and a yearly price of 298 give 360 - 298 =
            // 62.
            tvYearStatus.setText(String.format("省¥%d元",user.getVip_model().getPrice()*12 - user.getYear_vip_model().getPrice()));
            String msg1 = "365天·";
            String msg2 = msg1+"概率预测不限次·专享知未来状态";
            String[] spans1 = new String[]{msg1};
            tvYearDesc.setText(CommonUtils.spannBoldString(msg2,spans1));
        }
        llMonthVip.setOnClickListener(view -> {
            OrderConfirmActivity.vipActivate(pContext);
        });
        llYearVip.setOnClickListener(view -> {
            OrderConfirmActivity.yearVipActivate(pContext);
        });
    }

    /**
     * Marriage 0 shows unknown, and any other value indexes the config's marriage list directly,
     * so it must be a valid index. When the config is not loaded yet, it is fetched, stored in
     * MyApp for later calls, and the text is set when it arrives.
     */
    private void setupMarriage(TextView tvMarriage) {
        if(MyApp.getAppConfig() != null) {
            tvMarriage.setText(MyApp.getUser_2().getMarriage() == 0? "未知":MyApp.getAppConfig().getConfig().getMarriage().get(MyApp.getUser_2().getMarriage()));
        } else {
            addSubscription(HttpConnect.INSTANCE.getAppConfig().subscribe(new HttpSubscriber<BaseBean<AppConfigBean>>(pContext) {
                @Override
                public void onResponse(BaseBean<AppConfigBean> data) {
                    if(CommonUtils.checkResp(data)) {
                        MyApp.setAppConfig(data.getResult());
                        tvMarriage.setText(MyApp.getUser_2().getMarriage() == 0? "未知":MyApp.getAppConfig().getConfig().getMarriage().get(MyApp.getUser_2().getMarriage()));
                    }
                }
            }));
        }
    }

    /**
     * Switches to the relationship page (3) and has its fragment open the pairing view. Nothing
     * happens before setupView has created that fragment.
     */
    public void showSelectLuckyRelation(Calendar calendar,int position) {
        if(relationshipNewFragment != null) {
            // 跳转到关系页面并进入配对界面
            viewpager.setCurrentItem(3,false);
            relationshipNewFragment.showSelectLuckyRelation(calendar,position);
        }
    }

    /**
     * The badge's tab index depends on user_type: 3 for type 2, otherwise 2.
     */
    public void setRelationNumber(int number){
        MyLogger.v("setRelationNumber");
        if (MyApp.getUser_2().getUser_type() == 2){
            tablayout.showMsg(3,number);
            tablayout.setMsgMargin(3, -5,5);
        }else {
            tablayout.showMsg(2,number);
            tablayout.setMsgMargin(2, -5,5);
        }
    }
    /**
     * Uses the same user_type rule as setRelationNumber to pick the tab whose badge is hidden.
     */
    public void clearRelationNumber(){
        MyLogger.v("clearRelationNumber");
        if (MyApp.getUser_2().getUser_type() == 2){
            tablayout.hideMsg(3);
        }else {
            tablayout.hideMsg(2);
        }
    }

    /**
     * Opens the simple VIP activation page only when the upload earned a gift (giving 1) and
     * activity info has been loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventHandle(UploadPromotionPicResp  resp){
        if (resp.getGiving() == 1 && actionInfoData != null){
            launch(VipActivateSimpleActivity.class);
        }
    }

    /**
     * Builds a new dialog on every call from actionInfoData, replacing the one held in vipDialog.
     */
    private void showVipActivateDialog() {
        vipDialog = new VipActivateDialog(this, R.style.CustomDialog);
        vipDialog.setTitle(actionInfoData.getPop_title());
        TextView vipPromotionDesc = vipDialog.getVipPromotionDesc();
        vipDialog.setVipPromotionName(actionInfoData.getName());
        vipPromotionDesc.setText(actionInfoData.getPop_small_content());
        vipDialog.setMessage(actionInfoData.getPop_bottom());
        vipDialog.setButtonText(actionInfoData.getPop_button());
        vipDialog.setClickListener(view -> {
        });
        vipDialog.show();
    }

    /**
     * Banner and button texts come from actionInfoData at the first call only; later calls show
     * the same dialog again. Only the first button acts, opening the photo page with the example
     * image and the activity id.
     */
    private void showVipPromotionDialog() {
        if (dialog == null){
            dialog = new VipPromotionDialog(this, R.style.CustomDialog);
            dialog.setBanner(actionInfoData.getBanner_image());
            dialog.setButton1(actionInfoData.getEnter_content());
            dialog.setButton2(actionInfoData.getShare_content());
            dialog.setClickListener(view -> {
                if (view.getId() == R.id.tv_button1){
                    VipPromotionTakePicActivity.startSelf(MainActivity.this,actionInfoData.getExample_image(),String.valueOf(actionInfoData.getId()));
                }
            });
        }
        dialog.show();
    }

    /**
     * Reached after mPresenter.getProfile. A response with user data is stored, the
     * profile-completeness check runs, and setupView rebuilds, now passing isUserLogin. Any other
     * response, including one failing checkResp, sends the user to login.
     */
    @Override
    public void responseCallback(BaseBean<UserProfileResp> data) {
        if (CommonUtils.checkResp(data) && data.getResult().getData() != null) {
            MyApp.setUser(data.getResult().getData());
            CommonUtils.verifyProfile(pContext);// 跳转完善资料界面
            setupView();
        } else {
            // 跳转登录
            launch(Login2Activity.class);
        }
    }

    /**
     * Hands XUpdate a URL of the form base + /api/appVersion/checkAppVersion?version=<app
     * version>&channel=<UMENG_CHANNEL meta value>. CustomUpdateParser reads the answer and
     * CustomUpdatePrompter shows any prompt.
     */
    private void appUpdateCheck() {
		String params = "?version=";
        params += CommonUtils.getAppVersion(MyApp.getAppContext());
        params += "&channel="+CommonUtils.getMetaValue("UMENG_CHANNEL");
        String url = RetrofitUtil.getBaseUrl() + "/api/appVersion/checkAppVersion"+params;
        XUpdate.newBuild(MainActivity.this).
                updateUrl(url).
                updateParser(new CustomUpdateParser()).
                updatePrompter(new CustomUpdatePrompter(this)).
                update();
    }

    /**
     * Runs setupView on every resume. The first pass with a user builds everything; later passes
     * refresh the drawer and toolbar, so returning from other screens shows updated profile data.
     */
    @Override
    protected void onResume() {
        super.onResume();

        setupView();
    }

    /**
     * Returns true only when a user is cached. Otherwise it returns false after opening login when
     * no token is stored, or after asking the presenter for the profile; that answer reaches
     * responseCallback, which calls setupView again.
     */
    private boolean isUserLogin(){
        if (MyApp.getUser_2() != null){
            return true;
        }
        else {
            // 本地token为空，则跳登录，否者尝试获取用户信息，由responseCallback来处理返回结果
            if (TextUtils.isEmpty(SPUtils.getAccessToken())){
                launch(Login2Activity.class);
            } else {
                mPresenter.getProfile();
            }
            return false;
        }
    }

    /**
     * Stores the share URL in MyApp only when the response passes checkResp; otherwise the
     * previous value stays.
     */
    @Override
    public void getShareUrlResp(BaseBean<ShareUrlResp> data) {
        if (CommonUtils.checkResp(data)) {
            MyApp.setDownloadShareUrl(data.getResult().getUrl());
        }
    }

    /**
     * Shows the reminder only when there is an order number and a pop block. The dialog is created
     * once, and its texts are refreshed on each call.
     */
    @Override
    public void getTagMiniOrder(BaseBean<TagMiniOrderResp> data) {
        if (CommonUtils.checkResp(data)){
            tagMiniOrderResp = data.getResult();

            if (!(TextUtils.isEmpty(tagMiniOrderResp.getOrder_sn()) || tagMiniOrderResp.getPop()==null)){
                // 提醒解读标签小程序
                if (tagMiniDialog == null){
                    tagMiniDialog = new CustomMessageDialog(this, R.style.CustomDialog);
                }
                tagMiniDialog.setImage(R.drawable.icon_info);
                tagMiniDialog.setTitle(tagMiniOrderResp.getPop().getTitle());
                tagMiniDialog.setMessage(tagMiniOrderResp.getPop().getContent());
                tagMiniDialog.setButton1(tagMiniOrderResp.getPop().getButton());
                tagMiniDialog.setClickListener(view -> {
                    launch(ProphecyRecordListActivity.class);
                    tagMiniDialog.dismiss();
                });
                tagMiniDialog.show();
            }
        }
    }

    /**
     * Builds the screen once, in this order: pages, tabs, pager, startup requests, push alias,
     * clipboard checks, alarms, feedback reload and drawer. Later calls with viewInited set only
     * refresh the drawer and toolbar. Before that, a call without a user does nothing here,
     * because isUserLogin has already started login or a profile fetch.
     */
    private void setupView() {
        if (isUserLogin() && !viewInited) {
                viewInited = true;

                homeNewFragment = new ProphecyHomeNewFragment();
                mFragments.add(homeNewFragment);
                hotFragment = new ProphecyHotFragment();
                mFragments.add(hotFragment);
                analyseNewFragment = new AnalyseNewFragment();
                mFragments.add(analyseNewFragment);
                relationshipNewFragment = new RelationshipNewFragment();
                mFragments.add(relationshipNewFragment);
                lifePlanFragment = new LifePlanFragment();
                mFragments.add(lifePlanFragment);

                mTabEntities.add(new TabEntity("首页运势", R.drawable.tab_prophecy_selected_, R.drawable.tab_prophecy_normal_));
                mTabEntities.add(new TabEntity("深度分析", R.drawable.tab_analyse_selected, R.drawable.tab_analyse_normal));
                mTabEntities.add(new TabEntity("人脉关系", R.drawable.tab_relationship_select, R.drawable.tab_relationship_normal));
                mTabEntities.add(new TabEntity("个人中心", R.drawable.tab_my_selected, R.drawable.tab_my_normal));
                tablayout.setTabData(mTabEntities);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tablayout.getMsgView(0).getLayoutParams();
                tablayout.getMsgView(0).setLayoutParams(layoutParams);

                // Tab presses drive the pager, because the tab bar has no pager binding of its
                // own.
                tablayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        // Without network every tab press is undone: pager and tab return to index
                        // 0 and the selection is dropped.
                        if (!CommonUtils.isNetworkAvailable(MainActivity.this)) {
                            if(viewpager.getCurrentItem() != 0) {
                                viewpager.setCurrentItem(0);
                            }
                            if(tablayout.getCurrentTab() !=0){
                                tablayout.setCurrentTab(0);
                            }
                            return;
                        }
                        // 第二页（热测）没有对应的标签，标签下标需跳过它
                        if (position > 0)position=position + 1;
                        // For example, tab 1 opens page 2 and tab 3 opens page 4, while tab 0
                        // stays page 0.
                        viewpager.setCurrentItem(position,false);
                    }

                    @Override
                    public void onTabReselect(int position) {
                    }
                });
                viewPageAdapter = new PagerAdapter(getSupportFragmentManager());
                viewpager.setAdapter(viewPageAdapter);
                // An offscreen limit of 4 with five pages keeps every page alive, so each fragment
                // keeps its state while another is shown.
                viewpager.setScanScroll(false);
                viewpager.setOffscreenPageLimit(4);
                viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    // Maps a page back to its tab: pages above 0 move down by one, so page 2
                    // selects tab 1 and page 4 selects tab 3, while the tab-less hot page 1
                    // selects tab 0. With no network the tab is left unchanged, and showTabBar
                    // decides whether the tab bar follows at all.
                    @Override
                    public void onPageSelected(int position) {
                        if (!CommonUtils.isNetworkAvailable(MainActivity.this))return;
                        if (CommonUtilsKt.INSTANCE.showTabBar()){
                            if (position >0)position = position-1;
                            tablayout.setCurrentTab(position);
                        }
                        TitleBarColorUtils.setStatusColor(MainActivity.this, getResources().getColor(R.color.color_00000000));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }
                });

                // Answers come back through the contract callbacks getActionInfo,
                // getNewVersionReward and getShareUrlResp.
                mPresenter.getActionInfo();
                mPresenter.getNewVersionReward();

                mPresenter.getShareUrl("download");

                addSubscription(HttpConnect.INSTANCE.getHomeUrl().subscribe(new HttpSubscriber<BaseBean<GetHomeUrl>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<GetHomeUrl> datas) {
                        if (CommonUtils.checkResp(datas)) {
                            MyApp.homeUrl = datas.getResult().getHome_url();
                        }
                    }
                }));

                // Registers the user id as a push alias of type "user"; the callback only logs the
                // result.
                PushAgent.getInstance(this).addAlias(String.valueOf(MyApp.getUser_2().getUser_id()), "user", (b, s) -> MyLogger.e("推送别名设置："+b+" "+s));
                String clipboardContent = CommonUtilsKt.INSTANCE.getClipboardContent(this);
                // Reports an inviter found on the clipboard: the id is the text after the last
                // "inviteID=", so "...?inviteID=42" gives "42". Self-invites are skipped. After a
                // successful report the clipboard is overwritten with an empty string, so the same
                // link is not sent again.
                if (!TextUtils.isEmpty(clipboardContent) && clipboardContent.contains("inviteID")) {
                    String inviteID = clipboardContent.substring(clipboardContent.lastIndexOf("inviteID=")+"inviteID=".length());
                    if(!TextUtils.isEmpty(inviteID) && !inviteID.equals(String.valueOf(MyApp.getUser_2().getUser_id()))) {
                        mPresenter.addSubscription(HttpConnect.INSTANCE.invite(inviteID, 1).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(this) {
                            @Override
                            public void onResponse(BaseBean<List<Object>> data) {
                                CommonUtilsKt.INSTANCE.copyToClipboard("",MainActivity.this);
                            }
                        }));
                    }
                }
                // Also parses the clipboard as a URI; a query parameter hd_scene=appointment shows
                // the date prompt once, stopping at the first match.
                if(!TextUtils.isEmpty(clipboardContent) && Uri.parse(clipboardContent).isHierarchical()) {
                    Uri uri = Uri.parse(clipboardContent);
                    Set<String> paraSet = uri.getQueryParameterNames();
                    for (String name : paraSet) {
                        String value = uri.getQueryParameter(name);
                        if ("hd_scene".equals(name) && "appointment".equals(value)) {
                            MyDatePromptDialog dialog = new MyDatePromptDialog(this);
                            dialog.show();
                            break;
                        }
                    }
                }
                // Runs on every fresh build of this screen, so the reminders move to 30 days after
                // the latest launch.
                setAlarm();
                // Must run after a user is known, because the file name contains the user id.
                getFeedback();
                setupSlideMenu();
        }else {
            if (viewInited) {
                setupSlideMenu();
                ToolbarView.checkNeedHideAll();
            }
        }

    }

    /**
     * Shows at most one server-chosen popup, picked by type. Type 0 is a plain message, 1 to 3 an
     * image promotion, 4 a toast, 5 a level-up dialog, 6 a message linking to the record list and
     * 8 the home user guide. Any other type shows nothing.
     */
    public void getPopup() {
        mPresenter.addSubscription(HttpConnect.INSTANCE.getPopupNew().subscribe(new HttpSubscriber<BaseBean<GetPopup2Resp>>(pContext) {
            @Override
            public void onResponse(BaseBean<GetPopup2Resp> data) {
                if(CommonUtils.checkResp(data)) {
                    GetPopup2Resp popup2 = data.getResult();
                    if(popup2.getShow()) {
                        GetPopup2Resp.Popup popup = popup2.getPopups();
                        switch (popup.getType()) {
                            case 0:
                                CustomMessageDialog customMessageDialog  = new CustomMessageDialog(pContext);
                                customMessageDialog.setImage(R.drawable.ic_msg_dialog_lifetime);
                                customMessageDialog.setTitle(popup.getTitle());
                                customMessageDialog.setMessage(popup.getContent());
                                customMessageDialog.setButton1(popup.getButton());
                                customMessageDialog.show();
                                customMessageDialog.hideCloseIcon();
                                customMessageDialog.getButton1().setOnClickListener(view -> customMessageDialog.dismiss());
                                customMessageDialog.setRootViewMargin(30,30);
                                break;
                            // Types 1, 2 and 3 fall through to one promotion dialog, and its click
                            // handler tells them apart. A type 2 popup without a positive baby_id
                            // only closes the dialog.
                            case 1:
                                // 命盘分析结果
                            case 2:
                                // 宝宝分析结果
                            case 3:
                                PromotionDialog dialog = new PromotionDialog(pContext);
                                dialog.setContent(popup.getImage());
                                View.OnClickListener clickListener = view -> {
                                    dialog.dismiss();
                                    if(popup.getType() ==1) {
                                        MyPortraitReportActivity.startSelf(pContext);
                                    } else if(popup.getType() ==2 && popup.getBaby_id() > 0) {
                                        BabySkillReportActivity.startSelf(pContext,popup.getBaby_id());
                                    } else if( popup.getType() ==3){
                                        CustomWebviewActivity.startSelf(pContext,popup.getUrl(),"");
                                    }
                                };
                                dialog.getContentView().setOnClickListener(clickListener);
                                dialog.show();
                                break;
                            case 4:
                                ToastShow.showMsg(pContext,0,popup.getContent());
                                break;
                            case 5:
                                // 升级
                                LevelActiveDialog activeDialog = new LevelActiveDialog(pContext);
                                activeDialog.setLevel(popup.getNew_level());
                                activeDialog.show();
                                break;
                            case 6:
                                CustomMessageDialog dialog2 = new CustomMessageDialog(pContext);
                                dialog2.setImage( R.drawable.icon_info);
                                dialog2.setTitle(popup.getTitle());
                                dialog2.setMessage(popup.getContent());
                                dialog2.setButton1(popup.getButton());
                                dialog2.setClickListener(view -> {
                                    launch(ProphecyRecordListActivity.class);
                                    dialog2.dismiss();
                                });
                                dialog2.show();
                                break;
                            // Needs homeNewFragment, which exists only after setupView has built
                            // the pages.
                            case 8:
                                // 新用户引导
                                homeNewFragment.showUserGuide();
                                break;
                        }

                    }
                }
            }
        }));
    }



    /**
     * Replaces three reminder alarms. The PendingIntents share request code 0 but differ by
     * action, so each cancel removes only its own earlier alarm, and FLAG_UPDATE_CURRENT reuses
     * the matching intent.
     */
    private void setAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, AlarmReceiver.class);
        intent.setAction("openAppPush");
        PendingIntent broadcast = PendingIntent.getBroadcast(this.getApplicationContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intent2 = new Intent(this, AlarmReceiver.class);
        intent2.setAction("openAppPush2");
        PendingIntent broadcast2 = PendingIntent.getBroadcast(this.getApplicationContext(), 0, intent2,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intent3 = new Intent(this, AlarmReceiver.class);
        intent3.setAction("openAppPush3");
        PendingIntent broadcast3 = PendingIntent.getBroadcast(this.getApplicationContext(), 0, intent3,
                PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(broadcast);
        alarmManager.cancel(broadcast2);
        alarmManager.cancel(broadcast3);

        // Computes the targets as wall-clock times and converts them to delays: now plus 7 days at
        // 20:00:00, plus 7 more days, plus 16 more, so the alarms fire 7, 14 and 30 days ahead at
        // 20:00.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long firstLaunchTime = calendar.getTimeInMillis() - System.currentTimeMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        long firstLaunchTime2 = calendar.getTimeInMillis() - System.currentTimeMillis();

        calendar.add(Calendar.DAY_OF_MONTH, 16);
        long firstLaunchTime3 = calendar.getTimeInMillis() - System.currentTimeMillis();
        // Adds the delay to elapsedRealtime for ELAPSED_REALTIME_WAKEUP, so changing the wall
        // clock after scheduling does not move the alarm. API 23 and later use
        // setExactAndAllowWhileIdle so the alarm still fires in Doze; API 19 to 22 use setExact;
        // older versions use set, which is exact there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + firstLaunchTime, broadcast);
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + firstLaunchTime2, broadcast2);
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + firstLaunchTime3, broadcast3);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + firstLaunchTime, broadcast);
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + firstLaunchTime2, broadcast2);
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + firstLaunchTime3, broadcast3);
        } else {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + firstLaunchTime, broadcast);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + firstLaunchTime2, broadcast2);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + firstLaunchTime3, broadcast3);
        }
    }

    @Override
    protected void initView() {
        ((MainActivityPresenter)mPresenter).attachView(this,this);
    }

    /**
     * Sets 0 before reading the response, so a failed check can be told apart from no answer yet
     * (-1).
     */
    @Override
    public void appCheck(BaseBean<AppCheckResp> data) {
        checkAppIsOpen = 0;
        if (CommonUtils.checkResp(data)){
            checkAppIsOpen = data.getResult().getData().getIs_open();
        }
    }

    /**
     * Serves pages straight from mFragments, so count and order follow setupView's list, and
     * titles are just the index as text. FragmentPagerAdapter calls getItem only when it holds no
     * fragment for a position yet.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return String.valueOf(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            if (fragment instanceof ProphecyHomeNewFragment) homeNewFragment = (ProphecyHomeNewFragment) fragment;
            else if (fragment instanceof ProphecyHotFragment) hotFragment = (ProphecyHotFragment) fragment;
            else if (fragment instanceof AnalyseNewFragment) analyseNewFragment = (AnalyseNewFragment) fragment;
            else if (fragment instanceof RelationshipNewFragment) relationshipNewFragment = (RelationshipNewFragment) fragment;
            else if (fragment instanceof LifePlanFragment) lifePlanFragment = (LifePlanFragment) fragment;
            return fragment;
        }
    }

    /**
     * Skips writing when the list is empty, leaving the file as it was. Otherwise it stores the
     * list as JSON in a file named from the user id plus "_feedback".
     */
    private void saveFeedback() {
        if(feedbacks.isEmpty()) return;
        Gson gson = new Gson();
        String feedbackList = gson.toJson(feedbacks);
        CommonUtilsKt.INSTANCE.writeFileData(pContext,MyApp.getUser_2().getUser_id()+"_feedback",feedbackList);
    }

    /**
     * Moves the saved list into feedbacks and then empties the file, so each entry is loaded only
     * once; an empty file is skipped. Values come back as strings, and processFeedbackData
     * restores the numeric ones.
     */
    private void getFeedback() {
        String strJson = CommonUtilsKt.INSTANCE.readFileData(pContext,MyApp.getUser_2().getUser_id()+"_feedback");
        if(com.ixronix.prophecy.utils.TextUtils.isNotEmpty(strJson)) {
            List<HashMap<String,String>> feedbacks2 = new Gson().fromJson(strJson,new TypeToken<List<HashMap<String,String>>>(){}.getType());
            if(ListUtil.isNotEmpty(feedbacks2)) {
                for(HashMap<String,String> map:feedbacks2) {
                    feedbacks.add(processFeedbackData(map));
                }
            }
            CommonUtilsKt.INSTANCE.writeFileData(pContext,MyApp.getUser_2().getUser_id()+"_feedback","");
        }
    }

    // 把本地缓存的字符串反馈数据转换成上报用的类型
    private HashMap<String,Object> processFeedbackData( HashMap<String,String> feedbacks) {
        // event_type, rule_id, formula_id, is_right, stime and etime must hold integer text: "3"
        // becomes 3, while a missing key or text such as "3.0" throws NumberFormatException. The
        // other fields are copied as strings and are null when absent.
        HashMap<String,Object> feedback = new HashMap<>();
        feedback.put("event_type",Integer.valueOf(feedbacks.get("event_type")));
        feedback.put("answer",feedbacks.get("answer"));
        feedback.put("rule_id",Integer.valueOf(feedbacks.get("rule_id")));
        feedback.put("formula_id",Integer.valueOf(feedbacks.get("formula_id")));
        feedback.put("is_right",Integer.valueOf(feedbacks.get("is_right")));
        feedback.put("jixiong",feedbacks.get("jixiong"));
        feedback.put("tab",feedbacks.get("tab"));
        feedback.put("type",feedbacks.get("type"));
        feedback.put("stime",Integer.valueOf(feedbacks.get("stime")));
        feedback.put("etime",Integer.valueOf(feedbacks.get("etime")));
        feedback.put("life_chart",feedbacks.get("life_chart"));
        return feedback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Stores the static instance before anything else can read it, then starts the update check
     * once per creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        appUpdateCheck();
        onNewIntent(getIntent());
    }

    /**
     * Persists pending feedback, so entries collected during this session are reloaded on the next
     * build.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveFeedback();
    }
    private CustomMessageDialog tagMiniDialog;
    private TagMiniOrderResp tagMiniOrderResp;

    /**
     * Shows a dialog only when the reward message is non-empty; a new dialog is made each time.
     */
    @Override
    public void getNewVersionReward(BaseBean<NewVersionRewardResp> data) {
        if (CommonUtils.checkResp(data)){
            if (!TextUtils.isEmpty(data.getResult().getReward_msg())){
                CustomMessageDialog dialog = new CustomMessageDialog(this);
                dialog.setMessage(data.getResult().getReward_msg())
                        .setImage(R.drawable.icon_info)
                        .setButton1("知道了")
                        .setClickListener(view -> {
                            dialog.dismiss();
                        });
                dialog.show();
            }
        }
    }

    /**
     * Exits only on a second press within 2000 ms of the hint. Presses at t and t+1500 ms exit;
     * presses 2500 ms apart only show the hint twice.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - clickTime < 2000){
            super.onBackPressed();
        }else {
            clickTime = System.currentTimeMillis();
            ToastShow.show(pContext,"再按一次退出");
        }
    }

    /**
     * Caches the config in MyApp, where setupMarriage and the pickers read it.
     */
    @Override
    public void getAppConfigResp(BaseBean<AppConfigBean> data) {
        if (CommonUtils.checkResp(data)){
           MyApp.setAppConfig(data.getResult());
        }
    }

    private CustomMessageDialog readContactsDialog;
    /**
     * Explains the contacts permission before the system prompt; its button starts the request and
     * closes the dialog. It is built once, using the static instance as context.
     */
    private void showReadContactsDialog() {
        if (readContactsDialog == null){
            readContactsDialog = new CustomMessageDialog(instance);
            readContactsDialog.setImage(R.drawable.ic_phonebook);
            readContactsDialog.setTitle("查找通讯录好友");
            readContactsDialog.setMessage("自动检索通讯录中的人脉关系");
            readContactsDialog.setButton1("开启权限");
            readContactsDialog.setClickListener(view -> {
                if (view.getId() == R.id.tv_button1){
                    readContactsPermissionRequest();
                    readContactsDialog.dismiss();
                }
            });
        }
        readContactsDialog.show();

    }

    private CustomMessageDialog inviteContactsDialog;
    /**
     * Shown when the upload finds no contacts. Its button asks the server to send invitations and
     * closes the dialog at once; the success toast arrives later.
     */
    final void showInviteContactsDialog() {
        if (inviteContactsDialog == null){
            inviteContactsDialog = new CustomMessageDialog(pContext);
            inviteContactsDialog.setImage(R.drawable.ic_phonebook);
            inviteContactsDialog.setTitle("邀请通讯录好友");
            inviteContactsDialog.setMessage("暂无已加入的通讯录好友");
            inviteContactsDialog.setButton1("一键邀请");
            inviteContactsDialog.setClickListener(view -> {
                if (view.getId() == R.id.tv_button1){
                    addSubscription(HttpConnect.INSTANCE.inviteContact().subscribe(new HttpSubscriber<BaseBean<InviteContactResp>>(pContext) {
                        @Override
                        public void onResponse(BaseBean<InviteContactResp> data) {
                            if (CommonUtils.checkResp(data))
                                ToastShow.showCorrect(instance,"已发送短信邀请");
                        }
                    }));
                    inviteContactsDialog.dismiss();
                }
            });
        }
        inviteContactsDialog.show();
    }

    private Disposable disposable;
    /**
     * Asks for READ_CONTACTS. When granted, all contacts are uploaded as JSON, and the progress
     * dialog is shown right after the request is subscribed; it is hidden when an answer
     * arrives. A positive added_count gets a toast, while zero leads to the invite
     * dialog. Denials are only logged.
     */
    private void readContactsPermissionRequest() {
        RxPermissions rxPermissions = new RxPermissions(this);
        disposable = rxPermissions
                .requestEach(Manifest.permission.READ_CONTACTS)
                .subscribe(permission -> {
                    if (permission.granted) {
                        HashMap<String, String> allContacts = ContactUtils.getAllContacts(pContext);
                        // 上传到服务器
                        addSubscription(HttpConnect.INSTANCE.uploadContact(GsonUtil.toJson(allContacts)).subscribe(new HttpSubscriber<BaseBean<UploadContactResp>>(pContext) {
                            @Override
                            public void onResponse(BaseBean<UploadContactResp> data) {
                                hideMatchingDialog();
                                if (CommonUtils.checkResp(data)){
                                    int addedCount = data.getResult().getAdded_count();
                                    if (addedCount > 0){
                                        ToastShow.showCorrect(pContext,String.format("发现%d个通讯录好友",addedCount));
                                    }else {
                                        ToastShow.showError(pContext,"暂未发现通讯录好友");
                                        showInviteContactsDialog();
                                    }
                                }
                            }
                        }));
                        showMatchingDialog();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        MyLogger.d("");
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        MyLogger.d("");
                    }
                });
    }

    private CustomProgressDialog matchingDialog;

    /**
     * Lazily built progress dialog, reused for every search.
     */
    private void showMatchingDialog() {
        if (matchingDialog == null){
            matchingDialog = new CustomProgressDialog(instance,R.style.CustomDialog);
            matchingDialog.setMsg("通讯录好友检索中...");
        }
        matchingDialog.show();
    }

    final void hideMatchingDialog() {
        if (matchingDialog != null)
            matchingDialog.dismiss();
    }


    /**
     * Shows the explanation dialog first only when the permission is denied. When it is already
     * granted, the code goes straight to the request, which then reports granted without
     * prompting.
     */
    public void checkReadContactPermission() {
        if (ContextCompat.checkSelfPermission(pContext, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_DENIED) {
            // 未开启通讯录权限弹窗
            showReadContactsDialog();
        }else {
            // 检索通讯录用户
            readContactsPermissionRequest();
        }
    }

    /**
     * Upload-token cache shared by every instance through static fields. A token stays valid for
     * 10 minutes (1000 * 60 * 10 = 600000 ms) after it was fetched.
     */
    private static String uploadToken;
    private static final int TOKEN_TIMEOUT = 1000 * 60 * 10;
    private static long tokenTimestamp;
    /**
     * Returns the cached token while it is fresh. Otherwise it starts a fetch and returns an empty
     * string, so callers must handle "" and ask again later; a token fetched at t is returned
     * until t + 599999 ms.
     */
    public String getQiniuUploadToken() {
        if(com.ixronix.prophecy.utils.TextUtils.isNotEmpty(uploadToken) && System.currentTimeMillis()-tokenTimestamp < TOKEN_TIMEOUT) {
            return uploadToken;
        }
        addSubscription(HttpConnect.INSTANCE.getUploadToken().subscribe(new HttpSubscriber<BaseBean<QiniuUploadToken>>(pContext) {
            @Override
            public void onResponse(BaseBean<QiniuUploadToken> data) {
                // The time of the fetch, not any expiry sent by the server, starts the 10-minute
                // window.
                uploadToken = data.getResult().getUplode_token();
                tokenTimestamp = System.currentTimeMillis();
            }
        }));
        return "";
    }
}
