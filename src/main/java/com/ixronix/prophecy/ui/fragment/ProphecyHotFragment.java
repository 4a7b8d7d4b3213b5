/*
 * Builds one scrolling screen out of five section rows, each holding a nested list, and fills
 * those lists from two presenter calls. The outer MultiDelegateAdapter turns each integer in data
 * into a section layout. When a section row is bound, it builds that row's inner adapter over one
 * of the shared lists (categories, keywords, objects, hotRecommends). getNewHomeConfig and
 * getHotRecommendResp refill those lists in place and notify whichever inner adapters already
 * exist, so a response can arrive before or after its row is bound. Hot items are paged locally
 * ten at a time, and pull-to-refresh requests both sources again.
 */
package com.ixronix.prophecy.ui.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseFragmentLazy;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.HomeConfigResp;
import com.ixronix.prophecy.http.bean.HotRecommend;
import com.ixronix.prophecy.http.bean.NewHomeConfigResp;
import com.ixronix.prophecy.ui.activity.ChatbotActivity;
import com.ixronix.prophecy.ui.activity.ProphecyQuestionInputActivity;
import com.ixronix.prophecy.ui.contract.ProphecyHotContract;
import com.ixronix.prophecy.ui.presenter.ProphecyHotPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.ViewUtils;
import com.ixronix.prophecy.view.GotoTopView;
import com.ixronix.prophecy.view.GridSpaceItemDecoration;
import com.ixronix.prophecy.view.HotQuestionSelectDialog;
import com.ixronix.prophecy.view.TabbarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ProphecyHotFragment extends BaseFragmentLazy<ProphecyHotPresenter, BaseBean<HomeConfigResp>> implements ProphecyHotContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private MultiDelegateAdapter adapter;
    /**
     * Section type codes in display order; each integer is both the list item and its view type,
     * and setupView rebuilds it.
     */
    private ArrayList<Integer> data = new ArrayList<>();
    /**
     * Set on the first onResume; after that, onResume rebuilds the sections only while the
     * fragment is user-visible.
     */
    private boolean inited;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    Unbinder unbinder;

    private ArrayList<NewHomeConfigResp.Category> categories = new ArrayList<>();
    private TopicAdapter topicAdapter;
    private ArrayList<NewHomeConfigResp.Keywords> keywords = new ArrayList<>();
    /**
     * Full keyword list from the last config response; keywords holds the visible slice, which is
     * the first three when collapsed and all of them when expanded.
     */
    private ArrayList<NewHomeConfigResp.Keywords> allKeywords = new ArrayList<>();
    private KeywordsAdapter keywordsAdapter;
    private ArrayList<NewHomeConfigResp.Keywords.SubCategory> subCategories = new ArrayList<>();
    private SubCategoryAdapter subCategoryAdapter;
    private ArrayList<NewHomeConfigResp.ForecastObject> objects = new ArrayList<>();
    private ArrayList<HotRecommend> hotRecommends = new ArrayList<>();
    /**
     * Hot items not yet shown; each page moves up to ten of them into hotRecommends, and load-more
     * is turned off once this list is empty.
     */
    private ArrayList<HotRecommend> allHot = new ArrayList<>();
    private HotAdapter hotAdapter;
    /**
     * Captured when the hot section row is bound, so it stays null until that row has been shown.
     */
    private TextView tvCount;
    private RecyclerView hotRecyclerView;
    private HotQuestionSelectDialog hotQuestionSelectDialog;
    private NewHomeConfigResp configResp;
    private ObjectAdapter objectAdapter;
    /**
     * Toggled only by the keyword footer; it decides whether keywords shows three entries or all
     * of them.
     */
    private boolean isExpand;
    @BindView(R.id.iv_gotoTop)
    GotoTopView ivGotoTop;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_hot;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void initView(View view) {
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setEnableLoadMore(true);

        adapter = new MultiDelegateAdapter();
        // The adapter keeps this same list object, so setupView's clear and add calls change what
        // the outer list shows.
        adapter.setNewData(data);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshlayout.setOnRefreshListener(refreshLayout -> refresh());

        // Requested once when the view is created; the result arrives in getNewHomeConfig.
        mPresenter.getNewHomeConfig();

        ivGotoTop.setRecyclerView(recyclerview);
    }

    /**
     * Builds the footer under the keyword list. A click flips isExpand and rewrites keywords in
     * place, so the adapter, which holds that same list, only needs a notify. Example: with 5
     * keywords, collapsed shows indices 0 to 2 and expanded shows all 5; with 2 keywords, both
     * states show 2.
     */
    private View setupExpandCollapseView(RecyclerView view) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.footer_view_expand_collapse, view, false);
        TextView tvAction = rootView.findViewById(R.id.tv_action);
        ImageView ivAction = rootView.findViewById(R.id.iv_action);
        rootView.findViewById(R.id.ll_expand_collapse).setOnClickListener(v -> {
            isExpand = !isExpand;
            if (isExpand) {
                tvAction.setText("收起");
                ivAction.setImageResource(R.drawable.icon_collapse);
                keywords.clear();
                keywords.addAll(allKeywords);
                keywordsAdapter.notifyDataSetChanged();
            } else {
                tvAction.setText("展开更多");
                ivAction.setImageResource(R.drawable.icon_expand);
                keywords.clear();
                // Guard needed because get(i) up to index 2 would throw when fewer than three
                // keywords exist.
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
        return rootView;
    }

    /**
     * Runs on every bind of the topic row and replaces topicAdapter, so later notifies in
     * getNewHomeConfig reach the adapter currently attached.
     */
    private void setupTopic(RecyclerView view) {
        view.setLayoutManager(new GridLayoutManager(getContext(), 2));
        topicAdapter = new TopicAdapter(R.layout.item_topic, categories);
        view.setAdapter(topicAdapter);
    }

    public class TopicAdapter extends BaseQuickAdapter<NewHomeConfigResp.Category, BaseViewHolder> {

        public TopicAdapter(int layoutResId, @Nullable List<NewHomeConfigResp.Category> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewHomeConfigResp.Category item) {
            helper.setText(R.id.tv_topic, item.getName());
            Glide.with(getContext()).load(item.getBackground()).into((ImageView) helper.getView(R.id.iv_background));
            // Stores the item on the row view so the shared click handler can read it back from
            // the view alone.
            helper.itemView.setTag(item);
            helper.itemView.setOnClickListener(v -> handleTopicClick(v));
        }
    }

    /**
     * The dialog is created lazily on the first click and reused afterwards; each click passes it
     * the tapped category's name.
     */
    private void handleTopicClick(View v) {
        NewHomeConfigResp.Category tag = (NewHomeConfigResp.Category)v.getTag();
        if (hotQuestionSelectDialog == null) {
            hotQuestionSelectDialog = new HotQuestionSelectDialog(getContext());
        }
        hotQuestionSelectDialog.show();
        hotQuestionSelectDialog.dismiss();
        hotQuestionSelectDialog.setCatName(tag.getName());
    }

    /**
     * Each bind creates a new keyword adapter and a new footer view, which starts with its own
     * label and icon.
     */
    private void setupKeywords(RecyclerView view) {
        RVUtils.setLinearLayout(view, getContext());
        keywordsAdapter = new KeywordsAdapter(R.layout.item_keywords, keywords);
        View footView = setupExpandCollapseView(view);
        keywordsAdapter.addFooterView(footView);
        view.setAdapter(keywordsAdapter);
    }

    public class KeywordsAdapter extends BaseQuickAdapter<NewHomeConfigResp.Keywords, BaseViewHolder> {

        public KeywordsAdapter(int layoutResId, @Nullable List<NewHomeConfigResp.Keywords> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewHomeConfigResp.Keywords item) {
            RecyclerView recyclerView = helper.getView(R.id.recyclerview);
            // Every keyword group fills its own nested grid with that group's sub-categories.
            setupSubCategory(recyclerView, item.getTitle(), item.getList());
        }
    }

    /**
     * Four-column grid. subCategoryAdapter is overwritten by every keyword row bound, so it points
     * at the most recently bound group.
     */
    private void setupSubCategory(RecyclerView view, String titleStr, List<NewHomeConfigResp.Keywords.SubCategory> list) {
        view.setLayoutManager(new GridLayoutManager(getContext(), 4));

        subCategoryAdapter = new SubCategoryAdapter(R.layout.item_category, list);
        // Clearing first keeps rebinding from stacking another spacing decoration on the reused
        // RecyclerView.
        CommonUtilsKt.INSTANCE.clearRecyclerviewItemDecorations(view);
        view.addItemDecoration(new GridSpaceItemDecoration(DensityUtil.dp2px(MyApp.getAppContext(), 1), DensityUtil.dp2px(MyApp.getAppContext(), 18)));
        view.setAdapter(subCategoryAdapter);
    }

    public class SubCategoryAdapter extends BaseQuickAdapter<NewHomeConfigResp.Keywords.SubCategory, BaseViewHolder> {

        public SubCategoryAdapter(int layoutResId, @Nullable List<NewHomeConfigResp.Keywords.SubCategory> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewHomeConfigResp.Keywords.SubCategory item) {
            helper.setText(R.id.tv_category, item.getName());
            Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_category));
            helper.itemView.setTag(item);
            helper.itemView.setOnClickListener(v -> {
                NewHomeConfigResp.Keywords.SubCategory tag = (NewHomeConfigResp.Keywords.SubCategory) v.getTag();
                if (hotQuestionSelectDialog == null) {
                    hotQuestionSelectDialog = new HotQuestionSelectDialog(getContext());
                }
                hotQuestionSelectDialog.show();
                hotQuestionSelectDialog.dismiss();
                hotQuestionSelectDialog.setCatName(tag.getName());
            });
        }
    }

    /**
     * Three-column grid over the shared objects list; decorations are cleared before one is added,
     * for the same reason as in the sub-category grid.
     */
    private void setupObjects(RecyclerView view) {
        RVUtils.setGridLayout(view, getContext(), 3);
        objectAdapter = new ObjectAdapter(R.layout.item_forecast_object, objects);
        CommonUtilsKt.INSTANCE.clearRecyclerviewItemDecorations(view);
        view.addItemDecoration(new GridSpaceItemDecoration(DensityUtil.dp2px(getContext(), 1), DensityUtil.dp2px(getContext(), 10)));
        view.setAdapter(objectAdapter);
    }

    public class ObjectAdapter extends BaseQuickAdapter<NewHomeConfigResp.ForecastObject, BaseViewHolder> {

        public ObjectAdapter(int layoutResId, @Nullable List<NewHomeConfigResp.ForecastObject> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewHomeConfigResp.ForecastObject item) {
            helper.setText(R.id.tv_object, item.getName());
            Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_object));
            helper.itemView.setTag(item);
            helper.itemView.setOnClickListener(v -> {
                // Only the object's name comes from the item; every other argument is fixed.
                ProphecyQuestionInputActivity.startSelf(getContext(), 2, -1, "", -1, "", item.getName(), false);
            });
        }
    }

    /**
     * Besides attaching the hot adapter, this installs the outer layout's load-more listener,
     * replacing any earlier one each time the hot row is bound.
     */
    private void setupHot(RecyclerView view) {
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        hotAdapter = new HotAdapter(R.layout.item_hot, hotRecommends);
        view.setAdapter(hotAdapter);

        refreshlayout.setOnLoadMoreListener(refreshLayout -> {
            // Paging is local, so the loading indicator is ended at once.
            refreshLayout.finishLoadMore();
            List<HotRecommend> tmp;
            if (allHot.size() > 10)
                tmp = allHot.subList(0, 10);
            else
                tmp = allHot;
            // addAll copies tmp before removeAll shrinks allHot; tmp may be a subList view of
            // allHot. Example: 25 items give 10 shown and 15 left, then 20 shown and 5 left, then
            // 25 shown and 0 left, and load-more turns off.
            hotRecommends.addAll(tmp);
            allHot.removeAll(hotRecommends);
            refreshLayout.setEnableLoadMore(allHot.size() > 0);
            hotAdapter.notifyDataSetChanged();
        });
    }

    public class HotAdapter extends BaseQuickAdapter<HotRecommend, BaseViewHolder> {

        public HotAdapter(int layoutResId, @Nullable List<HotRecommend> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotRecommend item) {
            helper.itemView.setTag(item);
            helper.itemView.setOnClickListener(v -> handleHotClick(v));
            helper.setText(R.id.tv_hot, item.getContent());
            GlideUtil.load(getContext(), item.getImage(), (ImageView) helper.getView(R.id.iv_background));
        }
    }

    /**
     * 热门榜单被点击
     */
    private void handleHotClick(View v) {
        HotRecommend tag = (HotRecommend) v.getTag();
        tag.getForcast_object_id();
        // When isContinue_new is true, the question input opens with the item's fields; otherwise
        // the whole item is passed, serialized under "hotRecommend", to ChatbotActivity.
        if (tag.isContinue_new()) {
            ProphecyQuestionInputActivity.startSelf(getContext(), tag.getText_type(), tag.getCat_id(), tag.getKeywords(), tag.getRecommend_id(), tag.getContent(), tag.getForcast_object(), false);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("hotRecommend", tag);
            ChatbotActivity.startSelf(getContext(), bundle);
        }
    }

    /**
     * Outer adapter whose items are section codes; each code is returned unchanged as the view
     * type.
     */
    public class MultiDelegateAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        private ObjectAnimator objectAnimator;

        public MultiDelegateAdapter() {
            // Starts with no data; initView supplies the list through setNewData.
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<Integer>() {
                @Override
                protected int getItemType(Integer entity) {
                    return entity;
                }
            });
            // Maps codes 1 to 5 to section layouts. setupView adds 5 before 4, so the object
            // section appears above the hot section.
            getMultiTypeDelegate().registerItemType(1, R.layout.tab_hot_head).registerItemType(2, R.layout.tab_prophecy_topic)
                    .registerItemType(3, R.layout.tab_prophecy_category).registerItemType(4, R.layout.tab_prophecy_hot)
                    .registerItemType(5, R.layout.tab_prophecy_object);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            switch (helper.getItemViewType()) {
                case 1:
                    TabbarView tabbarView = helper.getView(R.id.tabbarView);
                    tabbarView.setCurrentTab(TabbarView.TAB_CAST);
                    break;
                case 2:
                    helper.getView(R.id.iv_edit).setOnClickListener(v -> {
                        ProphecyQuestionInputActivity.startSelf(getContext(), 2, -1, "", -1, "", true);
                    });
                    setupTopic(helper.getView(R.id.recyclerview));
                    break;
                case 3:
                    setupKeywords(helper.getView(R.id.recyclerview));
                    break;
                case 4:
                    ImageView iv_round_exchange = helper.getView(R.id.iv_round_exchange);
                    // Passing false to setGone hides the exchange icon.
                    helper.setGone(R.id.iv_round_exchange, false);
                    tvCount = helper.getView(R.id.tv_exchange);
                    hotRecyclerView = helper.getView(R.id.recyclerview);
                    setupHot(helper.getView(R.id.recyclerview));
                    // The hot list is fetched again every time this row is bound, including the
                    // rebinds caused by setupView and refresh.
                    mPresenter.getAllHotRecommends();
                    ViewUtils.setViewBottomMargin(helper.getView(R.id.ll_hot), 20);
                    break;
                case 5:
                    setupObjects(helper.getView(R.id.recyclerview));
                    break;
            }
        }
    }

    @Override
    public void responseCallback(BaseBean<HomeConfigResp> getRecommendQuestionResp) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume always builds the sections; a later one returns early unless the
        // fragment is visible.
        if ((!getUserVisibleHint() && inited)) {
            return;
        }
        inited = true;
        setupView();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        hideStatusBar();
        // Rebuilds all sections each time the fragment becomes visible to the user.
        setupView();
    }

    private void hideStatusBar() {
    }

    /**
     * Replacing the data rebinds every section row, which recreates each inner adapter over the
     * shared lists and triggers a new hot fetch.
     */
    private void setupView() {
        hideStatusBar();
        data.clear();

        data.add(1);
        data.add(2);
        data.add(3);

        data.add(5);
        data.add(4);
        adapter.setNewData(data);


    }

    private void refresh() {
        // After a one-second delay, this ends the refresh animation, rebinds the section rows and
        // requests both data sources.
        recyclerview.postDelayed(() -> {
            refreshlayout.finishRefresh();
            adapter.notifyDataSetChanged();
            this.mPresenter.getNewHomeConfig();
            this.mPresenter.getAllHotRecommends();
        }, 1000);
    }

    @Override
    public void getNewHomeConfig(BaseBean<NewHomeConfigResp> newHomeConfigResp) {
        // On a failed check nothing changes, so the lists keep their previous contents.
        if (CommonUtils.checkResp(newHomeConfigResp)) {
            configResp = newHomeConfigResp.getResult();
            categories.clear();
            categories.addAll(configResp.getCategory());
            // Adapters are null until their rows are bound; since they are built over these same
            // lists, binding later still shows the new data.
            if (topicAdapter != null) {
                topicAdapter.notifyDataSetChanged();
            }

            allKeywords.clear();
            allKeywords.addAll(configResp.getKeywords());
            keywords.clear();
            isExpand = false;

            // The same three-item collapsed slice as the footer's collapse branch.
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

    @Override
    public void getHotRecommendResp(BaseBean<List<HotRecommend>> hotRecommendBean) {
        // A failed or empty response is ignored, leaving the current hot list and its paging state
        // as they are.
        if (CommonUtils.checkResp(hotRecommendBean) && ListUtil.isNotEmpty(hotRecommendBean.getResult())) {
            if (tvCount != null) {
                tvCount.setText(hotRecommendBean.getResult().size() + "条");
            }
            // Resets paging: the full result replaces allHot, and the first ten move into the
            // displayed list, split the same way as in the load-more listener.
            allHot.clear();
            allHot.addAll(hotRecommendBean.getResult());
            hotRecommends.clear();
            List<HotRecommend> tmp;
            if (allHot.size() > 10)
                tmp = allHot.subList(0, 10);
            else
                tmp = allHot;
            hotRecommends.addAll(tmp);
            allHot.removeAll(hotRecommends);
            hotAdapter.notifyDataSetChanged();
            refreshlayout.setEnableLoadMore(allHot.size() > 0);
        }
    }
}
