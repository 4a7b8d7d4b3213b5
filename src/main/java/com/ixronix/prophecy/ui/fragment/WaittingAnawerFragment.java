/*
 * Shows pending orders in a paged list with pull-to-refresh and load-more. initView sets up the
 * RecyclerView over the shared datas list, asks for page 1, and wires both gestures to delayed
 * calls of onRefresh and onLoadMore. Each of those sets needClear and page before asking the
 * presenter for that page. responseCallback later reads both fields to replace or extend the rows
 * and to stop load-more at the last page. Tapping a row's feedback button opens the answer detail
 * for that order.
 */
package com.ixronix.prophecy.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseFragment;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.PenddingOrderResp;
import com.ixronix.prophecy.ui.activity.AnswerDetailActivity;
import com.ixronix.prophecy.ui.contract.AnswerContract;
import com.ixronix.prophecy.ui.presenter.AnswerPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.ProphecyModelUtil;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.view.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WaittingAnawerFragment extends BaseFragment<AnswerPresenter, BaseBean<PenddingOrderResp>> implements AnswerContract.View {

    private Adapter adapter;
    /**
     * The adapter is given this same list object, so rows change by editing it in place and then
     * calling notifyDataSetChanged; assigning a new list here would leave the adapter showing the
     * old one.
     */
    private List<PenddingOrderResp.OrderData> datas = new ArrayList<>();

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Number of the page last requested: reset to 1 by onRefresh and increased by one before each
     * load-more request.
     */
    private int page;
    /**
     * Set just before each request and read in responseCallback: true replaces the current rows
     * with the reply, false appends the reply to them.
     */
    private boolean needClear;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_wait_answer_list;
    }

    @Override
    protected void initView(View view) {

        RVUtils.setLinearLayout(recyclerview, getContext());
        adapter = new Adapter(R.layout.item_waitting_answer, datas);
        // The 20 dp gap is converted to pixels for the device's screen density.
        recyclerview.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getContext(), 20)));
        recyclerview.setAdapter(adapter);

        // The first page is requested at once, before the gesture listeners are attached.
        onRefresh();

        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The reload runs one second after the pull, posted on the recycler view's message
                // queue.
                recyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WaittingAnawerFragment.this.onRefresh();
                    }
                }, 1000);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                recyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WaittingAnawerFragment.this.onLoadMore();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void responseCallback(BaseBean<PenddingOrderResp> data) {
        // Both indicators stop even when the reply fails checkResp, which leaves the rows
        // unchanged.
        CommonUtils.stopRefreshAndLoadMore(refreshlayout);
        if (CommonUtils.checkResp(data)) {
            if (needClear) {
                datas.clear();
            }
            datas.addAll(data.getResult().getData());
            adapter.notifyDataSetChanged();
            // Example: with last_page 3, the reply to page 3 turns load-more off, and the next
            // onRefresh turns it back on.
            if (page >= data.getResult().getLast_page()) {
                refreshlayout.setEnableLoadMore(false);
            }
        } else if (!needClear) {
            // A failed load-more reply puts the page back, so the same page is asked for again.
            page--;
        }
    }

    private void onRefresh() {
        needClear = true;
        page = 1;
        mPresenter.pendingOrders(1, page);
        // Load-more is turned back on here because the last-page check may have turned it off
        // earlier.
        refreshlayout.setEnableLoadMore(true);
    }

    private void onLoadMore() {
        needClear = false;
        // The page is increased before the request, so responseCallback compares the page just
        // asked for with last_page.
        page++;
        mPresenter.pendingOrders(1, page);
    }

    private class Adapter extends BaseQuickAdapter<PenddingOrderResp.OrderData, BaseViewHolder> {

        public Adapter(int layoutResId, List<PenddingOrderResp.OrderData> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PenddingOrderResp.OrderData item) {
            helper.setText(R.id.tv_prophecy_content, item.getForcast_content());
            // The order's level is shown as the display name that ProphecyModelUtil maps it to.
            helper.setText(R.id.tv_read_status, ProphecyModelUtil.getModelName(item.getLevel()));
            // The order_sn is shown after a fixed label.
            helper.setText(R.id.tv_order_number, String.format("订单编号 %s", item.getOrder_sn()));
            helper.setText(R.id.tv_order_time, item.getCreated_at());
            helper.setOnClickListener(R.id.tv_feedback, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // The click is reported to the GrowingIO agent first, and then handled.
                    VdsAgent.onClick(this, v);
                    // item is final, so each row's listener opens the detail for its own order_sn.
                    AnswerDetailActivity.startSelf(WaittingAnawerFragment.this.getContext(), item.getOrder_sn());
                }
            });
        }
    }
}
