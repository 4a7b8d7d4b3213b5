/*
 * Shows a paged list of withdrawal records. initView loads page 0, wires pull-to-refresh to reset
 * the page and raise the refresh flag, and wires load-more to request the next page. Each page
 * comes back through responseCallback, which clears the list only after a refresh, appends the
 * page, redraws the adapter and turns load-more off once getTo reaches getTotal.
 */
package com.ixronix.prophecy.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.WithdrawRecordResp;
import com.ixronix.prophecy.ui.contract.WalletWithdrawRecordContract;
import com.ixronix.prophecy.ui.presenter.WalletWithdrawRecordPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.view.StatueBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class WalletWithdrawRecordActivity extends BaseActivity<WalletWithdrawRecordPresenter> implements WalletWithdrawRecordContract.View {

    @BindView(R.id.statusbarView)
    StatueBarView statusbarView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.divider)
    View divider;


    private Adapter adapter;
    /**
     * The same list object is handed to Adapter, so rows change by clearing or appending here and
     * then calling notifyDataSetChanged; it is never reassigned.
     */
    private List<WithdrawRecordResp.Data> data = new ArrayList<>();
    /**
     * Raised only by pull-to-refresh and lowered by the next successful response, so that response
     * replaces the list instead of extending it.
     */
    private boolean refresh;
    /**
     * Zero-based index of the page last requested; load-more increments it before asking.
     */
    private int page;

    @Override
    protected void initView() {
        setHeaderTitle("提现记录");
        mPresenter.attachView(this, this);
        mPresenter.getWithdrawRecord(0);


        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh = true;
                // After pages 0, 1 and 2 have loaded, a refresh sets page back to 0, so the next
                // load-more asks for page 1 again.
                page = 0;
                refreshlayout.setEnableLoadMore(true);
                mPresenter.getWithdrawRecord(page);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                mPresenter.getWithdrawRecord(page);
            }
        });

        adapter = new Adapter(R.layout.item_wallet_withdraw_record, data);
        RVUtils.setLinearLayout(recyclerview, this);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void responseCallback(BaseBean<WithdrawRecordResp> response) {

        if (CommonUtils.checkResp(response)) {
            // Both spinners are stopped because the response does not say which gesture asked for
            // it.
            refreshlayout.finishRefresh();
            refreshlayout.finishLoadMore();
            if (refresh) {
                data.clear();
                refresh = false;
            }
            data.addAll(response.getResult().getData());
            adapter.notifyDataSetChanged();
            // For example, getTo 40 and getTotal 40 means the last record has arrived, so
            // load-more is switched off.
            if (response.getResult().getTo() >= response.getResult().getTotal()) {
                refreshlayout.setEnableLoadMore(false);
            }
            // Checked after merging, so the toast appears only when there are no records at all,
            // not when a later page comes back empty.
            if (data.isEmpty()) {
                ToastShow.showCorrect(this, "暂无提现记录");
            }
        } else {
            refreshlayout.finishRefresh();
            refreshlayout.finishLoadMore();
            if (!refresh && page > 0) {
                page--;
            }
        }


    }

    /**
     * Maps a status code to the suffix shown after the amount; any code other than 0, 1 or 2 gives
     * an empty suffix.
     */
    private String getStatus(int status) {
        String str = "";
        switch (status) {
            case 0:
                str = " (审核中)";
                break;
            case 1:
                str = " (打款成功)";
                break;
            case 2:
                str = " (打款失败)";
                break;
        }
        return str;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_withdraw_record;
    }

    private class Adapter extends BaseQuickAdapter<WithdrawRecordResp.Data, BaseViewHolder> {

        public Adapter(int layoutResId, List<WithdrawRecordResp.Data> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WithdrawRecordResp.Data item) {
            helper.setText(R.id.tv_time, item.getCreated_at());
            // The amount is parsed with Float.valueOf and printed with two decimals after a minus
            // sign, so an amount of 12.5 with status 1 reads -12.50 followed by the status-1
            // suffix.
            helper.setText(R.id.tv_music_coin, "-" + String.format("%.2f", Float.valueOf(item.getAmount())) + getStatus(item.getStatus()));
            helper.setText(R.id.tv_account, item.getAccount());
        }
    }
}
