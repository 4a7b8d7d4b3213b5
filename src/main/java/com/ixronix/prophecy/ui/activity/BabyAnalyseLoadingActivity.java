/*
 * Runs a timed "calculating" screen for one baby analysis report, identified by an int id passed
 * as the "id" extra, and then opens the report itself. The activity reads the id in onCreate and
 * requests the analysis in initView. The response's eleven detail sections become a flat list of
 * title and content rows, which is held back in a temporary list. A self-reposting Runnable then
 * moves one row every 125 ms into the adapter's list and updates the status texts. When no rows
 * remain it starts BabySkillReportActivity with the same id and finishes.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetBabyAnalyseResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.view.StatueBarView;

import java.util.ArrayList;
import java.util.HashMap;

public class BabyAnalyseLoadingActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.statusbarView)
    StatueBarView statusbarView;
    @BindView(R.id.tv_title)
    TextView      tvTitle;
    @BindView(R.id.img_right)
    ImageView     imgRight;
    @BindView(R.id.tv_right)
    TextView      tvRight;
    @BindView(R.id.img_back)
    ImageView     imgBack;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.divider)
    View           divider;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout   llToolbar;
    @BindView(R.id.recyclerview)
    RecyclerView   recyclerview;
    @BindView(R.id.tv_process)
    TextView       tvProcess;
    @BindView(R.id.tv_all_progress)
    TextView       tvAllProgress;
    /**
     * The adapter is given this same list in initView, so rows are added to datas and then
     * announced with notifyDataSetChanged.
     */
    private MultiDelegateAdapter adapter;
    private ArrayList<Item>      datas = new ArrayList<>();

    /**
     * Holds the progress view of the title row bound most recently; content rows bound after it
     * write their percentage into it.
     */
    private TextView progress;
    private int      id;
    private GetBabyAnalyseResp                      babyAnalyseResp;
    private HashMap<Integer, GetBabyAnalyseResp.Detail> detailHashMap = new HashMap<>();
    /**
     * Shared counter with two uses: first the 1-based position of a row inside its section while
     * the list is built, then the index of the next row to reveal. It is reset to 0 between those
     * uses.
     */
    private int count;

    @Override
    protected void initView() {
        setHeaderTitle("宝贝潜能大作战");
        adapter = new MultiDelegateAdapter();
        RVUtils.setLinearLayout(recyclerview, this);
        adapter.setNewData(datas);
        recyclerview.setAdapter(adapter);
        mPresenter.addSubscription(HttpConnect.INSTANCE.getBabyAnalyse(id)
                .subscribe(new HttpSubscriber<BaseBean<GetBabyAnalyseResp>>(this) {
                    @Override
                    public void onResponse(BaseBean<GetBabyAnalyseResp> baseResp) {
                        if (CommonUtils.checkResp(baseResp)) {
                            babyAnalyseResp = baseResp.getResult();
                            // Keys each section by its sort value so the sections can be read back
                            // in ascending order. A duplicate sort value overwrites the earlier
                            // section, which shrinks the map and so the number of sections shown.
                            HashMap<Integer, GetBabyAnalyseResp.Detail> hashMap = new HashMap<>();
                            hashMap.put(babyAnalyseResp.getTalent().getSort(), babyAnalyseResp.getTalent());
                            hashMap.put(babyAnalyseResp.getHuman_dignity().getSort(), babyAnalyseResp.getHuman_dignity());
                            hashMap.put(babyAnalyseResp.getPsychological().getSort(), babyAnalyseResp.getPsychological());
                            hashMap.put(babyAnalyseResp.getPersonality().getSort(), babyAnalyseResp.getPersonality());
                            hashMap.put(babyAnalyseResp.getPotential().getSort(), babyAnalyseResp.getPotential());
                            hashMap.put(babyAnalyseResp.getPursuit().getSort(), babyAnalyseResp.getPursuit());
                            hashMap.put(babyAnalyseResp.getHandle().getSort(), babyAnalyseResp.getHandle());
                            hashMap.put(babyAnalyseResp.getInterpersonal_rp().getSort(), babyAnalyseResp.getInterpersonal_rp());
                            hashMap.put(babyAnalyseResp.getDegree_rational().getSort(), babyAnalyseResp.getDegree_rational());
                            hashMap.put(babyAnalyseResp.getEmotional_int().getSort(), babyAnalyseResp.getEmotional_int());
                            hashMap.put(babyAnalyseResp.getParent_child_rp().getSort(), babyAnalyseResp.getParent_child_rp());
                            detailHashMap.clear();

                            final ArrayList<Item> temp = new ArrayList<>();
                            // Walks sort keys 1..size, so the sections are expected to be numbered
                            // contiguously from 1.
                            for (int i = 1; i <= hashMap.size(); i++) {
                                GetBabyAnalyseResp.Detail detail = hashMap.get(i);
                                // Each section gives one title row with step 0, then one row per
                                // desc with steps 1..n, and every row carries n as its count.
                                // Example: a section with 4 descs yields steps 0,1,2,3,4, all with
                                // count 4.
                                Item item = new Item();
                                item.setText(detail.getTitle());
                                item.setTitle(true);
                                item.setCount(detail.getDesc().size());
                                item.setStep(0);
                                temp.add(item);
                                count = 0;
                                for (GetBabyAnalyseResp.Desc d : detail.getDesc()) {
                                    Item item2 = new Item();
                                    item2.setText(d.getTitle());
                                    item2.setCount(detail.getDesc().size());
                                    count++;
                                    item2.setStep(count);
                                    temp.add(item2);
                                }
                            }
                            count = 0;
                            // Reveal one item every 125 ms, then open the report
                            recyclerview.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Each run reveals one row and reposts itself, so a list of 40
                                    // rows takes about 40 × 125 ms = 5 s before the report opens.
                                    if (count < temp.size()) {
                                        datas.add(temp.get(count));
                                        adapter.notifyDataSetChanged();
                                        // Keeps the newest row in view as the list grows.
                                        recyclerview.smoothScrollToPosition(datas.size() - 1);
                                        count++;
                                        // After the increment, count indexes the next row to be
                                        // revealed, and that row's text is what the status line
                                        // names as being calculated. When none is left, the status
                                        // line is hidden.
                                        if (temp.size() > count) {
                                            tvProcess.setText(temp.get(count).getText() + "计算中…");
                                        } else {
                                            tvProcess.setVisibility(View.GONE);
                                            VdsAgent.onSetViewVisibility(tvProcess, View.GONE);
                                        }
                                        // Integer percentage of rows revealed so far. Example: 3
                                        // of 40 rows gives 300 / 40 = 7, and the last row gives
                                        // exactly 100.
                                        tvAllProgress.setText("已完成" + datas.size() * 100 / temp.size() + "%的计算");
                                        recyclerview.postDelayed(this, 125);
                                    } else {
                                        // Reached only after every row has been shown. The loop
                                        // stops here because this branch does not repost.
                                        BabySkillReportActivity.startSelf(BabyAnalyseLoadingActivity.this, id);
                                        finish();
                                    }
                                }
                            });
                        }
                    }
                }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extra is read before super.onCreate runs the base setup. If the extra is missing, id
        // stays 0.
        if (getIntent() != null) {
            id = getIntent().getIntExtra("id", 0);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts this screen for the given report id, which is later passed on unchanged to
     * BabySkillReportActivity.
     */
    public static void startSelf(Context context, int id) {
        Intent intent = new Intent(context, BabyAnalyseLoadingActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_baby_analyse_loading;
    }

    /**
     * Chooses between two row layouts: type 1 for title rows and type 2 for content rows. It also
     * drives the per-section percentage shown on the title row.
     */
    private class MultiDelegateAdapter extends BaseQuickAdapter<Item, BaseViewHolder> {

        public MultiDelegateAdapter() {
            // Starts with no data; the activity supplies the list through setNewData.
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<Item>() {
                @Override
                protected int getItemType(Item tabInfo) {
                    return tabInfo.isTitle() ? 1 : 2;
                }
            });
            getMultiTypeDelegate().registerItemType(1, R.layout.item_baby_loading_title).registerItemType(2, R.layout.item_baby_loading_content);
        }

        public void updateProgress(final int i) {
            if (progress != null) {
                progress.setText(i + "%");
            }
        }

        @Override
        protected void convert(final BaseViewHolder helper, Item item) {
            switch (helper.getItemViewType()) {
                case 1:
                    // A title row makes its own progress view the current target and resets it to
                    // 0%.
                    helper.setText(R.id.tv_title, item.getText());

                    progress = helper.getView(R.id.tv_progress);
                    updateProgress(0);
                    break;
                case 2:
                    helper.setText(R.id.tv_content, item.getText());
                    // A content row's percentage is step × 100 / count. Example: step 3 of 4 gives
                    // 75%, and the section's last row gives 100%.
                    updateProgress(item.getStep() * 100 / item.getCount());
                    break;
            }
        }
    }

    /**
     * One row of the list: its text, whether it is a section title, its position in the section
     * (step) and the section's desc count (count).
     */
    private class Item {
        private String  text;
        private boolean isTitle;
        private boolean animated;
        private int step;
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public boolean isAnimated() {
            return animated;
        }

        public void setAnimated(boolean animated) {
            this.animated = animated;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isTitle() {
            return isTitle;
        }

        public void setTitle(boolean title) {
            isTitle = title;
        }
    }
}
