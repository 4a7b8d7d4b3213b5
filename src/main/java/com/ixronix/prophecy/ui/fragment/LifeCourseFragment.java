/*
 * Shows a person's life course as a zig-zag timeline nested inside a one-item outer RecyclerView,
 * with four colour themes, image sharing and edit dialogs. initView puts a single body item in the
 * outer adapter. Binding that item runs setupBody, which wires the theme buttons and the inner
 * Adapter and then calls getIconList. The icon response starts getTimeManageList. The list
 * response selects the saved theme by clicking its button and fills timeManageData. The theme
 * index, which is the position of selectedThemeBtn in themeBtns, picks a value from every static
 * colour and drawable array. setMode must run before the view is created, because initView reads
 * mode and sampleId.
 */
package com.ixronix.prophecy.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.ixronix.prophecy.http.bean.TimeManageGetListResp;
import com.ixronix.prophecy.http.bean.TimeManageKt;
import com.ixronix.prophecy.http.bean.UserProfile;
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
import com.ixronix.prophecy.view.LifePlanListShareView;
import com.ixronix.prophecy.view.LifePointEditDialog;
import com.ixronix.prophecy.view.LineDividerTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LifeCourseFragment extends BaseFragmentLazy<BasePresenter, BaseBean> {

    /**
     * View-type list for the outer adapter; setupView always leaves it holding exactly one entry,
     * 1, which is the body item.
     */
    private ArrayList<Integer> data = new ArrayList<>();
    private MultiDelegateAdapter adapter;
    private Adapter timeManageAdapter;
    /**
     * Each of these arrays has four ARGB entries, indexed by theme position 0..3 in
     * button1..button4 order, so adding a theme means extending every array.
     */
    public static int[] circleColors = {0xff333333, 0xff87736a, 0xffffffff, 0xffece3cc};

    public static int[] titleColors = {0xff333333, 0xff5b4b35, 0xffffffff, 0xffffffff};
    public static int[] contentColors = {0xff666666, 0xff666666, 0xffcccccc, 0xffcccccc};
    public static int[] lineColors = {0xffe4a300, 0xff87736a, 0xffffea00, 0xffece3cc};
    public static int[] nameColors = {0xff333333, 0xff5b4b35, 0xffffffff, 0xffffffff};
    public static int[] genderColors = {0xff666666, 0xff666666, 0xffffffff, 0xffffffff};
    public static int[] contentColors2 = {0xff7a4c00, 0xff7a4c00, 0xfffff9b7, 0xfffff9b7};
    public static int[] contentColors3 = {0xff7a4c00, 0xff87736a, 0xfffff9b7, 0xffeeeeee};
    public static int[] sampleColors = {0xFF0049FF, 0xFF7A4C00, 0xFF50DFFF, 0xFFFFF9B7};
    public static int[] editColors = {0xFFB47000, 0xFF87736A, 0xFFFFEA00, 0xFFECE3CC};
    public static int[] lineDividerColors = {0xFFFFEA00, 0xFFFFF585, 0xFF3F4398, 0xFF755D37};
    /**
     * Drawable arrays use the same four-slot theme index as the colour arrays above.
     */
    public static int[] pastPoints = {R.drawable.life_plan_point_past_theme_white, R.drawable.life_plan_point_past_theme_yellow, R.drawable.life_plan_point_past_theme_black, R.drawable.life_plan_point_past_theme_brown};
    public static int[] lifeGoalTexts = {R.drawable.text_life_goal_black, R.drawable.text_life_goal_black, R.drawable.text_life_goal_white, R.drawable.text_life_goal_white};
    public static int[] lifeGoalTextColors = {0xff333333, 0xff87736a, 0xffeeeeee, 0xffece3cc};
    public static int[] nowPoints = {R.drawable.life_plan_point_now_theme_white, R.drawable.life_plan_point_now_theme_yellow, R.drawable.life_plan_point_now_theme_black, R.drawable.life_plan_point_now_theme_brown};
    public static int[] futurePoints = {R.drawable.life_plan_point_future_theme_white, R.drawable.life_plan_point_future_theme_yellow, R.drawable.life_plan_point_future_theme_black, R.drawable.life_plan_point_future_theme_brown};
    public static int[] badgeFutureLeft = {R.drawable.badge_point_future_left_theme_white, R.drawable.badge_point_future_left_theme_yellow, R.drawable.badge_point_future_left_theme_black, R.drawable.badge_point_future_left_theme_brown};
    public static int[] badgeFutureRight = {R.drawable.badge_point_future_right_theme_white, R.drawable.badge_point_future_right_theme_yellow, R.drawable.badge_point_future_right_theme_black, R.drawable.badge_point_future_right_theme_brown};
    public static int[] badgeNowLeft = {R.drawable.badge_point_now_left_theme_white, R.drawable.badge_point_now_left_theme_yellow, R.drawable.badge_point_now_left_theme_black, R.drawable.badge_point_now_left_theme_brown};
    public static int[] badgeNowRight = {R.drawable.badge_point_now_right_theme_white, R.drawable.badge_point_now_right_theme_yellow, R.drawable.badge_point_now_right_theme_black, R.drawable.badge_point_now_right_theme_brown};

    /**
     * Gender icons share a drawable between themes 0 and 1 and another between themes 2 and 3.
     */
    public static int[] genderIconMale = {R.drawable.icon_life_plan_male, R.drawable.icon_life_plan_male, R.drawable.icon_life_plan_male2, R.drawable.icon_life_plan_male2};
    public static int[] genderIconFemale = {R.drawable.icon_life_plan_female, R.drawable.icon_life_plan_female, R.drawable.icon_life_plan_female2, R.drawable.icon_life_plan_female2};
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    Unbinder unbinder;
    private ImageView button1;
    private ImageView button2;
    private ImageView button3;
    private ImageView button4;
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
    private RecyclerView timeManageList;
    private TimeManageGetListResp timeManageGetListResp;
    private DiyDailyGetIconListResp diyDailyGetIconListResp;
    /**
     * When greater than zero, the list is loaded from getExampleTimeList instead of the user's own
     * list, and the bottom menu is shown at once.
     */
    private int sampleId;
    /**
     * Set only through setMode; a value of 1 also turns the add button into a back button and
     * hides all editing.
     */
    private int mode;//1是查看别人  0查看自己
    /**
     * Stays null until a theme button is clicked, by the user or by getTimeManageListResponse;
     * convert, getIconFromTheme and saveTheme all read it.
     */
    private ImageView selectedThemeBtn;
    /**
     * True while a loaded list's theme is applied, so that click does not save the theme.
     */
    private boolean applyingLoadedTheme;
    /**
     * The order of this list defines the theme index that looks up the static arrays and is passed
     * to the share view.
     */
    private List<ImageView> themeBtns = new ArrayList<>();
    /**
     * Maps a theme button's view id to the background colour applied to the timeline list.
     */
    private HashMap<Integer, Integer> themeColors = new HashMap<>();
    private SHARE_MEDIA shareMedia;
    /**
     * Holds at most the first five entries that have content; lifePlanShare uses it only as a
     * count check.
     */
    private List<TimeManageGetListResp.Data> shareData = new ArrayList<>();
    /**
     * Backs the inner adapter; each item's index in this list decides its layout type and which
     * side of the zig-zag it sits on.
     */
    private List<TimeManageGetListResp.Data> timeManageData = new ArrayList<>();
    /**
     * Sum of vertical scroll deltas since the last reset, used as the offset from the top of the
     * outer list.
     */
    private int scrollDistance;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_life_course;
    }

    @Override
    protected void initView(View view) {
        // Paired with the delayed hideLoading in getTimeManageListResponse, which runs once the
        // list has arrived.
        showLoading();
        refreshlayout.setEnableRefresh(false);//是否启用下拉刷新功能
        refreshlayout.setEnableLoadMore(false);//是否启用上拉加载功能
        // The adapter must exist before setupView, which calls notifyDataSetChanged on it.
        adapter = new MultiDelegateAdapter();
        adapter.setNewData(data);
        setupView();
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Refresh is disabled just above, so this listener only matters if it is enabled later;
        // refresh rebuilds the body item, which reloads everything.
        refreshlayout.setOnRefreshListener(refreshlayout -> {//刷新数据
            refresh();
        });

        ivGotoTop.setOnClickListener(v -> {
            goToTop();
        });
        if (mode == LifeCourseActivity.MODE_SAMPLE_LIFE_COURSE) {
            ivAdd.setImageResource(R.drawable.ic_life_course_back);
            // When viewing someone else's course, the add button closes the host activity instead.
            ivAdd.setOnClickListener(v -> {
                getActivity().finish();
            });
            tvCount.setText("分享他的人生历程");
        } else {
            //可以编辑
            ivAdd.setOnClickListener(v -> { //添加生命节点
                // The dialog's callback reloads the list after a node is saved.
                LifePointEditDialog lifePointEditDialog = new LifePointEditDialog(getContext(), () -> {
                    getTimeManageList();
                });
                lifePointEditDialog.show();
                lifePointEditDialog.setEditData(TimeManageKt.getTimeManageGetListRespData());
            });
        }

        // Outside example mode, the bottom menu appears only once the user scrolls past one screen
        // height; nothing here hides it again.
        if (sampleId > 0) {
            llBottomMenu.setVisibility(View.VISIBLE);
        }
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, with a 1920 px screen, scrolling 2000 px down shows both go-to-top
                // and the bottom menu. Scrolling back below 1920 hides only go-to-top.
                scrollDistance += dy;
                if (scrollDistance > ScreenUtil.getScreenHeight()) {
                    ivGotoTop.setVisibility(View.VISIBLE);
                    llBottomMenu.setVisibility(View.VISIBLE);
                } else {
                    ivGotoTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void goToTop() {
        recyclerview.scrollToPosition(0);
        // Reset together with the jump so the counter again matches position 0.
        scrollDistance = 0;
        ivGotoTop.setVisibility(View.GONE);
    }

    @Override
    protected void onFirstUserVisible() {
        // Each time the fragment becomes visible the body is rebuilt, which fetches the icons and
        // then the list again.
        refresh();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 重置为单个主体条目
     */
    private void setupView() {
        // Rebinding the single body item calls convert and then setupBody, which starts the
        // network chain.
        data.clear();
        data.add(1);
        adapter.notifyDataSetChanged();
    }

    private void refresh() {
        // Returns the list to the top, clearing the scroll counter, and ends any running refresh
        // animation before the body is rebuilt.
        goToTop();
        refreshlayout.finishRefresh();
        setupView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Outer adapter whose Integer items are used directly as view types; only type 1 is
     * registered, mapped to the body layout.
     */
    public class MultiDelegateAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        public MultiDelegateAdapter() {
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<Integer>() {
                @Override
                protected int getItemType(Integer viewType) {
                    return viewType;
                }
            });
            getMultiTypeDelegate()
                    .registerItemType(1, R.layout.life_course_body);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer data) {
            // Only type 1 is ever added by setupView, so the body is the only case handled.
            switch (data) {
                case 1:
                    setupBody(helper);
                    break;
            }
        }
    }

    /**
     * Runs each time the body item is bound. It re-attaches the share click, creates a new inner
     * adapter over the shared timeManageData, sets up the theme buttons and then starts
     * getIconList.
     */
    private void setupBody(BaseViewHolder holder) {
        // setGone shows the theme row when its flag is true, so the row is visible only when
        // viewing your own course.
        holder.setGone(R.id.rl_theme, mode != LifeCourseActivity.MODE_SAMPLE_LIFE_COURSE);
        ivShare.setOnClickListener(v -> {
            // The chosen platform is stored before lifePlanShare runs, because the share view and
            // the stats call both read the shareMedia field.
            setShareCallback(shareMedia -> {
                this.shareMedia = shareMedia;
                lifePlanShare();
            });
            showSharePop();
        });
        //人生历程
        timeManageList = holder.getView(R.id.recyclerview);
        // Keeps the timeline at least one screen tall even with few nodes.
        timeManageList.setMinimumHeight(ScreenUtil.getScreenHeight());
        RVUtils.setLinearLayout(timeManageList, getContext());
        timeManageAdapter = new Adapter();
        timeManageAdapter.setNewData(timeManageData);
        timeManageList.setAdapter(timeManageAdapter);

        button1 = holder.getView(R.id.iv_button1);
        button2 = holder.getView(R.id.iv_button2);
        button3 = holder.getView(R.id.iv_button3);
        button4 = holder.getView(R.id.iv_button4);
        themeColors.put(button1.getId(), 0xffffffff);
        themeColors.put(button2.getId(), 0xfff6f3f2);
        themeColors.put(button3.getId(), 0xff333333);
        themeColors.put(button4.getId(), 0xff45361e);
        // Each button gets a normal/selected state drawable, so setSelected alone switches how it
        // looks.
        button1.setImageDrawable(CommonUtilsKt.INSTANCE.getSelectListDrawable(getContext(), R.drawable.ic_theme_white_normal, R.drawable.ic_theme_white_select));
        button2.setImageDrawable(CommonUtilsKt.INSTANCE.getSelectListDrawable(getContext(), R.drawable.ic_theme_yellow_normal, R.drawable.ic_theme_yellow_select));
        button3.setImageDrawable(CommonUtilsKt.INSTANCE.getSelectListDrawable(getContext(), R.drawable.ic_theme_black_normal, R.drawable.ic_theme_black_select));
        button4.setImageDrawable(CommonUtilsKt.INSTANCE.getSelectListDrawable(getContext(), R.drawable.ic_theme_brown_normal, R.drawable.ic_theme_brown_select));
        themeBtns.clear();
        themeBtns.add(button1);
        themeBtns.add(button2);
        themeBtns.add(button3);
        themeBtns.add(button4);
        for (ImageView themeBtn : themeBtns) {
            // Single selection: all buttons are cleared, the clicked one is marked, every row is
            // rebound with the new theme index, the background changes and the choice is sent to
            // the server. A performClick from getTimeManageListResponse does not save.
            themeBtn.setOnClickListener(v -> {
                for (ImageView ivButton : themeBtns) {
                    ivButton.setSelected(false);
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
            });
        }
        // The icon list must be loaded before rows can resolve their icons, so the time list is
        // requested from the icon response, not from here.
        getIconList();

    }

    /**
     * 人生历程分享
     */
    private void lifePlanShare() {
        // Collects nodes with content, stops at five, and then requires a set goal. For example,
        // four filled nodes give the node-count toast even when a goal exists.
        shareData.clear();
        for (TimeManageGetListResp.Data data : timeManageData) {
            if (TextUtils.isNotEmpty(data.getContent())) {
                shareData.add(data);
                if (shareData.size() >= 5) {//至少5个
                    break;
                }
            }
        }
        if (shareData.size() < 5) {
            ToastShow.showError(getContext(), "人生历程节点不可低于5个");
        } else if (TextUtils.isEmpty(timeManageGetListResp.getGoal().getContent())) { //必须要设置人生目标
            ToastShow.showError(getContext(), "请设置人生目标");
        } else {
            showLoading();
            LifePlanListShareView lifePlanListShareView = new LifePlanListShareView(getContext());
            // The theme is passed as the index of the selected button in themeBtns, the same index
            // convert uses.
            lifePlanListShareView.setData(timeManageGetListResp.getList(), timeManageGetListResp.getProfile(), diyDailyGetIconListResp, timeManageGetListResp, sampleId, themeBtns.indexOf(selectedThemeBtn), shareMedia);
            // Runs with the rendered bitmap: it shares the image, records a share statistic for
            // the chosen channel and ends the loading shown above.
            lifePlanListShareView.setListener(bitmap -> {
                CommonUtilsKt.INSTANCE.imageShareQuality(getActivity(), bitmap, shareMedia, null);
                CommonUtils.shareStat(getContext(), mPresenter, "from_time_manage", CommonUtilsKt.INSTANCE.getShareChannelType(shareMedia));
                hideLoading();
            });
            // Rendering starts 2000 ms after setData, posted through ivAdd's handler; the loading
            // indicator stays up until the listener fires.
            ivAdd.postDelayed(() -> {
                lifePlanListShareView.createImage();
            }, 2000);

        }
    }

    /**
     * 根据当前主题获取相应的icon
     */
    private String getIconFromTheme(int iconId) {
        // Searches every icon group in order. The labelled break leaves both loops at the first
        // icon whose id matches. An id that is not found gives an empty URL.
        DiyDailyGetIconListResp.Data.IconBean iconBean = null;
        first:
        for (DiyDailyGetIconListResp.Data data : diyDailyGetIconListResp.getList()) {
            for (DiyDailyGetIconListResp.Data.IconBean icon : data.getList()) {
                if (icon.getId() == iconId) {
                    iconBean = icon;
                    break first;
                }
            }
        }
        if (iconBean == null) {
            return "";
        }
        String iconUrl = "";
        // The URL field depends on the theme: button1 uses hk, button2 cs, button3 hs and button4
        // qhs.
        switch (selectedThemeBtn.getId()) {
            case R.id.iv_button1:
                iconUrl = iconBean.getHk_icon();
                break;
            case R.id.iv_button2:
                iconUrl = iconBean.getCs_icon();
                break;
            case R.id.iv_button3:
                iconUrl = iconBean.getHs_icon();
                break;
            case R.id.iv_button4:
                iconUrl = iconBean.getQhs_icon();
                break;
        }
        return iconUrl;

    }

    private void getTimeManageList() {
        // Example mode loads the sample's list; otherwise a null id selects the user's own list.
        if (sampleId > 0) {
            getTimeManageList(sampleId);
        } else {
            getTimeManageList(null);
        }
    }

    private void getTimeManageList(Integer exampleId) {
        if (exampleId == null) {
            addSubscription(HttpConnect.INSTANCE.timeManageGetList().subscribe(new HttpSubscriber<BaseBean<TimeManageGetListResp>>(getContext()) {
                @Override
                public void onResponse(BaseBean<TimeManageGetListResp> classBeanBaseBean) {
                    getTimeManageListResponse(classBeanBaseBean);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }));
        } else {
            // Only the response is handled for the example list; errors fall through to
            // HttpSubscriber's default.
            addSubscription(HttpConnect.INSTANCE.getExampleTimeList(exampleId).subscribe(new HttpSubscriber<BaseBean<TimeManageGetListResp>>(getContext()) {
                @Override
                public void onResponse(BaseBean<TimeManageGetListResp> objectBaseBean) {
                    getTimeManageListResponse(objectBaseBean);
                }
            }));
        }

    }

    /**
     * Stores the response, shows the read count in own mode, applies the saved theme and then
     * replaces the list. The theme click rebinds the old rows first; the notify further down
     * rebinds the new ones.
     */
    private void getTimeManageListResponse(BaseBean<TimeManageGetListResp> classBeanBaseBean) {
        timeManageGetListResp = classBeanBaseBean.getResult();
        if (mode != LifeCourseActivity.MODE_SAMPLE_LIFE_COURSE) {
            tvCount.setText(String.format("有%d人看过你的历程", timeManageGetListResp.getShare_info().getRead_num()));

        }
        // Server themes 1..4 map to button indexes 0..3; for example, 3 clicks button3. Any other
        // value leaves the current selection as it is.
        if (timeManageGetListResp.getGoal().getThe_theme() >= 1 && timeManageGetListResp.getGoal().getThe_theme() < 5) {
            applyingLoadedTheme = true;
            themeBtns.get(timeManageGetListResp.getGoal().getThe_theme() - 1).performClick();
            applyingLoadedTheme = false;
        } else if (!themeBtns.contains(selectedThemeBtn)) {
            // No usable selection yet: show button1 without sending it to the server.
            selectedThemeBtn = button1;
            button1.setSelected(true);
            timeManageList.setBackgroundColor(themeColors.get(button1.getId()));
        }
        timeManageData.clear();
        timeManageData.addAll(classBeanBaseBean.getResult().getList());
        timeManageAdapter.notifyDataSetChanged();
        // Loading is hidden 200 ms after the list is applied, using ivAdd's handler.
        ivAdd.postDelayed(() -> {
            hideLoading();
        }, 200);
    }

    private void saveTheme() {
        // Reverse of the server mapping: button1 or any unmatched id sends 1, and buttons 2..4
        // send 2..4. The response is ignored.
        int theme = 1;
        switch (selectedThemeBtn.getId()) {
            case R.id.iv_button2:
                theme = 2;
                break;
            case R.id.iv_button3:
                theme = 3;
                break;
            case R.id.iv_button4:
                theme = 4;
                break;
        }
        addSubscription(HttpConnect.INSTANCE.saveTheme(theme).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(getContext()) {
            @Override
            public void onResponse(BaseBean<List<Object>> listBaseBean) {
            }
        }));
    }

    private void getIconList() {
        addSubscription(HttpConnect.INSTANCE.diyDailyGetIconList().subscribe(new HttpSubscriber<BaseBean<DiyDailyGetIconListResp>>(getContext()) {
            @Override
            public void onResponse(BaseBean<DiyDailyGetIconListResp> diyDailyGetIconListRespBaseBean) {
                diyDailyGetIconListResp = diyDailyGetIconListRespBaseBean.getResult();
                // The response is also stored in MyApp, so code outside this fragment can read the
                // same icon list.
                MyApp.setDiyDailyGetIconListResp(diyDailyGetIconListResp);
                getTimeManageList();
            }
        }));
    }

    /**
     * Must be called before initView, which reads both values when it sets up the buttons and the
     * bottom menu.
     */
    public void setMode(int mode, int sampleId) {
        this.mode = mode;
        this.sampleId = sampleId;
    }

    public int getSampleId() {
        // Read from the last list response, not from the sampleId field, so it needs a loaded
        // response.
        return timeManageGetListResp.getSample_id();
    }

    /**
     * Inner timeline adapter; it shares timeManageData, timeManageGetListResp and the theme
     * selection with the fragment.
     */
    class Adapter extends BaseQuickAdapter<TimeManageGetListResp.Data, BaseViewHolder> {

        public Adapter() {
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<TimeManageGetListResp.Data>() {
                @Override
                protected int getItemType(TimeManageGetListResp.Data dataEntity) {
                    // Layout by index: 0 is the first row, odd is left, even is right, and the
                    // last row uses the left or right end layout. For example, with size 4 the
                    // types are 1, 2, 3 and 4; with size 3 they are 1, 2 and 5. An index of -1
                    // matches none of the odd or even checks, because -1 % 2 is -1, so it falls
                    // through to 1.
                    int position = timeManageData.indexOf(dataEntity);
                    if (position == 0) {
                        return 1;
                    }
                    if ((position % 2 == 1) && position == timeManageData.size() - 1) { //最后一个 是左侧的结束
                        return 4;
                    }
                    if ((position % 2 == 0) && position == timeManageData.size() - 1) {  //最后一个 是右侧的结束
                        return 5;
                    }
                    if (position % 2 == 1) {
                        return 2;
                    }
                    if (position % 2 == 0) {
                        return 3;
                    }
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
            // The index comes from indexOf, which matches with equals and returns the first match.
            // The theme index selects every colour and drawable used below.
            int position = timeManageData.indexOf(item);
            int index = themeBtns.indexOf(selectedThemeBtn);
            boolean isShare = mode == LifeCourseActivity.MODE_SAMPLE_LIFE_COURSE;//分享他的人生历程
            UserProfile userProfile = timeManageGetListResp.getProfile();
            // An unknown icon id gives an empty URL from getIconFromTheme.
            GlideUtil.load(getContext(), getIconFromTheme(item.getIcon_id()), helper.getView(R.id.iv_icon));
            ImageView ivEdit = helper.getView(R.id.iv_edit);
            ImageView ivEdit2 = helper.getView(R.id.iv_edit2);
            ImageView ivEdit3 = helper.getView(R.id.iv_edit3);
            // Row layouts differ, so each edit icon is tinted only if that layout has it.
            if (ivEdit != null) {
                ivEdit.setColorFilter(editColors[index]);
            }
            if (ivEdit2 != null) {
                ivEdit2.setColorFilter(editColors[index]);
            }
            if (ivEdit3 != null) {
                ivEdit3.setColorFilter(editColors[index]);
                // The third edit icon appears only on rows with hidden titles, and only in own
                // mode, where it takes the place of iv_edit.
                ivEdit3.setVisibility((!isShare && item.getTitle_hidden() == 1) ? View.VISIBLE : View.GONE);
                ivEdit3.setOnClickListener(v -> {
                    LifePointEditDialog lifePointEditDialog = new LifePointEditDialog(getContext(), () -> {
                        getTimeManageList();
                    });
                    lifePointEditDialog.show();
                    lifePointEditDialog.setEditData(item);
                });
            }
            if (position == 0) {
                // The first row shows the profile: the avatar with a default image, the name
                // falling back to nick_name, and gender 1 shown as male and any other value as
                // female.
                GlideUtil.load(getContext(), userProfile.getAvatar(), helper.getView(R.id.iv_header), R.drawable.user_avatar);
                helper.setText(R.id.tv_name, TextUtils.isNotEmpty(userProfile.getName()) ? userProfile.getName() : userProfile.getNick_name());
                helper.setText(R.id.tv_gender, userProfile.getGender() == 1 ? "男性" : "女性");
                ((TextView) helper.getView(R.id.tv_gender)).setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable((userProfile.getGender() == 1) ? genderIconMale[index] : genderIconFemale[index]), null, null, null);
                //第一个节点
                switch (selectedThemeBtn.getId()) {
                    // These literal colours match nameColors and genderColors at the same theme
                    // index.
                    case R.id.iv_button1:
                        helper.setTextColor(R.id.tv_name, 0xFF333333);
                        helper.setTextColor(R.id.tv_gender, 0xFF666666);
                        break;
                    case R.id.iv_button2:
                        helper.setTextColor(R.id.tv_name, 0xFF5B4B35);
                        helper.setTextColor(R.id.tv_gender, 0xFF666666);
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
                helper.setBackgroundColor(R.id.view_line, lineColors[index]);
                helper.setVisible(R.id.iv_edit2, !isShare);
                // On the first row, the second edit icon opens the profile screen.
                helper.setOnClickListener(R.id.iv_edit2, v -> {
                    CommonUtils.startActivity(getContext(), ProfileActivity.class);
                });
            }
            // The last row also shows the life goal. With a single item, both this branch and the
            // first-row branch run on the same row.
            if (position == timeManageData.size() - 1) {
                //人生目标
                LineDividerTextView tvGoal = helper.getView(R.id.tv_goal);
                if (TextUtils.isNotEmpty(timeManageGetListResp.getGoal().getImage())) {
                    GlideUtil.load(getContext(), timeManageGetListResp.getGoal().getImage(), helper.getView(R.id.iv_goal), R.drawable.ic_life_goal_default);
                } else {
                    helper.setImageResource(R.id.iv_goal, R.drawable.ic_life_goal_default);
                }
                // This replaces any iv_edit2 listener set above, so in a one-item list the goal
                // dialog wins over the profile screen. In share mode both goal clicks do nothing.
                helper.setOnClickListener(R.id.iv_edit2, v -> {
                    if (isShare) {

                    } else {
                        LifeGoalDialog lifeGoalDialog = new LifeGoalDialog(getActivity());
                        lifeGoalDialog.show();
                        // The list is reloaded when the goal dialog is dismissed, whether or not
                        // anything changed.
                        lifeGoalDialog.setOnDismissListener(dialog -> {
                            getTimeManageList();
                        });
                        lifeGoalDialog.setEditData(timeManageGetListResp.getGoal());
                    }
                });
                helper.setOnClickListener(R.id.iv_goal, v -> {
                    if (isShare) {

                    } else {
                        LifeGoalDialog lifeGoalDialog = new LifeGoalDialog(getActivity());
                        lifeGoalDialog.show();
                        lifeGoalDialog.setOnDismissListener(dialog -> {
                            getTimeManageList();
                        });
                        lifeGoalDialog.setEditData(timeManageGetListResp.getGoal());
                    }
                });

                if (TextUtils.isNotEmpty(timeManageGetListResp.getGoal().getContent())) {
                    helper.setText(R.id.tv_goal, timeManageGetListResp.getGoal().getContent());
                    tvGoal.setLineDividerShow(true);
                    tvGoal.setLineDividerColor(lineDividerColors[index]);
                } else {
                    tvGoal.setLineDividerShow(false);
                    helper.setText(R.id.tv_goal, "你的人生目标是什么?");
                }
                // The goal edit icon is visible only in own mode while the goal is empty.
                helper.setGone(R.id.iv_edit2, (!isShare) && TextUtils.isEmpty(timeManageGetListResp.getGoal().getContent()));

                helper.setImageResource(R.id.iv_goal_text, lifeGoalTexts[index]);
                helper.setTextColor(R.id.tv_goal, lifeGoalTextColors[index]);
            }

            helper.setText(R.id.tv_title, item.getDiy_title());
            // is_future 0 means past, 1 means now, and any other value uses the future drawable.
            helper.setImageResource(R.id.iv_point, item.is_future() == 0 ? pastPoints[index] : (item.is_future() == 1 ? nowPoints[index] : futurePoints[index]));

            if (position > 0 && position < timeManageData.size() - 1) {
                // Middle rows hide the badge first, because recycled views may still show an
                // earlier badge; the checks below show it again when it applies.
                helper.setGone(R.id.iv_badge, false);

            }
            // The badge goes on the last past node before a now node, provided the next node is
            // not the final row. For example, with size 6, past at 2 and now at 3, 3 < 5 gives row
            // 2 the left now-badge because 2 is even.
            if (item.is_future() == 0 && (position + 1) < (timeManageData.size() - 1) && timeManageData.get(position + 1).is_future() == 1) {
                helper.setImageResource(R.id.iv_badge, (position % 2 == 0) ? badgeNowLeft[index] : badgeNowRight[index]);
                helper.setVisible(R.id.iv_badge, true);
            }
            if (item.is_future() == 1 && (position + 1) < (timeManageData.size() - 1) && timeManageData.get(position + 1).is_future() == 2) {
                helper.setImageResource(R.id.iv_badge, (position % 2 == 0) ? badgeFutureLeft[index] : badgeFutureRight[index]);
                helper.setVisible(R.id.iv_badge, true);
            }

            // Empty nodes show their notice text in the muted colour. In own mode, past nodes
            // whose type is not 4 also get a " 示例" suffix coloured with sampleColors.
            if (TextUtils.isNotEmpty(item.getContent())) {
                helper.setText(R.id.tv_content, item.getContent());
                helper.setTextColor(R.id.tv_content, contentColors[index]);
            } else {
                helper.setTextColor(R.id.tv_content, contentColors3[index]);
                if (item.getType() != 4 && item.is_future() == 0 && !isShare) {
                    helper.setText(R.id.tv_content, CommonUtils.setTextSpanColor(item.getNotice_text() + " 示例", "示例", sampleColors[index]));
                } else {
                    helper.setText(R.id.tv_content, item.getNotice_text());
                }

            }
            TextView tvContent = helper.getView(R.id.tv_content);
            // Rows with hidden titles get three content lines, others two.
            tvContent.setMaxLines(item.getTitle_hidden() == 1 ? 3 : 2);
            // The line count is known only after layout, so this runs in a post. A single line is
            // centred; longer text aligns to the right on even rows and to the left on odd rows.
            tvContent.post(() -> {
                //这里使用gravity 来控制是否居中
                int lineCount = tvContent.getLineCount();
                tvContent.setGravity(lineCount <= 1 ? Gravity.CENTER : ((position % 2 == 0) ? Gravity.RIGHT : Gravity.LEFT));
            });
            ImageView ivCircle = helper.getView(R.id.iv_circle);
            CircleImageView ivHeader = helper.getView(R.id.iv_header);
            CircleImageView ivGoal = helper.getView(R.id.iv_goal);
            helper.setTextColor(R.id.tv_title, titleColors[index]);
            ivCircle.setColorFilter(circleColors[index]);
            if (ivHeader != null) {
                ivHeader.setBorderColor(circleColors[index]);
            }
            if (ivGoal != null) {
                ivGoal.setBorderColor(circleColors[index]);
            }

            // The first row's edit opens the birth-info dialog. It saves the new content straight
            // away, ignores the response and rebinds locally. Other rows open the node editor,
            // which reloads the list after saving.
            helper.setOnClickListener(R.id.iv_edit, v -> {
                // The index is looked up again at click time rather than reusing the position
                // captured when the row was bound.
                if (timeManageData.indexOf(item) == 0) {    //编辑第一行 打开个人生辰信息页面
                    EditBirthInfoDialog editBirthInfoDialog = new EditBirthInfoDialog(getContext(), v2 -> {
                        item.setContent(v2);
                        addSubscription(HttpConnect.INSTANCE.timeManageSave(CommonUtilsKt.INSTANCE.getMapFromTimeManageData(item)).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(getContext()) {
                            @Override
                            public void onResponse(BaseBean<List<Object>> listBaseBean) {
                            }
                        }));
                        timeManageAdapter.notifyDataSetChanged();
                    });
                    editBirthInfoDialog.show();
                    editBirthInfoDialog.setContent(item.getContent());
                } else {
                    LifePointEditDialog lifePointEditDialog = new LifePointEditDialog(getContext(), () -> {
                        getTimeManageList();
                    });
                    lifePointEditDialog.show();
                    lifePointEditDialog.setEditData(item);
                }
            });
            // A hidden title also hides iv_edit, leaving iv_edit3 as the edit control. Otherwise
            // the title is shown and iv_edit only in own mode.
            if (item.getTitle_hidden() == 1) {
                helper.setGone(R.id.tv_title, false);
                helper.setGone(R.id.iv_edit, false);
            } else {
                helper.setGone(R.id.tv_title, true);
                helper.setGone(R.id.iv_edit, !isShare);
            }
        }
    }
}
