/*
 * Shows a paged, refreshable list of orders from the presenter and opens a detail screen when a
 * row is tapped. initView attaches the adapter to the shared datas list, asks for the first page,
 * and wires the refresh and load-more gestures. Each gesture waits 1000 ms, sets needClear and
 * page, and calls mPresenter.pendingOrders. responseCallback reads those two fields to decide
 * whether to replace or extend datas. It turns load-more off once the last page has been reached.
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

//已解答
public class AnaweredFragment extends BaseFragment<AnswerPresenter, BaseBean<PenddingOrderResp>> implements AnswerContract.View {

    /**
     * Assigned by AnaweredFragment$$ViewBinder before initView runs, and set back to null when
     * that binder unbinds.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    private Adapter adapter;
    /**
     * This is the same list instance the adapter is built on in initView, so changing it and then
     * calling notifyDataSetChanged updates the screen; reassigning the field would detach it from
     * the adapter.
     */
    private List<PenddingOrderResp.OrderData> datas = new ArrayList<>();
    /**
     * Set by onRefresh or onLoadMore just before each request and read in responseCallback: true
     * replaces the rows, false appends to them.
     */
    private boolean needClear;
    /**
     * The 1-based number of the page most recently requested; responseCallback compares it with
     * the server's last_page.
     */
    private int page;

    @Override
    public void responseCallback(BaseBean<PenddingOrderResp> data) {
        // The refresh and load indicators stop before the response is checked, so a reply that
        // fails checkResp still ends the spinner.
        CommonUtils.stopRefreshAndLoadMore(refreshlayout);
        if (CommonUtils.checkResp(data)) {
            // A refresh sets needClear, so page 1 replaces the old rows instead of being added
            // after them.
            if (needClear) {
                datas.clear();
            }
            datas.addAll(data.getResult().getData());
            adapter.notifyDataSetChanged();
            // Example: with last_page 3, a refresh requests page 1 and two load-mores raise page
            // to 3; since 3 >= 3, load-more is switched off.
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
        // Restarts paging from the first page, which is the page that responseCallback then
        // replaces the list with.
        page = 1;
        refreshlayout.setEnableLoadMore(true);
        mPresenter.pendingOrders(2, page);
    }

    private void onLoadMore() {
        // a further page is appended, not replacing the list
        needClear = false;
        // page is raised before the request is sent, so responseCallback compares last_page
        // against the page that was actually asked for.
        page++;
        mPresenter.pendingOrders(2, page);
    }

    @Override
    protected void initView(View rootView) {
        RVUtils.setLinearLayout(recyclerview, getContext());
        adapter = new Adapter(R.layout.item_answered, datas);
        recyclerview.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getContext(), 20)));
        recyclerview.setAdapter(adapter);
        // Requests the first page before any listeners are attached, so the list fills without a
        // pull gesture.
        onRefresh();
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Each pull is answered only after a 1000 ms delay, posted to the RecyclerView so
                // that it runs on the UI thread.
                recyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The qualified call is needed because the listener's own onRefresh method
                        // would otherwise shadow the fragment's private onRefresh.
                        AnaweredFragment.this.onRefresh();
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
                        AnaweredFragment.this.onLoadMore();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_answered_list;
    }

    /**
     * Binds each OrderData to the item_answered layout, filling the content, level name, order
     * number and creation time.
     */
    private class Adapter extends BaseQuickAdapter<PenddingOrderResp.OrderData, BaseViewHolder> {

        public Adapter(int layoutResId, List<PenddingOrderResp.OrderData> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PenddingOrderResp.OrderData item) {
            helper.setText(R.id.tv_prophecy_content, item.getForcast_content());
            helper.setText(R.id.tv_read_status, ProphecyModelUtil.getModelName(item.getLevel()));
            helper.setText(R.id.tv_order_number, String.format("订单编号 %s", item.getOrder_sn()));
            helper.setText(R.id.tv_order_time, item.getCreated_at());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the GrowingIO agent before the detail screen is opened.
                    VdsAgent.onClick(this, v);
                    // item is final and captured per row, so each row opens the detail screen for
                    // its own order_sn.
                    AnswerDetailActivity.startSelf(AnaweredFragment.this.getContext(),item.getOrder_sn());
                }
            });
        }
    }
}
