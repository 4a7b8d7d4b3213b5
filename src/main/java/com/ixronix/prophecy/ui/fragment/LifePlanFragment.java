/*
 * Builds a scrolling life-plan screen: an outer RecyclerView whose items are integer section keys,
 * where each key picks a section layout and a setup method that wires that section's views and
 * starts its network requests. The timeline section loads either the user's own node list or a
 * sample's list, then binds each node with the Adapter class, choosing left, right, first or end
 * layouts by position. Every colour and drawable per theme comes from parallel four-entry arrays
 * indexed by the position of the selected theme button in themeBtns, so a theme click rebinds the
 * rows to recolour them. The icon catalogue must be loaded before timeline rows bind, which
 * getIconList ensures by requesting the list only after storing the catalogue. Responses replace
 * the contents of the shared lists in place, because the adapters hold those same list instances.
 */
package com.ixronix.prophecy.ui.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseFragmentLazy;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DiyDailyGetIconListResp;
import com.ixronix.prophecy.http.bean.GetExampleListData;
import com.ixronix.prophecy.http.bean.GetGDsetResp;
import com.ixronix.prophecy.http.bean.TimeManageGetListResp;
import com.ixronix.prophecy.http.bean.TimeManageKt;
import com.ixronix.prophecy.http.bean.UserProfile;
import com.ixronix.prophecy.ui.activity.CurrentGoalListActivity;
import com.ixronix.prophecy.ui.activity.CurrentGoalSubmitActivity;
import com.ixronix.prophecy.ui.activity.LifeCourseActivity;
import com.ixronix.prophecy.ui.activity.ProfileActivity;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.ScreenUtil;
import com.ixronix.prophecy.utils.TextUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.view.EditBirthInfoDialog;
import com.ixronix.prophecy.view.GotoTopView;
import com.ixronix.prophecy.view.LifeGoalDialog;
import com.ixronix.prophecy.view.LifePlanShareView;
import com.ixronix.prophecy.view.LifePointEditDialog;
import com.ixronix.prophecy.view.LineDividerTextView;
import com.ixronix.prophecy.view.SpaceItemDecoration;
import com.ixronix.prophecy.view.TabbarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Lazy-loading fragment; its content is rebuilt on each refresh and each time it becomes visible
 * to the user.
 */
public class LifePlanFragment extends BaseFragmentLazy<BasePresenter, BaseBean> {


    /**
     * These theme arrays are indexed by themeBtns.indexOf(selectedThemeBtn), 0 to 3 in
     * button1..button4 order, so each must keep exactly four entries in that order or row binding
     * goes out of bounds.
     */
    public static int[] circleColors = {0xff333333, 0xff87736A, 0xffffffff, 0xffECE3CC};
    public static int[] titleColors = {0xff333333, 0xff5B4B35, 0xffffffff, 0xffffffff};
    public static int[] contentColors = {0xff666666, 0xff666666, 0xffcccccc, 0xffcccccc};
    public static int[] pastPoints = {R.drawable.life_plan_point_past_theme_white, R.drawable.life_plan_point_past_theme_yellow, R.drawable.life_plan_point_past_theme_black, R.drawable.life_plan_point_past_theme_brown};
    public static int[] lifeGoalTexts = {R.drawable.text_life_goal_black, R.drawable.text_life_goal_black, R.drawable.text_life_goal_white, R.drawable.text_life_goal_white};
    public static int[] lifeGoalTextColors = {0xff333333, 0xff87736A, 0xffeeeeee, 0xffECE3CC};
    public static int[] nowPoints = {R.drawable.life_plan_point_now_theme_white, R.drawable.life_plan_point_now_theme_yellow, R.drawable.life_plan_point_now_theme_black, R.drawable.life_plan_point_now_theme_brown};
    public static int[] futurePoints = {R.drawable.life_plan_point_future_theme_white, R.drawable.life_plan_point_future_theme_yellow, R.drawable.life_plan_point_future_theme_black, R.drawable.life_plan_point_future_theme_brown};
    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;
    /**
     * Set in onCreateView and released in onDestroyView, which nulls the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.iv_gotoTop)
    GotoTopView ivGotoTop;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_bottom_menu)
    LinearLayout llBottomMenu;
    /**
     * Outer adapter; its items are the section keys held in data.
     */
    private MultiDelegateAdapter adapter;
    /**
     * Section keys 1 to 4, mapped to layouts by MultiDelegateAdapter; setupView rebuilds this list
     * and the adapter holds the same instance.
     */
    private ArrayList<Integer> data = new ArrayList<Integer>();
    private ImageView ivEdit;
    private ImageView ivSample;
    private ImageView button1, button2, button3, button4;
    /**
     * List order defines the theme index used by every per-theme array; themeColors maps a
     * button's view id to the background colour of the timeline list.
     */
    private List<ImageView> themeBtns = new ArrayList<>();
    private HashMap<Integer, Integer> themeColors = new HashMap<>();
    private ImageView selectedThemeBtn;
    /**
     * True while a loaded list's theme is applied, so that click does not save the theme.
     */
    private boolean applyingLoadedTheme;
    /**
     * Filled by lifePlanShare with at most five nodes that have content.
     */
    private List<TimeManageGetListResp.Data> shareData = new ArrayList<>();
    private int[] contentColors2 = {0xff7A4C00, 0xff7A4C00, 0xffFFF9B7, 0xffFFF9B7};
    private int[] contentColors3 = {0xff7A4C00, 0xff87736A, 0xffFFF9B7, 0xffEEEEEE};
    private int[] sampleColors = {0xff0049FF, 0xff7A4C00, 0xff50DFFF, 0xffFFF9B7};
    private int[] editColors = {0xffB47000, 0xff87736A, 0xffFFEA00, 0xffECE3CC};
    private int[] lineDividerColors = {0xffFFEA00, 0xffFFF585, 0xff3F4398, 0xff755D37};
    private int[] badgeFutureLeft = {R.drawable.badge_point_future_left_theme_white, R.drawable.badge_point_future_left_theme_yellow, R.drawable.badge_point_future_left_theme_black, R.drawable.badge_point_future_left_theme_brown};
    private int[] badgeFutureRight = {R.drawable.badge_point_future_right_theme_white, R.drawable.badge_point_future_right_theme_yellow, R.drawable.badge_point_future_right_theme_black, R.drawable.badge_point_future_right_theme_brown};
    private int[] badgeNowLeft = {R.drawable.badge_point_now_left_theme_white, R.drawable.badge_point_now_left_theme_yellow, R.drawable.badge_point_now_left_theme_black, R.drawable.badge_point_now_left_theme_brown};
    private int[] badgeNowRight = {R.drawable.badge_point_now_right_theme_white, R.drawable.badge_point_now_right_theme_yellow, R.drawable.badge_point_now_right_theme_black, R.drawable.badge_point_now_right_theme_brown};
    /**
     * Latest list response; rows read the sample id, profile and goal from it, so it must be set
     * before timeManageAdapter binds anything.
     */
    private TimeManageGetListResp timeManageGetListResp;
    /**
     * Backing list of timeManageAdapter; the adapter works out a row's position with indexOf on
     * this list, so it is cleared and refilled rather than replaced.
     */
    private List<TimeManageGetListResp.Data> timeManageData = new ArrayList<>();
    private Adapter timeManageAdapter;
    private RecyclerView sampleRecyclerView;
    private SampleAdapter sampleAdapter;
    private int[] genderIconMale = {R.drawable.icon_life_plan_male, R.drawable.icon_life_plan_male, R.drawable.icon_life_plan_male2, R.drawable.icon_life_plan_male2};
    private int[] genderIconFemale = {R.drawable.icon_life_plan_female, R.drawable.icon_life_plan_female, R.drawable.icon_life_plan_female2, R.drawable.icon_life_plan_female2};
    /**
     * Icon catalogue searched by getIconFromTheme; getIconList sets it before requesting the
     * timeline so rows never bind without it.
     */
    private DiyDailyGetIconListResp diyDailyGetIconListResp;
    /**
     * Chosen in the share popup callback just before lifePlanShare reads it.
     */
    private SHARE_MEDIA shareMedia;
    private int isFocus;//1已关注，0推荐
    private List<GetExampleListData> sampleData = new ArrayList<>();
    /**
     * Vertical scroll offset in pixels since the last refresh or jump to top; it decides whether
     * the go-to-top button and bottom menu show.
     */
    private int scrollDistance;
    /**
     * Becomes true after the first onResume refresh, after which hidden resumes are skipped.
     */
    private boolean inited;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_life_plan;
    }

    @Override
    protected void initView(View view) {
        // Pull-to-refresh only; there is no paging.
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setEnableLoadMore(false);
        adapter = new MultiDelegateAdapter();
        // The adapter shares the data list, so setupView can mutate it and notify without calling
        // setNewData again.
        adapter.setNewData(data);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LifePlanFragment.this.refresh();
            }
        });

        ivGotoTop.setOnClickListener(v -> goToTop());
        ivAdd.setOnClickListener(v -> {
            // The dialog's callback reloads the user's own list after a save; setEditData follows
            // show, the same order every dialog in this file uses.
            LifePointEditDialog dialog = new LifePointEditDialog(getContext(), () -> getTimeManageList());
            dialog.show();
            dialog.setEditData(TimeManageKt.getTimeManageGetListRespData());
        });

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // tracks the offset: on a 1920-pixel screen, 2400 down shows the controls and 600
                // back up leaves 1800, which hides them again.
                scrollDistance += dy;
                if (scrollDistance > ScreenUtil.getScreenHeight()) {
                    ivGotoTop.setVisibility(View.VISIBLE);
                    llBottomMenu.setVisibility(View.VISIBLE);
                } else {
                    ivGotoTop.setVisibility(View.GONE);
                    llBottomMenu.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Jumping to position 0 makes the accumulated offset meaningless, so it is reset and the
     * controls hidden directly rather than waiting for a scroll event.
     */
    private void goToTop() {
        recyclerview.scrollToPosition(0);
        scrollDistance = 0;
        ivGotoTop.setVisibility(View.GONE);
        llBottomMenu.setVisibility(View.GONE);
    }

    /**
     * Deliberately empty; loading happens in onUserVisible and onResume.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume always refreshes and sets inited; later resumes refresh only while the
        // fragment is visible to the user.
        if (!getUserVisibleHint() && inited) {
            return;
        }
        inited = true;
        refresh();
    }

    /**
     * Rebuilds the sections as header (1), body (2), current goal (3) and cause (4); notifyDataSetChanged
     * rebinds every section, so each setup method runs again and repeats its requests.
     */
    private void setupView() {
        data.clear();
        data.add(1);
        data.add(2);
        data.add(3);
        data.add(4);
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets the scroll counter because the list is rebound, and ends any running pull-to-refresh
     * animation at once, before the sections reload.
     */
    private void refresh() {
        scrollDistance = 0;
        refreshlayout.finishRefresh();
        setupView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields; the unbinder throws if it is used twice, so it runs
        // once per view.
        unbinder.unbind();
    }

    /**
     * Marks tab index 5 as current in the header's tab bar.
     */
    private void setupHeader(BaseViewHolder helper) {
        TabbarView tabBarView = helper.getView(R.id.tabbarView);
        tabBarView.setCurrentTab(5);
    }

    /**
     * Wires the edit/sample toggle, sharing, the timeline list and the theme buttons; it ends with
     * getIconList, which loads icons and then the user's own list.
     */
    private void setupBody(BaseViewHolder helper) {
        ivEdit = helper.getView(R.id.iv_edit);
        ivSample = helper.getView(R.id.iv_sample);
        ivEdit.setOnClickListener(v -> {
            v.setSelected(true);
            ivSample.setSelected(false);
            getTimeManageList();
        });
        // Selects the edit tab by default, which also requests the user's own list right away.
        ivEdit.performClick();
        ivSample.setOnClickListener(v -> {
            v.setSelected(true);
            ivEdit.setSelected(false);

            // The sample id comes from the last response, so nothing is requested before one
            // exists.
            if (timeManageGetListResp != null) {
                getTimeManageList(timeManageGetListResp.getSample_id());
            }
        });

        // Each share click registers a fresh callback that records the chosen platform and then
        // builds the share image.
        ivShare.setOnClickListener(v -> {
            setShareCallback(media -> {
                        shareMedia = media;
                        lifePlanShare();
                    }
            );
            showSharePop();
        });

        // The inner timeline list is found in this section's holder, not in the fragment's own
        // view, even though it uses the same id.
        timeManageList = helper.getView(R.id.recyclerview);
        RVUtils.setLinearLayout(timeManageList, getContext());
        timeManageAdapter = new Adapter();
        timeManageAdapter.setNewData(timeManageData);
        timeManageList.setAdapter(timeManageAdapter);

        button1 = helper.getView(R.id.iv_button1);
        button2 = helper.getView(R.id.iv_button2);
        button3 = helper.getView(R.id.iv_button3);
        button4 = helper.getView(R.id.iv_button4);

        // Background colours keyed by view id, looked up when a theme button is clicked.
        themeColors.put(button1.getId(), Color.WHITE);
        themeColors.put(button2.getId(), 0xFFF6F3F2);
        themeColors.put(button3.getId(), 0xff333333);
        themeColors.put(button4.getId(), 0xff45361E);

        button1.setImageDrawable(CommonUtilsKt.INSTANCE.getSelectListDrawable(getContext(), R.drawable.ic_theme_white_normal, R.drawable.ic_theme_white_select));
        button2.setImageDrawable(CommonUtilsKt.INSTANCE.getSelectListDrawable(getContext(), R.drawable.ic_theme_yellow_normal, R.drawable.ic_theme_yellow_select));
        button3.setImageDrawable(CommonUtilsKt.INSTANCE.getSelectListDrawable(getContext(), R.drawable.ic_theme_black_normal, R.drawable.ic_theme_black_select));
        button4.setImageDrawable(CommonUtilsKt.INSTANCE.getSelectListDrawable(getContext(), R.drawable.ic_theme_brown_normal, R.drawable.ic_theme_brown_select));

        themeBtns.clear();
        themeBtns.add(button1);
        themeBtns.add(button2);
        themeBtns.add(button3);
        themeBtns.add(button4);
        // A theme click deselects every button, selects the clicked one, rebinds the rows so
        // convert reads the new theme index, sets the list background and saves the choice to the
        // server.
        for (ImageView iv : themeBtns
        ) {
            iv.setOnClickListener((v) -> {
                        for (ImageView btn : themeBtns
                        ) {
                            btn.setSelected(false);
                        }
                        v.setSelected(true);
                        selectedThemeBtn = (ImageView) v;
                        if (timeManageAdapter != null) {
                            timeManageAdapter.notifyDataSetChanged();
                        }
                        if (timeManageList != null) {
                            timeManageList.setBackgroundColor(themeColors.get(v.getId()));
                        }
                        if (!applyingLoadedTheme) {
                            saveTheme();
                        }
                    }
            );
        }

        // Defaults to the first theme (index 0) until a response says otherwise in
        // getTimeManageListResponse.
        selectedThemeBtn = button1;
        selectedThemeBtn.setSelected(true);

        getIconList();


    }

    /**
     * Takes the first five nodes that have content, in list order, and refuses to share when fewer
     * than five exist or the goal has no content; otherwise renders a share view themed 1 to 4
     * (index plus one, so button3 gives 3) and passes the bitmap to imageShare with the stored
     * platform.
     */
    private void lifePlanShare() {
        shareData.clear();

        for (TimeManageGetListResp.Data item : timeManageData
        ) {
            if (!TextUtils.isNotEmpty(item.getContent())) {
                continue;
            }
            shareData.add(item);
            // The loop stops at five, so shareData never exceeds five and the check below fails
            // only when fewer than five nodes have content.
            if (shareData.size() >= 5) {
                break;
            }
        }


        if (shareData.size() < 5) {
            ToastShow.showError(getContext(), "人生历程节点不可低于5个");
            return;
        }

        // Reads the last response, so this path needs a list to have loaded first.
        if (TextUtils.isEmpty(timeManageGetListResp.getGoal().getContent())) {
            ToastShow.showError(getContext(), "请设置人生目标");
            return;
        }


        LifePlanShareView lifePlanShareView = new LifePlanShareView(getContext());
        lifePlanShareView.setProfile(timeManageGetListResp.getProfile(), ivSample.isSelected() ? timeManageGetListResp.getSample_id() : 0);
        lifePlanShareView.setShareData(shareData, themeBtns.indexOf(selectedThemeBtn) + 1, shareMedia);
        lifePlanShareView.setListener((bitmap -> {
            hideProgress();
            CommonUtilsKt.INSTANCE.imageShare(this.getActivity(), bitmap, this.shareMedia, null);
        }));
        showProgress();
        // Rendering runs 2000 ms later through ivEdit's message queue; the progress indicator
        // shown above stays up until the listener receives the bitmap.
        ivEdit.postDelayed(() -> {
            lifePlanShareView.createImage();
        }, 2000);
    }

    /**
     * Scans every group for the first icon whose id matches, leaving both loops at that match,
     * then returns the URL variant for the selected theme button; an id with no match yields an
     * empty string, as does a row bound before the icon list has arrived (the edit tab's own list
     * request can answer first; the icon answer requests the list again).
     */
    private String getIconFromTheme(int iconId) {
        if (diyDailyGetIconListResp == null) return "";
        DiyDailyGetIconListResp.Data.IconBean target = null;
        for (DiyDailyGetIconListResp.Data group : diyDailyGetIconListResp.getList()
        ) {
            for (DiyDailyGetIconListResp.Data.IconBean iconBean : group.getList()
            ) {
                if (iconBean.getId() == iconId) {
                    target = iconBean;
                    break;
                }
            }
            if (target != null) {
                break;
            }
        }
        if (target == null) {
            return "";
        }
        // Stays empty if the selected button is none of the four.
        String iconUrl = "";
        switch (selectedThemeBtn.getId()) {
            case R.id.iv_button1:
                iconUrl = target.getHk_icon();
                break;
            case R.id.iv_button2:
                iconUrl = target.getCs_icon();
                break;
            case R.id.iv_button3:
                iconUrl = target.getHs_icon();
                break;
            case R.id.iv_button4:
                iconUrl = target.getQhs_icon();
                break;
        }
        return iconUrl;
    }

    /**
     * A null id requests the user's own list and any other id requests that sample's list; both
     * responses go through getTimeManageListResponse.
     */
    private void getTimeManageList(Integer sampleId) {
        if (sampleId == null) {
            addSubscription(HttpConnect.INSTANCE.timeManageGetList().subscribe(new HttpSubscriber<BaseBean<TimeManageGetListResp>>(getContext()) {
                @Override
                public void onResponse(BaseBean<TimeManageGetListResp> resp) {
                    getTimeManageListResponse(resp);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }));
        } else {
            addSubscription(HttpConnect.INSTANCE.getExampleTimeList(sampleId).subscribe(new HttpSubscriber<BaseBean<TimeManageGetListResp>>(getContext()) {
                @Override
                public void onResponse(BaseBean<TimeManageGetListResp> resp) {
                    getTimeManageListResponse(resp);
                }

            }));
        }
    }

    private void getTimeManageList() {
        getTimeManageList(null);
    }

    /**
     * Stores the response and refills timeManageData in place, because the adapter holds that
     * list, then shows the read count from share_info.
     */
    private void getTimeManageListResponse(BaseBean<TimeManageGetListResp> resp) {
        timeManageGetListResp = resp.getResult();
        timeManageData.clear();
        timeManageData.addAll(resp.getResult().getList());
        timeManageAdapter.notifyDataSetChanged();
        tvCount.setText(String.format("有%d人看过你的历程", timeManageGetListResp.getShare_info().getRead_num()));
        // Applies the saved theme only for values 2 to 4, clicking button the_theme minus one:
        // the_theme 3 clicks themeBtns.get(2), which also rebinds without saving the theme; 1 or
        // any other value leaves the current selection unchanged.
        if (timeManageGetListResp.getGoal().getThe_theme() > 1 &&
                timeManageGetListResp.getGoal().getThe_theme() < 5) {
            applyingLoadedTheme = true;
            themeBtns.get(timeManageGetListResp.getGoal().getThe_theme() - 1).performClick();
            applyingLoadedTheme = false;
        }
    }

    /**
     * Maps the selected button to theme number 1 to 4, defaulting to 1 for button1; the server
     * reply is ignored.
     */
    private void saveTheme() {
        int position = 1;
        switch (selectedThemeBtn.getId()) {
            case R.id.iv_button2:
                position = 2;
                break;
            case R.id.iv_button3:
                position = 3;
                break;
            case R.id.iv_button4:
                position = 4;
                break;
        }
        addSubscription(HttpConnect.INSTANCE.saveTheme(position).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(getContext()) {
            @Override
            public void onResponse(BaseBean<List<Object>> resp) {

            }
        }));
    }

    /**
     * Stores the catalogue on the fragment and in MyApp, then loads the user's own list, so rows
     * bind only once icons can be resolved.
     */
    private void getIconList() {
        addSubscription(HttpConnect.INSTANCE.diyDailyGetIconList().subscribe(new HttpSubscriber<BaseBean<DiyDailyGetIconListResp>>(getContext()) {
            @Override
            public void onResponse(BaseBean<DiyDailyGetIconListResp> resp) {
                diyDailyGetIconListResp = resp.getResult();
                MyApp.setDiyDailyGetIconListResp(diyDailyGetIconListResp);
                getTimeManageList();
            }
        }));
    }

    /**
     * The follow and recommend tabs set isFocus, move the underline, bold the chosen label and
     * reload the example list.
     */
    private void setupCause(BaseViewHolder helper) {
        helper.setOnClickListener(R.id.tv_follow, v -> {
            isFocus = 1;
            helper.setVisible(R.id.fl_follow_line, true);
            helper.setVisible(R.id.fl_recommend_line, false);
            ((TextView) v).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) helper.getView(R.id.tv_recommend)).setTypeface(Typeface.DEFAULT);
            getExampleList();
        });
        helper.setOnClickListener(R.id.tv_recommend, v -> {
            isFocus = 0;
            helper.setVisible(R.id.fl_follow_line, false);
            helper.setVisible(R.id.fl_recommend_line, true);
            ((TextView) v).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) helper.getView(R.id.tv_follow)).setTypeface(Typeface.DEFAULT);
            getExampleList();

        });
        // Makes recommend the default tab, which sets isFocus to 0 and issues the first example
        // request.
        helper.getView(R.id.tv_recommend).performClick();

        sampleRecyclerView = helper.getView(R.id.recyclerview);
        RVUtils.setLinearLayout(sampleRecyclerView, getContext());
        // Decoration spacing is 15 and 10 with the boolean flag set, as SpaceItemDecoration
        // defines it.
        CommonUtilsKt.INSTANCE.addItemDecoration(sampleRecyclerView, new SpaceItemDecoration(15, 10, true));
        sampleAdapter = new SampleAdapter(R.layout.item_person_life_point, sampleData);
        sampleRecyclerView.setAdapter(sampleAdapter);

    }

    /**
     * Fetches examples for the current isFocus and replaces sampleData in place before notifying,
     * since sampleAdapter holds that list.
     */
    final void getExampleList() {
        addSubscription(HttpConnect.INSTANCE.getExampleList(isFocus).subscribe(new HttpSubscriber<BaseBean<List<GetExampleListData>>>(getContext()) {
            @Override
            public void onResponse(BaseBean<List<GetExampleListData>> resp) {
                sampleData.clear();
                sampleData.addAll(resp.getResult());
                sampleAdapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Latest goal and direction status, refreshed each time the current-goal section binds.
     */
    GetGDsetResp getGDsetResp;

    /**
     * Year progress is day of year over 365 and life progress is age over 90, each scaling a bar
     * of 134 times the fraction and shown as a whole percent: day 73 gives 0.2, width 26.8 and
     * 20%; age 45 gives 50%.
     */
    private void setupCurrentGoal(BaseViewHolder helper) {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        // On day 366 of a leap year the fraction is about 1.003, which the int cast shows as 100%.
        float progress = day / 365f;
        CommonUtilsKt.INSTANCE.setViewWidth(helper.getView(R.id.fl_progress), 134 * progress);
        helper.setText(R.id.tv_year_pass, String.format("今年已过%d", (int) (progress * 100)) + "%");

        progress = MyApp.getUser_2().getAge() / 90f;
        CommonUtilsKt.INSTANCE.setViewWidth(helper.getView(R.id.fl_progress2), 134 * progress);
        helper.setText(R.id.tv_life_pass, String.format("人生已过%d", (int) (progress * 100)) + "%");

        // Gender 1 selects the male images and any other value the female ones.
        helper.setImageResource(R.id.iv_user, MyApp.getUser_2().getGender() == 1 ? R.drawable.current_goal_male : R.drawable.current_goal_female);

        helper.setImageResource(R.id.iv_user2, MyApp.getUser_2().getGender() == 1 ? R.drawable.life_goal_male : R.drawable.life_goal_female);

        helper.setOnClickListener(R.id.tv_button1, v -> CommonUtils.startActivity(getContext(), CurrentGoalSubmitActivity.class));
        helper.setOnClickListener(R.id.tv_button2, v -> LifeCourseActivity.startSelf(getContext(), LifeCourseActivity.MODE_MY_LIFE_COURSE, 0));
        helper.setOnClickListener(R.id.iv_life_goal, v -> LifeCourseActivity.startSelf(getContext(), LifeCourseActivity.MODE_MY_LIFE_COURSE, 0));

        // The two status flags choose the images, button labels, counts and text colours; the
        // current-goal image opens the goal list only when a direction is set, and its listener is
        // cleared otherwise.
        addSubscription(HttpConnect.INSTANCE.getGDset().subscribe(new HttpSubscriber<BaseBean<GetGDsetResp>>(getContext()) {
            @Override
            public void onResponse(BaseBean<GetGDsetResp> resp) {
                getGDsetResp = resp.getResult();
                helper.setImageResource(R.id.iv_current_goal, getGDsetResp.getDirec_set() ? R.drawable.text_view_current_direction : R.drawable.text_view_indicate_current_direction);
                helper.setImageResource(R.id.iv_life_goal, getGDsetResp.getGoal_set() ? R.drawable.text_view_life_goal : R.drawable.text_find_life_goal);
                helper.setText(R.id.tv_button1, getGDsetResp.getDirec_set() ? "新增当前方向" : "设立当前方向");
                helper.setText(R.id.tv_button2, getGDsetResp.getGoal_set() ? "调整人生目标" : "设立人生目标");
                helper.setText(R.id.tv_praise_count, getGDsetResp.getDirec_set() ? String.format("%d赞", getGDsetResp.getDirec_ding_num()) : "无方向");
                helper.setText(R.id.tv_read_count, getGDsetResp.getGoal_set() ? String.format("%d阅读", getGDsetResp.getGoal_read_num()) : "无目标");
                helper.setTextColor(R.id.tv_praise_count, getGDsetResp.getDirec_set() ? 0xff593E00 : 0xff666666);
                helper.setTextColor(R.id.tv_read_count, getGDsetResp.getGoal_set() ? 0xff593E00 : 0xff666666);
                helper.setTextColor(R.id.tv_year_pass, getGDsetResp.getDirec_set() ? 0xff333333 : 0xff666666);
                helper.setTextColor(R.id.tv_life_pass, getGDsetResp.getGoal_set() ? 0xff333333 : 0xff666666);

                if (getGDsetResp.getDirec_set()) {
                    helper.setOnClickListener(R.id.iv_current_goal, v -> CommonUtils.startActivity(getContext(), CurrentGoalListActivity.class));
                } else {
                    helper.setOnClickListener(R.id.iv_current_goal, null);
                }
            }
        }));
    }

    /**
     * Outer section adapter: each item's integer value is its own view type, and convert passes
     * the holder to the matching setup method.
     */
    public class MultiDelegateAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public MultiDelegateAdapter() {
            // Starts with no data; initView supplies the shared list through setNewData.
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<Integer>() {
                @Override
                protected int getItemType(Integer t) {
                    return t;
                }
            });
            getMultiTypeDelegate()
                    .registerItemType(1, R.layout.tab_life_plan_head)
                    .registerItemType(2, R.layout.tab_life_plan_body)
                    .registerItemType(3, R.layout.tab_life_plan_current_goal)
                    .registerItemType(4, R.layout.tab_life_plan_cause);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            switch (helper.getItemViewType()) {
                case 1:
                    setupHeader(helper);
                    break;
                case 2:
                    setupBody(helper);
                    break;
                case 3:
                    setupCurrentGoal(helper);
                    break;
                case 4:
                    setupCause(helper);
                    break;
            }
        }
    }

    private RecyclerView timeManageList;

    /**
     * Timeline row adapter; view types come from a row's index so the nodes alternate sides.
     */
    class Adapter extends BaseQuickAdapter<TimeManageGetListResp.Data, BaseViewHolder> {

        public Adapter() {
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<TimeManageGetListResp.Data>() {
                @Override
                protected int getItemType(TimeManageGetListResp.Data t) {
                    // Index 0 is type 1 (first); the last row is type 4 if its index is odd and 5
                    // if even; other odd rows are 2 (left) and even rows 3 (right). Five nodes
                    // give 1,2,3,2,5 and four give 1,2,3,4; a single node is type 1 because the
                    // first check wins.
                    int index = timeManageData.indexOf(t);
                    if (index == 0) {
                        return 1;
                    }
                    if (index % 2 == 1 && index == timeManageData.size() - 1) {
                        return 4;
                    }
                    if (index % 2 == 0 && index == timeManageData.size() - 1) {
                        return 5;
                    }
                    if (index % 2 == 1) {
                        return 2;
                    }
                    if (index % 2 == 0) {
                        return 3;
                    }
                    // Reached only when indexOf returns -1, since -1 % 2 is -1 in Java and fails
                    // both parity checks.
                    return 1;
                }
            });
            getMultiTypeDelegate()
                    .registerItemType(1, R.layout.item_life_plan_first)
                    .registerItemType(2, R.layout.item_life_plan_left)
                    .registerItemType(3, R.layout.item_life_plan_right)
                    .registerItemType(4, R.layout.item_life_plan_left_end)
                    .registerItemType(5, R.layout.item_life_plan_right_end);
        }

        @Override
        protected void convert(BaseViewHolder helper, TimeManageGetListResp.Data item) {
            // indexOf relies on equals, so two equal nodes would both get the first one's index.
            int index = timeManageData.indexOf(item);
            int themeIndex = themeBtns.indexOf(selectedThemeBtn);
            // Compares the list's sample id with the profile's user id to decide whether these are
            // the user's own nodes.
            boolean isMine = timeManageGetListResp.getSample_id() == timeManageGetListResp.getProfile().getUser_id();

            UserProfile userProfile = timeManageGetListResp.getProfile();


            GlideUtil.load(getContext(), getIconFromTheme(item.getIcon_id()), helper.getView(R.id.iv_icon));

            ImageView ivEdit = helper.getView(R.id.iv_edit);
            ImageView ivEdit2 = helper.getView(R.id.iv_edit2);
            ImageView ivEdit3 = helper.getView(R.id.iv_edit3);

            // Not every row layout has all three edit icons, hence the null checks.
            if (ivEdit != null) {
                ivEdit.setColorFilter(editColors[themeIndex]);
            }
            if (ivEdit2 != null) {
                ivEdit2.setColorFilter(editColors[themeIndex]);
            }
            if (ivEdit3 != null) {
                ivEdit3.setColorFilter(editColors[themeIndex]);
                // Shown only when the list is not the user's own and the node's title is hidden.
                ivEdit3.setVisibility(!isMine && item.getTitle_hidden() == 1 ? View.VISIBLE : View.GONE);
                ivEdit3.setOnClickListener(v -> {
                    LifePointEditDialog dialog = new LifePointEditDialog(getContext(), () -> getTimeManageList());
                    dialog.show();
                    dialog.setEditData(item);
                });
            }

            // Opens the goal dialog; dismissing it reloads the user's own list.
            View.OnClickListener goalListener = v -> {
                LifeGoalDialog dialog = new LifeGoalDialog(getActivity());
                dialog.show();
                dialog.setOnDismissListener((d) -> getTimeManageList());
                dialog.setEditData(timeManageGetListResp.getGoal());
            };


            // First row: profile header; the name falls back to the nickname when empty, and
            // gender 1 means male.
            if (index == 0) {
                GlideUtil.load(getContext(), userProfile.getAvatar(), helper.getView(R.id.iv_header), R.drawable.user_avatar);
                helper.setText(R.id.tv_name, TextUtils.isNotEmpty(userProfile.getName())?userProfile.getName():userProfile.getNick_name());
                helper.setText(R.id.tv_gender, userProfile.getGender() == 1 ? "男性" : "女性");
                ((TextView) helper.getView(R.id.tv_gender)).setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(userProfile.getGender() == 1 ? genderIconMale[themeIndex] : genderIconFemale[themeIndex]), null, null, null);

                switch (selectedThemeBtn.getId()) {
                    case R.id.iv_button1:
                        helper.setTextColor(R.id.tv_name, 0xff333333);
                        helper.setTextColor(R.id.tv_gender, 0xff666666);
                        break;
                    case R.id.iv_button2:
                        helper.setTextColor(R.id.tv_name, 0xff5B4B35);
                        helper.setTextColor(R.id.tv_gender, 0xff666666);
                        break;
                    case R.id.iv_button3:
                        helper.setTextColor(R.id.tv_name, 0xffffffff);
                        helper.setTextColor(R.id.tv_gender, 0xffffffff);
                        break;
                    case R.id.iv_button4:
                        helper.setTextColor(R.id.tv_name, 0xffffffff);
                        helper.setTextColor(R.id.tv_gender, 0xffffffff);
                        break;
                }

                helper.setVisible(R.id.iv_edit2, !isMine);
                helper.setOnClickListener(R.id.iv_edit2, v -> {
                    CommonUtils.startActivity(getContext(), ProfileActivity.class);
                });
            }

            // Last row: goal card. With a single node both this block and the first-row block run,
            // so goalListener replaces the iv_edit2 listener set above.
            if (index == timeManageData.size() - 1) {

                LineDividerTextView tvGoal = helper.getView(R.id.tv_goal);
                if (TextUtils.isNotEmpty(timeManageGetListResp.getGoal().getImage())) {
                    GlideUtil.load(getContext(), timeManageGetListResp.getGoal().getImage(), helper.getView(R.id.iv_goal), R.drawable.ic_life_goal_default);

                } else {
                    helper.setImageResource(R.id.iv_goal, R.drawable.ic_life_goal_default);
                }

                helper.setOnClickListener(R.id.iv_edit2, goalListener);

                helper.setOnClickListener(R.id.iv_goal, goalListener);

                if (TextUtils.isNotEmpty(timeManageGetListResp.getGoal().getContent())) {
                    helper.setText(R.id.tv_goal, timeManageGetListResp.getGoal().getContent());
                    tvGoal.setLineDividerShow(true);
                    tvGoal.setLineDividerColor(lineDividerColors[themeIndex]);
                } else {
                    helper.setText(R.id.tv_goal, "你的人生目标是什么?");
                    tvGoal.setLineDividerShow(false);
                }

                // iv_edit2 is hidden when the list is not the user's own and no goal content
                // exists.
                helper.setGone(R.id.iv_edit2, !isMine && TextUtils.isEmpty(timeManageGetListResp.getGoal().getContent()));

                helper.setImageResource(R.id.iv_goal_text, lifeGoalTexts[themeIndex]);
                helper.setTextColor(R.id.tv_goal, lifeGoalTextColors[themeIndex]);
            }


            helper.setText(R.id.tv_title, item.getDiy_title());
            // is_future 0 is a past node, 1 the current one, and anything else a future node.
            helper.setImageResource(R.id.iv_point, item.is_future() == 0 ? pastPoints[themeIndex] : (item.is_future() == 1 ? nowPoints[themeIndex] : futurePoints[themeIndex]));

            // Middle rows hide the badge first because a recycled holder may still show one from
            // an earlier binding; the checks below show it again.
            if (index > 0 && index < timeManageData.size() - 1) {
                helper.setGone(R.id.iv_badge, false);
            }


            // A badge marks the change from past to now and from now to future, on the side given
            // by index parity. The bound index + 1 < size - 1 skips the row just before the last:
            // with six nodes, index 3 past and index 4 now gets a badge, but index 4 now with
            // index 5 future does not.
            if (item.is_future() == 0) {
                if (index + 1 < timeManageData.size() - 1 && timeManageData.get(index + 1).is_future() == 1) {
                    helper.setImageResource(R.id.iv_badge, index % 2 == 0 ? badgeNowLeft[themeIndex] : badgeNowRight[themeIndex]);
                    helper.setVisible(R.id.iv_badge, true);
                }
            }
            if (item.is_future() == 1) {
                if (index + 1 < timeManageData.size() - 1 && timeManageData.get(index + 1).is_future() == 2) {
                    helper.setImageResource(R.id.iv_badge, index % 2 == 0 ? badgeFutureLeft[themeIndex] : badgeFutureRight[themeIndex]);
                    helper.setVisible(R.id.iv_badge, true);
                }
            }


            // Nodes without content show their notice text; that text gets a suffix coloured with
            // sampleColors unless the node is type 4, not past, or the list is the user's own.
            if (TextUtils.isNotEmpty(item.getContent())) {
                helper.setText(R.id.tv_content, item.getContent());
                helper.setTextColor(R.id.tv_content, contentColors[themeIndex]);
            } else {

                helper.setTextColor(R.id.tv_content, contentColors3[themeIndex]);

                if (item.getType() == 4 || item.is_future() != 0 || isMine) {
                    helper.setText(R.id.tv_content, item.getNotice_text());
                } else {
                    helper.setText(R.id.tv_content, CommonUtils.setTextSpanColor(item.getNotice_text() + " 示例", "示例", sampleColors[themeIndex]));
                }
            }

            TextView tvContent = helper.getView(R.id.tv_content);
            // Line count is known only after layout, so gravity is set in a post: one line is
            // centred, and longer text aligns right on even rows and left on odd rows.
            tvContent.post(() -> {
                int gravity;
                int lines = tvContent.getLineCount();
                if (lines <= 1) {
                    gravity = Gravity.CENTER;
                } else {
                    gravity = index % 2 == 0 ? Gravity.RIGHT : Gravity.LEFT;
                }
                tvContent.setGravity(gravity);
            });

            ImageView ivCircle = helper.getView(R.id.iv_circle);
            CircleImageView ivHeader = helper.getView(R.id.iv_header);
            CircleImageView ivGoal = helper.getView(R.id.iv_goal);

            helper.setTextColor(R.id.tv_title, titleColors[themeIndex]);

            ivCircle.setColorFilter(circleColors[themeIndex]);
            if (ivHeader != null) {
                ivHeader.setBorderColor(circleColors[themeIndex]);
            }

            if (ivGoal != null) {
                ivGoal.setBorderColor(circleColors[themeIndex]);
            }


            // On the first row, edit opens the birth-info dialog, updates the node, saves it and
            // rebinds locally without waiting for the save reply; other rows open the point
            // editor, which reloads the list after saving.
            helper.setOnClickListener(R.id.iv_edit, v -> {
                if (timeManageData.indexOf(item) == 0) {
                    EditBirthInfoDialog dialog = new EditBirthInfoDialog(getContext(), it -> {
                        item.setContent(it);
                        addSubscription(HttpConnect.INSTANCE.timeManageSave(CommonUtilsKt.INSTANCE.getMapFromTimeManageData(item)).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(getContext()) {
                            @Override
                            public void onResponse(BaseBean<List<Object>> resp) {

                            }
                        }));
                        timeManageAdapter.notifyDataSetChanged();
                    });
                    dialog.show();
                    dialog.setContent(item.getContent());

                } else {
                    LifePointEditDialog dialog = new LifePointEditDialog(getContext(), () -> getTimeManageList());
                    dialog.show();
                    dialog.setEditData(item);
                }
            });


            // A hidden title hides both title and edit icon; otherwise the title shows and the
            // edit icon shows only when the list is not the user's own.
            if (item.getTitle_hidden() == 1) {
                helper.setGone(R.id.tv_title, false);
                helper.setGone(R.id.iv_edit, false);
            } else {
                helper.setGone(R.id.tv_title, true);
                helper.setGone(R.id.iv_edit, !isMine);
            }

        }
    }

    /**
     * Binds one example person's card: profile, follow toggle and up to three timeline nodes.
     */
    class SampleAdapter extends BaseQuickAdapter<GetExampleListData, BaseViewHolder> {

        public SampleAdapter(@Nullable int layoutResId, List<GetExampleListData> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetExampleListData item) {

            GlideUtil.load(getContext(), item.getProfile().getAvatar(), helper.getView(R.id.iv_header), R.drawable.user_avatar);
            helper.setText(R.id.tv_name, item.getProfile().getNick_name());
            helper.setText(R.id.tv_desc, item.getProfile().getTag());
            helper.setText(R.id.tv_desc2, item.getProfile().getBir_str());

            TextView bookMark = helper.getView(R.id.tv_bookmark);
            helper.setImageResource(R.id.iv_category, ProphecyHomeNewFragment.getCatByType(item.getProfile().getType()));
            helper.getView(R.id.cover).setBackground(CommonUtilsKt.INSTANCE.getGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x00ffffff, 0xe6ffffff}, 0, 0, 0));

            // is_focus 0 shows the follow label with the unbookmarked icon and 1 the cancel label
            // with the bookmarked icon.
            bookMark.setText(item.getProfile().is_focus() == 0 ? "关注" : "取消关注");
            bookMark.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(item.getProfile().is_focus() == 1 ? R.drawable.ic_bookmar : R.drawable.ic_unbookmar), null, null, null);
            // The click flips label and icon at once from the current is_focus, sends the follow
            // request and then reloads the list, so the next binding shows the server's state.
            bookMark.setOnClickListener(v -> {
                bookMark.setText(item.getProfile().is_focus() == 1 ? "关注" : "取消关注");
                bookMark.setCompoundDrawablesWithIntrinsicBounds(getFragment().getContext().getDrawable(item.getProfile().is_focus() == 0 ? R.drawable.ic_bookmar : R.drawable.ic_unbookmar), null, null, null);
                getFragment().addSubscription(HttpConnect.INSTANCE.focusPeople(item.getSample_id()).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(getFragment().getContext()) {
                    @Override
                    public void onResponse(BaseBean<List<Object>> resp) {
                        getExampleList();
                    }
                }));
            });


            // Fills as many of the three node slots as the list has; slots beyond the list size
            // are left unset.
            if (item.getList().size() > 0) {
                helper.setText(R.id.tv_time1, item.getList().get(0).getDiy_title());
                helper.setText(R.id.tv_content1, item.getList().get(0).getContent());
            }
            if (item.getList().size() > 1) {
                helper.setText(R.id.tv_time2, item.getList().get(1).getDiy_title());
                helper.setText(R.id.tv_content2, item.getList().get(1).getContent());

            }
            if (item.getList().size() > 2) {
                helper.setText(R.id.tv_time3, item.getList().get(2).getDiy_title());
                helper.setText(R.id.tv_content3, item.getList().get(2).getContent());
            }
            // Opens the life course screen in mode 1 for this sample's id.
            helper.setOnClickListener(R.id.fl_life, v -> {
                LifeCourseActivity.startSelf(getFragment().getContext(), LifeCourseActivity.MODE_SAMPLE_LIFE_COURSE, item.getSample_id());
            });

        }

        /**
         * Returns the outer fragment so the listeners above reach its subscriptions and context.
         */
        private LifePlanFragment getFragment() {
            return LifePlanFragment.this;
        }
    }
}
