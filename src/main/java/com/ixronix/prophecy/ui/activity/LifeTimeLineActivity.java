/*
 * Shows a user's life timeline: a looping pager of prediction cards, floating future-event points
 * along the top, wrong-feedback points along the bottom and a horizontal list of right-feedback
 * points. Each resume fetches the profile. A confirmed birthday (is_check_bir == 1) loads the
 * feedback and content lists, and anything else shows a setup prompt. Cards draw their past, now
 * and future details from three pools and keep them in view tags; destroyed cards return their
 * details to the pools. Swiping a card away sends right or wrong feedback, which refetches both
 * lists. Pending feedback kept in MainActivity.instance.feedbacks is sent as one batch on pause.
 */
package com.ixronix.prophecy.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DestinyContentList;
import com.ixronix.prophecy.http.bean.DestinyFeedbackList;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.custom.CustomViewPager;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.ScreenUtil;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.utils.ViewUtils;
import com.ixronix.prophecy.view.CustomMessageDialog;
import com.ixronix.prophecy.view.DinMediumAlternateTextView;
import com.ixronix.prophecy.view.LifeEventDialog;
import com.ixronix.prophecy.view.ShadowViewCard;
import com.ixronix.prophecy.view.ViewPagerScroller;
import com.ixronix.prophecy.view.YearVipActivateDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Layout comes from getLayoutId, and the fields marked BindView are bound from it before initView
 * runs, so every bound view is usable there and in later callbacks.
 */
public class LifeTimeLineActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.iv_start_bg)
    ImageView ivStartBg;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    private static final float MIN_SCALE = 1f;
    private YearVipActivateDialog yearVipActivateDialog;
    /**
     * Set by LoopTransformer to the page whose position is exactly 0, and kept until another page
     * reaches 0; setupCardView and the transformer compare pages against it by identity.
     */
    private View currentPageView;

    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_time)
    DinMediumAlternateTextView tvTime;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.svc_event)
    ShadowViewCard svcEvent;
    @BindView(R.id.svc_content)
    ShadowViewCard svcContent;

    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.fl_pointLeft)
    RoundFrameLayout flPointLeft;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.iv_sand_clock)
    ImageView ivSandClock;
    @BindView(R.id.fl_pointRight)
    RoundFrameLayout flPointRight;
    @BindView(R.id.tv_life_point)
    TextView tvLifePoint;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.ll_setup_model)
    LinearLayout llSetupModel;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.ll_event)
    LinearLayout llEvent;
    @BindView(R.id.tv_event_content)
    TextView tvEventContent;
    @BindView(R.id.tv_event_title)
    TextView tvEventTitle;

    /**
     * Full coordinate sets are built once in initView; the temp copies are refilled on every
     * rebuild and shrink as points are taken, so no position is used twice.
     */
    private List<Coordinate> top = new ArrayList<>();
    private List<Coordinate> tempTop = new ArrayList<>();
    private List<Coordinate> bottom = new ArrayList<>();
    private List<Coordinate> tempBottom = new ArrayList<>();
    /**
     * Backing list of the RecyclerView adapter. It holds the right-feedback items and is cleared
     * and refilled in place, because the adapter keeps this same list instance.
     */
    private List<DestinyFeedbackList.FeedbackDetail> data = new ArrayList<>();
    private DestinyFeedbackList feedbackList;
    private DestinyContentList destinyContentList;

    private List<View> views = new ArrayList<>();

    /**
     * currentIndex is the selected pager position and prevIndex the one before it; processFeedback
     * reads their difference as the swipe direction.
     */
    private int currentIndex;
    private int prevIndex;
    /**
     * Selected tab: 0 past, 1 now, 2 future; starts on now. It also indexes selectString, ids,
     * eventTypes and currents.
     */
    private int currentSelect = 1;

    private CustomPagerAdapter customPagerAdapter;

    /**
     * Pools of details not yet placed on a card. They are rebuilt from the server minus pending
     * feedback, drawn from the head by the getXItem methods, and refilled by clearCardViewData.
     */
    private List<DestinyContentList.Detail> past = new ArrayList<>();
    private List<DestinyContentList.Detail> now = new ArrayList<>();
    private List<DestinyContentList.Detail> future = new ArrayList<>();

    /**
     * Used for placeholder details and as the toast fallback when no header type has been
     * recorded.
     */
    private String defaultJiXiong = "平";
    /**
     * Last jixiong passed to setHeaderBg; the delayed feedback toast picks its colour from it.
     */
    private String currentHeaderBgType;
    /**
     * Per tab, the detail the current page showed when the user last left that tab, so switching
     * back can put the same detail in front again.
     */
    private DestinyContentList.Detail[] currents = new DestinyContentList.Detail[3];
    /**
     * Sent as the feedback "tab" field, indexed by currentSelect at send time.
     */
    private String[] eventTypes = {"past", "now", "future"};

    private Adapter adapter;
    /**
     * View-tag keys in tab order, so view.getTag(ids[currentSelect]) is the detail for the
     * selected tab.
     */
    int[] ids = {R.id.tag_past, R.id.tag_now, R.id.tag_future};

    private List<AnimatorSet> animatorSets = new ArrayList<>();
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    protected void initView() {

        ivBack.setOnClickListener(v -> finish());

        showGuideDialog();
        // Coordinates must exist before the network responses call setupTopView and
        // setupBottomView, which copy them.
        initTopCoordinate();
        initBottomCoordinate();

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_point_blue);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DensityUtil.dp2px(20);
        layoutParams.topMargin = DensityUtil.dp2px(20);
        imageView.setLayoutParams(layoutParams);

        setViewAnimation(imageView);

        ImageView errorEvent = new ImageView(this);
        errorEvent.setImageResource(R.drawable.ic_point_wrong_event);
        errorEvent.setPadding(DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(10));
        layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DensityUtil.dp2px(20);
        layoutParams.topMargin = DensityUtil.dp2px(40);
        errorEvent.setLayoutParams(layoutParams);

        // Reads the birthday from MyApp.getUser_2(), so a user object must already be stored when
        // the activity starts.
        setTimeSpan();

        RVUtils.setLinearLayoutHORIZONTAL(recyclerview, this);

        // The adapter is handed the shared data list; feedbackListRequest later mutates that list
        // and calls notifyDataSetChanged.
        adapter = new Adapter(R.layout.item_life_timeline_event, data);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Runs on every resume, so returning from the birthday screens refreshes the mode. Both
     * destinyContentListRequest and setupDestiny fetch the content list; whichever answers last
     * rebuilds the pools and resets the pager to item 200.
     */
    @Override
    protected void onResume() {
        super.onResume();
        addSubscription(HttpConnect.INSTANCE.getProfile().subscribe(
                new HttpSubscriber<BaseBean<UserProfileResp>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<UserProfileResp> bean) {
                        // Nothing changes unless checkResp accepts the response; the visibility
                        // switch and requests below depend on the profile just stored.
                        if (CommonUtils.checkResp(bean)) {
                            MyApp.setUser(bean.getResult().getData());
                            if (MyApp.getUser_2().getIs_check_bir() == 1) {
                                llSetupModel.setVisibility(View.GONE);
                                viewpager.setVisibility(View.VISIBLE);
                                tvTime.setVisibility(View.VISIBLE);
                                feedbackListRequest();
                                destinyContentListRequest();
                                setupDestiny();
                            } else {
                                llSetupModel.setVisibility(View.VISIBLE);
                                viewpager.setVisibility(View.GONE);
                                tvTime.setVisibility(View.GONE);
                                setupModelView();
                            }
                        }
                    }
                }
        ));
    }

    /**
     * Drives the swipe-to-judge visuals every scroll frame. For the captured current page it picks
     * one of three states by |position|: at rest, under 0.3, or 0.3 and above. Along the way it
     * sets currentDetail and currentRight, which later code reads after a page change.
     */
    public class LoopTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(@NotNull View view, float position) {

            // Only an exact 0 captures the page, so the page the user starts dragging is the one
            // that was last fully settled.
            if (position == 0) {
                currentPageView = view;
            }

            // Clamping keeps the alpha below within 0..1 for pages further than one width away.
            if (position < -1) {
                position = -1;
            } else if (position > 1) {
                position = 1;
            }

            // alpha equals 1 - |position|; for example position -0.4 and position 0.4 both give
            // 0.6.
            float alpha;
            if (position < 0) {
                alpha = position + 1f;
            } else {
                alpha = 1f - position;
            }
            ShadowViewCard svcEvent = view.findViewById(R.id.svc_event);
            ShadowViewCard svcCover = view.findViewById(R.id.svc_cover);

            RoundLinearLayout llRightWrong = view.findViewById(R.id.ll_right_wrong);
            ImageView ivRightWrong = view.findViewById(R.id.iv_right_wrong);
            TextView tvRightWrong = view.findViewById(R.id.tv_right_wrong);
            TextView tvEventContent = view.findViewById(R.id.tv_event_content);

            // Only the captured page gets the right/wrong badge; every other page is reset in the
            // final else branch.
            if (view == currentPageView) {
                DestinyContentList.Detail detail = getDetailFromView(view, currentSelect);
                float abs = Math.abs(position);
                // Rest states are exactly 0, exactly 1, or an offset under 0.05, which covers the
                // last frames of a settle.
                if (abs == 1.0 || abs == 0 || abs < 0.05) {
                    if (abs == 0) {
                        currentDetail = getDetailFromView(view, currentSelect);
                    }

                    // A page a full width away collapses its content to one line; a settled or
                    // nearly settled page expands to at most 10 lines.
                    if (abs == 1.0) {
                        tvEventContent.setSingleLine();
                        view.setScaleY(1);
                        tvEventContent.requestLayout();
                    } else {
                        tvEventContent.setSingleLine(false);
                        tvEventContent.setMaxLines(10);
                        tvEventContent.requestLayout();
                        view.setScaleX(1);
                        view.setScaleY(1);
                    }
                    svcEvent.setAlpha(1f);
                    svcCover.setAlpha(0f);
                    // Centres the badge in rl_right_wrong: a 300 px container with a 100 px badge
                    // gives leftMargin 100. Before layout both widths are 0, so the margin stays
                    // 0.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llRightWrong.getLayoutParams();
                    int width = view.findViewById(R.id.rl_right_wrong).getWidth();
                    lp.leftMargin = (width - llRightWrong.getWidth()) / 2;
                    llRightWrong.setLayoutParams(lp);
                    llRightWrong.setAlpha(0f);
                    llRightWrong.setScaleX(1f);
                    llRightWrong.setScaleY(1f);
                    llRightWrong.setTranslationX(0);

                } else if (abs >= 0.3 && currentSelect != 2 && detail.getStime() > 0) {
                    // Deep swipe (at least 0.3) on a past or now card with stime > 0: the event
                    // card hides and the cover fades in using the alpha above.
                    currentDetail = getDetailFromView(view, currentSelect);
                    svcEvent.setAlpha(0);
                    svcCover.setAlpha(alpha);
                    if (abs > 0.5) {
                        llRightWrong.setAlpha(0.5f);
                    } else {
                        llRightWrong.setAlpha(1f);
                    }
                    viewSetScale(llRightWrong, 1.15f);
                    // t = min(1, 2 × |position|), so the badge slides its full width by |position|
                    // 0.5; at 0.3, t is 0.6 and the shift is 60 % of its width, opposite to the
                    // page's direction.
                    float t = abs * 2;
                    if (t > 1) {
                        t = 1;
                    }
                    float translationX = t * llRightWrong.getWidth();
                    llRightWrong.setTranslationX(position > 0 ? -translationX : translationX);

                    // A positive position means the page is moving right, which this code marks as
                    // wrong (currentRight false); a negative position marks it right.
                    if (position > 0) {
                        tvRightWrong.setTextColor(0xff333333);
                        llRightWrong.getDelegate().setBackgroundColor(0xffffffff);
                        ivRightWrong.setImageResource(R.drawable.ic_life_event_wrong_dark);
                        currentRight = false;
                    } else {
                        if (detail != null) {
                            tvRightWrong.setTextColor(getRightBgColor(detail.getJixiong()));
                            ivRightWrong.setImageResource(getRightIcon(detail.getJixiong()));
                        }
                        llRightWrong.getDelegate().setBackgroundColor(0xFFFFFFFF);
                        currentRight = true;
                    }

                } else if (abs < 0.3 && currentSelect != 2 && detail.getStime() > 0) {
                    // Shallow swipe under 0.3: the badge grows as 1 + 0.5 × |position|, so 0.2
                    // gives 1.1, and its colours and text switch to wrong or right by direction.
                    tvEventContent.setSingleLine();
                    view.setScaleY(1f);
                    if (abs == 0.05) {
                        llRightWrong.setScaleX(1);
                        llRightWrong.setScaleY(1);
                    } else {
                        llRightWrong.setScaleX(1f + 0.5f * abs);
                        llRightWrong.setScaleY(1f + 0.5f * abs);
                    }

                    float t = abs * 2;
                    if (t > 1) {
                        t = 1;
                    }
                    float translationX = t * llRightWrong.getWidth();
                    llRightWrong.setTranslationX(position > 0 ? -translationX : translationX);

                    if (position > 0) {
                        tvRightWrong.setTextColor(0xffffffff);
                        llRightWrong.getDelegate().setBackgroundColor(0xFF333333);
                        ivRightWrong.setImageResource(R.drawable.ic_life_event_wrong);
                        tvRightWrong.setText("不准");
                    } else {
                        llRightWrong.getDelegate().setBackgroundColor(getRightBgColor(detail.getJixiong()));
                        tvRightWrong.setTextColor(0xffffffff);
                        ivRightWrong.setImageResource(R.drawable.ic_life_event_right);
                        tvRightWrong.setText("准");
                    }

                    svcCover.setAlpha(0.9f);
                    llRightWrong.setAlpha(1f);
                }

            } else {
                // Pages other than the captured one drop any badge and cover state left over from
                // an earlier swipe.
                tvEventContent.setSingleLine();
                tvEventContent.requestLayout();
                view.setScaleY(1f);
                svcEvent.setAlpha(1f);
                svcCover.setAlpha(0f);
                llRightWrong.setAlpha(0f);
                viewSetScale(llRightWrong, 1.0f);
                llRightWrong.setTranslationX(0);
            }

            // Runs after every branch, so a page a full width away always ends up collapsed,
            // whatever state it had.
            if (Math.abs(position) == 1) {
                tvEventContent.setSingleLine();
                tvEventContent.requestLayout();
                view.setScaleY(1f);
            }
        }
    }

    /**
     * Maps a jixiong value to the tvTime colour. Unknown values fall back to 0xFF3A79FF, and a
     * null value makes the string switch throw NullPointerException.
     */
    private int getTimeTextColor(String jiXiong) {
        switch (jiXiong) {
            case "喜事":
                return 0x1ABC0002;
            case "大吉":
                return 0x1A005046;
            case "小吉":
            case "大凶":
                return 0x1A001F96;
            case "平":
                return 0x1A964400;
            case "小凶":
                return 0x1A003154;
        }
        return 0xFF3A79FF;
    }

    /**
     * An unknown jixiong leaves the header image unchanged but still records the type and
     * recolours tvTime.
     */
    private void setHeaderBg(String jiXiong) {

        switch (jiXiong) {
            case "喜事":
                ivHeaderBg.setImageResource(R.drawable.header_bg_xi);
                break;
            case "大吉":
                ivHeaderBg.setImageResource(R.drawable.header_bg_daji);
                break;
            case "小吉":
                ivHeaderBg.setImageResource(R.drawable.header_bg_xiaoji);
                break;
            case "平":
                ivHeaderBg.setImageResource(R.drawable.header_bg_ping);
                break;
            case "小凶":
                ivHeaderBg.setImageResource(R.drawable.header_bg_xiaoxiong);
                break;
            case "大凶":
                ivHeaderBg.setImageResource(R.drawable.header_bg_daxiong);
                break;
        }

        currentHeaderBgType = jiXiong;
        tvTime.setTextColor(getTimeTextColor(jiXiong));
    }

    /**
     * Age as years, months and days with borrowing. For example, with a year difference of 24,
     * current month 3 day 10 and birth month 5 day 20: the month is -2, so 23 years and 10 months;
     * the day is -10, so 9 months and 20 days. A day borrow always adds 30, whatever the month's
     * length.
     */
    private void setTimeSpan() {
        long birth = TimeUtils.getTimeInLong(MyApp.getUser_2().getBirthday());
        long current = System.currentTimeMillis();

        Calendar birthCal = Calendar.getInstance();
        birthCal.setTimeInMillis(birth);

        Calendar currentCal = Calendar.getInstance();
        currentCal.setTimeInMillis(current);

        int year = currentCal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based in both values, so their difference is unaffected.
        int month = currentCal.get(Calendar.MONTH) - birthCal.get(Calendar.MONTH);
        if (month < 0) {
            year--;
            month = 12 + month;
        }
        int day = currentCal.get(Calendar.DAY_OF_MONTH) - birthCal.get(Calendar.DAY_OF_MONTH);
        if (day < 0) {
            month--;
            day += 30;

            if (month < 0) {
                year--;
                month = 12 + month;
            }
        }

        tvYear.setText(year + "");
        tvMonth.setText(month + "");
        tvDay.setText(day + "");

        // The whole-year age picks the hourglass image.
        setupSandbox(year);
    }

    /**
     * Fourteen top positions in pixels. The first six are measured from the left edge and the rest
     * from the screen width, so they sit near the right edge on any width; big points are drawn
     * without padding.
     */
    private void initTopCoordinate() {
        top.add(new Coordinate(DensityUtil.dp2px(35), DensityUtil.dp2px(51)));
        top.add(new Coordinate(DensityUtil.dp2px(60), DensityUtil.dp2px(74)).setBig(true));
        top.add(new Coordinate(DensityUtil.dp2px(72), DensityUtil.dp2px(45)));
        top.add(new Coordinate(DensityUtil.dp2px(110), DensityUtil.dp2px(86)).setBig(true));
        top.add(new Coordinate(DensityUtil.dp2px(115), DensityUtil.dp2px(47)).setBig(true));
        top.add(new Coordinate(DensityUtil.dp2px(150), DensityUtil.dp2px(19)));

        top.add(new Coordinate(ScreenUtil.getScreenWidth() - DensityUtil.dp2px(170), DensityUtil.dp2px(16)));
        top.add(new Coordinate(ScreenUtil.getScreenWidth() - DensityUtil.dp2px(123), DensityUtil.dp2px(37)));
        top.add(new Coordinate(ScreenUtil.getScreenWidth() - DensityUtil.dp2px(111), DensityUtil.dp2px(84)).setBig(true));
        top.add(new Coordinate(ScreenUtil.getScreenWidth() - DensityUtil.dp2px(85), DensityUtil.dp2px(45)).setBig(true));
        top.add(new Coordinate(ScreenUtil.getScreenWidth() - DensityUtil.dp2px(61), DensityUtil.dp2px(32)));
        top.add(new Coordinate(ScreenUtil.getScreenWidth() - DensityUtil.dp2px(46), DensityUtil.dp2px(50)));
        top.add(new Coordinate(ScreenUtil.getScreenWidth() - DensityUtil.dp2px(20), DensityUtil.dp2px(71)));
        top.add(new Coordinate(ScreenUtil.getScreenWidth() - DensityUtil.dp2px(66), DensityUtil.dp2px(81)));
    }

    /**
     * Thirteen bottom positions, laid out like the top set, with one group offset from the left
     * edge and the other from the screen width.
     */
    private void initBottomCoordinate() {
        bottom.add(new Coordinate(DensityUtil.dp2px(21), DensityUtil.dp2px(15)));
        bottom.add(new Coordinate(DensityUtil.dp2px(45), DensityUtil.dp2px(34)));
        bottom.add(new Coordinate(DensityUtil.dp2px(73), DensityUtil.dp2px(18)));
        bottom.add(new Coordinate(DensityUtil.dp2px(87), DensityUtil.dp2px(35)));
        bottom.add(new Coordinate(DensityUtil.dp2px(122), DensityUtil.dp2px(15)));
        bottom.add(new Coordinate(DensityUtil.dp2px(117), DensityUtil.dp2px(39)));

        bottom.add(new Coordinate(ScreenUtil.getScreenWidth() - DensityUtil.dp2px(126), DensityUtil.dp2px(19)));
        bottom.add(new Coordinate(ScreenUtil.getScreenWidth() - DensityUtil.dp2px(117), DensityUtil.dp2px(42)));
        bottom.add(new Coordinate(ScreenUtil.getScreenWidth() - DensityUtil.dp2px(95), DensityUtil.dp2px(20)));
        bottom.add(new Coordinate(ScreenUtil.getScreenWidth() - DensityUtil.dp2px(87), DensityUtil.dp2px(36)));
        bottom.add(new Coordinate(ScreenUtil.getScreenWidth() - DensityUtil.dp2px(62), DensityUtil.dp2px(35)));
        bottom.add(new Coordinate(ScreenUtil.getScreenWidth() - DensityUtil.dp2px(50), DensityUtil.dp2px(18)));
        bottom.add(new Coordinate(ScreenUtil.getScreenWidth() - DensityUtil.dp2px(18), DensityUtil.dp2px(19)));
    }


    /**
     * Places one point per future detail, up to the 14 coordinates. With fewer details it picks
     * distinct random coordinates by removing each pick from tempTop. Each point's tag is its
     * detail, and a click opens the future dialog for year VIPs or the VIP activation dialog
     * otherwise.
     */
    private void setupTopView() {

        cancelAnimators();
        flTop.removeAllViews();
        tempTop.clear();
        tempTop.addAll(top);

        List<Coordinate> coordinates = new ArrayList<>();
        if (destinyContentList != null && ListUtil.isNotEmpty(destinyContentList.getFuture())) {
            List<DestinyContentList.Detail> dataTemp = destinyContentList.getFuture();
            if (dataTemp.size() >= tempTop.size()) {
                coordinates.addAll(tempTop);
            } else {

                for (int i = 0; i < dataTemp.size(); i++) {
                    Coordinate coordinate =
                            tempTop.get(CommonUtils.getRandom(tempTop.size(), 0));
                    coordinates.add(coordinate);
                    tempTop.remove(coordinate);
                }
            }

            for (int i = 0; i < coordinates.size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setTag(dataTemp.get(i));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = DensityUtil.dp2px(20);
                layoutParams.height = DensityUtil.dp2px(20);
                layoutParams.leftMargin = coordinates.get(i).x;
                layoutParams.topMargin = coordinates.get(i).y;
                imageView.setImageResource(getFutureEventResId(dataTemp.get(i).getJixiong()));
                // Small points get 5 dp padding with margins pulled back 5 dp, so the icon stays
                // on its coordinate while the touch area grows.
                if (!coordinates.get(i).big) {
                    imageView.setPadding(DensityUtil.dp2px(5), DensityUtil.dp2px(5), DensityUtil.dp2px(5), DensityUtil.dp2px(5));
                    layoutParams.leftMargin -= DensityUtil.dp2px(5);
                    layoutParams.topMargin -= DensityUtil.dp2px(5);
                }
                imageView.setLayoutParams(layoutParams);

                // The loop index is copied to a final local so the click lambda can use it.
                final int finalI = i;
                imageView.setOnClickListener(v -> {
                    if (MyApp.getUser_2().isIs_year_vip()) {
                        // The dialog is built once and reused; title, content and colours are
                        // reset on every click, so it always shows the clicked detail.
                        if (futureEventDialog == null) {
                            futureEventDialog = new LifeEventDialog(LifeTimeLineActivity.this);
                            futureEventDialog.getTvTitle().setText("小测猜你的未来");
                            futureEventDialog.getButton3().setVisibility(View.VISIBLE);
                            futureEventDialog.getButton1().setVisibility(View.GONE);
                            futureEventDialog.getButton2().setVisibility(View.GONE);
                        }
                        futureEventDialog.setTitle(dataTemp.get(finalI).getTitle()).setContent(dataTemp.get(finalI).getAnswer());
                        futureEventDialog.getTvContent().setTextColor(getTextColor(dataTemp.get(finalI).getJixiong()));
                        futureEventDialog.getButton3().setTextColor(getTextColor(dataTemp.get(finalI).getJixiong()));
                        futureEventDialog.getButton3().setOnClickListener(v2 -> {
                            futureEventDialog.dismiss();
                            // Confirming sends right feedback without a toast; the response then
                            // refetches both lists.
                            feedback(dataTemp.get(finalI), true);
                        });
                        futureEventDialog.show();
                    } else {
                        if (yearVipActivateDialog == null) {
                            yearVipActivateDialog = new YearVipActivateDialog(LifeTimeLineActivity.this);
                        }
                        yearVipActivateDialog.show();
                    }
                });

                flTop.addView(imageView);
                count++;

                // Even and odd points bob in opposite phase.
                if (i % 2 == 0) {
                    setViewAnimation(imageView);
                } else {
                    setViewAnimationReverse(imageView);
                }
            }
        }
    }

    /**
     * Same placement scheme as setupTopView, for the wrong-feedback items. Every point is padded,
     * and a click opens showLifeEventDialog with the item stored in the point's tag.
     */
    private void setupBottomView() {

        flBottom.removeAllViews();
        tempBottom.clear();
        tempBottom.addAll(bottom);

        List<Coordinate> coordinates = new ArrayList<>();
        if (feedbackList != null && ListUtil.isNotEmpty(feedbackList.getWrong())) {
            List<DestinyFeedbackList.FeedbackDetail> dataTemp = feedbackList.getWrong();
            if (dataTemp.size() >= tempBottom.size()) {
                coordinates.addAll(tempBottom);
            } else {

                for (int i = 0; i < dataTemp.size(); i++) {
                    Coordinate coordinate =
                            tempBottom.get(CommonUtils.getRandom(tempBottom.size(), 0));
                    coordinates.add(coordinate);

                    tempBottom.remove(coordinate);
                }
            }


            for (int i = 0; i < coordinates.size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setTag(dataTemp.get(i));
                imageView.setPadding(DensityUtil.dp2px(5), DensityUtil.dp2px(5), DensityUtil.dp2px(5), DensityUtil.dp2px(5));
                imageView.setImageResource(R.drawable.ic_point_wrong_event);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = coordinates.get(i).x - DensityUtil.dp2px(5);
                layoutParams.topMargin = coordinates.get(i).y - DensityUtil.dp2px(5);
                imageView.setLayoutParams(layoutParams);

                imageView.setOnClickListener((v) -> showLifeEventDialog((DestinyFeedbackList.FeedbackDetail) v.getTag()));

                flBottom.addView(imageView);

            }
        }
    }

    /**
     * Changes the tab and repairs the current page's tags before redrawing every card. It stores
     * the old tab's detail into currents. If the new tab shows a placeholder (stime <= 0), a real
     * detail from a neighbouring entry of views is swapped in. If currents holds an earlier detail
     * for this tab, that detail is brought back.
     */
    private void switchCurrentSelect(int position) {
        String[] selectString = {"PAST", "CURRENT", "FUTURE"};
        int tempPosition = currentSelect;
        currentSelect = position;
        tvTime.setText(selectString[currentSelect]);
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (currentIndex == (int) view.getTag(R.id.tag_first)) {

                // Records into currents the detail the current page held under the tab being left.
                for (int j = 0; j < 3; j++) {
                    if (j == tempPosition) {
                        currents[j] = (DestinyContentList.Detail) view.getTag(ids[j]);
                        break;
                    }
                }

                DestinyContentList.Detail detail = (DestinyContentList.Detail) view.getTag(ids[currentSelect]);
                if (detail != null && detail.getStime() <= 0) {

                    // Index into views wraps around, so for i = 0 the previous entry is the last
                    // one.
                    int prev = i - 1;
                    if (prev < 0) {
                        prev = prev + views.size();
                    }
                    View prevView = views.get(prev);
                    DestinyContentList.Detail prevDetail = (DestinyContentList.Detail) prevView.getTag(ids[currentSelect]);

                    // Checks the previous entry first, then the next. The first one with stime > 0
                    // trades tags with this page, so the placeholder moves to the neighbour.
                    for (; ; ) {

                        if (prevDetail.getStime() > 0) {
                            view.setTag(ids[currentSelect], prevDetail);
                            prevView.setTag(ids[currentSelect], detail);
                            break;
                        }

                        int next = i + 1;
                        if (next >= views.size()) {
                            next = next - views.size();
                        }
                        View nextView = views.get(next);
                        DestinyContentList.Detail nextDetail = (DestinyContentList.Detail) nextView.getTag(ids[currentSelect]);
                        if (nextDetail.getStime() > 0) {
                            view.setTag(ids[currentSelect], nextDetail);
                            nextView.setTag(ids[currentSelect], detail);
                        }

                        break;
                    }

                }

                // Puts back the detail this page last showed on the tab. It swaps with the
                // previous or next entry, and otherwise takes it from the pool.
                detail = (DestinyContentList.Detail) view.getTag(ids[currentSelect]);
                DestinyContentList.Detail pageFDetail = currents[currentSelect];
                if (pageFDetail != null && pageFDetail != detail) {
                    boolean isSet = false;
                    int prev = i - 1;
                    if (prev < 0) {
                        prev = prev + views.size();
                    }
                    View prevView = views.get(prev);
                    DestinyContentList.Detail prevDetail = (DestinyContentList.Detail) prevView.getTag(ids[currentSelect]);
                    if (prevDetail == pageFDetail) {
                        view.setTag(ids[currentSelect], prevDetail);
                        prevView.setTag(ids[currentSelect], detail);
                        isSet = true;
                    } else {

                        int next = i + 1;
                        if (next >= views.size()) {
                            next = next - views.size();
                        }
                        View nextView = views.get(next);
                        DestinyContentList.Detail nextDetail = (DestinyContentList.Detail) nextView.getTag(ids[currentSelect]);
                        if (nextDetail == pageFDetail) {
                            view.setTag(ids[currentSelect], nextDetail);
                            nextView.setTag(ids[currentSelect], detail);
                            isSet = true;
                        }
                    }

                    // The remembered detail was in neither neighbour, so it is taken from the pool
                    // and the detail it displaces goes to the end of that pool.
                    if (!isSet) {
                        List<DestinyContentList.Detail> list = new ArrayList<>();

                        switch (currentSelect) {
                            case 0:
                                list = past;
                                break;
                            case 1:
                                list = now;
                                break;
                            case 2:
                                list = future;
                                break;
                        }

                        if (list.contains(pageFDetail)) {
                            view.setTag(ids[currentSelect], pageFDetail);
                            list.remove(pageFDetail);
                            list.add(detail);
                        }
                    }
                }
            }
        }

        // Redraws with isFromSwith true, so the tags just arranged are shown rather than replaced
        // by new pool draws.
        for (View view : views) {
            setupCardView(view, true);

            if (currentIndex == (int) view.getTag(R.id.tag_first)) {
                setHeaderBg((getDetailFromView(view, currentSelect)).getJixiong());
                currentDetail = getDetailFromView(view, currentSelect);
            }
        }
    }

    /**
     * Uses the single reused dialog. Button1 sends is_right 3, and button2 flips the stored
     * verdict: is_right 1 sends false (2), anything else sends true (1).
     */
    private void showLifeEventDialog(DestinyFeedbackList.FeedbackDetail detail) {
        LifeEventDialog dialog = getLifeEventDialog();
        dialog.setTitle(detail.getTitle())
                .setContent(detail.getAnswer())
                .setRight(detail.is_right() == 1, detail.getTab());
        dialog.getTvContent().setTextColor(getTextColor(detail.getJixiong()));
        dialog.getButton1().setTextColor(getTextColor(detail.getJixiong()));
        dialog.getButton2().setTextColor(getTextColor(detail.getJixiong()));
        dialog.getButton1().setOnClickListener(v -> {
            feedback(detail, 3);
            dialog.dismiss();
        });

        dialog.getButton2().setOnClickListener(v -> {
            feedback(detail, detail.is_right() == 1 ? false : true);
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Picks the hourglass image by age band; for example, 30 falls in the 30–44 band and gets
     * ic_sandclock_age_44.
     */
    private void setupSandbox(int year) {

        int drawable;
        if (year <= 14) {
            drawable = R.drawable.ic_sandclock_age_14;
        } else if (year <= 29) {
            drawable = R.drawable.ic_sandclock_age_29;
        } else if (year <= 44) {
            drawable = R.drawable.ic_sandclock_age_44;
        } else if (year <= 59) {
            drawable = R.drawable.ic_sandclock_age_59;
        } else if (year <= 74) {
            drawable = R.drawable.ic_sandclock_age_74;
        } else {
            drawable = R.drawable.ic_sandclock_age_75;
        }

        ivSandClock.setImageResource(drawable);
    }

    /**
     * Plays translationY from -10 to 10 px together with alpha from 1 to 0.5 over 2000 ms; the
     * reverse variant swaps the translation ends.
     */
    private void setViewAnimation(View imageView) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, "translationY", -10f, 10f);
        setAnimationProperty(objectAnimator);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0.5f);
        setAnimationProperty(alpha);
        ObjectAnimator scalex = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.2f);
        setAnimationProperty(scalex);
        ObjectAnimator scaley = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.2f);
        setAnimationProperty(scaley);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator).with(alpha);
        animatorSet.setDuration(2000);
        animatorSet.start();
        animatorSets.add(animatorSet);
    }

    private void setViewAnimationReverse(View imageView) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, "translationY", 10f, -10f);
        setAnimationProperty(objectAnimator);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0.5f);
        setAnimationProperty(alpha);
        ObjectAnimator scalex = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.2f);
        setAnimationProperty(scalex);
        ObjectAnimator scaley = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.2f);
        setAnimationProperty(scaley);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator).with(alpha);
        animatorSet.setDuration(2000);
        animatorSet.start();
        animatorSets.add(animatorSet);
    }

    /**
     * Each child repeats forever and reverses, so the set never ends and the point keeps bobbing
     * while attached.
     */
    private void setAnimationProperty(ObjectAnimator objectAnimator) {
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
    }

    /**
     * Sets up the pager: 10 dp page margin, one offscreen page on each side, a 1500 ms scroll, the
     * page listener and LoopTransformer. Once content arrives it refills the pools, attaches the
     * adapter and jumps to page 200, so the user can swipe both ways.
     */
    private void setupDestiny() {
        viewpager.setPageMargin(DensityUtil.dp2px(10));
        viewpager.setOffscreenPageLimit(1);

        ViewPagerScroller scroller = new ViewPagerScroller(pContext);
        scroller.setScrollDuration(1500);
        scroller.initViewPagerScroll(viewpager);

        customPagerAdapter = new CustomPagerAdapter();

        viewpager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // currentIndex must change before processFeedback runs, because it finds the
                // swiped-away page by comparing tags with currentIndex.
                prevIndex = currentIndex;
                currentIndex = position;
                processFeedback();
                switchCurrentSelect(currentSelect);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewpager.addOnPageChangeListener(pageChangeListener);

        viewpager.setPageTransformer(false, new LoopTransformer());
        addSubscription(HttpConnect.INSTANCE.getDestinyContentList().subscribe(
                new HttpSubscriber<BaseBean<DestinyContentList>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<DestinyContentList> bean) {
                        if (CommonUtils.checkResp(bean)) {
                            destinyContentList = bean.getResult();
                            clearAllCardViewData();
                            past.clear();
                            now.clear();
                            future.clear();
                            getUnFeedbackItem(past, destinyContentList.getPast());
                            getUnFeedbackItem(now, destinyContentList.getNow());
                            getUnFeedbackItem(future, destinyContentList.getFuture());
                            viewpager.setAdapter(customPagerAdapter);
                            // Page 200 is above the 10 threshold in instantiateItem, so the first
                            // pages receive data.
                            viewpager.setCurrentItem(200);
                        }
                    }
                }
        ));
    }

    /**
     * Endless pager: the count is Integer.MAX_VALUE, every page is inflated fresh, tagged with its
     * position and tracked in views, and destroyed pages return their details to the pools.
     */
    private class CustomPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return Integer.MAX_VALUE; // 返回足够大的值以实现循环
        }

        @Override
        public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
            return view == object;
        }

        @NotNull
        @Override
        public Object instantiateItem(@NotNull ViewGroup container, int position) {
            View view = LayoutInflater.from(pContext)
                    .inflate(R.layout.item_life_event_card_view, null);
            view.setTag(R.id.tag_first, position);
            views.add(view);
            // Pages at position 10 or lower get no details; only the tag and the inflated layout
            // are added.
            if (position > 10) {
                setupCardView(view);

                if (position == currentIndex) {
                    setHeaderBg((getDetailFromView(view, currentSelect)).getJixiong());
                }
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
            View view = (View) object;
            container.removeView(view);
            // Details go back to the pools before the view leaves views, so the next page created
            // can draw them again.
            clearCardViewData(view);
            views.remove(view);
        }
    }

    /**
     * Draws one detail per tab from the pools and overwrites the page's tags, so any details the
     * page held are dropped unless they were returned first.
     */
    private void setViewData(View view) {
        view.setTag(R.id.tag_past, getPastItem());
        view.setTag(R.id.tag_now, getNowItem());
        view.setTag(R.id.tag_future, getFutureItem());
    }

    /**
     * Takes the head of the past pool; an empty pool yields a fresh placeholder with
     * defaultJiXiong, so a page always gets a non-null detail.
     */
    private DestinyContentList.Detail getPastItem() {
        DestinyContentList.Detail detail;
        if (past.size() > 0) {
            detail = past.get(0);
            past.remove(detail);
        } else {
            detail = new DestinyContentList.Detail("点击下方圆球，查看或更改所有状态", "", 0, defaultJiXiong, 0, 0, "暂无过去预测", "", 0, 0);
        }
        return detail;
    }

    private DestinyContentList.Detail getNowItem() {
        DestinyContentList.Detail detail;
        if (now.size() > 0) {
            detail = now.get(0);
            now.remove(detail);
        } else {
            detail = new DestinyContentList.Detail("点击下方圆球，查看或更改所有状态", "", 0, defaultJiXiong, 0, 0, "暂无现状预测", "", 0, 0);
        }
        return detail;
    }

    private DestinyContentList.Detail getFutureItem() {
        DestinyContentList.Detail detail;
        if (future.size() > 0) {
            detail = future.get(0);
            future.remove(detail);
        } else {
            detail = new DestinyContentList.Detail("点击下方圆球，查看或更改所有状态", "", 0, defaultJiXiong, 0, 0, "暂无未来预测", "", 0, 0);
        }
        return detail;
    }

    /**
     * Returns null for a tab outside 0–2 or for a page whose tags were cleared.
     */
    private DestinyContentList.Detail getDetailFromView(View view, int currentSelect) {
        DestinyContentList.Detail detail = null;
        switch (currentSelect) {
            case 0:
                detail = (DestinyContentList.Detail) view.getTag(R.id.tag_past);
                break;
            case 1:
                detail = (DestinyContentList.Detail) view.getTag(R.id.tag_now);
                break;
            case 2:
                detail = (DestinyContentList.Detail) view.getTag(R.id.tag_future);
                break;
        }
        return detail;
    }

    private void setupCardView(View view) {
        setupCardView(view, false);
    }

    /**
     * Renders one card. It resets the swipe visuals, draws new details unless called from a tab
     * switch, and keeps the current page on the detail remembered in currents. It then fills the
     * title, content, counts and colours for the selected tab. processFutureCard runs last, then
     * the tab icons get their click handlers.
     */
    private void setupCardView(View view, boolean isFromSwith) {

        RoundFrameLayout pointLeft = view.findViewById(R.id.fl_pointLeft);
        RoundFrameLayout pointRight = view.findViewById(R.id.fl_pointRight);


        ImageView pastImageView = view.findViewById(R.id.iv_past);
        ImageView nowImageView = view.findViewById(R.id.iv_now);
        ImageView futureImageView = view.findViewById(R.id.iv_future);

        ImageView pastSelectImageView = view.findViewById(R.id.iv_past_select);
        ImageView nowSelectImageView = view.findViewById(R.id.iv_now_select);
        ImageView futureSelectImageView = view.findViewById(R.id.iv_future_select);


        TextView tvCount = view.findViewById(R.id.tv_count);
        TextView tvPercent = view.findViewById(R.id.tv_percent);

        ShadowViewCard svcEvent = view.findViewById(R.id.svc_event);
        ShadowViewCard svcCover = view.findViewById(R.id.svc_cover);

        RoundLinearLayout llRightWrong = view.findViewById(R.id.ll_right_wrong);

        ImageView ivRight = view.findViewById(R.id.iv_right);
        ImageView ivWrong = view.findViewById(R.id.iv_wrong);

        TextView tvEventTitle = view.findViewById(R.id.tv_event_title);
        TextView tvEventContent = view.findViewById(R.id.tv_event_content);

        TextView tvLifePoint = view.findViewById(R.id.tv_life_point);

        RelativeLayout rlDone = view.findViewById(R.id.rl_done);
        ImageView ivDone = view.findViewById(R.id.iv_done);
        TextView tvDone = view.findViewById(R.id.tv_done);
        ShadowViewCard svcContent = view.findViewById(R.id.svc_content);

        int i = (int) view.getTag(R.id.tag_first);

        tvEventContent.setSingleLine();
        view.setScaleY(1);
        svcEvent.setAlpha(1f);
        svcCover.setAlpha(0);
        llRightWrong.setAlpha(0);
        viewSetScale(llRightWrong, 1);
        llRightWrong.setTranslationX(0);

        // Callers that redraw a page that already holds details return them first (processFeedback
        // calls clearCardViewData), because setViewData overwrites the tags.
        if (!isFromSwith) {
            setViewData(view);
        }

        // On the current page, a remembered detail that differs by isDetailEqual is swapped in
        // from whichever view holds it, or taken from the pool with the displaced detail put back
        // at its head.
        if (i == currentIndex) {
            if (currents[currentSelect] != null) {
                DestinyContentList.Detail currentDetail = currents[currentSelect];
                DestinyContentList.Detail shownDetail = (DestinyContentList.Detail) view.getTag(ids[currentSelect]);
                if (!isDetailEqual(currentDetail, shownDetail)) {
                    boolean isSet = false;
                    for (View v : views) {
                        DestinyContentList.Detail vDetail = (DestinyContentList.Detail) v.getTag(ids[currentSelect]);
                        if (currentDetail == vDetail) {
                            view.setTag(ids[currentSelect], currentDetail);
                            v.setTag(ids[currentSelect], shownDetail);
                            isSet = true;
                            break;
                        }
                    }
                    if (!isSet) {
                        view.setTag(ids[currentSelect], currentDetail);
                        switch (currentSelect) {
                            case 0:
                                past.remove(currentDetail);
                                past.add(0, shownDetail);
                                break;
                            case 1:
                                now.remove(currentDetail);
                                now.add(0, shownDetail);
                                break;
                            case 2:
                                future.remove(currentDetail);
                                future.add(0, shownDetail);
                                break;
                        }
                    }
                }
            }
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llRightWrong.getLayoutParams();
        // A leftMargin of 0 means the badge has not been centred yet; the margin is computed once,
        // after widths are known.
        if (lp.leftMargin == 0) {
            int width = view.findViewById(R.id.rl_right_wrong).getWidth();
            lp.leftMargin = (width - llRightWrong.getWidth()) / 2;
            view.findViewById(R.id.ll_right_wrong).setLayoutParams(lp);
        }

        DestinyContentList.Detail data = null;
        DestinyContentList.Feedback num = null;
        switch (currentSelect) {
            case 0:
                data = (DestinyContentList.Detail) view.getTag(R.id.tag_past);
                // Counts come from the content list's per-tab totals and require
                // destinyContentList to be loaded.
                num = destinyContentList.getNum().getPast();
                tvLifePoint.setText("你的过往");
                pastSelectImageView.setVisibility(View.VISIBLE);
                pastSelectImageView.setImageResource(getPastIcon(data.getJixiong()));
                nowSelectImageView.setVisibility(View.INVISIBLE);
                futureSelectImageView.setVisibility(View.INVISIBLE);
                rlDone.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) svcContent.getLayoutParams();
                layoutParams.bottomMargin = DensityUtil.dp2px(20);
                svcContent.setLayoutParams(layoutParams);
                svcContent.setPadding(0, 0, 0, 0);
                svcContent.requestLayout();
                break;
            case 1:
                data = (DestinyContentList.Detail) view.getTag(R.id.tag_now);
                num = destinyContentList.getNum().getNow();
                tvLifePoint.setText("你的现状");
                pastSelectImageView.setVisibility(View.INVISIBLE);
                nowSelectImageView.setVisibility(View.VISIBLE);
                nowSelectImageView.setImageResource(getNowIcon(data.getJixiong()));
                futureSelectImageView.setVisibility(View.INVISIBLE);
                rlDone.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) svcContent.getLayoutParams();
                layoutParams1.bottomMargin = DensityUtil.dp2px(20);
                svcContent.setLayoutParams(layoutParams1);
                svcContent.setPadding(0, 0, 0, 0);
                svcContent.requestLayout();
                break;

            case 2:
                data = (DestinyContentList.Detail) view.getTag(R.id.tag_future);
                num = destinyContentList.getNum().getFuture();
                tvLifePoint.setText("你的未来");
                pastSelectImageView.setVisibility(View.INVISIBLE);
                nowSelectImageView.setVisibility(View.INVISIBLE);
                futureSelectImageView.setVisibility(View.VISIBLE);
                futureSelectImageView.setImageResource(getFutureIcon(data.getJixiong()));
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) svcContent.getLayoutParams();
                layoutParams2.bottomMargin = 0;
                svcContent.setLayoutParams(layoutParams2);
                svcContent.setPadding(0, 0, 0, DensityUtil.dp2px(20));
                svcContent.requestLayout();
                rlDone.setVisibility(View.VISIBLE);
                tvDone.setTextColor(getDoneTextColor(data.getJixiong()));
                tvDone.setText("已经发生");
                ivDone.setImageResource(getDoneIcon(data.getJixiong()));
                // Copied to an effectively final local so the done-button lambda can use it.
                DestinyContentList.Detail finalData = data;

                // The done button on the future tab redraws the card, advances one page and sends
                // right feedback with a toast.
                rlDone.setOnClickListener(v -> {
                    view.setTag(R.id.tag_future, null);
                    clearCardViewData(view);
                    setupCardView(view);
                    viewpager.setCurrentItem((int) view.getTag(R.id.tag_first) + 1, true);
                    feedback(finalData, true, true);
                });
                break;
        }

        if (data != null) {
            tvEventTitle.setText(data.getTitle());
            tvEventContent.setText(data.getAnswer());

            // Shown as feedback given over total; for example, 3 of 10 reads "3/10".
            tvCount.setText(num.getHas_fb() + "/" + num.getTotal());
            setPercent(tvPercent, num.getRate(), num.getHas_fb());

            pointLeft.getDelegate().setBackgroundColor(getPointColor(data.getJixiong()));
            pointRight.getDelegate().setBackgroundColor(getPointColor(data.getJixiong()));

            // Only the captured centred page shows up to 10 lines of content; others stay on one
            // line.
            if (view == currentPageView) {
                tvEventContent.setSingleLine(false);
                tvEventContent.setMaxLines(10);
            } else {
                tvEventContent.setSingleLine();
            }
            tvEventContent.requestLayout();
            tvEventContent.setTextColor(getTextColor(data.getJixiong()));

            // A placeholder (stime <= 0) gets grey text and its own padding; its redirect button
            // is configured and then hidden.
            if (data.getStime() <= 0) {
                tvEventContent.setTextColor(0xFF666666);
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) svcContent.getLayoutParams();
                layoutParams3.bottomMargin = 0;
                svcContent.setLayoutParams(layoutParams3);
                svcContent.setPadding(0, 0, 0, DensityUtil.dp2px(20));
                svcContent.requestLayout();
                rlDone.setVisibility(View.VISIBLE);
                tvDone.setTextColor(getDoneTextColor(data.getJixiong()));
                tvDone.setText("立即前往");
                ivDone.setImageResource(R.drawable.ic_goto_lifetime);
                rlDone.setOnClickListener(v -> startSelf(pContext));
                rlDone.setVisibility(View.GONE);
            }
        }

        // Runs after the normal fill so the locked-future overrides win.
        processFutureCard(view);

        // Handlers are reattached on every render; each one switches the tab and redraws all
        // cards.
        pastImageView.setOnClickListener((v) -> switchCurrentSelect(0));
        nowImageView.setOnClickListener((v) -> switchCurrentSelect(1));
        futureImageView.setOnClickListener((v) -> switchCurrentSelect(2));
    }

    /**
     * On the future tab for a non-year-VIP, it overlays locked content on the card, turns pager
     * scrolling off and hides every other page. In every other case it turns scrolling back on and
     * shows all pages.
     */
    private void processFutureCard(View view) {
        if (currentSelect == 2 && !MyApp.getUser_2().isIs_year_vip()) {
            ShadowViewCard svcEvent = view.findViewById(R.id.svc_event);
            ShadowViewCard svcCover = view.findViewById(R.id.svc_cover);
            ImageView ivRight = view.findViewById(R.id.iv_right);
            ImageView ivWrong = view.findViewById(R.id.iv_wrong);
            RoundFrameLayout pointLeft = view.findViewById(R.id.fl_pointLeft);
            RoundFrameLayout pointRight = view.findViewById(R.id.fl_pointRight);
            TextView tvLifePoint = view.findViewById(R.id.tv_life_point);
            ImageView pastImageView = view.findViewById(R.id.iv_past);
            ImageView nowImageView = view.findViewById(R.id.iv_now);
            ImageView futureImageView = view.findViewById(R.id.iv_future);

            ImageView pastSelectImageView = view.findViewById(R.id.iv_past_select);
            ImageView nowSelectImageView = view.findViewById(R.id.iv_now_select);
            ImageView futureSelectImageView = view.findViewById(R.id.iv_future_select);

            TextView tvCount = view.findViewById(R.id.tv_count);
            TextView tvPercent = view.findViewById(R.id.tv_percent);
            RoundFrameLayout flPointLeft = view.findViewById(R.id.fl_pointLeft);
            RoundFrameLayout flPointRight = view.findViewById(R.id.fl_pointRight);
            TextView tvEventTitle = view.findViewById(R.id.tv_event_title);
            TextView tvEventContent = view.findViewById(R.id.tv_event_content);
            ImageView wrong = view.findViewById(R.id.iv_wrong);
            ImageView right = view.findViewById(R.id.iv_right);
            RelativeLayout done = view.findViewById(R.id.rl_done);
            ImageView ivDone = view.findViewById(R.id.iv_done);
            TextView tvDone = view.findViewById(R.id.tv_done);
            ShadowViewCard svcEvent1 = view.findViewById(R.id.svc_event);

            ShadowViewCard svcContent = view.findViewById(R.id.svc_content);

            RoundLinearLayout llRightWrong = view.findViewById(R.id.ll_right_wrong);

            ShadowViewCard svcCover1 = view.findViewById(R.id.svc_cover);


            futureSelectImageView.setImageResource(R.drawable.ic_future_default);
            tvDone.setTextColor(0xFFB47000);
            tvDone.setText("立即查看");
            ivDone.setImageResource(R.drawable.ic_done_default);

            flPointLeft.getDelegate().setBackgroundColor(0xffffd000);
            flPointRight.getDelegate().setBackgroundColor(0xffffd000);
            ivHeaderBg.setImageResource(R.drawable.question_input_header_bg);
            tvEventTitle.setText("开通全年会员即可查看");
            tvEventContent.setText("预知未来365天内会出现的重大机会以及自己与周围人的变化");
            tvEventTitle.setTextColor(0xFF666666);
            tvEventContent.setTextColor(0xFF666666);
            done.setOnClickListener(v -> {
                OrderConfirmActivity.yearVipActivate(pContext);
            });
            tvCount.setText("");
            // Every "s" in the template becomes the future count; for example, 5 future details
            // put 5 in place of the s.
            tvPercent.setText("未来一年内有s条预测".replace("s", String.valueOf(destinyContentList.getFuture().size())));
            viewpager.setScanScroll(false);
            for (View view1 : views) {
                if (currentIndex != (int) view1.getTag(R.id.tag_first)) {
                    view1.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            viewpager.setScanScroll(true);

            for (View view1 : views) {
                view1.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Icon and colour helpers like this one map a jixiong value through a string switch; unknown
     * values keep the default set first, and null throws NullPointerException.
     */
    private int getPastIcon(String jixiong) {
        int pastIcon = R.drawable.ic_past_xiaoji;
        switch (jixiong) {
            case "喜事":
                pastIcon = R.drawable.ic_past_xi;
                break;
            case "大吉":
                pastIcon = R.drawable.ic_past_daji;
                break;
            case "平":
                pastIcon = R.drawable.ic_past_ping;
                break;
            case "小凶":
                pastIcon = R.drawable.ic_past_xiaoxiong;
                break;
            case "大凶":
                pastIcon = R.drawable.ic_past_daxiong;
                break;
            case "小吉":
                pastIcon = R.drawable.ic_past_xiaoji;
                break;
        }

        return pastIcon;
    }

    private int getNowIcon(String jixiong) {
        int nowIcon = R.drawable.ic_now_xiaoji;
        switch (jixiong) {
            case "喜事":
                nowIcon = R.drawable.ic_now_xi;
                break;
            case "大吉":
                nowIcon = R.drawable.ic_now_daji;
                break;
            case "平":
                nowIcon = R.drawable.ic_now_ping;
                break;
            case "小凶":
                nowIcon = R.drawable.ic_now_xiaoxiong;
                break;
            case "大凶":
                nowIcon = R.drawable.ic_now_daxiong;
                break;
            case "小吉":
                nowIcon = R.drawable.ic_now_xiaoji;
                break;
        }

        return nowIcon;
    }

    private int getFutureIcon(String jixiong) {
        int futureIcon = R.drawable.ic_future_xiaoji;
        switch (jixiong) {
            case "喜事":
                futureIcon = R.drawable.ic_future_xi;
                break;
            case "大吉":
                futureIcon = R.drawable.ic_future_daji;
                break;
            case "平":
                futureIcon = R.drawable.ic_future_ping;
                break;
            case "小凶":
                futureIcon = R.drawable.ic_future_xiaoxiong;
                break;
            case "大凶":
                futureIcon = R.drawable.ic_future_daxiong;
                break;
            case "小吉":
                futureIcon = R.drawable.ic_future_xiaoji;
                break;
        }

        return futureIcon;
    }

    private int getDoneTextColor(String jixiong) {
        int color = 0xFF0034B1;
        switch (jixiong) {
            case "喜事":
                color = 0xFFB10515;
                break;
            case "大吉":
                color = 0xFF009D8E;
                break;
            case "平":
                color = 0xFF905900;
                break;
            case "小凶":
                color = 0xFF245C83;
                break;
            case "大凶":
                color = 0xFF5467BA;
                break;
            case "小吉":
                color = 0xFF0034B1;
                break;
        }
        return color;
    }

    private int getDoneIcon(String jixiong) {
        int doneIcon = R.drawable.ic_done_xiaoji;
        switch (jixiong) {
            case "喜事":
                doneIcon = R.drawable.ic_done_xi;
                break;
            case "大吉":
                doneIcon = R.drawable.ic_done_daji;
                break;
            case "平":
                doneIcon = R.drawable.ic_done_ping;
                break;
            case "小凶":
                doneIcon = R.drawable.ic_done_xiaoxiong;
                break;
            case "大凶":
                doneIcon = R.drawable.ic_done_daxiong;
                break;
            case "小吉":
                doneIcon = R.drawable.ic_done_xiaoji;
                break;
        }

        return doneIcon;
    }

    /**
     * Outside the future tab it shows the accuracy as rate truncated by intValue, so 59.9 shows
     * 59. On the future tab it shows has_fb × 100 / total in integer division, so 3 of 8 gives 37.
     * Under 60 with at least one feedback, the text from index 3 to the end is highlighted and a
     * link that opens BirthdayAdjustActivity is appended.
     */
    private void setPercent(TextView tvPercent, Float rate, int has_fb) {
        String content = "准确率 " + rate.intValue() + "%";

        if (currentSelect == 2) {
            int total = destinyContentList.getNum().getFuture().getTotal();
            content = "已经历 " + (total > 0 ? has_fb * 100 / total : 0) + "%";
        }
        tvPercent.setText(content);

        if (currentSelect != 2 && rate < 60 && has_fb > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            ForegroundColorSpan span = new ForegroundColorSpan(0xFFCB3A4C);
            builder.setSpan(span, 3, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new UnderlineSpan(), 3, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPercent.setText(builder);

            SpannableStringBuilder jiaoZhunBuilder = new SpannableStringBuilder(" 校准");
            ForegroundColorSpan span2 = new ForegroundColorSpan(0xFF3D6CE2);
            jiaoZhunBuilder.setSpan(span2, 0, jiaoZhunBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPercent.append(jiaoZhunBuilder);

            tvPercent.setOnClickListener(v -> {
                BirthdayAdjustActivity.startSelf(pContext, true);
            });
        }
    }

    private int getPointColor(String jixiong) {
        int color = 0xFF3A79FF;
        switch (jixiong) {
            case "喜事":
                color = 0xFFC12533;
                break;
            case "大吉":
                color = 0xFF03AC65;
                break;
            case "平":
                color = 0xFFA26148;
                break;
            case "小凶":
                color = 0xFF337AAC;
                break;
            case "大凶":
                color = 0xFF414F74;
                break;
            case "小吉":
                color = 0xFF3A79FF;
                break;
        }

        return color;
    }

    private int getTextColor(String jixiong) {
        int color = 0xFF3A79FF;
        switch (jixiong) {
            case "喜事":
                color = 0xFFBD1934;
                break;
            case "大吉":
                color = 0xFF009D8E;
                break;
            case "平":
                color = 0xFF8A3800;
                break;
            case "小凶":
                color = 0xFF245C83;
                break;
            case "大凶":
                color = 0xFF313858;
                break;
            case "小吉":
                color = 0xFF0034B1;
                break;
        }

        return color;
    }

    private int getRightBgColor(String jixiong) {
        int color = 0xFF3A79FF;
        switch (jixiong) {
            case "喜事":
                color = 0xFFED9075;
                break;
            case "大吉":
                color = 0xFF00B2A1;
                break;
            case "小吉":
                color = 0xFF339AFF;
                break;
            case "平":
                color = 0xFFD49735;
                break;
            case "小凶":
                color = 0xFF5E9597;
                break;
            case "大凶":
                color = 0xFF3B52B4;
                break;
        }

        return color;
    }

    private int getRightIcon(String jixiong) {
        int icon = R.drawable.ic_life_event_right_xiaoji;
        switch (jixiong) {
            case "喜事":
                icon = R.drawable.ic_life_event_right_xi;
                break;
            case "大吉":
                icon = R.drawable.ic_life_event_right_daji;
                break;
            case "平":
                icon = R.drawable.ic_life_event_right_ping;
                break;
            case "小凶":
                icon = R.drawable.ic_life_event_right_xiaoxiong;
                break;
            case "大凶":
                icon = R.drawable.ic_life_event_right_daxiong;
                break;
            case "小吉":
                icon = R.drawable.ic_life_event_right_xiaoji;
                break;
        }

        return icon;
    }

    /**
     * Returns a page's details to the pools. Past and now go to the head, so the next page drawn
     * gets them first. Future goes before the last element (index 0 when empty), so a future pool
     * [a, b] with d added becomes [a, d, b].
     */
    private void clearCardViewData(View view) {
        DestinyContentList.Detail detail = (DestinyContentList.Detail) view.getTag(R.id.tag_past);
        if (detail != null) {
            past.add(0, detail);
            view.setTag(R.id.tag_past, null);
        }

        detail = (DestinyContentList.Detail) view.getTag(R.id.tag_now);
        if (detail != null) {
            now.add(0, detail);
            view.setTag(R.id.tag_now, null);
        }

        detail = (DestinyContentList.Detail) view.getTag(R.id.tag_future);
        if (detail != null) {
            int position = future.size() - 1;
            if (position < 0) {
                position = 0;
            }
            future.add(position, detail);
            view.setTag(R.id.tag_future, null);
        }
    }

    /**
     * Drops the tags without returning them to the pools; callers clear the pools and rebuild them
     * from the server right after.
     */
    private void clearAllCardViewData() {
        for (View view : views) {
            view.setTag(R.id.tag_past, null);
            view.setTag(R.id.tag_now, null);
            view.setTag(R.id.tag_future, null);
        }
    }

    /**
     * Detail last at the centre, written by the transformer and switchCurrentSelect;
     * processFeedback finds the swiped-away card by reference equality with it.
     */
    private DestinyContentList.Detail currentDetail;

    /**
     * Two details match when stime, formula_id and answer are equal; a null on either side is
     * never equal.
     */
    private boolean isDetailEqual(DestinyContentList.Detail detail1, DestinyContentList.Detail detail2) {
        if (detail1 == null || detail2 == null)
            return false;
        return detail1.getStime() == detail2.getStime() && detail1.getFormula_id() == detail2.getFormula_id() && detail1.getAnswer().equals(detail2.getAnswer());
    }

    private boolean currentRight;
    /**
     * Runs on page selection. It recolours the header for the new page, except on the locked
     * future tab. A page that still holds currentDetail but is no longer current was swiped away:
     * moving to a higher index counts as right, a lower one as wrong (200 to 201 gives a
     * difference of 1, so right). The answered detail is then replaced.
     */
    private void processFeedback() {

        for (View view : views) {

            DestinyContentList.Detail detail = getDetailFromView(view, currentSelect);
            if (detail == null) {
                continue;
            }

            if (currentIndex == (int) view.getTag(R.id.tag_first)) {
                if (MyApp.getUser_2().isIs_year_vip() || currentSelect != 2) {
                    setHeaderBg((getDetailFromView(view, currentSelect)).getJixiong());
                }
            }

            // Placeholders and future details are never judged by swiping, because of the stime >
            // 0 and tab conditions.
            if (currentDetail == detail && detail.getStime() > 0 && currentSelect != 2 && currentIndex != (int) view.getTag(R.id.tag_first)) {
                MyLogger.d("2 currentDetail:" + currentDetail);
                feedback(currentDetail, currentIndex - prevIndex > 0, true);
                switch (currentSelect) {
                    case 0:
                        view.setTag(R.id.tag_past, null);
                        break;
                    case 1:
                        view.setTag(R.id.tag_now, null);
                        break;
                    case 2:
                        view.setTag(R.id.tag_future, null);
                        break;
                }
                // The judged tag is nulled first, so clearCardViewData returns only the other two
                // details and the answered one leaves the pools.
                clearCardViewData(view);
                setupCardView(view);
            }
        }
    }

    private void viewSetScale(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    /**
     * Adds server details unless a pending local feedback matches on rule_id, stime, etime and
     * answer; the casts require those map values to be Integer and String.
     */
    private void getUnFeedbackItem(List<DestinyContentList.Detail> list, List<DestinyContentList.Detail> resultList) {
        for (DestinyContentList.Detail detail : resultList) {
            boolean canAdd = true;
            for (HashMap<String, Object> map : MainActivity.instance.feedbacks) {
                int ruleId = (int) map.get("rule_id");
                int stime = (int) map.get("stime");
                int etime = (int) map.get("etime");
                String answer = (String) map.get("answer");
                if (ruleId == detail.getRule_id() && stime == detail.getStime() && etime == detail.getEtime() && answer != null && answer.equals(detail.getAnswer())) {
                    canAdd = false;
                    break;
                }
            }
            if (canAdd) {
                list.add(detail);
            }
        }
    }

    /**
     * Replaces the right-feedback list in place, refreshes the adapter and rebuilds the bottom
     * points from the wrong list.
     */
    private void feedbackListRequest() {
        mPresenter.addSubscription(HttpConnect.INSTANCE.destinyFeedBackList().subscribe(
                new HttpSubscriber<BaseBean<DestinyFeedbackList>>(this) {
                    @Override
                    public void onResponse(BaseBean<DestinyFeedbackList> bean) {
                        if (CommonUtils.checkResp(bean)) {
                            feedbackList = bean.getResult();
                            data.clear();
                            data.addAll(feedbackList.getRight());
                            adapter.notifyDataSetChanged();
                            setupBottomView();
                        }
                    }
                }
        ));
    }

    /**
     * Stores the content, rebuilds the top future points and rebuilds the pager through
     * updateDestinyCard.
     */
    private void destinyContentListRequest() {
        mPresenter.addSubscription(HttpConnect.INSTANCE.getDestinyContentList().subscribe(
                new HttpSubscriber<BaseBean<DestinyContentList>>(this) {
                    @Override
                    public void onResponse(BaseBean<DestinyContentList> bean) {
                        if (CommonUtils.checkResp(bean)) {
                            destinyContentList = bean.getResult();
                            setupTopView();
                            updateDestinyCard();
                        }
                    }
                }
        ));
    }

    /**
     * Resetting the adapter and jumping to page 200 makes the pager create its pages again,
     * drawing fresh details from the rebuilt pools.
     */
    private void updateDestinyCard() {
        clearAllCardViewData();
        past.clear();
        now.clear();
        future.clear();

        getUnFeedbackItem(past, destinyContentList.getPast());
        getUnFeedbackItem(now, destinyContentList.getNow());
        getUnFeedbackItem(future, destinyContentList.getFuture());
        viewpager.setAdapter(customPagerAdapter);
        viewpager.setCurrentItem(200);
    }

    /**
     * Maps the boolean to the is_right code: true is 1, false is 2.
     */
    private void feedback(DestinyFeedbackList.FeedbackDetail detail, boolean isRight) {
        feedback(detail, isRight ? 1 : 2);
    }

    /**
     * The colour of the right toast depends on the header type recorded when the toast fires;
     * wrong feedback always uses one style.
     */
    private void showFeedbackToast(boolean isRight, String jiXiong) {
        if (TextUtils.isEmpty(jiXiong)) {
            jiXiong = defaultJiXiong;
        }

        if (isRight) {
            switch (jiXiong) {
                case "喜事":
                    ToastShow.showCorrect(pContext, "1条猜测反馈准确，可在时间线更改反馈", 0xFF10C0A6);
                    break;
                case "大吉":
                    ToastShow.showCorrect(pContext, "1条猜测反馈准确，可在时间线更改反馈", 0xFF4D5CFF);
                    break;
                case "小吉":
                    ToastShow.showCorrect(pContext, "1条猜测反馈准确，可在时间线更改反馈", 0xFFF8E71C, true);
                    break;
                case "平":
                    ToastShow.showCorrect(pContext, "1条猜测反馈准确，可在时间线更改反馈", 0xFF5E46A5);
                    break;
                case "小凶":
                    ToastShow.showCorrect(pContext, "1条猜测反馈准确，可在时间线更改反馈", 0xFF833F00);
                    break;
                case "大凶":
                    ToastShow.showCorrect(pContext, "1条猜测反馈准确，可在时间线更改反馈", 0xFFB5EF23, true);
                    break;
                default:
                    ToastShow.showCorrect(pContext, "1条猜测反馈准确，可在时间线更改反馈");
                    break;
            }
        } else {
            ToastShow.showError(pContext, "1条猜测反馈错误，可在时间线更改反馈", 0xff000000);
        }
    }

    private void feedback(DestinyContentList.Detail detail, boolean isRight) {
        feedback(detail, isRight, false);
    }

    /**
     * Sends one feedback for a card detail and refetches both lists when the response arrives. The
     * toast is posted 100 ms later through recyclerview, whether or not the request succeeds.
     */
    private void feedback(DestinyContentList.Detail detail, boolean isRight, boolean showToast) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("event_type", detail.getEvent_type());
        map.put("answer", detail.getAnswer());
        map.put("rule_id", detail.getRule_id());
        map.put("formula_id", detail.getFormula_id());
        map.put("is_right", isRight ? 1 : 2);
        map.put("jixiong", detail.getJixiong());
        // A future detail, such as a top point's, goes under future whatever tab is showing; any
        // other detail takes the tab read when the request is sent, the tab at swipe time.
        map.put("tab", destinyContentList.getFuture().contains(detail) ? eventTypes[2] : eventTypes[currentSelect]);
        map.put("type", detail.getType());
        map.put("stime", detail.getStime());
        map.put("etime", detail.getEtime());
        // Requires destinyContentList to be loaded before any feedback.
        map.put("life_chart", destinyContentList.getLife_chart());

        mPresenter.addSubscription(HttpConnect.INSTANCE.destinyFeedback(map).subscribe(
                new HttpSubscriber<BaseBean<Object>>(this) {
                    @Override
                    public void onResponse(BaseBean<Object> bean) {
                        feedbackListRequest();
                        destinyContentListRequest();
                    }
                }
        ));

        if (showToast) {
            recyclerview.postDelayed(() -> showFeedbackToast(isRight, currentHeaderBgType), 100);
        }
    }

    /**
     * Re-judges an existing feedback item, identified by its id; isRight is sent as given, so 1, 2
     * and the 3 from button1 all reach the server.
     */
    private void feedback(DestinyFeedbackList.FeedbackDetail detail, int isRight) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", detail.getId());
        map.put("event_type", detail.getEvent_type());
        map.put("answer", detail.getAnswer());
        map.put("rule_id", detail.getRule_id());
        map.put("formula_id", detail.getFormula_id());
        map.put("is_right", isRight);
        map.put("jixiong", detail.getJixiong());

        mPresenter.addSubscription(HttpConnect.INSTANCE.destinyFeedback(map).subscribe(
                new HttpSubscriber<BaseBean<Object>>(this) {
                    @Override
                    public void onResponse(BaseBean<Object> bean) {
                        feedbackListRequest();
                        destinyContentListRequest();
                    }
                }
        ));
    }

    /**
     * Unknown values and "喜事" both get the default ic_point_xi_future.
     */
    private int getFutureEventResId(String jixiong) {
        int resId = R.drawable.ic_point_xi_future;
        switch (jixiong) {
            case "大吉":
                resId = R.drawable.ic_point_daji_future;
                break;
            case "小吉":
                resId = R.drawable.ic_point_xiaoji_future;
                break;
            case "平":
                resId = R.drawable.ic_point_ping_future;
                break;
            case "小凶":
                resId = R.drawable.ic_point_xiaoxiong_future;
                break;
            case "大凶":
                resId = R.drawable.ic_point_daxiong_future;
                break;
        }
        return resId;
    }

    /**
     * Both dialogs are created lazily, reused and filled again on every show.
     */
    private LifeEventDialog lifeEventDialog;
    private LifeEventDialog futureEventDialog;

    private LifeEventDialog getLifeEventDialog() {
        if (lifeEventDialog == null) {
            lifeEventDialog = new LifeEventDialog(LifeTimeLineActivity.this);
        }
        return lifeEventDialog;
    }

    /**
     * is_check_bir == 2 offers to continue the adjustment; any other value offers to start one.
     * The click re-reads the flag, so it goes to the right screen even if the profile changed.
     */
    private void setupModelView() {
        ivTitle.setImageResource(R.drawable.text_life_lib_title_yellow);
        ivHeaderBg.setImageResource(R.drawable.question_input_header_bg);
        if (MyApp.getUser_2().getIs_check_bir() == 2) {
            ivStartBg.setImageResource(R.drawable.bg_start_setup_model);
            ivStart.setImageResource(R.drawable.icon_start_setup_model);
            tvStart.setText("继续建立模型");
            tvStart.setTextColor(0xff333333);
        } else {
            ivStartBg.setImageResource(R.drawable.life_event_btn_done);
            ivStart.setImageResource(R.drawable.ic_done_default);
            tvStart.setText("立刻开始");
            tvStart.setTextColor(0xFFB47000);
        }

        rlStart.setOnClickListener((v -> {
            if (MyApp.getUser_2().getIs_check_bir() == 2) {
                BirthdayAdjustActivity.startJustAdjust(pContext);
            } else {
                BirthdayAdjustActivity.startSelf(pContext, false);
            }
        }));
    }

    /**
     * Renders right-feedback items as coloured points; unknown jixiong values use ic_point_xi, and
     * a tap opens the feedback dialog for that item.
     */
    private class Adapter extends BaseQuickAdapter<DestinyFeedbackList.FeedbackDetail, BaseViewHolder> {

        public Adapter(int layoutResId, List<DestinyFeedbackList.FeedbackDetail> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DestinyFeedbackList.FeedbackDetail item) {

            int res = R.drawable.ic_point_xi;
            switch (item.getJixiong()) {
                case "大吉":
                    res = R.drawable.ic_point_daji;
                    break;
                case "小吉":
                    res = R.drawable.ic_point_xiaoji;
                    break;
                case "平":
                    res = R.drawable.ic_point_ping;
                    break;
                case "小凶":
                    res = R.drawable.ic_point_xiaoxiong;
                    break;
                case "大凶":
                    res = R.drawable.ic_point_daxiong;
                    break;
            }
            helper.setImageResource(R.id.iv_event, res);
            helper.setOnClickListener(R.id.iv_event, (v) -> {
                getActivity().showLifeEventDialog(item);
            });
        }

        private LifeTimeLineActivity getActivity() {
            return LifeTimeLineActivity.this;
        }
    }

    /**
     * A pixel position for a floating point; big points are drawn without the 5 dp padding and
     * offset.
     */
    private class Coordinate {
        public int x, y;
        public boolean big;

        public Coordinate(int x, int y) {
            this.x = x;
            this.y = y;
        }

        /**
         * Returns this so it can be chained onto the constructor in the coordinate tables.
         */
        public Coordinate setBig(boolean big) {
            this.big = big;
            return this;
        }
    }

    /**
     * Incremented for each top point added.
     */
    private int count;

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_timeline;
    }

    public static void startSelf(Context context) {
        context.startActivity(new Intent(context, LifeTimeLineActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The flag is set before the dialog shows, so the guide appears once even if it is closed
     * without pressing the button.
     */
    private void showGuideDialog() {
        if (!CommonUtilsKt.INSTANCE.getShowCardViewGuide()) {
            CommonUtilsKt.INSTANCE.setShowCardViewGuide();
            CustomMessageDialog dialog = new CustomMessageDialog(pContext);
            dialog.setImage(R.drawable.icon_life_time_slide_guide);
            dialog.setTitle("左滑准确，右滑不准");
            dialog.setMessage("你可以校准过去、现在的状态\n我们将此推导出你未来的人生状态");
            dialog.setButton1("我知道了");
            dialog.setClickListener(v -> dialog.dismiss());
            dialog.show();
            ViewUtils.setViewMargin(dialog.getRootView(), 20, 20, -1, -1);
        }
    }

    /**
     * Leaving the screen sends any pending local feedback as a batch.
     */
    @Override
    public void onPause() {
        super.onPause();
        destinyFeedback();
    }

    @Override
    public void onDestroy() {
        cancelAnimators();
        super.onDestroy();
    }

    private void cancelAnimators() {
        for (AnimatorSet set : animatorSets) {
            set.cancel();
        }
        animatorSets.clear();
    }

    /**
     * Does nothing when no feedback is pending. Otherwise it sends all entries under "data" and
     * clears the shared list only inside onResponse.
     */
    private void destinyFeedback() {
        if (MainActivity.instance.feedbacks.isEmpty())
            return;

        HashMap<String, List<HashMap<String, Object>>> map = new HashMap<>();
        map.put("data", MainActivity.instance.feedbacks);
        addSubscription(HttpConnect.INSTANCE.destinyBatchFeedBack(map).subscribe(
                new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<List<Object>> bean) {
                        MainActivity.instance.feedbacks.clear();
                    }
                }
        ));
    }
}
