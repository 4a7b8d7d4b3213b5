/*
 * Shows the user's daily to-do entries in a four-column grid that can be reordered by dragging
 * and, for users whose bn_level is 4 or more, a list of recommended entries that can be adopted.
 * Both lists are loaded through HttpConnect into list fields that the adapters hold. Every server
 * change (a dialog submit, an adoption, a push toggle, a recommended delete) is followed by
 * reloading the lists rather than editing them locally. A drag only marks the order as changed,
 * and the new order is sent to the server when the activity pauses.
 */
package com.ixronix.prophecy.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DiyDailyGetListResp;
import com.ixronix.prophecy.http.bean.GetRecommendDailyListResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.TextUtils;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.view.DailyTodoAddEditDialog;
import com.ixronix.prophecy.view.GridSpaceItemDecoration;
import com.ixronix.prophecy.view.RecommendDailyEventDeleteDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements SubmitListener so the add/edit dialog can call onSubmit after a save.
 */
public class DailyTodoEventActivity extends BaseActivity<BasePresenter> implements DailyTodoAddEditDialog.SubmitListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.fl_tips)
    FrameLayout flTips;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    @BindView(R.id.fl_suggest_daily_event)
    RoundFrameLayout flSuggestDailyEvent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    private RecommendAdapter recommendAdapter;
    /**
     * Backing list of the grid adapter, which is built on this same instance, so the list is
     * cleared and refilled in place and reordered by swaps, never reassigned.
     */
    private List<DiyDailyGetListResp.Data> diyDailyData = new ArrayList<>();
    /**
     * Backing list of recommendAdapter, filled only when the recommended section is set up for
     * level 4 and above.
     */
    private List<GetRecommendDailyListResp.Data> recommendData = new ArrayList<>();
    private DailyTodoAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Set by every drag move and cleared only when the sort save responds, so saveDailySort sends
     * nothing if no drag happened since the last save.
     */
    private boolean sortChanged;

    @Override
    protected void initView() {
        CommonUtilsKt.INSTANCE.setStatusBarTransparent(this);
        CommonUtilsKt.INSTANCE.setStatusTheme(this, true);
        ivBack.setOnClickListener(view -> finish());
        // The drag hint stays visible on each visit until the close button records that it was
        // dismissed.
        flTips.setVisibility(CommonUtilsKt.INSTANCE.getShowTodoDragTips() ? View.VISIBLE : View.GONE);
        // A level below 4 gets the banner, and 4 or above gets the recommended section instead,
        // matching the check in setRecommendDailyEvent.
        ivBanner.setVisibility(MyApp.getUser_2().getBn_level() < 4 ? View.VISIBLE : View.GONE);
        flSuggestDailyEvent.setVisibility(MyApp.getUser_2().getBn_level() >= 4 ? View.VISIBLE : View.GONE);
        ivClose.setOnClickListener(view -> {
            flTips.setVisibility(View.GONE);
            CommonUtilsKt.INSTANCE.setShowTodoDragTips();
        });
        RVUtils.setGridLayout(recyclerview, this, 4);
        adapter = new DailyTodoAdapter(R.layout.item_daily_todo, diyDailyData);
        recyclerview.setAdapter(adapter);
        CommonUtilsKt.INSTANCE.addItemDecoration(recyclerview, new GridSpaceItemDecoration(0, 5, true));
        adapter.notifyDataSetChanged();
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // In a grid, 15 allows UP, DOWN, LEFT and RIGHT (1|2|4|8 in ItemTouchHelper),
                // while a list gets 3, UP and DOWN only. Swipe flags are 0, so onSwiped is never
                // reached.
                int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager ? 15 : 3;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                int position = viewHolder.getAdapterPosition();
                int position2 = target.getAdapterPosition();
                // Moves the dragged item by swapping neighbours one step at a time, which shifts
                // the items in between. Dragging index 0 to 2 in [A,B,C] swaps (0,1) then (1,2),
                // giving [B,C,A], the same order notifyItemMoved shows.
                if (position < position2) {
                    for (int i = position; i < position2; i++) {
                        Collections.swap(diyDailyData, i, i + 1);
                    }
                } else {
                    for (int i = position; i > position2; i--) {
                        Collections.swap(diyDailyData, i, i - 1);
                    }
                }
                // The new order is not sent here; saveDailySort sends it on pause.
                sortChanged = true;
                adapter.notifyItemMoved(position, position2);
                return true;
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerview);

        RVUtils.setGridLayout(recyclerview, pContext, 4);
        recyclerview.setAdapter(adapter);
        CommonUtilsKt.INSTANCE.addItemDecoration(recyclerview, new GridSpaceItemDecoration(9, 0, true));
        // Loads the to-do grid; the recommended list is loaded by setRecommendDailyEvent, and only
        // for level 4 and above.
        getDailyTodo();
        // The dialog gets this activity as its SubmitListener, so a successful add reloads the
        // grid through onSubmit.
        tvAdd.setOnClickListener(view -> new DailyTodoAddEditDialog(pContext, DailyTodoEventActivity.this).show());
        setRecommendDailyEvent();
    }

    /**
     * Sends the current order of diyDailyData as id/sort pairs under the key "data". Sort values
     * count down from the list size, so the first item gets the highest: three items get 3, 2 and
     * 1.
     */
    private void saveDailySort() {
        if (sortChanged) {
            List<SortData> sortData = new ArrayList<>();
            int index = 0;
            for (DiyDailyGetListResp.Data data : diyDailyData) {
                sortData.add(new SortData(data.getId(), diyDailyData.size() - index));
                index++;
            }
            HashMap<String, List<SortData>> map = new HashMap<>();
            map.put("data", sortData);
            addSubscription(HttpConnect.INSTANCE.diyDailySortSave(map).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
                @Override
                public void onResponse(BaseBean<List<Object>> listBaseBean) {
                    // The flag is cleared only here, so while it stays set the next onPause sends
                    // the whole order again.
                    sortChanged = false;
                }
            }));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on pause sends one request per visit however many drags were made, and it also
        // runs when leaving for the purchase link's web page.
        saveDailySort();
    }

    /**
     * Holds one id/sort pair of the request body built in saveDailySort.
     */
    public static class SortData {
        int id;
        int sort;

        public SortData(int id, int sort) {
            this.id = id;
            this.sort = sort;
        }
    }

    public class DailyTodoAdapter extends BaseQuickAdapter<DiyDailyGetListResp.Data, BaseViewHolder> {

        public DailyTodoAdapter(@android.support.annotation.Nullable int layoutResId, List<DiyDailyGetListResp.Data> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DiyDailyGetListResp.Data item) {
            RoundFrameLayout flBackground = helper.getView(R.id.fl_background);
            helper.setText(R.id.tv_content, item.getTitle());
            // An entry counts as done today when its last_signin_date equals today's date in
            // TimeUtils.DATE_FORMAT, and done entries get the darker text colour.
            boolean isComplete = TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DATE_FORMAT).equals(item.getLast_signin_date());
            GlideUtil.load(pContext, item.getCs_icon(), helper.getView(R.id.iv_event));
            helper.setTextColor(R.id.tv_content, isComplete ? 0xFF333333 : 0xFF666666);
            // Type 1 entries open the add/edit dialog in edit mode. Type 2 entries, marked with
            // the badge and the amber stroke, open the delete dialog, whose callback reloads both
            // lists. No listener is set here for other types.
            switch (item.getType()) {
                case 1:
                    flBackground.getDelegate().setStrokeColor(0xFF999999);
                    helper.setVisible(R.id.iv_badge, false);
                    helper.itemView.setOnClickListener(v -> {
                        DailyTodoAddEditDialog dialog = new DailyTodoAddEditDialog(pContext, getActivity());
                        dialog.show();
                        // setEditData runs after show, and its second argument tells the dialog
                        // whether more than one entry exists.
                        dialog.setEditData(item, diyDailyData.size() > 1);
                    });
                    break;
                case 2:
                    flBackground.getDelegate().setStrokeColor(0xFFe4a300);
                    helper.setVisible(R.id.iv_badge, true);
                    helper.itemView.setOnClickListener(v -> {
                        RecommendDailyEventDeleteDialog dialog = new RecommendDailyEventDeleteDialog(pContext,() -> {
                            getDailyTodo();
                            getRecommendList();
                        });
                        dialog.setEditData(item,diyDailyData.size()>1);
                        dialog.show();
                    });
                    break;

            }
        }

        private DailyTodoEventActivity getActivity() {
            return DailyTodoEventActivity.this;
        }
    }

    public void getDailyTodo() {
        addSubscription(HttpConnect.INSTANCE.diyDailyGetList().subscribe(new HttpSubscriber<BaseBean<DiyDailyGetListResp>>(pContext) {
            @Override
            public void onResponse(BaseBean<DiyDailyGetListResp> listBaseBean) {
                // Replaces the contents in place, so the adapter and the drag callback keep
                // working on the same list object.
                diyDailyData.clear();
                diyDailyData.addAll(listBaseBean.getResult().getList());
                adapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Adopts a recommended entry, then reloads both lists so the card shows its adopted state and
     * the new entry appears in the grid.
     */
    private void addRecommendToList(int id) {
        addSubscription(HttpConnect.INSTANCE.addRecommendToList(id).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
            @Override
            public void onResponse(BaseBean<List<Object>> listBaseBean) {
                getRecommendList();
                getDailyTodo();
            }
        }));
    }

    /**
     * Toggles push for an adopted entry; the screen shows the new state only after the reload from
     * the server.
     */
    private void changePushOpenStatus(int id) {
        addSubscription(HttpConnect.INSTANCE.changePushOpenStatus(id).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
            @Override
            public void onResponse(BaseBean<List<Object>> listBaseBean) {
                getRecommendList();
                getDailyTodo();
            }
        }));
    }

    private void setRecommendDailyEvent() {
        if (MyApp.getUser_2().getBn_level() >= 4) {
            RVUtils.setLinearLayout(recyclerview2, pContext);
            recommendAdapter = new RecommendAdapter(R.layout.item_suggest_daily_event, recommendData);
            recyclerview2.setAdapter(recommendAdapter);
            getRecommendList();
        }
    }

    private void getRecommendList() {
        addSubscription(HttpConnect.INSTANCE.getRecommendDailyList().subscribe(new HttpSubscriber<BaseBean<GetRecommendDailyListResp>>(pContext) {
            @Override
            public void onResponse(BaseBean<GetRecommendDailyListResp> getRecommendDailyListRespBaseBean) {
                recommendData.clear();
                recommendData.addAll(getRecommendDailyListRespBaseBean.getResult().getList());
                // The header count is the number of recommended entries just returned.
                tvCount.setText(getString(R.string.suggest_todo, recommendData.size()));
                recommendAdapter.notifyDataSetChanged();
            }
        }));
    }

    private class RecommendAdapter extends BaseQuickAdapter<GetRecommendDailyListResp.Data, BaseViewHolder> {

        public RecommendAdapter(@android.support.annotation.Nullable int layoutResId, List<GetRecommendDailyListResp.Data> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetRecommendDailyListResp.Data item) {
            GlideUtil.load(pContext,item.getCs_icon(),helper.getView(R.id.iv_icon));
            helper.setText(R.id.tv_title, item.getTitle());
            // When colorful_content is set, that part of the content is coloured by
            // CommonUtils.setTextSpanColor.
            if (TextUtils.isNotEmpty(item.getColorful_content())){
                helper.setText(R.id.tv_event_content, CommonUtils.setTextSpanColor(item.getContent(),item.getColorful_content(),0xFF7a4c00));
            }else {
                helper.setText(R.id.tv_event_content, item.getContent());
            }
            helper.setText(R.id.tv_tips, item.getExpand());
            TextView tvOffer = helper.getView(R.id.tv_tips2);
            // With a link, the offer line becomes a clickable label that opens the link in
            // CustomWebviewActivity. Without one, it shows the bearing text in grey.
            if (TextUtils.isNotEmpty(item.getExpandLink())){
                SpannableStringBuilder builder = new SpannableStringBuilder();
                if (TextUtils.isNotEmpty(item.getExpandLink_text())){
                    // The leading space lets the span below start at index 1 and cover only the
                    // label.
                    builder.append(" "+item.getExpandLink_text());
                }else {
                    builder.append(" 点击购买");
                }
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        CustomWebviewActivity.startSelf(pContext, item.getExpandLink(), "");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setFakeBoldText(true);
                        ds.setColor(0xFFb47000);
                        ds.setUnderlineText(false);
                    }
                };
                // The span runs from index 1 to the end and skips the leading space. A 5-character
                // label gives length 6 and a span over 1..6.
                builder.setSpan(clickableSpan, 1, builder.length(), 0);
                // LinkMovementMethod is needed for the TextView to pass taps to the ClickableSpan.
                tvOffer.setMovementMethod(LinkMovementMethod.getInstance());
                tvOffer.setText(builder);
            }else {
                tvOffer.setText(item.getBearing());
                tvOffer.setTextColor(0xFF666666);
            }
            RoundTextView tvStatus = helper.getView(R.id.tv_status);
            TextView tvPush = helper.getView(R.id.tv_push);
            // setGone shows the view when the flag is true, so tv_get appears for adopted entries
            // and tv_submit appears for the rest.
            helper.setGone(R.id.tv_get,item.getHas_add());
            helper.setGone(R.id.tv_submit,!item.getHas_add());
            helper.setOnClickListener(R.id.tv_submit,v -> getActivity().addRecommendToList(item.getId()));
            if (item.getHas_add()){
                tvPush.setText(item.getPush_open() == 0?"已关闭此条推送，点击开启":"已开启此条推送，点击关闭");
                tvPush.setOnClickListener(v -> getActivity().changePushOpenStatus(item.getId()));
                tvStatus.setText("已采用此日常");
                tvStatus.setTextColor(0xffffffff);
                tvStatus.getDelegate().setBackgroundColor(0xffb47000);
                // The listener is cleared because holders are reused, and an adopted card must not
                // trigger adoption again.
                tvStatus.setOnClickListener(null);
            }else {
                tvStatus.setText("采用此日常");
                tvStatus.setTextColor(0xFF333333);
                tvStatus.getDelegate().setBackgroundColor(0xFFffea00);
                tvStatus.setOnClickListener(v -> getActivity().addRecommendToList(item.getId()));
                tvPush.setText("无法采用此日常，换一个");
                tvPush.setOnClickListener(null);
            }

        }

        private DailyTodoEventActivity getActivity() {
            return DailyTodoEventActivity.this;
        }
    }

    @Override
    public void onSubmit() {
        getDailyTodo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_todo_event;
    }
}
