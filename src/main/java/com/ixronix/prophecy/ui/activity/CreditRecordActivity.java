/*
 * Shows the user's credit change records as a paged list in a RecyclerView inside a
 * SmartRefreshLayout, fetched with HttpConnect.getCreditChangeLog. initView builds the adapter
 * over the shared data list, wires pull-to-refresh (back to page 1) and load-more (next page),
 * then starts the first load. getData runs the request through the presenter; each response stops
 * both refresh animations, replaces the list on page 1 or appends on later pages, and enables
 * load-more only while more records remain. An empty list shows an empty view whose link leads to
 * the home screen.
 */
package com.ixronix.prophecy.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetCreditRecordResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.view.StatueBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CreditRecordActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.statusbarView)
    StatueBarView   statusbarView;
    @BindView(R.id.tv_title)
    TextView        tvTitle;
    @BindView(R.id.img_right)
    ImageView       imgRight;
    @BindView(R.id.tv_right)
    TextView        tvRight;
    @BindView(R.id.img_back)
    ImageView       imgBack;
    @BindView(R.id.go_back)
    RelativeLayout  goBack;
    @BindView(R.id.divider)
    View            divider;
    @BindView(R.id.rl_toolbar)
    RelativeLayout  rlToolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout    llToolbar;
    @BindView(R.id.recyclerview)
    RecyclerView    recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * The adapter holds this same list instance, so getData changes it in place and then calls
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    private List<GetCreditRecordResp.Data> data = new ArrayList<>();
    private Adapter adapter;
    /**
     * 1-based page number sent with each request; refreshData sets it back to 1 and load-more
     * sets it to the page after the last one loaded before fetching.
     */
    private int page = 1;
    private int loadedPage = 1;

    @Override
    protected void initView() {

        setHeaderTitle("积分记录");

        RVUtils.setLinearLayout(recyclerview, pContext);

        adapter = new Adapter(R.layout.item_credit_record, data);

        recyclerview.setAdapter(adapter);

        adapter.setEmptyView(R.layout.empty_view_no_credit_record, recyclerview);

        // getEmptyView returns the view inflated by setEmptyView on the line above, so this lookup
        // must come after that call.
        TextView tv_goto_lucky_calendar = adapter.getEmptyView().findViewById(R.id.tv_goto_lucky_calendar);

        tv_goto_lucky_calendar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            CommonUtils.gotoHome(pContext);
        });

        refreshlayout.setOnRefreshListener(refreshLayout -> refreshData());
        refreshlayout.setOnLoadMoreListener(refreshLayout -> {
            // Set before getData so the request asks for the next page, and because page
            // is no longer 1 the response is appended rather than replacing the list.
            page = loadedPage + 1;
            getData();
        });

        refreshData();
    }

    private void refreshData() {
        page = 1;
        getData();
    }

    private void getData() {

        mPresenter.addSubscription(
                HttpConnect.INSTANCE.getCreditChangeLog(page)
                        .subscribe(new HttpSubscriber<BaseBean<GetCreditRecordResp>>(pContext) {
                            @Override
                            public void onResponse(BaseBean<GetCreditRecordResp> baseBean) {

                                // Both finish calls run on every response, before checkResp, so
                                // the refresh or load-more animation stops even when the response
                                // is rejected.
                                refreshlayout.finishLoadMore();
                                refreshlayout.finishRefresh();

                                if (CommonUtils.checkResp(baseBean)) {
                                    // Page 1 means a refresh, so old rows are dropped first; for
                                    // page 2 and later the new rows go after those already shown.
                                    if (page == 1)
                                        data.clear();
                                    data.addAll(baseBean.getResult().getData());
                                    loadedPage = page;
                                    adapter.notifyDataSetChanged();
                                    // Load-more stays on while the last record index returned is
                                    // below the total, e.g. to=20, total=45 keeps it on, while
                                    // to=45, total=45 turns it off.
                                    refreshlayout.setEnableLoadMore(baseBean.getResult().getTo() < baseBean.getResult().getTotal());
                                }
                            }
                        }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_record;
    }

    /**
     * Binds one GetCreditRecordResp.Data record to the item_credit_record row layout.
     */
    private class Adapter extends BaseQuickAdapter<GetCreditRecordResp.Data, BaseViewHolder> {

        public Adapter(@Nullable int layoutResId, List<GetCreditRecordResp.Data> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetCreditRecordResp.Data item) {

            helper.setText(R.id.tv_content, item.getRemark());
            helper.setText(R.id.tv_time, item.getCreated_at());
            helper.setText(R.id.tv_number, item.getNum_str());
            // Only the balance gets a fixed label prefixed; the other three fields are shown as
            // the server returns them.
            helper.setText(R.id.tv_amount, "积分余额 " + item.getAfter_num());
        }
    }
}
