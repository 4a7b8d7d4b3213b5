/*
 * The home page (MainActivity page 0): one RecyclerView whose rows are the integer codes in data.
 * Rows: 6 new-user guide, 1 header (tab bar, question prompt, today's answer, favourite-card
 * share), 2 advert banner, 3 today's events with "happened" feedback, 4 hot questions, 5 quotes
 * with bookmarks, 10 network error. The profile reply (ProfileSubscriber) chains the advert request
 * (AdvertSubscriber), which stores the advert and calls setupView. Quotes page through the outer
 * layout's load-more.
 */
package com.ixronix.prophecy.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseFragmentLazy;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DayEventGetDataResp;
import com.ixronix.prophecy.http.bean.DayShipmentResp;
import com.ixronix.prophecy.http.bean.GetAdvertResp;
import com.ixronix.prophecy.http.bean.GetQuotesResp;
import com.ixronix.prophecy.http.bean.GetTodayAnswer;
import com.ixronix.prophecy.http.bean.GetTodaysAnswerResp;
import com.ixronix.prophecy.http.bean.HeartBeatGetShareInfoResp;
import com.ixronix.prophecy.http.bean.HomeConfigResp;
import com.ixronix.prophecy.http.bean.HotRecommend;
import com.ixronix.prophecy.http.bean.InviteContactResp;
import com.ixronix.prophecy.http.bean.NewHomeConfigResp;
import com.ixronix.prophecy.http.bean.Quotes;
import com.ixronix.prophecy.http.bean.RelationshipResp;
import com.ixronix.prophecy.http.bean.UploadContactResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.activity.ChatbotActivity;
import com.ixronix.prophecy.ui.activity.CustomWebviewActivity;
import com.ixronix.prophecy.ui.activity.MainActivity;
import com.ixronix.prophecy.ui.activity.ProphecyQuestionInputActivity;
import com.ixronix.prophecy.ui.activity.TaskActivity;
import com.ixronix.prophecy.ui.adapter.AdBannerAdapter;
import com.ixronix.prophecy.ui.contract.ProphecyHomeNewContract;
import com.ixronix.prophecy.ui.presenter.ProphecyHomeNewPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.TextUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.view.DailyEventRecordDialog;
import com.ixronix.prophecy.view.GotoTopView;
import com.ixronix.prophecy.view.MyFavoriteShareView2;
import com.ixronix.prophecy.view.TabbarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProphecyHomeNewFragment extends BaseFragmentLazy<ProphecyHomeNewPresenter, BaseBean<HomeConfigResp>> implements ProphecyHomeNewContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R.id.iv_gotoTop)
    GotoTopView ivGotoTop;
    @BindView(R.id.iv_gotoGift)
    ImageView ivGotoGift;

    /** Set by AdvertSubscriber before it calls setupView; row 2 shows its defult ads. */
    GetAdvertResp getAdvertResp;
    /** Last whole day-event reply, kept by DayEventReloadSubscriber. */
    DayEventGetDataResp dayEventGetDataResp;
    /** Refilled in place by DayEventReloadSubscriber; eventAdapter is built over it. */
    List<DayEventGetDataResp.DayEvent> todayEventData = new ArrayList<>();
    EventAdapter eventAdapter;
    /** Captured when the event row binds; DayEventRowSubscriber shows or hides them. */
    RecyclerView eventRecyclerView;
    TextView eventXiaoCe;

    /** Row codes in display order; each value is both the item and its view type. */
    private ArrayList<Integer> data = new ArrayList<>();
    private MultiDelegateAdapter adapter;
    private ArrayList<HotRecommend> hotRecommends = new ArrayList<>();
    private HotAdapter hotAdapter;
    private ArrayList<Quotes> quotes = new ArrayList<>();
    private QuotesAdapter quotesAdapter;
    /** The quotes page last loaded; load-more asks for the next one. */
    private int quotePage;
    private GetTodaysAnswerResp todaysAnswerResp;
    /** Set by showNetWorkError, cleared by a successful reload; read through hasShowNetWorkError. */
    private boolean showNetErr;
    /** Set by showUserGuide when the guide is due; the guide row stays until it is closed. */
    private boolean showGuide;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_prophecy_home_new;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView(View view) {
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setEnableLoadMore(true);
        ivHeaderBg.setImageResource(R.drawable.header_bg_xiaoji);
        eventAdapter = new EventAdapter(this, todayEventData);
        hotAdapter = new HotAdapter(hotRecommends);
        quotesAdapter = new QuotesAdapter(this, quotes);
        adapter = new MultiDelegateAdapter();
        adapter.setNewData(data);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        ivGotoTop.setImageResource(R.drawable.ic_goto_top);
        ivGotoTop.setRecyclerView(recyclerview);
        ivGotoGift.setImageResource(R.drawable.ic_goto_gift);
        ivGotoGift.setOnClickListener(v -> TaskActivity.startSelf(getContext(), 2));
        refreshlayout.setOnRefreshListener(refreshLayout -> refresh());
        refreshlayout.setOnLoadMoreListener(refreshLayout -> loadQuotes(quotePage + 1));

        // Rows show at once; the advert reply rebuilds them with the banner.
        setupView();
        mPresenter.addSubscription(HttpConnect.INSTANCE.getProfile().subscribe(new ProfileSubscriber(this, getContext())));
        mPresenter.getHotRecommends(0, 0);
        loadQuotes(1);
    }

    /**
     * Rebuilds the row list; the network-error rows are kept while they are shown.
     */
    void setupView() {
        if (showNetErr) {
            return;
        }
        data.clear();
        if (showGuide) {
            data.add(6);
        }
        data.add(1);
        if (getAdvertResp != null && ListUtil.isNotEmpty(getAdvertResp.getDefult())) {
            data.add(2);
        }
        data.add(3);
        data.add(4);
        data.add(5);
        adapter.setNewData(data);
    }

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

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (!CommonUtils.isNetworkAvailable(getContext())) {
            showNetWorkError();
        }
    }

    /** ChatbotActivity asks for today's answer when it has one to show on the home page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventHandle(GetTodayAnswer getTodayAnswer) {
        if (getTodayAnswer.getToGet() && todaysAnswerResp == null && mPresenter != null) {
            mPresenter.getTodaysAnswer();
        }
    }

    private void refresh() {
        recyclerview.postDelayed(() -> {
            refreshlayout.finishRefresh();
            adapter.notifyDataSetChanged();
            mPresenter.getHotRecommends(0, 0);
            loadQuotes(1);
        }, 1000);
    }

    public class MultiDelegateAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        private ObjectAnimator objectAnimator;

        public MultiDelegateAdapter() {
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<Integer>() {
                @Override
                protected int getItemType(Integer entity) {
                    return entity;
                }
            });
            getMultiTypeDelegate().registerItemType(1, R.layout.tab_home_new_head)
                    .registerItemType(2, R.layout.tab_home_new_banner)
                    .registerItemType(3, R.layout.tab_home_new_event)
                    .registerItemType(4, R.layout.tab_home_new_hot)
                    .registerItemType(5, R.layout.tab_home_new_quotes)
                    .registerItemType(6, R.layout.tab_home_new_guide)
                    .registerItemType(10, R.layout.tab_home_new_network_error);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            switch (helper.getItemViewType()) {
                case 1:
                    setupHead(helper);
                    break;
                case 2:
                    RecyclerView banner = helper.getView(R.id.recyclerview);
                    RVUtils.setLinearLayoutHORIZONTAL(banner, getContext());
                    banner.setAdapter(new AdBannerAdapter(getContext(), R.layout.item_ad_banner, getAdvertResp.getDefult()));
                    break;
                case 3:
                    setupEvent(helper);
                    break;
                case 4:
                    View iv = helper.getView(R.id.iv_round_exchange);
                    helper.setOnClickListener(R.id.ll_refresh, v -> {
                        if (objectAnimator == null) {
                            objectAnimator = ObjectAnimator.ofFloat(iv, "rotation", 360f);
                            objectAnimator.setDuration(1000);
                        }
                        objectAnimator.start();
                        if (ListUtil.isNotEmpty(hotRecommends)) {
                            mPresenter.getHotRecommends(1, hotRecommends.get(hotRecommends.size() - 1).getRank());
                        }
                    });
                    RecyclerView hot = helper.getView(R.id.recyclerview);
                    RVUtils.setLinearLayout(hot, getContext());
                    hot.setAdapter(hotAdapter);
                    break;
                case 5:
                    RecyclerView quote = helper.getView(R.id.recyclerview);
                    RVUtils.setLinearLayout(quote, getContext());
                    quote.setNestedScrollingEnabled(false);
                    quote.setAdapter(quotesAdapter);
                    break;
                case 6:
                    helper.setOnClickListener(R.id.iv_close, v -> {
                        showGuide = false;
                        data.remove((Integer) 6);
                        adapter.notifyDataSetChanged();
                    });
                    break;
                case 10:
                    helper.setOnClickListener(R.id.tv_reload, v -> {
                        if (CommonUtils.isNetworkAvailable(getContext())) {
                            showNetErr = false;
                            setupView();
                            refresh();
                        } else {
                            ToastShow.showError(getContext(), "网络连接出错");
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Header row: tab bar, prompt (chatbot or question input), favourite-card share, and today's
     * answer with right/wrong buttons while it has no feedback (not for VIP users).
     */
    private void setupHead(BaseViewHolder helper) {
        TabbarView tabbarView = helper.getView(R.id.tabbarView);
        tabbarView.setCurrentTab(TabbarView.TAB_HOME);
        String[] weeks = new String[]{"天", "一", "二", "三", "四", "五", "六"};
        helper.setText(R.id.tv_hint, "星期" + weeks[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1] + "，想要问我点什么吗?");
        helper.setOnClickListener(R.id.tv_hint, v -> ChatbotActivity.startSelfFromHome(getContext()));
        helper.setOnClickListener(R.id.ll_input, v ->
                ProphecyQuestionInputActivity.startSelf(getContext(), 2, -1, "", -1, "", false));
        helper.setOnClickListener(R.id.tv_share, v -> {
            showProgress();
            mPresenter.addSubscription(HttpConnect.INSTANCE.heartBeatGetShareInfo()
                    .subscribe(new FavoriteShareInfoSubscriber(this, getContext(), new MyFavoriteShareView2(getContext()))));
        });
        boolean showDaily = todaysAnswerResp != null && todaysAnswerResp.getHas_feedback() == 0
                && !MyApp.getUser_2().isIs_vip() && TextUtils.isNotEmpty(todaysAnswerResp.getAnswer());
        helper.setGone(R.id.ll_daily, showDaily);
        if (showDaily) {
            helper.setText(R.id.tv_daily_question, todaysAnswerResp.getAnswer());
            helper.setOnClickListener(R.id.tv_right, v -> answerDaily(helper, 1));
            helper.setOnClickListener(R.id.tv_wrong, v -> answerDaily(helper, 0));
        }
    }

    private void answerDaily(BaseViewHolder helper, int isRight) {
        ChatbotActivity.startFromDailyQuestion(getContext(), todaysAnswerResp.getAnswer(),
                todaysAnswerResp.getTest_id(), isRight, todaysAnswerResp.getNext_action());
        todaysAnswerResp.setHas_feedback(1);
        helper.setGone(R.id.ll_daily, false);
    }

    /**
     * Event row: heading and list are captured for DayEventRowSubscriber, which the fetch
     * here feeds. A recorded event reloads through DayEventReloadSubscriber, which refills
     * todayEventData, so the adapter is pointed back at that list first.
     */
    private void setupEvent(BaseViewHolder helper) {
        eventXiaoCe = helper.getView(R.id.tv_event_xiaoce);
        eventRecyclerView = helper.getView(R.id.recyclerview);
        RVUtils.setLinearLayout(eventRecyclerView, getContext());
        eventRecyclerView.setNestedScrollingEnabled(false);
        eventRecyclerView.setAdapter(eventAdapter);
        helper.setGone(R.id.tv_record_guide, !CommonUtilsKt.INSTANCE.getEventRecordGuide());
        helper.setOnClickListener(R.id.tv_record, v -> {
            CommonUtilsKt.INSTANCE.setEventRecordGuide();
            helper.setGone(R.id.tv_record_guide, false);
            DailyEventRecordDialog dialog = new DailyEventRecordDialog(getContext());
            dialog.addEventRecordListener(() -> {
                eventAdapter.setNewData(todayEventData);
                eventRecyclerView.setVisibility(View.VISIBLE);
                mPresenter.addSubscription(HttpConnect.INSTANCE.dayEventGetData()
                        .subscribe(new DayEventReloadSubscriber(this, getContext())));
            });
            dialog.show();
        });
        mPresenter.addSubscription(HttpConnect.INSTANCE.dayEventGetData()
                .subscribe(new DayEventRowSubscriber(this, getContext())));
    }

    /**
     * Loads one page of quotes of every type; page 1 replaces the list, and an empty page turns
     * load-more off.
     */
    private void loadQuotes(int page) {
        mPresenter.addSubscription(HttpConnect.INSTANCE.getQuotesList(page, null)
                .subscribe(new HttpSubscriber<BaseBean<GetQuotesResp>>(getContext()) {
                    @Override
                    public void onResponse(BaseBean<GetQuotesResp> bean) {
                        refreshlayout.finishLoadMore();
                        if (CommonUtils.checkResp(bean)) {
                            quotePage = page;
                            if (page == 1) {
                                quotes.clear();
                            }
                            List<Quotes> list = bean.getResult().getList();
                            if (ListUtil.isNotEmpty(list)) {
                                quotes.addAll(list);
                            }
                            refreshlayout.setEnableLoadMore(ListUtil.isNotEmpty(list));
                            quotesAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    /**
     * Category icon for a type (quote types, sample people in LifePlanFragment): one per luck
     * area, as the home's lucky calendar splits them (cause, money, love, health).
     */
    public static int getCatByType(String type) {
        if ("事业".equals(type)) {
            return R.drawable.ic_cat_cause;
        } else if ("金钱".equals(type)) {
            return R.drawable.ic_cat_money;
        } else if ("爱情".equals(type)) {
            return R.drawable.ic_cat_love;
        } else if ("健康".equals(type)) {
            return R.drawable.ic_cat_health;
        }
        return R.drawable.ic_cat_default;
    }

    public boolean hasShowNetWorkError() {
        return showNetErr;
    }

    /**
     * Replaces all rows with the header and the error row; the reload button restores them.
     */
    public void showNetWorkError() {
        showNetErr = true;
        data.clear();
        data.add(1);
        data.add(10);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * New-user guide (popup type 8): shown once per user, as the first row.
     */
    public void showUserGuide() {
        if (CommonUtilsKt.INSTANCE.getShowUserGuide()) {
            CommonUtilsKt.INSTANCE.setShowUserGuide();
            showGuide = true;
            if (adapter != null && !showNetErr && !data.contains(6)) {
                data.add(0, 6);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /** Hot questions: question input when continue_new, else the chatbot with the item. */
    private void handleHotClick(HotRecommend tag) {
        if (tag.isContinue_new()) {
            ProphecyQuestionInputActivity.startSelf(getContext(), tag.getText_type(), tag.getCat_id(), tag.getKeywords(), tag.getRecommend_id(), tag.getContent(), tag.getForcast_object(), false);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("hotRecommend", tag);
            ChatbotActivity.startSelf(getContext(), bundle);
        }
    }

    public class HotAdapter extends BaseQuickAdapter<HotRecommend, BaseViewHolder> {

        public HotAdapter(@Nullable List<HotRecommend> data) {
            super(R.layout.item_home_new_hot, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotRecommend item) {
            helper.setText(R.id.tv_hot, item.getContent());
            helper.itemView.setOnClickListener(v -> handleHotClick(item));
        }
    }

    /**
     * Today's events; a tap on "发生了" tags the event as happened (EventFeedbackSubscriber
     * marks it and redraws). Colours: background gradient 1 to 2, text 3, button background 4.
     */
    static class EventAdapter extends BaseQuickAdapter<DayEventGetDataResp.DayEvent, BaseViewHolder> {

        final ProphecyHomeNewFragment fragment;

        EventAdapter(ProphecyHomeNewFragment fragment, List<DayEventGetDataResp.DayEvent> data) {
            super(R.layout.item_home_new_event, data);
            this.fragment = fragment;
        }

        @Override
        protected void convert(BaseViewHolder helper, DayEventGetDataResp.DayEvent item) {
            helper.setText(R.id.tv_content, item.getContent());
            DayEventGetDataResp.DayEvent.Color color = item.getColor();
            if (color != null) {
                helper.itemView.setBackground(CommonUtilsKt.INSTANCE.getGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{Color.parseColor(color.getColor_1()), Color.parseColor(color.getColor_2())}, 8, 0, 0));
                helper.setTextColor(R.id.tv_content, Color.parseColor(color.getColor_3()));
                helper.setTextColor(R.id.tv_happen, Color.parseColor(color.getColor_3()));
                helper.setBackgroundColor(R.id.tv_happen, Color.parseColor(color.getColor_4()));
            }
            boolean happened = item.getFeedback() == 1;
            helper.setText(R.id.tv_happen, happened ? "已发生" : "发生了");
            helper.getView(R.id.tv_happen).setOnClickListener(happened ? null : v ->
                    fragment.mPresenter.addSubscription(HttpConnect.INSTANCE.dayEventTagEventHappen(item.getId())
                            .subscribe(new EventFeedbackSubscriber(this, fragment.getContext(), item))));
        }
    }

    /**
     * Quote cards: author, type icon, text (with translation), source, an optional link, and a
     * bookmark toggle sent through quoteBookmark.
     */
    static class QuotesAdapter extends BaseQuickAdapter<Quotes, QuotesAdapter.CustomViewHolder> {

        final ProphecyHomeNewFragment fragment;

        QuotesAdapter(ProphecyHomeNewFragment fragment, List<Quotes> data) {
            super(R.layout.item_home_new_quote, data);
            this.fragment = fragment;
        }

        @Override
        protected void convert(CustomViewHolder helper, Quotes item) {
            GlideUtil.load(fragment.getContext(), item.getHead_pic(), helper.ivHeader, R.drawable.user_avatar);
            helper.tvName.setText(item.getName());
            helper.tvDesc.setText(item.getTag());
            helper.ivCategory.setImageResource(getCatByType(item.getType()));
            helper.tvContent.setText(TextUtils.isEmpty(item.getText_trans()) ? item.getText() : item.getText() + "\n" + item.getText_trans());
            helper.tvFrom.setText(TextUtils.isEmpty(item.getFrom()) ? "" : "—— " + item.getFrom());
            helper.tvBookmark.setText(item.getHas_bookmark() ? "已收藏" : "收藏");
            helper.tvBookmark.setCompoundDrawablesWithIntrinsicBounds(item.getHas_bookmark() ? R.drawable.ic_bookmar : R.drawable.ic_unbookmar, 0, 0, 0);
            helper.tvBookmark.setOnClickListener(v -> {
                fragment.mPresenter.addSubscription(HttpConnect.INSTANCE.quoteBookmark(item.getId())
                        .subscribe(new QuoteBookmarkSubscriber(this, fragment.getContext())));
                item.setHas_bookmark(!item.getHas_bookmark());
                notifyDataSetChanged();
            });
            boolean hasLink = TextUtils.isNotEmpty(item.getTo_link());
            helper.tvGoto.setVisibility(hasLink ? View.VISIBLE : View.GONE);
            if (hasLink) {
                helper.tvGoto.setText(TextUtils.isEmpty(item.getTo_link_de()) ? "查看详情" : item.getTo_link_de());
                helper.tvGoto.setOnClickListener(v -> CustomWebviewActivity.startSelf(fragment.getContext(), item.getTo_link(), item.getName()));
            }
        }

        static class CustomViewHolder extends BaseViewHolder {
            @BindView(R.id.iv_header)
            ImageView ivHeader;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_desc)
            TextView tvDesc;
            @BindView(R.id.iv_category)
            ImageView ivCategory;
            @BindView(R.id.tv_content)
            TextView tvContent;
            @BindView(R.id.tv_bookmark)
            TextView tvBookmark;
            @BindView(R.id.tv_from)
            TextView tvFrom;
            @BindView(R.id.tv_goto)
            TextView tvGoto;

            public CustomViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void responseCallback(BaseBean<HomeConfigResp> object) {
    }

    @Override
    public void getHotRecommendResp(BaseBean<List<HotRecommend>> bean) {
        if (CommonUtils.checkResp(bean) && ListUtil.isNotEmpty(bean.getResult())) {
            hotRecommends.clear();
            hotRecommends.addAll(bean.getResult());
            hotAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDayShipmentResp(BaseBean<DayShipmentResp> bean) {
    }

    @Override
    public void getTodaysAnswerResp(BaseBean<GetTodaysAnswerResp> bean) {
        if (CommonUtils.checkResp(bean)) {
            todaysAnswerResp = bean.getResult();
            int pos = data.indexOf(1);
            if (pos >= 0 && adapter != null) {
                adapter.notifyItemChanged(pos);
            }
        }
    }

    @Override
    public void updateProfileResp(BaseBean<UserProfileResp> bean) {
        if (CommonUtils.checkResp(bean)) {
            MyApp.setUser(bean.getResult().getData());
        }
    }

    @Override
    public void getNewHomeConfig(BaseBean<NewHomeConfigResp> bean) {
    }

    @Override
    public void inviteContactResp(BaseBean<InviteContactResp> paramFamilyBean) {
    }

    @Override
    public void getRelationshipByTypeResp(BaseBean<RelationshipResp> paramFamilyBean) {
    }

    @Override
    public void uploadContactResp(BaseBean<UploadContactResp> bean) {
    }

    /**
     * Handles the user-profile reply. It stores the user globally and then chains the advert
     * request, whose reply AdvertSubscriber handles.
     */
    static class ProfileSubscriber extends HttpSubscriber<BaseBean<UserProfileResp>> {

        final ProphecyHomeNewFragment fragment;

        ProfileSubscriber(ProphecyHomeNewFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
        }

        public void onResponse(BaseBean<UserProfileResp> reply) {
            if (CommonUtils.checkResp(reply)) {
                // The user is saved in MyApp before the advert request starts, so code run later in
                // the chain can read the new profile.
                MyApp.setUser(reply.getResult().getData());
                ((ProphecyHomeNewPresenter) fragment.mPresenter)
                        .addSubscription(HttpConnect.INSTANCE.getAdvert(1)
                                .subscribe(new AdvertSubscriber(this, fragment.getContext())));
            }
        }
    }

    /**
     * Handles the advert reply that the user-profile callback in ProfileSubscriber requests.
     */
    static class AdvertSubscriber extends HttpSubscriber<BaseBean<GetAdvertResp>> {

        final ProfileSubscriber parent;

        AdvertSubscriber(ProfileSubscriber parent, Context context) {
            super(context);
            this.parent = parent;
        }

        public void onResponse(BaseBean<GetAdvertResp> reply) {
            if (CommonUtils.checkResp(reply)) {
                // The advert is stored on the fragment before setupView runs, so setupView can read
                // it. setupView is therefore reached only after both the profile and the advert
                // requests succeed.
                parent.fragment.getAdvertResp = reply.getResult();
                parent.fragment.setupView();
            }
        }
    }

    /**
     * Handles the share-info reply for a share image. It loads the avatar and QR code into the
     * given share view, sets a listener for the finished bitmap, and then asks the view to render.
     */
    static class FavoriteShareInfoSubscriber extends HttpSubscriber<BaseBean<HeartBeatGetShareInfoResp>> {

        final ProphecyHomeNewFragment fragment;

        /**
         * The view that draws the share image. It is passed in by the caller, not taken from the
         * fragment.
         */
        final MyFavoriteShareView2 shareView;

        FavoriteShareInfoSubscriber(ProphecyHomeNewFragment fragment, Context context, MyFavoriteShareView2 shareView) {
            super(context);
            this.fragment = fragment;
            this.shareView = shareView;
        }

        public void onResponse(BaseBean<HeartBeatGetShareInfoResp> reply) {
            if (CommonUtils.checkResp(reply)) {
                shareView.setHeader(reply.getResult().getHead_pic());
                shareView.setQRCodeContent(reply.getResult().getUrl_qrcode_base64());
                // When the bitmap is ready, the fragment's progress indicator is hidden. The image
                // is then shared to WEIXIN through MainActivity.instance.
                shareView.setListener(shareBitmap -> {
                    this.fragment.hideProgress();
                    CommonUtilsKt.INSTANCE.imageShare(MainActivity.instance
                            , shareBitmap
                            , SHARE_MEDIA.WEIXIN
                            , null);
                });

                // createImage runs 1500 ms later on the recycler view's message queue, after the
                // header and QR content have been set.
                fragment.recyclerview.postDelayed(shareView::createImage, 1500);
            }
        }
    }

    /**
     * Handles a day-event reply by keeping the whole result on the fragment and refilling the event
     * adapter's list.
     */
    static class DayEventReloadSubscriber extends HttpSubscriber<BaseBean<DayEventGetDataResp>> {

        final ProphecyHomeNewFragment fragment;

        DayEventReloadSubscriber(ProphecyHomeNewFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
        }

        public void onResponse(BaseBean<DayEventGetDataResp> reply) {
            if (CommonUtils.checkResp(reply)) {
                fragment.dayEventGetDataResp = reply.getResult();
                // The shared todayEventData list is emptied and refilled in place, not replaced.
                // Without the clear, a second reply would append duplicates.
                fragment.todayEventData.clear();
                fragment.todayEventData.addAll(fragment.dayEventGetDataResp.getToday_list());
                // Because the list object is unchanged, a plain notifyDataSetChanged redraws it.
                fragment.eventAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles the reply to a day-event request for the home fragment. It shows or hides the
     * fragment's event list depending on whether today's list has entries, and sets the event
     * heading text. Nothing changes unless CommonUtils.checkResp accepts the reply.
     */
    static class DayEventRowSubscriber extends HttpSubscriber<BaseBean<DayEventGetDataResp>> {

        final ProphecyHomeNewFragment fragment;

        DayEventRowSubscriber(ProphecyHomeNewFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
        }

        public void onResponse(BaseBean<DayEventGetDataResp> reply) {
            if (CommonUtils.checkResp(reply)) {
                if (ListUtil.isNotEmpty(reply.getResult().getToday_list())) {
                    // Every visibility change is also reported to VdsAgent with the same value, so
                    // the two calls stay paired.
                    fragment.eventRecyclerView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(fragment.eventRecyclerView, View.VISIBLE);
                    // setNewData swaps in the reply's list as the adapter's data.
                    fragment.eventAdapter.setNewData(reply.getResult().getToday_list());
                } else {
                    fragment.eventRecyclerView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(fragment.eventRecyclerView, View.GONE);
                }
                // A user whose bn_level is 0 always sees the fixed prompt string. Any other level
                // shows the title from the reply, for example level 2 shows getTitle().
                String val = MyApp.getUser_2().getBn_level() == 0 ? "预知今天有可能会发生的事" : reply.getResult().getTitle();
                fragment.eventXiaoCe.setText(val);
            }
        }
    }

    /**
     * Handles the reply to a feedback request for one day event. On success it marks that event and
     * redraws the event list.
     */
    static class EventFeedbackSubscriber extends HttpSubscriber<BaseBean<List<Object>>> {

        final ProphecyHomeNewFragment.EventAdapter adapter;

        final DayEventGetDataResp.DayEvent item;

        EventFeedbackSubscriber(ProphecyHomeNewFragment.EventAdapter adapter, Context context,
                DayEventGetDataResp.DayEvent item) {
            super(context);
            this.adapter = adapter;
            this.item = item;
        }

        public void onResponse(BaseBean<List<Object>> reply) {
            if (CommonUtils.checkResp(reply)) {
                // The flag changes on the item object itself, so the list that holds it shows the
                // new value after the refresh.
                item.setFeedback(1);
                adapter.fragment.eventAdapter.notifyDataSetChanged();
            }
        }
    }

 /**
  * Callback for a request made from the quotes adapter.
  */
 static class QuoteBookmarkSubscriber extends HttpSubscriber<BaseBean<List<Object>>> {

     final ProphecyHomeNewFragment.QuotesAdapter adapter;

     QuoteBookmarkSubscriber(ProphecyHomeNewFragment.QuotesAdapter adapter, Context context) {
         super(context);
         this.adapter = adapter;
     }

     /**
      * The reply is never read, so any outcome leaves the adapter and its views unchanged.
      */
     public void onResponse(BaseBean<List<Object>> baseBean) {
     }
 }
}
