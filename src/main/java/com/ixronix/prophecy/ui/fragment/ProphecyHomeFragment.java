/*
 * Runs the prophecy home screen as a vertical RecyclerView whose rows are chosen by the integer
 * codes in data; MultiDelegateAdapter maps each code to a layout and hands the bound row to a
 * setup method. For VIP users the first row is an endless ViewPager of prediction cards. Each card
 * borrows one detail per tab from the past, now and future queues, a long enough drag arms a right
 * or wrong verdict that is sent when the page changes, and the header artwork follows the jixiong
 * label of the selected card. Other rows show a question prompt, hot recommendations, topic and
 * keyword grids, forecast objects and a lucky calendar. Presenter callbacks refill shared lists
 * that the nested adapters read, while onResume and showNetWorkError rebuild the row list, so
 * every setup must work from whatever those lists hold when it is bound.
 */
package com.ixronix.prophecy.ui.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseFragmentLazy;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DayShipmentResp;
import com.ixronix.prophecy.http.bean.DestinyContentList;
import com.ixronix.prophecy.http.bean.GetPopupResp;
import com.ixronix.prophecy.http.bean.GetTodayAnswer;
import com.ixronix.prophecy.http.bean.GetTodaysAnswerResp;
import com.ixronix.prophecy.http.bean.HomeConfigResp;
import com.ixronix.prophecy.http.bean.HotRecommend;
import com.ixronix.prophecy.http.bean.NewHomeConfigResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.activity.BirthdayAdjustActivity;
import com.ixronix.prophecy.ui.activity.ChatbotActivity;
import com.ixronix.prophecy.ui.activity.LifeTimeLineActivity;
import com.ixronix.prophecy.ui.activity.MainActivity;
import com.ixronix.prophecy.ui.activity.OrderConfirmActivity;
import com.ixronix.prophecy.ui.activity.ProphecyQuestionInputActivity;
import com.ixronix.prophecy.ui.contract.ProphecyHomeContract;
import com.ixronix.prophecy.ui.custom.CustomViewPager;
import com.ixronix.prophecy.ui.presenter.ProphecyHomePresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.SPUtils;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.view.CustomMessageDialog;
import com.ixronix.prophecy.view.GenderSelectDialog;
import com.ixronix.prophecy.view.GridSpaceItemDecoration;
import com.ixronix.prophecy.view.HotQuestionSelectDialog;
import com.ixronix.prophecy.view.LuckyCalendarViewHolder;
import com.ixronix.prophecy.view.ShadowViewCard;
import com.ixronix.prophecy.view.ToolbarView;
import com.ixronix.prophecy.view.ViewPagerScroller;
import com.ixronix.prophecy.view.YearMonthDaySwitchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class ProphecyHomeFragment extends BaseFragmentLazy<ProphecyHomePresenter, BaseBean<HomeConfigResp>> implements ProphecyHomeContract.View {

    /**
     * Clamp bound for page offsets in LoopTransformer: any offset beyond ±1 is treated as exactly
     * one page away, which keeps alpha and distance within 0..1.
     */
    private static final float MIN_SCALE = 1.0f;
    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.toolbarView)
    ToolbarView toolbarView;
    Unbinder unbinder;

    /**
     * Row codes for the outer list in display order; each value is both the item and its view
     * type, e.g. a VIP user seeing the guide for the first time gets [11, 12, 8, 4, 2, 3, 5]. Rows
     * are removed by value, never by index.
     */
    private ArrayList<Integer> data = new ArrayList<>();
    private ArrayList<NewHomeConfigResp.Category> categories = new ArrayList<>();
    private ArrayList<NewHomeConfigResp.Keywords> keywords = new ArrayList<>();
    /**
     * Every keyword group from the last config response; keywords holds only what the keyword list
     * shows, the first three when collapsed or all of them when expanded.
     */
    private ArrayList<NewHomeConfigResp.Keywords> allKeywords = new ArrayList<>();
    private ArrayList<NewHomeConfigResp.Keywords.SubCategory> subCategories = new ArrayList<>();
    private ArrayList<NewHomeConfigResp.ForecastObject> objects = new ArrayList<>();
    private ArrayList<HotRecommend> hotRecommends = new ArrayList<>();
    private NewHomeConfigResp configResp;
    private MultiDelegateAdapter adapter;
    private TopicAdapter topicAdapter;
    private KeywordsAdapter keywordsAdapter;
    private SubCategoryAdapter subCategoryAdapter;
    private ObjectAdapter objectAdapter;
    /**
     * Boxed on purpose so data.remove(dataDailyQuestion) resolves to List.remove(Object) and drops
     * the row whose value is 9, instead of removing whatever sits at index 9.
     */
    private Integer dataDailyQuestion = 9;
    private HotAdapter hotAdapter;
    private RecyclerView hotRecyclerView;
    private ImageView ivChaos;
    private TextView tvCause;
    private TextView tvMoney;
    private TextView tvLove;
    private TextView tvHealth;
    private TextView tvTime;
    private TextView tvDate;
    private YearMonthDaySwitchView switchView;
    private ImageView prev;
    private ImageView next;
    private RoundRelativeLayout luckyCalendar;
    private RoundTextView luckyMessage;
    private GetTodaysAnswerResp todaysAnswerResp;
    private GenderSelectDialog genderSelectDialog;
    private DateTimeWheelDialog dateTimeWheelDialog;
    private TextView countHint;
    private EditText etKeyword;
    /**
     * Expand state of the keyword footer; false means only the first three keyword groups are
     * listed, and each footer tap flips it.
     */
    private boolean isExpand;
    private HotQuestionSelectDialog hotQuestionSelectDialog;
    private DayShipmentResp dayShipmentResp;
    /**
     * Set by showNetWorkError and cleared when the reload button succeeds in finding a network;
     * read through hasShowNetWorkError.
     */
    private boolean showNetErr;
    private RoundTextView tvSubmit;
    private TextView dailyQuestion;
    private LinearLayout llInputBirthday;
    private TextView tvCausePlus;
    private TextView tvMoneyPlus;
    private TextView tvLovePlus;
    private TextView tvHealthPlus;
    private FrameLayout flCausePlus;
    private FrameLayout flMoneyPlus;
    private FrameLayout flLovePlus;
    private FrameLayout flHealthPlus;
    private LinearLayout llScore;
    private FrameLayout badge;
    private RoundFrameLayout badge1;
    private RoundFrameLayout badge2;
    private RoundFrameLayout badge3;
    private RoundFrameLayout badge4;
    private RoundFrameLayout noInfo;
    /**
     * Label last applied by setHeaderBg; showFeedbackToast picks its colour from it and treats
     * null or empty as "小吉".
     */
    private String currentHeaderBgType;
    private ImageView ivXiaoce;
    private ImageView ivXiaoceArrow;
    private TextView tvXiaoce;
    private TextView tvInputBirthday;
    private ClickableSpan mClickableSpan;

    /**
     * Outer adapter for data, where each Integer is its own view type; convert passes the bound
     * holder to the matching setup method. Every rebind runs that setup again, so fields such as
     * tvTime, dailyQuestion or hotRecyclerView always refer to the most recently bound row.
     */
    public class MultiDelegateAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        /**
         * Shared by every binding of the hot row so repeated taps reuse one rotation animation; it
         * stays attached to the icon it was first created for.
         */
        private ObjectAnimator objectAnimator;

        public MultiDelegateAdapter() {
            super(null);
            // The delegate returns the item itself as the view type, so the code stored in data
            // selects the layout directly.
            setMultiTypeDelegate(new MultiTypeDelegate<Integer>() {
                @Override
                protected int getItemType(Integer integer) {
                    return integer;
                }
            });
            // Code-to-layout table. A new row kind needs an entry here and a matching case in
            // convert before its code may be put into data.
            getMultiTypeDelegate().registerItemType(1, R.layout.tab_prophecy_question_input)
                    .registerItemType(6, R.layout.tab_prophecy_title)
                    .registerItemType(2, R.layout.tab_prophecy_topic)
                    .registerItemType(3, R.layout.tab_prophecy_category)
                    .registerItemType(5, R.layout.tab_prophecy_object)
                    .registerItemType(7, R.layout.tab_prophecy_lucky_calendar)
                    .registerItemType(4, R.layout.tab_prophecy_hot)
                    .registerItemType(8, R.layout.tab_prophecy_question_input_v2)
                    .registerItemType(9, R.layout.tab_prophecy_daily_question_v2)
                    .registerItemType(10, R.layout.tab_prophecy_network_error)
                    .registerItemType(11, R.layout.tab_prophecy_lifetime)
                    .registerItemType(12, R.layout.tab_prophecy_lifetime_guide)
            ;
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            // getItemViewType() equals the Integer item here, so this switch is the same as
            // switching on the row code.
            switch (helper.getItemViewType()) {
                case 1:
                    setupKeywordInput(helper);
                    break;
                case 2:
                    // The edit icon opens the question input with the same arguments as the prompt
                    // row, except that the last flag is true.
                    helper.getView(R.id.iv_edit).setOnClickListener(v -> {
                        ProphecyQuestionInputActivity.startSelf(getContext(), 2, -1, "",
                                -1, "", true);
                    });
                    setupTopic((RecyclerView) helper.getView(R.id.recyclerview));
                    break;
                case 3:
                    setupKeywords((RecyclerView) helper.getView(R.id.recyclerview));
                    break;
                case 4:
                    View iv = helper.getView(R.id.iv_round_exchange);
                    // Each tap spins the exchange icon one full turn in 1000 ms and asks for
                    // another batch, passing 1 and the rank of the last recommendation now listed,
                    // or 0 and 0 as the first load does when none is listed.
                    helper.setOnClickListener(R.id.ll_refresh, v -> {
                        if (objectAnimator == null) {
                            objectAnimator = ObjectAnimator.ofFloat(iv,
                                    "rotation", 360f);
                            objectAnimator.setDuration(1000);
                        }
                        objectAnimator.start();
                        if (hotRecommends.isEmpty()) {
                            mPresenter.getHotRecommends(0, 0);
                        } else {
                            mPresenter.getHotRecommends(1, hotRecommends.get(hotRecommends.size() - 1).getRank());
                        }
                    });
                    // Kept so getHotRecommendResp can replay this list's layout animation once new
                    // items arrive.
                    hotRecyclerView = helper.getView(R.id.recyclerview);
                    setupHot((RecyclerView) helper.getView(R.id.recyclerview));
                    break;
                case 5:
                    setupObjects((RecyclerView) helper.getView(R.id.recyclerview));
                    break;
                case 6:
                    helper.setOnClickListener(R.id.iv_scan, v -> {
                        MainActivity.instance.launch(BirthdayAdjustActivity.class);
                    });
                    break;
                case 7:
                    setupLuckyCalendar(helper);
                    break;
                case 8:
                    setupQuestionInput(helper);
                    break;
                case 9:
                    setupDailyQuestion(helper);
                    break;
                case 10:
                    // Reload checks connectivity first; when online it restores a row set that,
                    // unlike initView and onResume, includes the daily question row and starts
                    // with title row 6 rather than card row 11, then reloads the content.
                    helper.setOnClickListener(R.id.tv_reload, v -> {
                        if (CommonUtils.isNetworkAvailable(getContext())) {
                            showNetErr = false;
                            data.clear();
                            data.add(6);
                            data.add(8);
                            data.add(dataDailyQuestion);
                            data.add(4);
                            data.add(2);
                            data.add(3);
                            data.add(5);
                            refresh();
                        } else {
                            ToastShow.showError(getContext(), "网络连接出错");
                        }
                    });
                    break;
                case 11:
                    setupDestiny(helper);
                    break;
                case 12:
                    // The guide row closes by removing its value; the cast selects
                    // List.remove(Object), because remove(12) would remove the element at index
                    // 12.
                    helper.setOnClickListener(R.id.iv_close, v -> {
                        data.remove((Integer) 12);
                        adapter.notifyDataSetChanged();
                    });
                    break;
            }
        }
    }

    /**
     * Binds the card row (code 11): captures the chaos image and time label used by setHeaderBg,
     * wires the history, chat and scan buttons, configures the ViewPager and requests the
     * prediction lists. The pager adapter is attached only after the response has refilled the
     * three queues, and the pager then jumps to item 200 so cards exist on both sides of the
     * start.
     */
    private void setupDestiny(BaseViewHolder helper) {
        ivChaos = helper.getView(R.id.iv_chaos);
        tvTime = helper.getView(R.id.tv_time);
        helper.setOnClickListener(R.id.iv_history, v -> {
            LifeTimeLineActivity.startSelf(getContext());
        });
        helper.setOnClickListener(R.id.iv_msg, v -> {
            ChatbotActivity.startSelfFromHome(getContext());
        });
        helper.setOnClickListener(R.id.iv_scan, v -> {
            MainActivity.instance.launch(BirthdayAdjustActivity.class);
        });
        viewPager = helper.getView(R.id.viewpager);

        // Cards get a 10 dp gap, one page kept alive on each side, and a 1500 ms scroll duration
        // installed through ViewPagerScroller, which applies to animated setCurrentItem calls such
        // as the one behind the done button.
        viewPager.setPageMargin(DensityUtil.dp2px(10f));
        viewPager.setOffscreenPageLimit(1);
        ViewPagerScroller scroller=new ViewPagerScroller(getActivity());
        scroller.setScrollDuration(1500);
        scroller.initViewPagerScroll(viewPager);
        customPagerAdapter = new CustomPagerAdapter();

        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                for (View v : views) {
                    DestinyContentList.Detail detail = getDetailFromView(v, currentSelect);
                    if (detail == null) continue;
                    // The header follows the selected card except on the future tab for a user
                    // without year VIP, where processFutureCard fixes the header to "小吉".
                    if (position == (int) v.getTag(R.id.tag_first) && (MyApp.getUser_2().isIs_year_vip() || currentSelect != 2)) {
                        setHeaderBg(detail.getJixiong());
                    }
                    // Identity comparison: currentDetail is the very object stored in this card's
                    // tag, recorded once a drag passed 0.3 of a page; fallback details (stime 0)
                    // are never judged.
                    if (currentDetail == detail && detail.getStime() > 0) {
                        feedback(currentDetail, currentRight);
                        switch (currentSelect) {
                            case 0:
                                // The judged detail is dropped before clearCardViewData, so only
                                // the card's other two details go back to their queues, and
                                // setupCardView then takes a new set from the queue heads.
                                v.setTag(R.id.tag_past, null);
                                break;
                            case 1:
                                v.setTag(R.id.tag_now, null);
                                break;
                            case 2:
                                v.setTag(R.id.tag_future, null);
                                break;
                        }
                        clearCardViewData(v);
                        setupCardView(v);
                    }
                }
                switchCurrentSelect(currentSelect);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        viewPager.setPageTransformer(false, new LoopTransformer());
        // The request is added to the presenter's subscriptions. On a valid response, old tags are
        // wiped first so stale details are not pushed back into the freshly filled queues, then
        // the queues are refilled from the server's past, now and future lists.
        mPresenter.addSubscription(HttpConnect.INSTANCE.getDestinyContentList()
                .subscribe(new HttpSubscriber<BaseBean<DestinyContentList>>(getContext()) {
                    @Override
                    public void onResponse(BaseBean<DestinyContentList> bean) {
                        if (CommonUtils.checkResp(bean)) {
                            destinyContentList = bean.getResult();
                            clearAllCardViewData();
                            past.clear();
                            now.clear();
                            future.clear();
                            past.addAll(destinyContentList.getPast());
                            now.addAll(destinyContentList.getNow());
                            future.addAll(destinyContentList.getFuture());
                            viewPager.setAdapter(customPagerAdapter);
                            viewPager.setCurrentItem(200);
                        }
                    }
                })
        );

    }

    /**
     * Gives a card one detail per tab, each popped from the head of its queue; setupCardView calls
     * it unless keepView is true.
     */
    private void setViewData(View view) {
        view.setTag(R.id.tag_past, getPastItem());
        view.setTag(R.id.tag_now, getNowItem());
        view.setTag(R.id.tag_future, getFutureItem());
    }

    /**
     * Pops the head of past; with an empty queue it builds a fallback detail with stime 0 and
     * label "小吉", which setupCardView turns into a link to the timeline and which can never be
     * judged.
     */
    private DestinyContentList.Detail getPastItem() {
        DestinyContentList.Detail detail;
        if (past.size() > 0) {
            detail = past.get(0);
            past.remove(detail);
        } else {
            detail = new DestinyContentList.Detail("前往时间线，可查看或更改所有预测", "", 0,
                    "小吉", 0, 0, "暂无过去预测", "", 0, 0);
        }
        return detail;
    }

    /**
     * Same as getPastItem but for the now queue, with its own fallback title.
     */
    private DestinyContentList.Detail getNowItem() {
        DestinyContentList.Detail detail;
        if (now.size() > 0) {
            detail = now.get(0);
            now.remove(detail);
        } else {
            detail = new DestinyContentList.Detail("前往时间线，可查看或更改所有预测", "", 0,
                    "小吉", 0, 0, "暂无现状预测", "", 0, 0);
        }
        return detail;
    }

    /**
     * Same as getPastItem but for the future queue, with its own fallback title.
     */
    private DestinyContentList.Detail getFutureItem() {
        DestinyContentList.Detail detail;
        if (future.size() > 0) {
            detail = future.get(0);
            future.remove(detail);
        } else {
            detail = new DestinyContentList.Detail("前往时间线，可查看或更改所有预测", "", 0,
                    "小吉", 0, 0, "暂无未来预测", "", 0, 0);
        }
        return detail;
    }

    /**
     * Returns the detail a card holds for tab 0 (past), 1 (now) or 2 (future); any other value, or
     * a card without that tag, gives null.
     */
    private DestinyContentList.Detail getDetailFromView(View v, int type) {
        DestinyContentList.Detail detail = null;
        switch (type) {
            case 0:
                detail = (DestinyContentList.Detail) v.getTag(R.id.tag_past);
                break;
            case 1:
                detail = (DestinyContentList.Detail) v.getTag(R.id.tag_now);
                break;
            case 2:
                detail = (DestinyContentList.Detail) v.getTag(R.id.tag_future);
                break;
        }
        return detail;
    }

    /**
     * Drives the swipe-to-judge gesture. ViewPager calls transformPage for each attached page with
     * its offset from the centre; the page seen at offset 0 becomes currentPageView, and only that
     * page shows the verdict badge while it is dragged, all others are reset to their resting
     * look.
     */
    public class LoopTransformer implements ViewPager.PageTransformer {


        @Override
        public void transformPage(@NotNull View page, float position) {
            if (position == 0) {
                currentPageView = page;
            }
            if (position < -MIN_SCALE) {
                position = -MIN_SCALE;
            } else if (position > MIN_SCALE) {
                position = MIN_SCALE;
            }
            // Alpha falls linearly with the clamped offset, e.g. -0.4 gives 0.6 and 0.25 gives
            // 0.75; it fades the cover once a verdict is armed.
            float alpha = position < 0 ? position + 1f : 1f - position;
            ShadowViewCard svcEvent = page.findViewById(R.id.svc_event);
            ShadowViewCard svcCover = page.findViewById(R.id.svc_cover);
            RoundLinearLayout llRightWrong = page.findViewById(R.id.ll_right_wrong);
            ImageView ivRightWrong = page.findViewById(R.id.iv_right_wrong);
            TextView tvRightWrong = page.findViewById(R.id.tv_right_wrong);
            TextView tvEventContent = page.findViewById(R.id.tv_event_content);
            DestinyContentList.Detail detail = null;
            if (page == currentPageView) {
                detail = getDetailFromView(page, currentSelect);
                float distance = Math.abs(position);
                // Near rest (within 0.05 of centre, exactly centred, or a full page away) the card
                // returns to its neutral look: expanded up to 10 lines when close to centre,
                // single line when a page away, with the badge hidden, unscaled and back in place.
                if (distance == 1f || distance == 0 || distance < 0.05) {
                    if (distance == 1f) {
                        tvEventContent.setSingleLine();
                        page.setScaleY(1f);
                        tvEventContent.requestLayout();
                    } else {
                        tvEventContent.setSingleLine(false);
                        tvEventContent.setMaxLines(10);
                        tvEventContent.requestLayout();
                        page.setScaleX(1f);
                        page.setScaleY(1f);
                    }

                    svcEvent.setAlpha(1f);
                    svcCover.setAlpha(0f);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llRightWrong.getLayoutParams();
                    // Re-centres the badge inside rl_right_wrong, e.g. a 300 px container and a
                    // 120 px badge give a left margin of 90 px.
                    layoutParams.leftMargin = (int) ((page.findViewById(R.id.rl_right_wrong).getWidth() - llRightWrong.getWidth()) / 2);
                    llRightWrong.setLayoutParams(layoutParams);
                    llRightWrong.setAlpha(0f);
                    llRightWrong.setScaleX(1f);
                    llRightWrong.setScaleY(1f);
                    llRightWrong.setTranslationX(0f);
                } else if (distance >= 0.3 && currentSelect != 2 && detail.getStime() > 0) {
                    currentDetail = getDetailFromView(page, currentSelect);
                    svcEvent.setAlpha(0f);
                    svcCover.setAlpha(alpha);
                    if (distance > 0.5) {
                        llRightWrong.setAlpha(0.5f);
                    } else {
                        llRightWrong.setAlpha(1f);
                    }
                    viewSetScale(llRightWrong, 1.15f);
                    // The slide doubles the distance and caps it at one badge width, e.g. 0.3
                    // moves 0.6 of the width and 0.5 or more moves a full width; its sign is
                    // opposite to position.
                    float offset = distance * 2 > 1 ? 1 : distance * 2;
                    float transX = offset * llRightWrong.getWidth();
                    llRightWrong.setTranslationX(position > 0 ? -transX : transX);
                    // A positive offset arms a wrong verdict and a negative one a right verdict;
                    // currentRight keeps the last direction seen, which onPageSelected passes to
                    // feedback.
                    if (position > 0) {
                        tvRightWrong.setTextColor(0xFF333333);
                        llRightWrong.getDelegate().setBackgroundColor(0xFFFFFFFF);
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
                } else if (distance < 0.3 && currentSelect != 2 && detail.getStime() > 0) {
                    tvEventContent.setSingleLine();
                    page.setScaleY(1f);
                    if (distance == 0.05) {
                        llRightWrong.setScaleX(1f);
                        llRightWrong.setScaleY(1f);
                    } else {
                        float scale = 1f + 0.5f * distance;
                        llRightWrong.setScaleX(scale);
                        llRightWrong.setScaleY(scale);
                    }
                    float offset = distance * 2 > 1 ? 1 : distance * 2;
                    float transX = offset * llRightWrong.getWidth();
                    llRightWrong.setTranslationX(position > 0 ? -transX : transX);
                    if (position > 0) {
                        tvRightWrong.setTextColor(0xFFFFFFFF);
                        llRightWrong.getDelegate().setBackgroundColor(0xFF333333);
                        ivRightWrong.setImageResource(R.drawable.ic_life_event_wrong);
                        tvRightWrong.setText("不准");
                    } else {
                        llRightWrong.getDelegate().setBackgroundColor(getRightBgColor(detail.getJixiong()));
                        tvRightWrong.setTextColor(0xFFFFFFFF);
                        ivRightWrong.setImageResource(R.drawable.ic_life_event_right);
                        tvRightWrong.setText("准");
                    }

                    svcCover.setAlpha(0.9f);
                    llRightWrong.setAlpha(1f);
                }
            } else {
                tvEventContent.setSingleLine();
                tvEventContent.requestLayout();
                page.setScaleY(1f);
                svcEvent.setAlpha(1f);
                svcCover.setAlpha(0f);
                llRightWrong.setAlpha(0f);
                viewSetScale(llRightWrong, 1f);
                llRightWrong.setTranslationX(0f);
            }

            // A page exactly one offset away is always forced back to single-line text at normal
            // height, whichever branch ran above.
            if (Math.abs(position) == 1) {
                tvEventContent.setSingleLine();
                tvEventContent.requestLayout();
                page.setScaleY(1f);
            }
        }

    }

    /**
     * Maps a jixiong label to the verdict icon; labels outside the six listed keep the default.
     * Callers must pass a non-null label, as a Java string switch on null throws
     * NullPointerException; the same holds for every label mapping below.
     */
    private int getRightIcon(String jixiong) {
        int res = R.drawable.ic_life_event_right_xiaoji;
        switch (jixiong) {
            case "小吉":
                res = R.drawable.ic_life_event_right_xiaoji;
                break;
            case "喜事":
                res = R.drawable.ic_life_event_right_xi;
                break;
            case "大吉":
                res = R.drawable.ic_life_event_right_daji;
                break;
            case "平":
                res = R.drawable.ic_life_event_right_ping;
                break;
            case "小凶":
                res = R.drawable.ic_life_event_right_xiaoxiong;
                break;
            case "大凶":
                res = R.drawable.ic_life_event_right_daxiong;
                break;
        }
        return res;
    }

    /**
     * Same mapping shape as getRightIcon but for the ic_right_ drawables, with the "大吉" icon as
     * the default.
     */
    private int getEventRightIcon(String jixiong) {
        int res = R.drawable.ic_right_daji;
        switch (jixiong) {
            case "小吉":
                res = R.drawable.ic_right_xiaoji;
                break;
            case "喜事":
                res = R.drawable.ic_right_xi;
                break;
            case "大吉":
                res = R.drawable.ic_right_daji;
                break;
            case "平":
                res = R.drawable.ic_right_ping;
                break;
            case "小凶":
                res = R.drawable.ic_right_xiaoxiong;
                break;
            case "大凶":
                res = R.drawable.ic_right_daxiong;
                break;
        }
        return res;
    }

    /**
     * Sets the header and chaos images for the six known labels (other labels leave both
     * unchanged), records the label in currentHeaderBgType and recolours the time label. ivChaos
     * and tvTime come from the card row, so setupDestiny must have run first; the prompt row's
     * avatar, bubble and arrow are restyled only when that row has been bound.
     */
    private void setHeaderBg(String type) {
        switch (type) {
            case "小吉":
                ivHeaderBg.setImageResource(R.drawable.header_bg_xiaoji);
                ivChaos.setImageResource(R.drawable.chaos_xiaoji);
                break;
            case "喜事":
                ivHeaderBg.setImageResource(R.drawable.header_bg_xi);
                ivChaos.setImageResource(R.drawable.chaos_xi);
                break;
            case "大吉":
                ivHeaderBg.setImageResource(R.drawable.header_bg_daji);
                ivChaos.setImageResource(R.drawable.chaos_daji);
                break;
            case "平":
                ivHeaderBg.setImageResource(R.drawable.header_bg_ping);
                ivChaos.setImageResource(R.drawable.chaos_ping);
                break;
            case "小凶":
                ivHeaderBg.setImageResource(R.drawable.header_bg_xiaoxiong);
                ivChaos.setImageResource(R.drawable.chaos_xiaoxiong);
                break;
            case "大凶":
                ivHeaderBg.setImageResource(R.drawable.header_bg_daxiong);
                ivChaos.setImageResource(R.drawable.chaos_daxiong);
                break;
        }
        currentHeaderBgType = type;
        tvTime.setTextColor(getTimeTextColor(type));
        if (ivXiaoce != null) {
            ivXiaoce.setImageResource(getXiaoceIcon(type));
        }
        if (tvXiaoce != null) {
            tvXiaoce.setBackgroundResource(getXiaoceBg(type));
        }
        if (ivXiaoceArrow != null) {
            ivXiaoceArrow.setImageResource(getXiaoceArrowBg(type));
        }
    }

    /**
     * Avatar icon of the prompt row for each label, "小吉" being the default.
     */
    private int getXiaoceIcon(String jixiong) {
        int res = R.drawable.user_xiaoce_xiaoji;
        switch (jixiong) {
            case "小吉":
                res = R.drawable.user_xiaoce_xiaoji;
                break;
            case "喜事":
                res = R.drawable.user_xiaoce_xi;
                break;
            case "大吉":
                res = R.drawable.user_xiaoce_daji;
                break;
            case "平":
                res = R.drawable.user_xiaoce_ping;
                break;
            case "小凶":
                res = R.drawable.user_xiaoce_xiaoxiong;
                break;
            case "大凶":
                res = R.drawable.user_xiaoce_daxiong;
                break;
        }
        return res;
    }

    /**
     * Bubble background of the prompt row's hint for each label, "小吉" being the default.
     */
    private int getXiaoceBg(String jixiong) {
        int res = R.drawable.bg_chat_item_xiaoji;
        switch (jixiong) {
            case "小吉":
                res = R.drawable.bg_chat_item_xiaoji;
                break;
            case "喜事":
                res = R.drawable.bg_chat_item_xi;
                break;
            case "大吉":
                res = R.drawable.bg_chat_item_daji;
                break;
            case "平":
                res = R.drawable.bg_chat_item_ping;
                break;
            case "小凶":
                res = R.drawable.bg_chat_item_xiaoxiong;
                break;
            case "大凶":
                res = R.drawable.bg_chat_item_daxiong;
                break;
        }
        return res;
    }

    /**
     * Bubble arrow of the prompt row for each label, "小吉" being the default.
     */
    private int getXiaoceArrowBg(String jixiong) {
        int res = R.drawable.ic_chat_arrow_left_xiaoji;
        switch (jixiong) {
            case "小吉":
                res = R.drawable.ic_chat_arrow_left_xiaoji;
                break;
            case "喜事":
                res = R.drawable.ic_chat_arrow_left_xi;
                break;
            case "大吉":
                res = R.drawable.ic_chat_arrow_left_daji;
                break;
            case "平":
                res = R.drawable.ic_chat_arrow_left_ping;
                break;
            case "小凶":
                res = R.drawable.ic_chat_arrow_left_xiaoxiong;
                break;
            case "大凶":
                res = R.drawable.ic_chat_arrow_left_daxiong;
                break;
        }
        return res;
    }

    /**
     * Badge background for a right verdict per label; any other label keeps the default colour.
     */
    private int getRightBgColor(String jixiong) {
        int res = 0xFF3A79FF;
        switch (jixiong) {
            case "小吉":
                res = 0xFF339AFF;
                break;
            case "喜事":
                res = 0xFFED9075;
                break;
            case "大吉":
                res = 0xFF00B2A1;
                break;
            case "平":
                res = 0xFFD49735;
                break;
            case "小凶":
                res = 0xFF5E9597;
                break;
            case "大凶":
                res = 0xFF3B52B4;
                break;
        }
        return res;
    }

    /**
     * Time label colour per label; unlike the other mappings it has an explicit default branch
     * whose colour differs from the "小吉" entry.
     */
    private int getTimeTextColor(String jixiong) {
        int res = 0x1A001F96;
        switch (jixiong) {
            case "小吉":
                res = 0x1A001F96;
                break;
            case "喜事":
                res = 0x1ABC0002;
                break;
            case "大吉":
                res = 0x1A005046;
                break;
            case "平":
                res = 0x1A964400;
                break;
            case "小凶":
                res = 0x1A003154;
                break;
            case "大凶":
                res = 0x1A001F96;
                break;
            default:
                res = 0xFF3A79FF;
                break;
        }
        return res;
    }

    /**
     * Records one verdict. The request carries the detail's identifiers, is_right 1 for right or 2
     * for wrong, the current tab name and the loaded list's life_chart, and its reply is ignored.
     * The current tab's counters are updated locally at once and every card redrawn, then a toast
     * follows 100 ms later.
     */
    private void feedback(DestinyContentList.Detail detail, boolean rightOrWrong) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("event_type", detail.getEvent_type());
        map.put("answer", detail.getAnswer());
        map.put("rule_id", detail.getRule_id());
        map.put("formula_id", detail.getFormula_id());
        map.put("is_right", rightOrWrong ? 1 : 2);
        map.put("jixiong", detail.getJixiong());
        map.put("tab", getTab());
        map.put("type", detail.getType());
        map.put("stime", detail.getStime());
        map.put("etime", detail.getEtime());
        map.put("life_chart", destinyContentList.getLife_chart());
        mPresenter.addSubscription(
                HttpConnect.INSTANCE.destinyFeedback(map)
                        .subscribe(new HttpSubscriber<BaseBean<Object>>(getContext()) {
                            @Override
                            public void onResponse(BaseBean<Object> bean) {
                            }
                        })
        );
        setRate(getFeedback(), rightOrWrong);
        updateRateView();
        // The label argument is read when the delayed runnable runs, so a header change within
        // those 100 ms decides the toast colour.
        recyclerview.postDelayed(() -> {
            showFeedbackToast(rightOrWrong, currentHeaderBgType);
        }, 100);
    }

    /**
     * Right verdicts get a colour per label, two of them with an extra true flag, and unknown
     * labels get the plain toast; wrong verdicts always use one error toast with a fixed colour.
     */
    private void showFeedbackToast(boolean rightOrWrong, String jixiong) {
        if (TextUtils.isEmpty(jixiong)) {
            jixiong = "小吉";
        }
        if (rightOrWrong) {
            switch (jixiong) {
                case "小吉":
                    ToastShow.showCorrect(getContext(), "1条猜测反馈准确，可在时间线更改反馈",
                            0xFFF8E71C, true);
                    break;
                case "喜事":
                    ToastShow.showCorrect(getContext(), "1条猜测反馈准确，可在时间线更改反馈",
                            0xFF10C0A6);
                    break;
                case "大吉":
                    ToastShow.showCorrect(getContext(), "1条猜测反馈准确，可在时间线更改反馈",
                            0xFF4D5CFF);
                    break;
                case "平":
                    ToastShow.showCorrect(getContext(), "1条猜测反馈准确，可在时间线更改反馈",
                            0xFF5E46A5);
                    break;
                case "小凶":
                    ToastShow.showCorrect(getContext(), "1条猜测反馈准确，可在时间线更改反馈",
                            0xFF833F00);
                    break;
                case "大凶":
                    ToastShow.showCorrect(getContext(), "1条猜测反馈准确，可在时间线更改反馈",
                            0xFFB5EF23, true);
                    break;
                default:
                    ToastShow.showCorrect(getContext(), "1条猜测反馈准确，可在时间线更改反馈");
                    break;
            }
        } else {
            ToastShow.showError(getContext(), "1条猜测反馈错误，可在时间线更改反馈", 0xFF000000);
        }
    }

    /**
     * Redraws the count and percentage on every live card from the selected tab's counters, so all
     * cards show the same totals.
     */
    private void updateRateView() {
        for (View cardView : views) {
            TextView tvCount = cardView.findViewById(R.id.tv_count);
            TextView tvPercent = cardView.findViewById(R.id.tv_percent);
            DestinyContentList.Feedback feedback = destinyContentList.getNum().getNow();
            switch (currentSelect) {
                case 0:
                    feedback = destinyContentList.getNum().getPast();
                    break;
                case 1:
                    feedback = destinyContentList.getNum().getNow();
                    break;
                case 2:
                    feedback = destinyContentList.getNum().getFuture();
                    break;
            }
            tvCount.setText(feedback.getHas_fb() + "/" + feedback.getTotal());
            setPercent(tvPercent, feedback.getRate(), feedback.getHas_fb());
        }
    }

    /**
     * Builds "准确率 N%" from the truncated rate, or on the future tab "已经历 N%" as hasFb * 100 /
     * future total in integer maths, e.g. 3 of 12 gives 25. On past or now with at least one
     * feedback and a rate under 60, the text from index 3 (the space after the three-character
     * label) to the end is tinted and underlined, " 校准" is appended, and a tap opens the chatbot
     * with the feedback count and rate.
     */
    private void setPercent(TextView textView, Float rate, int hasFb) {
        String str = "准确率 " + rate.intValue() + "%";
        if (currentSelect == 2) {
            int futureTotal = destinyContentList.getNum().getFuture().getTotal();
            str = "已经历 " + (futureTotal > 0 ? hasFb * 100 / futureTotal : 0) + "%";

        }
        textView.setText(str);
        if (currentSelect != 2 && rate < 60 && hasFb > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFFCB3A4C);
            builder.setSpan(foregroundColorSpan, 3, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new UnderlineSpan(), 3, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
            SpannableStringBuilder hint = new SpannableStringBuilder(" 校准");
            hint.setSpan(new ForegroundColorSpan(0xFF3D6CE2), 0, hint.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.append(hint);
            textView.setOnClickListener(v -> {
                ChatbotActivity.startFromCardView(getContext(), hasFb, rate.intValue());
            });
        } else {
            textView.setOnClickListener(null);
        }
    }

    /**
     * Adds one verdict to a tab's counters. When correct is 0 it is rebuilt from rate and count,
     * e.g. rate 75 with 4 feedbacks gives 3; a right verdict then yields 4 of 5 and rate 80, a
     * wrong one 3 of 5 and rate 60.
     */
    private void setRate(DestinyContentList.Feedback feedback, boolean rightOrWrong) {
        int correct = feedback.getCorrect();
        if (correct == 0) {
            correct = (int) (feedback.getRate() * feedback.getHas_fb() / 100f);
        }
        int hasFb = feedback.getHas_fb() + 1;
        if (rightOrWrong) correct += 1;
        feedback.setCorrect(correct);
        feedback.setHas_fb(hasFb);
        feedback.setRate(correct * 100f / hasFb);
    }

    /**
     * Counters of the tab in currentSelect; any value other than 0, 1 or 2 falls back to now.
     */
    private DestinyContentList.Feedback getFeedback() {
        DestinyContentList.Feedback feedback = destinyContentList.getNum().getNow();
        switch (currentSelect) {
            case 0:
                feedback = destinyContentList.getNum().getPast();
                break;
            case 1:
                feedback = destinyContentList.getNum().getNow();
                break;
            case 2:
                feedback = destinyContentList.getNum().getFuture();
                break;
        }
        return feedback;
    }

    /**
     * Tab name sent with feedback: "past", "now" or "future", with "now" for any other value.
     */
    private String getTab() {
        String str = "now";
        switch (currentSelect) {
            case 0:
                str = "past";
                break;
            case 1:
                str = "now";
                break;
            case 2:
                str = "future";
                break;
        }
        return str;
    }

    /**
     * Drops every live card's tab details without returning them to the queues; used just before
     * the queues are refilled from a new response.
     */
    private void clearAllCardViewData() {
        for (View v : views) {
            v.setTag(R.id.tag_past, null);
            v.setTag(R.id.tag_now, null);
            v.setTag(R.id.tag_future, null);
        }
    }

    /**
     * Returns a card's details to their queues so the next card set reuses them: past and now go
     * back to the head, while future is inserted before its last element (or at 0 when empty),
     * e.g. [a, b, c] plus x gives [a, b, x, c]. Each tag is cleared so the same detail cannot be
     * returned twice.
     */
    private void clearCardViewData(View v) {
        DestinyContentList.Detail pastItem = (DestinyContentList.Detail) v.getTag(R.id.tag_past);
        if (pastItem != null) {
            past.add(0, pastItem);
            v.setTag(R.id.tag_past, null);
        }
        DestinyContentList.Detail nowItem = (DestinyContentList.Detail) v.getTag(R.id.tag_now);
        if (nowItem != null) {
            now.add(0, nowItem);
            v.setTag(R.id.tag_now, null);
        }
        DestinyContentList.Detail futureItem = (DestinyContentList.Detail) v.getTag(R.id.tag_future);
        if (futureItem != null) {
            int index = 0;
            if (future.size() - 1 >= 0) {
                index = future.size() - 1;
            }
            future.add(index, futureItem);
            v.setTag(R.id.tag_future, null);
        }
    }

    /**
     * Full redraw that also takes new details from the queues.
     */
    private void setupCardView(View view) {
        setupCardView(view, false);
    }

    /**
     * Lays out one card for the selected tab. The swipe visuals are reset first, then, unless
     * keepView is true, the card takes one new detail per tab from the queues. The tab decides the
     * detail, counters, selection icon and bottom spacing; a fallback entry turns the button into
     * a timeline link, and the future tab is finally overridden by processFutureCard for users
     * without year VIP.
     */
    private void setupCardView(View view, boolean keepView) {
        int position = (int) view.getTag(R.id.tag_first);
        TextView tvLifePoint = view.findViewById(R.id.tv_life_point);
        ImageView ivPast = view.findViewById(R.id.iv_past);
        ImageView ivNow = view.findViewById(R.id.iv_now);
        ImageView ivFuture = view.findViewById(R.id.iv_future);
        ImageView ivPastSelect = view.findViewById(R.id.iv_past_select);
        ImageView ivNowSelect = view.findViewById(R.id.iv_now_select);
        ImageView ivFutureSelect = view.findViewById(R.id.iv_future_select);
        TextView tvCount = view.findViewById(R.id.tv_count);
        TextView tvPercent = view.findViewById(R.id.tv_percent);
        RoundFrameLayout flPointLeft = view.findViewById(R.id.fl_pointLeft);
        RoundFrameLayout flPointRight = view.findViewById(R.id.fl_pointRight);
        TextView tvEventTitle = view.findViewById(R.id.tv_event_title);
        TextView tvEventContent = view.findViewById(R.id.tv_event_content);
        ImageView ivWrong = view.findViewById(R.id.iv_wrong);
        ImageView ivRight = view.findViewById(R.id.iv_right);
        RelativeLayout rlDone = view.findViewById(R.id.rl_done);
        ImageView ivDone = view.findViewById(R.id.iv_done);
        TextView tvDone = view.findViewById(R.id.tv_done);
        ShadowViewCard svcContent = view.findViewById(R.id.svc_content);
        RoundLinearLayout llRightWrong = view.findViewById(R.id.ll_right_wrong);
        ShadowViewCard svcEvent = view.findViewById(R.id.svc_event);
        ShadowViewCard svcCover = view.findViewById(R.id.svc_cover);

        DestinyContentList.Detail detail = null;
        DestinyContentList.Feedback feedback = null;

        tvEventContent.setSingleLine();
        view.setScaleY(1);
        svcEvent.setAlpha(1f);
        svcCover.setAlpha(0f);
        llRightWrong.setAlpha(0f);
        viewSetScale(llRightWrong, 1f);
        llRightWrong.setTranslationX(0f);
        if (!keepView) setViewData(view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llRightWrong.getLayoutParams();
        // The centring margin is computed only while it is still 0; before layout both widths are
        // 0, the margin stays 0 and a later call tries again.
        if (layoutParams.leftMargin == 0) {
            layoutParams.leftMargin = (int) ((view.findViewById(R.id.rl_right_wrong).getWidth() - llRightWrong.getWidth()) / 2);
            view.findViewById(R.id.ll_right_wrong).setLayoutParams(layoutParams);
        }
        switch (currentSelect) {
            case 0:
                detail = (DestinyContentList.Detail) view.getTag(R.id.tag_past);
                feedback = destinyContentList.getNum().getPast();
                tvLifePoint.setText("你的过往");
                ivPastSelect.setVisibility(View.VISIBLE);
                ivPastSelect.setImageResource(getPastIcon(detail.getJixiong()));
                ivNowSelect.setVisibility(View.INVISIBLE);
                ivFutureSelect.setVisibility(View.INVISIBLE);
                rlDone.setVisibility(View.GONE);

                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) svcContent.getLayoutParams();
                layoutParams1.bottomMargin = DensityUtil.dp2px(20f);
                svcContent.setLayoutParams(layoutParams1);

                svcContent.setPadding(0, 0, 0, 0);
                svcContent.requestLayout();
                break;
            case 1:
                detail = (DestinyContentList.Detail) view.getTag(R.id.tag_now);
                feedback = destinyContentList.getNum().getNow();
                tvLifePoint.setText("你的现状");
                ivPastSelect.setVisibility(View.INVISIBLE);
                ivNowSelect.setVisibility(View.VISIBLE);
                ivNowSelect.setImageResource(getNowIcon(detail.getJixiong()));
                ivFutureSelect.setVisibility(View.INVISIBLE);
                rlDone.setVisibility(View.GONE);

                layoutParams1 = (LinearLayout.LayoutParams) svcContent.getLayoutParams();
                layoutParams1.bottomMargin = DensityUtil.dp2px(20f);
                svcContent.setLayoutParams(layoutParams1);

                svcContent.setPadding(0, 0, 0, 0);
                svcContent.requestLayout();
                break;
            case 2:
                detail = (DestinyContentList.Detail) view.getTag(R.id.tag_future);
                feedback = destinyContentList.getNum().getFuture();
                tvLifePoint.setText("你的未来");
                ivPastSelect.setVisibility(View.INVISIBLE);
                ivNowSelect.setVisibility(View.INVISIBLE);
                ivFutureSelect.setVisibility(View.VISIBLE);
                ivFutureSelect.setImageResource(getFutureIcon(detail.getJixiong()));

                layoutParams1 = (LinearLayout.LayoutParams) svcContent.getLayoutParams();
                layoutParams1.bottomMargin = 0;
                svcContent.setLayoutParams(layoutParams1);

                svcContent.setPadding(0, 0, 0, DensityUtil.dp2px(20f));
                svcContent.requestLayout();

                // On the future tab the done button means the prediction came true: the card is
                // refilled with new details, the pager scrolls to the next position and a right
                // verdict is sent.
                rlDone.setVisibility(View.VISIBLE);
                tvDone.setTextColor(getDoneTextColor(detail.getJixiong()));
                tvDone.setText("已经发生");
                ivDone.setImageResource(getDoneIcon(detail.getJixiong()));
                // Captured before the click because setupCardView inside the listener replaces
                // this card's tags, while feedback must still report the detail the user saw.
                DestinyContentList.Detail finalDetail = detail;
                rlDone.setOnClickListener(v -> {
                    setupCardView(view);
                    viewPager.setCurrentItem((int) view.getTag(R.id.tag_first) + 1, true);
                    feedback(finalDetail, true);
                });
                break;
        }

        if (detail != null) {
            tvEventTitle.setText(detail.getTitle());
            tvEventContent.setText(detail.getAnswer());

            tvCount.setText(feedback.getHas_fb() + "/" + feedback.getTotal());
            setPercent(tvPercent, feedback.getRate(), feedback.getHas_fb());

            flPointLeft.getDelegate().setBackgroundColor(getPointColor(detail.getJixiong()));
            flPointRight.getDelegate().setBackgroundColor(getPointColor(detail.getJixiong()));
            // Only the centred card shows up to 10 lines; the rest stay single-line, matching
            // LoopTransformer's resting states.
            if (view == currentPageView) {
                tvEventContent.setSingleLine(false);
                tvEventContent.setMaxLines(10);
            } else {
                tvEventContent.setSingleLine(true);
            }
            tvEventContent.requestLayout();
            tvEventContent.setTextColor(getTextColor(detail.getJixiong()));

            // An entry with stime 0 or below cannot be judged: its text is greyed and the button
            // leads to the timeline, replacing the future tab's "已经发生" button set above.
            if (detail.getStime() <= 0) {
                tvEventContent.setTextColor(0xFF666666);

                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) svcContent.getLayoutParams();
                layoutParams1.bottomMargin = 0;
                svcContent.setLayoutParams(layoutParams1);

                svcContent.setPadding(0, 0, 0, DensityUtil.dp2px(20f));
                svcContent.requestLayout();

                rlDone.setVisibility(View.VISIBLE);
                tvDone.setTextColor(getDoneTextColor(detail.getJixiong()));
                tvDone.setText("立即前往");
                ivDone.setImageResource(R.drawable.ic_goto_lifetime);
                rlDone.setOnClickListener(v -> {
                    LifeTimeLineActivity.startSelf(getContext());
                });
            }
        }

        // Runs after the normal layout so that the locked future content overwrites it.
        processFutureCard(view);

        // The three tab icons switch every card at once through switchCurrentSelect.
        ivPast.setOnClickListener(v -> switchCurrentSelect(0));
        ivNow.setOnClickListener(v -> switchCurrentSelect(1));
        ivFuture.setOnClickListener(v -> switchCurrentSelect(2));
    }

    /**
     * For the future tab without year VIP, the card is replaced by a locked offer in "小吉" styling:
     * fixed texts and colours, a button that starts year VIP activation, an empty counter, and a
     * line whose letter s is replaced by the number of future predictions, e.g. 7 gives
     * "未来一年内有7条预测". Paging is switched off through setScanScroll(false) and all other cards are
     * hidden; in every other case paging is switched back on and all cards are shown.
     */
    private void processFutureCard(View view) {
        if (currentSelect == 2 && !MyApp.getUser_2().isIs_year_vip()) {
            TextView tvLifePoint = view.findViewById(R.id.tv_life_point);
            ImageView ivPast = view.findViewById(R.id.iv_past);
            ImageView ivNow = view.findViewById(R.id.iv_now);
            ImageView ivFuture = view.findViewById(R.id.iv_future);
            ImageView ivPastSelect = view.findViewById(R.id.iv_past_select);
            ImageView ivNowSelect = view.findViewById(R.id.iv_now_select);
            ImageView ivFutureSelect = view.findViewById(R.id.iv_future_select);
            TextView tvCount = view.findViewById(R.id.tv_count);
            TextView tvPercent = view.findViewById(R.id.tv_percent);
            RoundFrameLayout flPointLeft = view.findViewById(R.id.fl_pointLeft);
            RoundFrameLayout flPointRight = view.findViewById(R.id.fl_pointRight);
            TextView tvEventTitle = view.findViewById(R.id.tv_event_title);
            TextView tvEventContent = view.findViewById(R.id.tv_event_content);
            ImageView ivWrong = view.findViewById(R.id.iv_wrong);
            ImageView ivRight = view.findViewById(R.id.iv_right);
            RelativeLayout rlDone = view.findViewById(R.id.rl_done);
            ImageView ivDone = view.findViewById(R.id.iv_done);
            TextView tvDone = view.findViewById(R.id.tv_done);
            ShadowViewCard svcContent = view.findViewById(R.id.svc_content);
            RoundLinearLayout llRightWrong = view.findViewById(R.id.ll_right_wrong);
            ShadowViewCard svcEvent = view.findViewById(R.id.svc_event);
            ShadowViewCard svcCover = view.findViewById(R.id.svc_cover);

            ivFutureSelect.setImageResource(getFutureIcon("小吉"));
            tvDone.setTextColor(getDoneTextColor("小吉"));
            tvDone.setText("立即查看");
            ivDone.setImageResource(getDoneIcon("小吉"));
            flPointLeft.getDelegate().setBackgroundColor(getPointColor("小吉"));
            flPointRight.getDelegate().setBackgroundColor(getPointColor("小吉"));
            setHeaderBg("小吉");
            tvEventTitle.setText("开通全年会员即可查看");
            tvEventContent.setText("预知未来365天内会出现的重大机会以及自己与周围人的变化");
            tvEventTitle.setTextColor(0xFF666666);
            tvEventContent.setTextColor(0xFF666666);
            rlDone.setOnClickListener(v -> {
                OrderConfirmActivity.yearVipActivate(getContext());
            });
            tvCount.setText("");
            tvPercent.setText("未来一年内有s条预测".replace("s", String.valueOf(destinyContentList.getFuture().size())));

            viewPager.setScanScroll(false);
            for (View v : views) {
                if (currentIndex != (int) v.getTag(R.id.tag_first)) {
                    v.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            viewPager.setScanScroll(true);
            for (View v : views) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Changes the tab (0 past, 1 now, 2 future) and the time label. If the selected card only has
     * a fallback for that tab, it swaps details with the previous card in views when that one
     * holds a real entry, otherwise with the next card when that one does, so the centred card
     * shows something to judge where one is at hand. Then every card is redrawn without taking new
     * details, and the header follows the selected card.
     */
    private void switchCurrentSelect(int currentSelect) {
        String[] timeStr = new String[]{"PAST", "CURRENT", "FUTURE"};
        this.currentSelect = currentSelect;
        tvTime.setText(timeStr[currentSelect]);
        int[] tags = new int[]{R.id.tag_past, R.id.tag_now, R.id.tag_future};
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (currentIndex == (int) v.getTag(R.id.tag_first)) {
                DestinyContentList.Detail currentDetail = (DestinyContentList.Detail) v.getTag(tags[this.currentSelect]);
                if (currentDetail.getStime() <= 0) {
                    int prevIndex = i - 1;
                    // Neighbours wrap around views, e.g. with three live cards the one before
                    // index 0 is index 2 and the one after index 2 is index 0.
                    if (prevIndex < 0) prevIndex = prevIndex + views.size();
                    View prevView = views.get(prevIndex);
                    DestinyContentList.Detail prevDetail = (DestinyContentList.Detail) prevView.getTag(tags[this.currentSelect]);
                    if (prevDetail.getStime() > 0) {
                        v.setTag(tags[this.currentSelect], prevDetail);
                        prevView.setTag(tags[this.currentSelect], currentDetail);
                    } else {
                        int nextIndex = i + 1;
                        if (nextIndex >= views.size()) nextIndex = nextIndex - views.size();
                        View nextView = views.get(nextIndex);
                        DestinyContentList.Detail nextDetail = (DestinyContentList.Detail) nextView.getTag(tags[this.currentSelect]);
                        if (nextDetail.getStime() > 0) {
                            v.setTag(tags[this.currentSelect], nextDetail);
                            nextView.setTag(tags[this.currentSelect], currentDetail);
                        }
                    }

                }
                break;
            }
        }

        for (View view : views) {
            setupCardView(view, true);
            if (currentIndex == (int) view.getTag(R.id.tag_first)) {
                setHeaderBg(getDetailFromView(view, this.currentSelect).getJixiong());
            }
        }
    }

    /**
     * Colour of the two side dots per label; other labels keep the default.
     */
    private int getPointColor(String jixiong) {
        int res = 0xFF3A79FF;
        switch (jixiong) {
            case "小吉":
                res = 0xFF3A79FF;
                break;
            case "喜事":
                res = 0xFFC12533;
                break;
            case "大吉":
                res = 0xFF03AC65;
                break;
            case "平":
                res = 0xFFA26148;
                break;
            case "小凶":
                res = 0xFF337AAC;
                break;
            case "大凶":
                res = 0xFF414F74;
                break;
        }
        return res;
    }

    /**
     * Event text colour per label; other labels keep the default.
     */
    private int getTextColor(String jixiong) {
        int res = 0xFF3A79FF;
        switch (jixiong) {
            case "小吉":
                res = 0xFF0034B1;
                break;
            case "喜事":
                res = 0xFFBD1934;
                break;
            case "大吉":
                res = 0xFF009D8E;
                break;
            case "平":
                res = 0xFF8A3800;
                break;
            case "小凶":
                res = 0xFF245C83;
                break;
            case "大凶":
                res = 0xFF313858;
                break;
        }
        return res;
    }

    /**
     * Done-button text colour per label; "小吉" is also the default.
     */
    private int getDoneTextColor(String jixiong) {
        int res = 0xFF0034B1;
        switch (jixiong) {
            case "小吉":
                res = 0xFF0034B1;
                break;
            case "喜事":
                res = 0xFFB10515;
                break;
            case "大吉":
                res = 0xFF009D8E;
                break;
            case "平":
                res = 0xFF905900;
                break;
            case "小凶":
                res = 0xFF245C83;
                break;
            case "大凶":
                res = 0xFF5467BA;
                break;
        }
        return res;
    }

    /**
     * Done-button icon per label; "小吉" is also the default.
     */
    private int getDoneIcon(String jixiong) {
        int res = R.drawable.ic_done_xiaoji;
        switch (jixiong) {
            case "小吉":
                res = R.drawable.ic_done_xiaoji;
                break;
            case "喜事":
                res = R.drawable.ic_done_xi;
                break;
            case "大吉":
                res = R.drawable.ic_done_daji;
                break;
            case "平":
                res = R.drawable.ic_done_ping;
                break;
            case "小凶":
                res = R.drawable.ic_done_xiaoxiong;
                break;
            case "大凶":
                res = R.drawable.ic_done_daxiong;
                break;
        }
        return res;
    }

    /**
     * Selected past-tab icon per label; "小吉" is also the default.
     */
    private int getPastIcon(String jixiong) {
        int res = R.drawable.ic_past_xiaoji;
        switch (jixiong) {
            case "小吉":
                res = R.drawable.ic_past_xiaoji;
                break;
            case "喜事":
                res = R.drawable.ic_past_xi;
                break;
            case "大吉":
                res = R.drawable.ic_past_daji;
                break;
            case "平":
                res = R.drawable.ic_past_ping;
                break;
            case "小凶":
                res = R.drawable.ic_past_xiaoxiong;
                break;
            case "大凶":
                res = R.drawable.ic_past_daxiong;
                break;
        }
        return res;
    }

    /**
     * Selected now-tab icon per label; "小吉" is also the default.
     */
    private int getNowIcon(String jixiong) {
        int res = R.drawable.ic_now_xiaoji;
        switch (jixiong) {
            case "小吉":
                res = R.drawable.ic_now_xiaoji;
                break;
            case "喜事":
                res = R.drawable.ic_now_xi;
                break;
            case "大吉":
                res = R.drawable.ic_now_daji;
                break;
            case "平":
                res = R.drawable.ic_now_ping;
                break;
            case "小凶":
                res = R.drawable.ic_now_xiaoxiong;
                break;
            case "大凶":
                res = R.drawable.ic_now_daxiong;
                break;
        }
        return res;
    }

    /**
     * Selected future-tab icon per label; "小吉" is also the default, and processFutureCard always
     * asks for it.
     */
    private int getFutureIcon(String jixiong) {
        int res = R.drawable.ic_future_xiaoji;
        switch (jixiong) {
            case "小吉":
                res = R.drawable.ic_future_xiaoji;
                break;
            case "喜事":
                res = R.drawable.ic_future_xi;
                break;
            case "大吉":
                res = R.drawable.ic_future_daji;
                break;
            case "平":
                res = R.drawable.ic_future_ping;
                break;
            case "小凶":
                res = R.drawable.ic_future_xiaoxiong;
                break;
            case "大凶":
                res = R.drawable.ic_future_daxiong;
                break;
        }
        return res;
    }

    /**
     * Wrong-verdict icon per label, with the "大吉" icon as the default.
     */
    private int getWrongIcon(String jixiong) {
        int res = R.drawable.ic_wrong_daji;
        switch (jixiong) {
            case "小吉":
                res = R.drawable.ic_wrong_xiaoji;
                break;
            case "喜事":
                res = R.drawable.ic_wrong_xi;
                break;
            case "大吉":
                res = R.drawable.ic_wrong_daji;
                break;
            case "平":
                res = R.drawable.ic_wrong_ping;
                break;
            case "小凶":
                res = R.drawable.ic_wrong_xiaoxiong;
                break;
            case "大凶":
                res = R.drawable.ic_wrong_daxiong;
                break;
        }
        return res;
    }

    private void viewSetScale(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    /**
     * Pager of the card row, replaced each time setupDestiny binds that row.
     */
    private CustomViewPager viewPager;
    private CustomPagerAdapter customPagerAdapter;
    /**
     * Page last seen at offset 0 by LoopTransformer; compared by identity to decide which card
     * expands its text and shows the drag badge.
     */
    private View currentPageView;
    private View prevPageView;
    /**
     * Cards currently attached to the pager, in instantiation order rather than position order;
     * instantiateItem adds and destroyItem removes them.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Details not held by any card; cards take from the head and give details back when destroyed
     * or refilled.
     */
    private List<DestinyContentList.Detail> past = new ArrayList<>();
    private List<DestinyContentList.Detail> now = new ArrayList<>();
    private List<DestinyContentList.Detail> future = new ArrayList<>();
    private int nowIndex;
    private int futureIndex;
    private int pastIndex;
    /**
     * Pager position of the selected card, matched against each card's tag_first.
     */
    private int currentIndex;
    /**
     * Selected tab: 0 past, 1 now (the starting tab) or 2 future.
     */
    private int currentSelect = 1;
    private DestinyContentList destinyContentList;
    /**
     * Direction of the last drag that passed 0.3 of a page; true means right.
     */
    private boolean currentRight;
    /**
     * Detail armed by the last long enough drag; onPageSelected sends feedback for it, and refresh
     * clears it.
     */
    private DestinyContentList.Detail currentDetail;
    /**
     * Filled by setupLuckyCalendar with 3 for "day" plus Calendar.MONTH and Calendar.YEAR.
     */
    private HashMap<Integer, String> timeType = new HashMap<>();

    /**
     * Endless pager: the count is Integer.MAX_VALUE and the card row starts at 200, so the user
     * can swipe either way for a very long time. Pages are created and destroyed as the user
     * moves, and their details cycle through the queues.
     */
    private class CustomPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;//返回一个超大的值,不能是0或1了
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        /**
         * Inflates a card, tags it with its position and adds it to views. Positions 10 and below
         * are left unfilled, so pages the pager may create before the jump to 200 do not take
         * details from the queues; the selected position also sets the header.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_life_event_card_view, null);
            v.setTag(R.id.tag_first, position);
            views.add(v);
            if (position > 10) {
                setupCardView(v);
                if (position == currentIndex) {
                    setHeaderBg(getDetailFromView(v, currentSelect).getJixiong());
                }
            }
            container.addView(v);
            return v;
        }

        /**
         * Detaches the card, returns its details to the queues and forgets it, so a later card can
         * show those entries again.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View v = (View) object;
            container.removeView(v);
            clearCardViewData(v);
            views.remove(v);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_prophecy;
    }

    @Override
    public void responseCallback(BaseBean<HomeConfigResp> object) {

    }

    /**
     * Sets the toolbar tab and pull-to-refresh without load-more, then builds the rows: VIP users
     * start with card row 11 (plus the popup check and the one-time guide row), others with title
     * row 6, followed by 8, 4, 2, 3 and 5. Finally the adapter is attached and the config and the
     * first hot batch (0, 0) are requested.
     */
    @Override
    protected void initView(View views) {
        toolbarView.setCurrentTab(ToolbarView.TAB_HOME);
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setEnableLoadMore(false);
        if (MyApp.getUser_2().isIs_vip()) {
            data.add(11);
            showVipLifetimeDialog();
            showCardViewGuide();
        } else {
            data.add(6);
        }
        data.add(8);
        data.add(4);
        data.add(2);
        data.add(3);
        data.add(5);
        adapter = new MultiDelegateAdapter();
        adapter.setNewData(data);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshlayout.setOnRefreshListener(refreshLayout -> {
            refresh();
        });
        mPresenter.getNewHomeConfig();
        mPresenter.getHotRecommends(0, 0);
        showVipLifetimeDialog();
    }

    /**
     * Asks the server whether a popup is due and, when getShow() is true, shows a dialog with its
     * title, content and button text, the button only closing it. Every call makes its own
     * request: initView calls it twice for VIP users, and onResume again.
     */
    private void showVipLifetimeDialog() {
        mPresenter.addSubscription(
                HttpConnect.INSTANCE.getDestinyPopup()
                        .subscribe(new HttpSubscriber<BaseBean<GetPopupResp>>(getContext()) {
                            @Override
                            public void onResponse(BaseBean<GetPopupResp> bean) {
                                GetPopupResp resp = bean.getResult();
                                GetPopupResp.Pop pop = resp.getPop();
                                if (resp.getShow()) {
                                    CustomMessageDialog dialog = new CustomMessageDialog(ProphecyHomeFragment.this.getContext());
                                    dialog.setImage(R.drawable.ic_msg_dialog_lifetime);
                                    dialog.setTitle(pop.getTitle());
                                    dialog.setMessage(pop.getContent());
                                    dialog.setButton1(pop.getButton());
                                    dialog.show();
                                    dialog.hideCloseIcon();
                                    dialog.getButton1().setOnClickListener(v -> {
                                        dialog.dismiss();
                                    });
                                    dialog.setRootViewMargin(30, 30);
                                }
                            }
                        }));
    }

    /**
     * Keeps today's answer only from a valid response, then shows, updates or removes the daily
     * row.
     */
    @Override
    public void getTodaysAnswerResp(BaseBean<GetTodaysAnswerResp> bean) {
        if (CommonUtils.checkResp(bean)) {
            todaysAnswerResp = bean.getResult();
            updateDailyQuestion();
        }
    }

    /**
     * Binds the prompt row (code 8): captures the avatar, bubble and arrow that setHeaderBg
     * restyles, and picks a greeting. A last login more than 30 days ago wins over everything;
     * otherwise hours 6-9, 11-12, 14-17, 19-22 and 23-4 each have their own text, and hours 5, 10,
     * 13 and 18 get the weekday line.
     */
    private void setupQuestionInput(BaseViewHolder helper) {
        ivXiaoce = helper.getView(R.id.iv_user);
        tvXiaoce = helper.getView(R.id.tv_hint);
        ivXiaoceArrow = helper.getView(R.id.iv_arrow);
        String hint = "";
        String[] weeks = new String[]{"天", "一", "二", "三", "四", "五", "六"};
        Calendar calendar = TimeUtils.getCalendar(MyApp.getUser_2().getLast_login_time());
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // 30L forces long arithmetic: 30 days is 2,592,000,000 ms, which would overflow int.
        if (now.getTimeInMillis() - calendar.getTimeInMillis() > 30L * 24 * 60 * 60 * 1000) {
            hint = "想死你了，想问我点什么呢?";
        } else {
            switch (hour) {
                case 6:
                case 7:
                case 8:
                case 9:
                    hint = "早上好，今天想问我点什么?";
                    break;
                case 11:
                case 12:
                    hint = "中午好啊，想问我点什么呢?";
                    break;
                case 14:
                case 15:
                case 16:
                case 17:
                    hint = "下午好啊，想问我点什么呢?";
                    break;
                case 19:
                case 20:
                case 21:
                case 22:
                    hint = "晚上好啊，想问我点什么呢?";
                    break;
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 23:
                    hint = "熬夜来看我，想问点什么呢?";
                    break;
                default:
                    // DAY_OF_WEEK runs from 1 (Sunday) to 7, so minus one indexes weeks, e.g. a
                    // Tuesday (3) gives "星期二".
                    hint = "星期" + weeks[now.get(Calendar.DAY_OF_WEEK) - 1] + "，想要问我点什么吗?";
                    break;
            }
        }
        helper.setText(R.id.tv_hint, hint);
        helper.getView(R.id.ll_input).requestFocus();
        helper.setOnClickListener(R.id.tv_hint, v -> {
            ChatbotActivity.startSelfFromHome(getContext());
        });
        helper.setOnClickListener(R.id.ll_input, v -> {
            ProphecyQuestionInputActivity.startSelf(getContext(), 2, -1, "", -1, "", false);
        });
    }

    /**
     * Binds the daily row (code 9) and resets the header and prompt styling to "小吉". The buttons
     * are wired only when an answer is present; each opens the chatbot with the answer, test id, 1
     * for right or 0 for wrong, and next action, then removes the row.
     */
    private void setupDailyQuestion(BaseViewHolder helper) {
        ivHeaderBg.setImageResource(R.drawable.header_bg_xiaoji);
        if (ivXiaoce != null) {
            ivXiaoce.setImageResource(getXiaoceIcon("小吉"));
        }
        if (tvXiaoce != null) {
            tvXiaoce.setBackgroundResource(getXiaoceBg("小吉"));
        }
        if (ivXiaoceArrow != null) {
            ivXiaoceArrow.setImageResource(getXiaoceArrowBg("小吉"));
        }
        dailyQuestion = helper.getView(R.id.tv_daily_question);
        if (todaysAnswerResp != null && !TextUtils.isEmpty(todaysAnswerResp.getAnswer())) {
            dailyQuestion.setText(todaysAnswerResp.getAnswer());
            helper.setOnClickListener(R.id.tv_right, v -> {
                if (todaysAnswerResp != null) {
                    ChatbotActivity.startFromDailyQuestion(getContext(),
                            todaysAnswerResp.getAnswer(), todaysAnswerResp.getTest_id(),
                            1, todaysAnswerResp.getNext_action());
                    data.remove(dataDailyQuestion);
                    adapter.notifyDataSetChanged();
                }
            });
            helper.setOnClickListener(R.id.tv_wrong, v -> {
                if (todaysAnswerResp != null) {
                    ChatbotActivity.startFromDailyQuestion(getContext(),
                            todaysAnswerResp.getAnswer(), todaysAnswerResp.getTest_id(),
                            0, todaysAnswerResp.getNext_action());
                    data.remove(dataDailyQuestion);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The row goes away once the user has answered or is VIP. Otherwise a non-empty answer either
     * updates the bound text or inserts the row at index 2, e.g. [6, 8, 4, …] becomes [6, 8, 9, 4,
     * …].
     */
    private void updateDailyQuestion() {
        if (todaysAnswerResp.getHas_feedback() == 1 || MyApp.getUser_2().isIs_vip()) {
            if (data.contains(dataDailyQuestion)) {
                data.remove(dataDailyQuestion);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (!TextUtils.isEmpty(todaysAnswerResp.getAnswer())) {
                if (data.contains(dataDailyQuestion)) {
                    if (dailyQuestion != null) {
                        dailyQuestion.setText(todaysAnswerResp.getAnswer());
                    }
                } else {
                    data.add(2, dataDailyQuestion);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Binds the lucky calendar row (code 7): fills timeType, hooks LuckyCalendarViewHolder so a
     * new date or range stores mSelectDate and mCurrentType and asks for data, starts at today
     * with type 3, captures the row's views, and prepares the span target and the birthday prompt
     * listener before updateLuckyCalendarState picks the state.
     */
    private void setupLuckyCalendar(BaseViewHolder helper) {
        timeType.put(3, "day");
        timeType.put(Calendar.MONTH, "month");
        timeType.put(Calendar.YEAR, "year");
        tvDate = helper.getView(R.id.tv_date);
        calendarViewHolder = new LuckyCalendarViewHolder(helper.getView(R.id.date_switch_view),
                helper.getView(R.id.tv_date), helper.getView(R.id.iv_prev),
                helper.getView(R.id.iv_next));
        calendarViewHolder.setSelectDateChangeListener((type, selectDate) -> {
            mSelectDate = selectDate;
            mCurrentType = type;
            getDayShipment();
        });
        mSelectDate = Calendar.getInstance();
        mCurrentType = 3;
        switchView = helper.getView(R.id.date_switch_view);
        prev = helper.getView(R.id.iv_prev);
        next = helper.getView(R.id.iv_next);
        luckyCalendar = helper.getView(R.id.rl_lucky_calendar);
        tvInputBirthday = helper.getView(R.id.tv_input_birthday);
        luckyMessage = helper.getView(R.id.tv_lucky_message);
        llInputBirthday = helper.getView(R.id.ll_input_birthday);
        tvCausePlus = helper.getView(R.id.tv_cause_plus);
        tvMoneyPlus = helper.getView(R.id.tv_money_plus);
        tvLovePlus = helper.getView(R.id.tv_love_plus);
        tvHealthPlus = helper.getView(R.id.tv_health_plus);
        flCausePlus = helper.getView(R.id.fl_cause_plus);
        flMoneyPlus = helper.getView(R.id.fl_money_plus);
        flLovePlus = helper.getView(R.id.fl_love_plus);
        flHealthPlus = helper.getView(R.id.fl_health_plus);
        llScore = helper.getView(R.id.ll_score);
        tvCause = helper.getView(R.id.tv_cause_score);
        tvMoney = helper.getView(R.id.tv_money_score);
        tvLove = helper.getView(R.id.tv_love_score);
        tvHealth = helper.getView(R.id.tv_health_score);
        badge = helper.getView(R.id.fl_badge);
        badge1 = helper.getView(R.id.fl_badge1);
        badge2 = helper.getView(R.id.fl_badge2);
        badge3 = helper.getView(R.id.fl_badge3);
        badge4 = helper.getView(R.id.fl_badge4);
        noInfo = helper.getView(R.id.fl_no_info);
        mClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The relation picker lives on MainActivity, so the tap does nothing under any
                // other host.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showSelectLuckyRelation(mSelectDate, mCurrentType);
                }
            }
        };
        // Asks for a birthday first; only once one is set and gender is still 0 does it ask for
        // gender.
        inputBirthdayClickListener = v -> {
            if (TextUtils.isEmpty(MyApp.getUser_2().getBirthday())) {
                showDateTimeWheelDialog();
            } else if (MyApp.getUser_2().getGender() == 0) {
                showGenderSelectDialog();
            }
        };
        luckyCalendarInited = true;
        updateLuckyCalendarState();
    }

    /**
     * With no birthday or gender 0 the row collapses to height 66 and offers the input prompt,
     * hiding the switcher, scores, badge and message. Otherwise the full row at height 90 is shown
     * and data for the selected date is requested.
     */
    private void updateLuckyCalendarState() {
        if (TextUtils.isEmpty(MyApp.getUser_2().getBirthday()) || MyApp.getUser_2().getGender() == 0) {
            switchView.setVisibility(View.GONE);
            prev.setVisibility(View.GONE);
            next.setVisibility(View.GONE);
            badge.setVisibility(View.GONE);
            noInfo.setVisibility(View.VISIBLE);
            llInputBirthday.setVisibility(View.VISIBLE);
            llScore.setVisibility(View.GONE);
            luckyMessage.setVisibility(View.GONE);
            CommonUtilsKt.INSTANCE.setViewHeight(luckyCalendar, 66f);
            tvInputBirthday.setVisibility(View.VISIBLE);
            tvInputBirthday.setOnClickListener(inputBirthdayClickListener);
        } else {
            switchView.setVisibility(View.VISIBLE);
            prev.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
            llInputBirthday.setVisibility(View.GONE);
            switchView.setCanClick(true);
            calendarViewHolder.processPrevNextBtn();
            badge.setVisibility(View.VISIBLE);
            noInfo.setVisibility(View.GONE);
            llScore.setVisibility(View.VISIBLE);
            luckyMessage.setVisibility(View.VISIBLE);
            CommonUtilsKt.INSTANCE.setViewHeight(luckyCalendar, 90f);
            tvInputBirthday.setVisibility(View.GONE);
            getDayShipment();
        }
    }

    /**
     * The dialog is built once and reused. On confirm the date is formatted as "yyyy-MM-dd
     * HH:mm:ss" in the default locale and sent with time_is_unknown 1 or 0; the gender dialog
     * follows when the cached user still has gender 0, since that user only changes once
     * updateProfileResp arrives.
     */
    private void showDateTimeWheelDialog() {
        if (dateTimeWheelDialog == null) {
            dateTimeWheelDialog = CommonUtilsKt.INSTANCE.getDateTimePickerDialog(getContext(), new DateTimeWheelDialog.OnClickCallBack() {
                @Override
                public boolean callBack(View btnView, @NonNull Date date, boolean timeIsUnknown) {
                    String birthday = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("birthday", birthday);
                    map.put("time_is_unknown", timeIsUnknown?1:0);
                    mPresenter.updateProfile(map);
                    if (MyApp.getUser_2().getGender() == 0) {
                        showGenderSelectDialog();
                    }
                    return false;
                }
            });
        }
        dateTimeWheelDialog.show();
    }

    /**
     * Built once and reused; the chosen gender value goes to the server through updateProfile.
     */
    private void showGenderSelectDialog() {
        if (genderSelectDialog == null) {
            genderSelectDialog = new GenderSelectDialog(getContext());
            genderSelectDialog.setOnSelectListener(new GenderSelectDialog.OnSelectListener() {
                @Override
                public void onSelect(int gender) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("gender", gender);
                    mPresenter.updateProfile(map);
                }
            });
        }
        genderSelectDialog.show();
    }

    /**
     * Fills the four scores from self_num and shows a "+n" badge only for positive other_num
     * values. The message names the range: for type 3 "今天" when the date is today or "当天"
     * otherwise, for months the date text without "今年", else the date text as is. With positive
     * other_people_num total and a positive sum of other_num, msg2 adds both counts and a " 查看"
     * link; otherwise msg3 and " 查看好运人脉".
     */
    private void updateLuckyCalendar() {
        if (dayShipmentResp.getSelf_num() != null) {
            tvCause.setText(dayShipmentResp.getSelf_num().get("事业") + "");
            tvMoney.setText(dayShipmentResp.getSelf_num().get("金钱") + "");
            tvLove.setText(dayShipmentResp.getSelf_num().get("爱情") + "");
            tvHealth.setText(dayShipmentResp.getSelf_num().get("健康") + "");
        }
        if (dayShipmentResp.getOther_num() != null) {
            if (dayShipmentResp.getOther_num().get("事业") > 0) {
                flCausePlus.setVisibility(View.VISIBLE);
                tvCausePlus.setText("+" + dayShipmentResp.getOther_num().get("事业"));
            } else {
                flCausePlus.setVisibility(View.GONE);
            }

            if (dayShipmentResp.getOther_num().get("金钱") > 0) {
                flMoneyPlus.setVisibility(View.VISIBLE);
                tvMoneyPlus.setText("+" + dayShipmentResp.getOther_num().get("金钱"));
            } else {
                flMoneyPlus.setVisibility(View.GONE);
            }

            if (dayShipmentResp.getOther_num().get("爱情") > 0) {
                flLovePlus.setVisibility(View.VISIBLE);
                tvLovePlus.setText("+" + dayShipmentResp.getOther_num().get("爱情"));
            } else {
                flLovePlus.setVisibility(View.GONE);
            }

            if (dayShipmentResp.getOther_num().get("健康") > 0) {
                flHealthPlus.setVisibility(View.VISIBLE);
                tvHealthPlus.setText("+" + dayShipmentResp.getOther_num().get("健康"));
            } else {
                flHealthPlus.setVisibility(View.GONE);
            }
        }

        luckyMessage.setText("");

        int personal_total = dayShipmentResp.getOther_people_num().get("total");
        int num_other = dayShipmentResp.getOther_num() == null ? 0 : dayShipmentResp.getOther_num().get("事业") + dayShipmentResp.getOther_num().get("金钱") +
                dayShipmentResp.getOther_num().get("爱情") + dayShipmentResp.getOther_num().get("健康");
        String lucky = tvDate.getText().toString();
        if (mCurrentType == 3) {
            if (TimeUtils.isToday(mSelectDate)) {
                lucky = "今天";
            } else {
                lucky = "当天";
            }
        } else if (mCurrentType == Calendar.MONTH) {
            lucky = lucky.replace("今年", "");
        }
        lucky = getString(R.string.lucky_calendar_msg1, lucky, getBestLucky());
        if (personal_total > 0 && num_other > 0) {
            lucky += getString(R.string.lucky_calendar_msg2, personal_total, num_other);
            luckyMessage.setText(lucky);
            CommonUtilsKt.INSTANCE.createClickSpan(" 查看", false, luckyMessage, mClickableSpan);
        } else {
            lucky += getString(R.string.lucky_calendar_msg3);
            luckyMessage.setText(lucky);
            CommonUtilsKt.INSTANCE.createClickSpan(" 查看好运人脉", false, luckyMessage, mClickableSpan);
        }
        updateBadgeView();
    }

    /**
     * Strict comparisons let earlier areas win ties in the order 事业, 金钱, 爱情, 健康, e.g. combined
     * values 5, 7, 7, 2 give 金钱.
     */
    private String getBestLucky() {
        String lucky = "事业";
        int maxLucky = getLuckyValue("事业");
        if (getLuckyValue("金钱") > maxLucky) {
            lucky = "金钱";
            maxLucky = getLuckyValue("金钱");
        }
        if (getLuckyValue("爱情") > maxLucky) {
            lucky = "爱情";
            maxLucky = getLuckyValue("爱情");
        }
        if (getLuckyValue("健康") > maxLucky) {
            lucky = "健康";
            maxLucky = getLuckyValue("健康");
        }
        return lucky;
    }

    /**
     * Combined value for one area; a missing bonus map counts as 0, otherwise both maps must
     * contain the key, since unboxing a missing Integer throws NullPointerException.
     */
    private int getLuckyValue(String key) {
        int other = dayShipmentResp.getOther_num() == null ? 0 : dayShipmentResp.getOther_num().get(key);
        return dayShipmentResp.getSelf_num().get(key) + other;
    }

    /**
     * Draws a stacked bar: the four areas are sorted by combined value and each gets a share of 40
     * dp, and badge1 to badge4 take cumulative widths, so each longer badge shows the next colour
     * past the shorter one on top. E.g. values 6, 3, 1, 0 with 40 dp at 120 px give 72, 36, 12 and
     * 0, so widths 72, 108, 120, 120.
     */
    private void updateBadgeView() {
        badge.setVisibility(View.VISIBLE);
        noInfo.setVisibility(View.GONE);
        BadgeData cause = new BadgeData();
        cause.color = 0xFF4DC2FF;
        cause.value = getLuckyValue("事业");
        BadgeData money = new BadgeData();
        money.color = 0xFFffca00;
        money.value = getLuckyValue("金钱");
        BadgeData love = new BadgeData();
        love.color = 0xFFFF7494;
        love.value = getLuckyValue("爱情");
        BadgeData health = new BadgeData();
        health.color = 0xFF61E6C3;
        health.value = getLuckyValue("健康");
        List<BadgeData> list = new ArrayList<>();
        list.add(cause);
        list.add(money);
        list.add(love);
        list.add(health);
        // Descending by value; Collections.sort is stable, so equal values keep the order cause,
        // money, love, health.
        Collections.sort(list, new Comparator<BadgeData>() {
            @Override
            public int compare(BadgeData o1, BadgeData o2) {
                return o2.value - o1.value;
            }
        });

        // When all four values are 0 every share is 0/0f, which is NaN, and Math.round(NaN) gives
        // 0, so all badges get width 0.
        int total = cause.value + money.value + love.value + health.value;
        int maxWidth = DensityUtil.dp2px(getContext(), 40f);
        int w1 = Math.round(list.get(0).value / (float) total * (float) maxWidth);
        int w2 = Math.round(list.get(1).value / (float) total * (float) maxWidth);
        int w3 = Math.round(list.get(2).value / (float) total * (float) maxWidth);
        int w4 = Math.round(list.get(3).value / (float) total * (float) maxWidth);
        CommonUtilsKt.INSTANCE.setViewWidth(badge1, w1);
        CommonUtilsKt.INSTANCE.setViewWidth(badge2, w1 + w2);
        CommonUtilsKt.INSTANCE.setViewWidth(badge3, w1 + w2 + w3);
        CommonUtilsKt.INSTANCE.setViewWidth(badge4, w1 + w2 + w3 + w4);
        badge1.getDelegate().setBackgroundColor(list.get(0).color);
        badge2.getDelegate().setBackgroundColor(list.get(1).color);
        badge3.getDelegate().setBackgroundColor(list.get(2).color);
        badge4.getDelegate().setBackgroundColor(list.get(3).color);
    }

    private int mCurrentType;
    private Calendar mSelectDate;
    private LuckyCalendarViewHolder calendarViewHolder;
    private View.OnClickListener inputBirthdayClickListener;
    private boolean luckyCalendarInited;

    /**
     * One bar segment: its fixed colour and combined value.
     */
    private class BadgeData {
        public int color;
        public int value;
    }

    /**
     * Binds the keyword input row (code 1): submit opens the question input with the typed text
     * and clears the field 500 ms later, while the watcher recolours the button by emptiness, caps
     * the length and updates the counter.
     */
    private void setupKeywordInput(BaseViewHolder helper) {
        tvSubmit = helper.getView(R.id.tv_submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = etKeyword.getText().toString();
                ProphecyQuestionInputActivity.startSelf(getContext(), 2, -1, "", -1, keyword, false);
                etKeyword.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        etKeyword.setText("");
                    }
                }, 500);
            }
        });
        countHint = helper.getView(R.id.tv_count_hint);
        etKeyword = helper.getView(R.id.et_keyword);
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    tvSubmit.getDelegate().setBackgroundColor(Color.parseColor("#c3c7d0"));
                } else {
                    tvSubmit.getDelegate().setBackgroundColor(Color.parseColor("#558bea"));
                }
                // At 30 characters a toast is shown and the text cut to its first 29; setText runs
                // this watcher again with 29 characters, so the counter ends at "29/30", e.g. a
                // 40-character paste also ends at 29.
                if (s.length() >= 30) {
                    ToastShow.showError(getContext(), "输入问题不超过30个字");
                    etKeyword.setText(etKeyword.getText().subSequence(0, 29));
                }
                countHint.setText(String.format("%d/30", etKeyword.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Builds the keyword footer. Each tap flips isExpand and rebuilds keywords from allKeywords,
     * all of them when expanded and the first three when collapsed, e.g. five groups collapse to
     * three.
     */
    private View setupExpandCollapseView(RecyclerView parent) {
        View expandCollapse = LayoutInflater.from(getContext()).inflate(R.layout.footer_view_expand_collapse, parent, false);
        TextView tvAction = expandCollapse.findViewById(R.id.tv_action);
        ImageView ivAction = expandCollapse.findViewById(R.id.iv_action);
        LinearLayout llExpandCollapse = expandCollapse.findViewById(R.id.ll_expand_collapse);
        tvAction.setTextColor(getResources().getColor(R.color.text_color_orange));
        ivAction.setImageResource(R.drawable.icon_expand_orange);
        llExpandCollapse.setOnClickListener(v -> {
            isExpand = !isExpand;
            if (isExpand) {
                tvAction.setText("收起");
                ivAction.setImageResource(R.drawable.icon_collapse_orange);
                keywords.clear();
                keywords.addAll(allKeywords);
                keywordsAdapter.notifyDataSetChanged();
            } else {
                tvAction.setText("展开更多");
                ivAction.setImageResource(R.drawable.icon_expand_orange);
                keywords.clear();
                if (allKeywords.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        keywords.add(allKeywords.get(i));
                    }
                } else {
                    keywords.addAll(allKeywords);
                }
                keywordsAdapter.notifyDataSetChanged();
            }
        });
        return expandCollapse;
    }

    /**
     * Topic row: a two-column grid over categories, with a new adapter on each bind, so later
     * config responses reach it through topicAdapter.
     */
    private void setupTopic(RecyclerView parent) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        parent.setLayoutManager(gridLayoutManager);
        topicAdapter = new TopicAdapter(R.layout.item_topic, categories);
        parent.setAdapter(topicAdapter);
    }

    /**
     * Topic taps read the category from the item's tag and pass its name to a
     * HotQuestionSelectDialog that is created on the first tap and reused.
     */
    private void handleTopicClick(View v) {
        NewHomeConfigResp.Category category = (NewHomeConfigResp.Category) v.getTag();
        if (hotQuestionSelectDialog == null) {
            hotQuestionSelectDialog = new HotQuestionSelectDialog(getContext());
        }
        hotQuestionSelectDialog.show();
        hotQuestionSelectDialog.dismiss();
        hotQuestionSelectDialog.setCatName(category.getName());
    }

    /**
     * Keyword row: a list over keywords with the expand footer; each group renders its own nested
     * sub-category grid.
     */
    private void setupKeywords(RecyclerView parent) {
        RVUtils.setLinearLayout(parent, getContext());
        keywordsAdapter = new KeywordsAdapter(R.layout.item_keywords, keywords);
        keywordsAdapter.addFooterView(setupExpandCollapseView(parent));
        parent.setAdapter(keywordsAdapter);
    }

    /**
     * Four-column grid for one keyword group; earlier decorations are cleared before spacing is
     * added, so rebinding a recycled item does not stack gaps.
     */
    private void setupSubCategory(RecyclerView parent, String title, List<NewHomeConfigResp.Keywords.SubCategory> list) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        parent.setLayoutManager(gridLayoutManager);
        subCategoryAdapter = new SubCategoryAdapter(R.layout.item_category, list);
        CommonUtilsKt.INSTANCE.clearRecyclerviewItemDecorations(parent);
        parent.addItemDecoration(new GridSpaceItemDecoration(DensityUtil.dp2px(MyApp.getAppContext(), 1f),
                DensityUtil.dp2px(MyApp.getAppContext(), 18f)));
        parent.setAdapter(subCategoryAdapter);
    }

    /**
     * One item per keyword group; binding only builds the nested grid for the group's list.
     */
    public class KeywordsAdapter extends BaseQuickAdapter<NewHomeConfigResp.Keywords, BaseViewHolder> {

        public KeywordsAdapter(int layoutResId, List<NewHomeConfigResp.Keywords> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewHomeConfigResp.Keywords item) {
            RecyclerView parent = helper.getView(R.id.recyclerview);
            setupSubCategory(parent, item.getTitle(), item.getList());
        }
    }

    /**
     * Grid of sub categories; a tap passes the item's name to the shared HotQuestionSelectDialog,
     * created on first use.
     */
    public class SubCategoryAdapter extends BaseQuickAdapter<NewHomeConfigResp.Keywords.SubCategory, BaseViewHolder> {

        public SubCategoryAdapter(int layoutResId, List<NewHomeConfigResp.Keywords.SubCategory> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewHomeConfigResp.Keywords.SubCategory item) {
            helper.setText(R.id.tv_category, item.getName());
            Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_category));
            helper.itemView.setTag(item);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewHomeConfigResp.Keywords.SubCategory category = (NewHomeConfigResp.Keywords.SubCategory) v.getTag();
                    if (hotQuestionSelectDialog == null) {
                        hotQuestionSelectDialog = new HotQuestionSelectDialog(getContext());
                    }
                    hotQuestionSelectDialog.show();
                    hotQuestionSelectDialog.dismiss();
                    hotQuestionSelectDialog.setCatName(category.getName());
                }
            });
        }
    }

    /**
     * Grid of topics with a background image; taps go to handleTopicClick through the item stored
     * in the tag.
     */
    public class TopicAdapter extends BaseQuickAdapter<NewHomeConfigResp.Category, BaseViewHolder> {

        public TopicAdapter(int layoutResId, List<NewHomeConfigResp.Category> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewHomeConfigResp.Category item) {
            helper.setText(R.id.tv_topic, item.getName());
            Glide.with(getContext()).load(item.getBackground()).into((ImageView) helper.getView(R.id.iv_background));
            helper.itemView.setTag(item);
            helper.itemView.setOnClickListener(v -> {
                handleTopicClick(v);
            });
        }
    }

    /**
     * Forecast object row: a three-column grid over objects, with earlier decorations cleared
     * before spacing is added.
     */
    private void setupObjects(RecyclerView parent) {
        RVUtils.setGridLayout(parent, getContext(), 3);
        objectAdapter = new ObjectAdapter(R.layout.item_forecast_object, objects);
        CommonUtilsKt.INSTANCE.clearRecyclerviewItemDecorations(parent);
        parent.addItemDecoration(new GridSpaceItemDecoration(DensityUtil.dp2px(getContext(), 1f),
                DensityUtil.dp2px(getContext(), 10f)));
        parent.setAdapter(objectAdapter);
    }

    /**
     * Grid of forecast objects; a tap opens the question input with the object's name.
     */
    public class ObjectAdapter extends BaseQuickAdapter<NewHomeConfigResp.ForecastObject, BaseViewHolder> {

        public ObjectAdapter(int layoutResId, List<NewHomeConfigResp.ForecastObject> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewHomeConfigResp.ForecastObject item) {
            helper.setText(R.id.tv_object, item.getName());
            Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_object));
            helper.itemView.setTag(item);
            helper.itemView.setOnClickListener(v -> {
                ProphecyQuestionInputActivity.startSelf(getContext(), 2, -1, "", -1, "", item.getName(), false);
            });
        }
    }

    /**
     * Hot row list over hotRecommends; the adapter is kept so getHotRecommendResp can notify it.
     */
    private void setupHot(RecyclerView parent) {
        parent.setLayoutManager(new LinearLayoutManager(getContext()));
        hotAdapter = new HotAdapter(R.layout.item_hot, hotRecommends);
        parent.setAdapter(hotAdapter);
    }

    /**
     * List of hot recommendations with text and background image; taps go to handleHotClick.
     */
    public class HotAdapter extends BaseQuickAdapter<HotRecommend, BaseViewHolder> {

        public HotAdapter(int layoutResId, List<HotRecommend> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotRecommend item) {
            helper.itemView.setTag(item);
            helper.itemView.setOnClickListener(v -> {
                handleHotClick(v);
            });
            helper.setText(R.id.tv_hot, item.getContent());
            GlideUtil.load(getContext(), item.getImage(), helper.getView(R.id.iv_background));
        }
    }

    /**
     * A recommendation marked continue_new opens the question input with its type, category,
     * keywords, id, content and object; any other is passed whole, serialized into a Bundle under
     * "hotRecommend", to the chatbot.
     */
    private void handleHotClick(View v) {
        HotRecommend hotRecommend = (HotRecommend) v.getTag();
        hotRecommend.getForcast_object_id();
        if (hotRecommend.isContinue_new()) {
            ProphecyQuestionInputActivity.startSelf(getContext(), hotRecommend.getText_type(),
                    hotRecommend.getCat_id(), hotRecommend.getKeywords(), hotRecommend.getRecommend_id(),
                    hotRecommend.getContent(), hotRecommend.getForcast_object(), false);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("hotRecommend", hotRecommend);
            ChatbotActivity.startSelf(getContext(), bundle);
        }
    }

    /**
     * Only for a user whose is_checked is 1 and with no answer loaded yet; the presenter is
     * created and attached here if the view has none.
     */
    @Override
    protected void onFirstUserVisible() {
        if (MyApp.getUser_2().getIs_checked() == 1 && todaysAnswerResp == null) {
            if (mPresenter == null) {
                mPresenter = getPresenter();
                mPresenter.attachView(this, getContext());
            }
            mPresenter.getTodaysAnswer();
        }
    }

    /**
     * Runs on the main thread; the fragment registers in onCreateView and unregisters in
     * onDestroyView. It fetches today's answer when the event asks for it and none is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventHandle(GetTodayAnswer getTodayAnswer) {
        if (getTodayAnswer.getToGet() && todaysAnswerResp == null) {
            mPresenter.getTodaysAnswer();
        }
    }

    /**
     * The key joins a fixed prefix with the user id, so each user sees the guide at most once on
     * this device; the flag is saved before the row is added.
     */
    private void showCardViewGuide() {
        if (!SPUtils.getInstance().getBoolean("showCardViewGuide" + MyApp.getUser_2().getUser_id(), false)) {
            SPUtils.getInstance().put("showCardViewGuide" + MyApp.getUser_2().getUser_id(), true);
            data.add(12);
        }
    }

    /**
     * Rebuilds the rows from scratch each time, like initView and without the daily row; then
     * today's answer is requested when online, which may insert row 9 again, or the error rows
     * replace everything.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideStatusBar();
        boolean guideShown = data.contains(12);
        data.clear();
        if (MyApp.getUser_2().isIs_vip()) {
            data.add(11);
            showVipLifetimeDialog();
            showCardViewGuide();
            if (guideShown && !data.contains(12)) data.add(12);
        } else {
            data.add(6);
        }
        data.add(8);
        data.add(4);
        data.add(2);
        data.add(3);
        data.add(5);
        adapter.setNewData(data);
        if (CommonUtils.isNetworkAvailable(getContext())) {
            mPresenter.getTodaysAnswer();
        } else {
            showNetWorkError();
        }
    }

    /**
     * Each time the fragment becomes visible again, today's answer is refetched when online,
     * otherwise the error rows are shown.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        hideStatusBar();
        if (CommonUtils.isNetworkAvailable(getContext())) {
            mPresenter.getTodaysAnswer();
        } else {
            showNetWorkError();
        }
    }

    private void hideStatusBar() {
    }

    /**
     * Clears the armed detail so an earlier drag cannot send feedback after the refresh, then
     * after 1000 ms stops the spinner, rebinds all rows, and reloads the config and the first hot
     * batch.
     */
    private void refresh() {
        currentDetail = null;
        recyclerview.postDelayed(() -> {
            refreshlayout.finishRefresh();
            adapter.notifyDataSetChanged();
            mPresenter.getNewHomeConfig();
            mPresenter.getHotRecommends(0, 0);
        }, 1000);
    }

    /**
     * Copies the config into the shared lists: categories, all keyword groups with keywords reset
     * to the first three, and forecast objects. Each adapter is notified only once its row has
     * been bound.
     */
    @Override
    public void getNewHomeConfig(BaseBean<NewHomeConfigResp> bean) {
        if (CommonUtils.checkResp(bean)) {
            configResp = bean.getResult();

            categories.clear();
            categories.addAll(configResp.getCategory());
            if (topicAdapter != null) {
                topicAdapter.notifyDataSetChanged();
            }

            allKeywords.clear();
            allKeywords.addAll(configResp.getKeywords());
            keywords.clear();
            if (allKeywords.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    keywords.add(allKeywords.get(i));
                }
            } else {
                keywords.addAll(allKeywords);
            }
            if (keywordsAdapter != null) {
                keywordsAdapter.notifyDataSetChanged();
            }

            objects.clear();
            objects.addAll(configResp.getForcast_object());
            if (objectAdapter != null) {
                objectAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Keeps the response only when valid and redraws the calendar scores, message and badge.
     */
    @Override
    public void getDayShipmentResp(BaseBean<DayShipmentResp> bean) {
        if (CommonUtils.checkResp(bean)) {
            dayShipmentResp = bean.getResult();
            updateLuckyCalendar();
        }
    }

    /**
     * Only a valid, non-empty batch replaces the list; the hot row must have been bound so that
     * hotAdapter and hotRecyclerView exist.
     */
    @Override
    public void getHotRecommendResp(BaseBean<List<HotRecommend>> bean) {
        if (CommonUtils.checkResp(bean) && ListUtil.isNotEmpty(bean.getResult())) {
            hotRecommends.clear();
            hotRecommends.addAll(bean.getResult());
            hotAdapter.notifyDataSetChanged();
            hotRecyclerView.scheduleLayoutAnimation();
        }
    }

    /**
     * True while the network error rows are shown.
     */
    public boolean hasShowNetWorkError() {
        return showNetErr;
    }

    /**
     * Replaces all rows with the title row and the error row; the error row's reload button
     * restores the normal set.
     */
    public void showNetWorkError() {
        showNetErr = true;
        data.clear();
        data.add(6);
        data.add(10);
        adapter.notifyDataSetChanged();
    }

    /**
     * Unregisters from EventBus before the view is torn down, then releases the ButterKnife
     * bindings.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getDayShipment() {
    }

    /**
     * Stores the returned profile as the app user, so later birthday and gender checks see the new
     * values.
     */
    @Override
    public void updateProfileResp(BaseBean<UserProfileResp> data) {
        if (CommonUtils.checkResp(data)) {
            MyApp.setUser(data.getResult().getData());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
