/*
 * Shows a themed list for one of four categories in one of three modes. The type index picks
 * colours, banner and back icon from parallel arrays, and the mode picks the adapter and header.
 * Time mode fetches time strings for the type. Person mode fetches relationships and offers a
 * search header; tapping a person relaunches this activity in time-person mode with that person
 * passed as JSON. Time-person mode shows the person in a header and fetches times for their user
 * id. onCreate reads mode, type and person from the Intent before calling super.onCreate.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetZeriKitTimeListResp;
import com.ixronix.prophecy.http.bean.RelationshipResp;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.TextUtils;
import com.ixronix.prophecy.view.ArcRectView;
import com.ixronix.prophecy.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CleverBagDetailActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    @BindView(R.id.arcRectView)
    ArcRectView arcRectView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.fl_background)
    RoundFrameLayout flBackground;
    @BindView(R.id.rootview)
    FrameLayout rootview;

    /**
     * Passed as the "mode" extra; initView switches on it to choose which adapter, header and
     * request to set up.
     */
    public static final int MODE_TIME = 0;
    public static final int MODE_PERSON = 1;
    public static final int MODE_TIME_PERSON = 2;

    /**
     * These values index every per-type array below, so they must stay in 0..3 and match the array
     * order; an out-of-range "type" extra makes the first lookup in initView throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int TYPE_MONEY = 0;
    public static final int TYPE_LOVE = 1;
    public static final int TYPE_CAUSE = 2;
    public static final int TYPE_HEALTH = 3;

    private Bundle data;
    private int mode;
    private int type;
    /**
     * Set only when the launching Bundle carries a non-empty "person" JSON string;
     * MODE_TIME_PERSON dereferences it without a null check.
     */
    private RelationshipResp.RelationshipBean selectPerson;
    private PersonAdapter personAdapter;
    private TimeAdapter timeAdapter;
    private EditText etSearch;
    private ImageView ivSearch;
    private TextView timeFoot;

    /**
     * Each colour array is indexed by type, in the same order as the TYPE_ constants.
     */
    private int[] timeNumberColors = new int[]{-4952064, -44183, -10985473, -16726629};
    private int[] backgroundColors = new int[]{-14079, -40064, -10985473, -16726629};
    private int[] arcColors = new int[]{-4952064, -24404, -8420097, -11741511};
    private int[] rectColors = new int[]{-8762368, -44183, -10985473, -16726629};
    private int[] searchColors = new int[]{-1793280, -44183, -10985473, -16726629};

    /**
     * Used for MODE_TIME; modeBanners below is used for the other two modes.
     */
    private int[] typeBanners = new int[]{
            R.drawable.clever_bag_detail_banner_money,
            R.drawable.clever_bag_detail_banner_love,
            R.drawable.clever_bag_detail_banner_cause,
            R.drawable.clever_bag_detail_banner_health
    };
    private int[] modeBanners = new int[]{
            R.drawable.clever_bag_detail_banner_money2,
            R.drawable.clever_bag_detail_banner_love2,
            R.drawable.clever_bag_detail_banner_cause2,
            R.drawable.clever_bag_detail_banner_health2
    };
    private int[] backIcons = new int[]{
            R.drawable.icon_back_money,
            R.drawable.icon_back_love,
            R.drawable.icon_back_cause,
            R.drawable.icon_back_health
    };
    private int[] topPersonBoderColors = new int[]{-4952064, -44183, -10985473, -16726629};


    /**
     * timeData and personData are the same lists the adapters were built with, so the network
     * callbacks refill them in place and only notify. personSearchData is swapped in by a search,
     * and personData is swapped back when the search field is emptied.
     */
    private List<String> timeData = new ArrayList<>();
    private List<RelationshipResp.RelationshipBean> personData = new ArrayList<>();
    private List<RelationshipResp.RelationshipBean> personSearchData = new ArrayList<>();

    /**
     * Packs mode, type and the optional Bundle as the extras that onCreate reads back;
     * PersonAdapter calls this with MODE_TIME_PERSON and a Bundle holding "person".
     */
    public static void startSelf(Context mContext, int mode, int type, Bundle data) {
        Intent intent = new Intent(mContext, CleverBagDetailActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("type", type);
        intent.putExtra("data", data);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        // All theming is looked up by the same type index; for TYPE_LOVE (1), element 1 of each
        // array is used.
        rootview.setBackgroundColor(backgroundColors[type]);
        ivBack.setImageResource(backIcons[type]);
        flBackground.getDelegate().setStrokeColor(rectColors[type]);
        arcRectView.setColor(arcColors[type]);
        if (mode == MODE_TIME) {
            ivBanner.setImageResource(typeBanners[type]);
        } else {
            ivBanner.setImageResource(modeBanners[type]);
        }

        RVUtils.setLinearLayout(recyclerview, pContext);
        switch (mode) {
            case MODE_TIME:
                timeAdapter = new TimeAdapter(R.layout.item_clever_bag_detail_time, timeData);
                recyclerview.setAdapter(timeAdapter);
                CommonUtilsKt.INSTANCE.addItemDecoration(recyclerview, new SpaceItemDecoration(
                        0, 20, false));

                // The footer exists only in MODE_TIME, and getTimeList relies on timeFoot being
                // null to tell MODE_TIME_PERSON apart.
                timeFoot = new TextView(pContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.topMargin = DensityUtil.dp2px(5);
                timeFoot.setLayoutParams(lp);
                timeFoot.setTextSize(14);
                timeFoot.setTextColor(0xff000000);
                timeFoot.setGravity(Gravity.CENTER);
                timeFoot.setLetterSpacing(0.1f);
                timeAdapter.addFooterView(timeFoot);

                // A null user id asks for times by type alone.
                getTimeList(null);
                break;
            case MODE_PERSON:
                personAdapter = new PersonAdapter(R.layout.item_clever_bag_detail_person, personData);
                recyclerview.setAdapter(personAdapter);

                // Inflated with no parent; the adapter's header attaches it.
                View searchView = LayoutInflater.from(pContext).inflate(R.layout.clever_bag_detail_search_view, null);
                RoundLinearLayout llEdit = searchView.findViewById(R.id.ll_edit);
                etSearch = searchView.findViewById(R.id.et_search);
                ivSearch = searchView.findViewById(R.id.iv_search);

                llEdit.getDelegate().setStrokeColor(arcColors[type]);
                ivSearch.setColorFilter(searchColors[type]);

                etSearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Typing does not filter anything, since only the search icon runs
                        // searchPerson; clearing the field restores the full list.
                        if (TextUtils.isEmpty(s)) {
                            personAdapter.setNewData(personData);
                            personAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                ivSearch.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    searchPerson();
                });
                personAdapter.setHeaderView(searchView);

                getPersonList();
                break;
            case MODE_TIME_PERSON:
                timeAdapter = new TimeAdapter(R.layout.item_clever_bag_detail_time, timeData);
                recyclerview.setAdapter(timeAdapter);
                CommonUtilsKt.INSTANCE.addItemDecoration(recyclerview, new SpaceItemDecoration(
                        0, 20, false));

                // Reuses the person row layout as a fixed header showing the chosen person, with a
                // stroke width and colour set for this header.
                View topView = LayoutInflater.from(pContext).inflate(R.layout.item_clever_bag_detail_person, null);
                RoundRelativeLayout rlPerson = topView.findViewById(R.id.rl_person);
                rlPerson.getDelegate().setStrokeWidth(3);
                rlPerson.getDelegate().setStrokeColor(topPersonBoderColors[type]);
                TextView tvName = topView.findViewById(R.id.tv_name);
                TextView tvRemark = topView.findViewById(R.id.tv_remark);
                ImageView ivHeader = topView.findViewById(R.id.iv_header);
                // Needs selectPerson, which exists only when this mode was launched with the
                // "person" extra, as PersonAdapter's click supplies.
                GlideUtil.load(pContext, selectPerson.getAvatar(), ivHeader);
                tvName.setText(selectPerson.getNick_name());
                tvRemark.setText(selectPerson.getRemark());
                // The remark line is hidden when the remark is null or empty.
                boolean hasRemark = !TextUtils.isEmpty(selectPerson.getRemark());
                int remarkVisibility = hasRemark ? View.VISIBLE : View.GONE;
                tvRemark.setVisibility(remarkVisibility);
                VdsAgent.onSetViewVisibility((View) tvRemark, remarkVisibility);
                timeAdapter.addHeaderView(topView);

                // Times are requested for the selected person's other_user_id.
                getTimeList(selectPerson.getOther_user_id());
                break;
        }
    }

    /**
     * Does nothing on an empty field, leaving the current list shown. Otherwise it keeps the
     * entries whose nickname or non-empty remark contains the key as a case-sensitive substring:
     * key "an" matches "Dan" but not "ANNA". The matches replace the adapter data.
     */
    private void searchPerson() {
        if (etSearch.length() <= 0) {
            return;
        }
        String searchKey = etSearch.getText().toString();
        // The shared result list is reused, so it is cleared before each search.
        personSearchData.clear();
        for (RelationshipResp.RelationshipBean bean : personData) {
            // getNick_name is dereferenced directly and must not be null.
            if (bean.getNick_name().contains(searchKey) ||
                    (TextUtils.isNotEmpty(bean.getRemark()) && bean.getRemark().contains(searchKey))) {
                personSearchData.add(bean);
            }
        }
        personAdapter.setNewData(personSearchData);
        personAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces timeData with the result list and refreshes the rows. In MODE_TIME the footer shows
     * the count, so three results give "近期最适合的3个时间"; with zero results the footer is removed
     * instead.
     */
    private void getTimeList(Integer user_id) {
        addSubscription(HttpConnect.INSTANCE.getTimeListZeri(type, user_id)
                .subscribe(new HttpSubscriber<BaseBean<GetZeriKitTimeListResp>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<GetZeriKitTimeListResp> bean) {
                        timeData.clear();
                        timeData.addAll(bean.getResult().getList());
                        timeAdapter.notifyDataSetChanged();
                        if (timeFoot != null) {
                            timeFoot.setText(String.format("近期最适合的%d个时间", timeData.size()));
                            if (timeData.size() <= 0) {
                                timeAdapter.removeAllFooterView();
                            }
                        }
                    }
                }));
    }

    /**
     * Requests relationships with argument 0 and keeps only the items whose relationship value is
     * not 0.
     */
    private void getPersonList() {
        addSubscription(HttpConnect.INSTANCE.getRelationshipByType(0)
                .subscribe(new HttpSubscriber<BaseBean<RelationshipResp>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<RelationshipResp> bean) {
                        personData.clear();
                        for (RelationshipResp.RelationshipBean item : bean.getResult().getData()) {
                            if (item.getRelationship() != 0) {
                                personData.add(item);
                            }
                        }
                        // If a search result is currently shown, the adapter still holds
                        // personSearchData, so the refreshed full list appears only after the
                        // field is cleared.
                        personAdapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * Defaults to MODE_PERSON and TYPE_MONEY when the extras are absent. The person JSON is parsed
     * back with Gson into a RelationshipBean.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            mode = getIntent().getIntExtra("mode", MODE_PERSON);
            type = getIntent().getIntExtra("type", TYPE_MONEY);
            data = getIntent().getBundleExtra("data");
            if (data != null) {
                String selectPersonJson = data.getString("person");
                if (TextUtils.isNotEmpty(selectPersonJson)) {
                    selectPerson = new Gson().fromJson(selectPersonJson,
                            new TypeToken<RelationshipResp.RelationshipBean>() {
                            }.getType());
                }
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clever_bag_detail;
    }

    /**
     * Binds avatar, nickname and remark for each relationship; setGone shows the remark only when
     * it is not empty.
     */
    private class PersonAdapter extends BaseQuickAdapter<RelationshipResp.RelationshipBean, BaseViewHolder> {

        public PersonAdapter(@Nullable int layoutResId, List<RelationshipResp.RelationshipBean> personData) {
            super(layoutResId, personData);
        }

        @Override
        protected void convert(BaseViewHolder helper, RelationshipResp.RelationshipBean item) {
            GlideUtil.load(pContext, item.getAvatar(), helper.getView(R.id.iv_header));
            helper.setText(R.id.tv_name, item.getNick_name());
            helper.setText(R.id.tv_remark, item.getRemark());
            helper.setGone(R.id.tv_remark, TextUtils.isNotEmpty(item.getRemark()));

            // Serializes the clicked item to JSON and opens a new instance in MODE_TIME_PERSON
            // with the same type; onCreate of that instance parses it back into selectPerson.
            helper.itemView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                Bundle data = new Bundle();
                data.putString("person", new Gson().toJson(item));
                CleverBagDetailActivity.startSelf(pContext, MODE_TIME_PERSON, type, data);
            });
        }
    }

    /**
     * Rows show a 1-based number coloured by type next to the time string.
     */
    private class TimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public TimeAdapter(@Nullable int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The number is found by searching timeData for the item, so the third entry shows
            // "3".
            helper.setText(R.id.tv_number, timeData.indexOf(item) + 1 + "");
            helper.setTextColor(R.id.tv_number, timeNumberColors[type]);
            helper.setText(R.id.tv_time, item);
        }
    }

}
