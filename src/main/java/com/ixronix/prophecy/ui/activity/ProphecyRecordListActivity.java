/*
 * Shows the user's paged list of prophecy orders and lets them pay, view results, give feedback or
 * delete an unpaid order from each row. Pull-to-refresh and load-more ask the OrderListPresenter
 * for a page, and the presenter answers through responseCallback and orderHidden. Rows show state
 * from the shared orderData list through the inner Adapter, and taps go through handleClick. The
 * needRefresh flag and the selected field are shared between row taps, the delete dialog, onResume
 * and onActivityResult, so a screen opened from a row can change one item without a full reload.
 */
package com.ixronix.prophecy.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.OrderListResp;
import com.ixronix.prophecy.ui.contract.OrderListContract;
import com.ixronix.prophecy.ui.presenter.OrderListPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.ProphecyModelUtil;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.TimeUtilsNew;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.view.CustomAlertDialog;
import com.ixronix.prophecy.view.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the contract view for OrderListPresenter, which is attached in initView before any
 * request is made.
 */
public class ProphecyRecordListActivity extends BaseActivity<OrderListPresenter> implements OrderListContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Holds the last page number loaded, 1 after a refresh and the server's current page after
     * each load-more that returns orders.
     */
    private Adapter adapter;
    private int page;
    /**
     * The same list object is given to the adapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<OrderListResp.OrderData> orderData = new ArrayList<>();
    private CustomAlertDialog dialog;

    /**
     * A single-use skip: when false, the next onResume resets it to true and does not reload.
     */
    private boolean needRefresh = true;

    /**
     * The order last chosen for feedback or deletion, read later by the dialog's confirm button
     * and by onActivityResult.
     */
    private OrderListResp.OrderData selected;

    @Override
    public int getLayoutId() {
        return R.layout.activity_prophecy_record_list;
    }

    @Override
    protected void initView() {
        setHeaderTitle("预测记录");
        RVUtils.setLinearLayout(recyclerview, this);
        adapter = new Adapter(R.layout.item_prophecy_record, orderData);
        recyclerview.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 20)));
        recyclerview.setAdapter(adapter);

        // Both handlers wait one second on the RecyclerView's message queue before making the
        // request.
        refreshlayout.setOnRefreshListener(refreshLayout ->
                recyclerview.postDelayed(this::onRefresh, 1000));
        refreshlayout.setOnLoadMoreListener(refreshLayout ->
                recyclerview.postDelayed(this::onLoadMore, 1000));

        // Must come after the listeners are set and before onResume, which calls the presenter.
        mPresenter.attachView(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // needRefresh starts true, so the first resume always loads page 1; coming back from a
        // screen opened by handleClick skips one reload.
        if (!needRefresh) {
            needRefresh = true;
            return;
        }

        onRefresh();
    }

    private void onRefresh() {
        page = 1;
        mPresenter.orderList(page);
    }

    private void onLoadMore() {
        // Asks for the page after the last one loaded, so a load-more from page 2 asks for page 3.
        mPresenter.orderList(page + 1);
    }


    /**
     * Inactive buttons get a gradient drawable with radius 25 in shadowColor; active ones get the
     * blue button drawable.
     */
    private void setSubmitButton(View submitBtn, boolean isActive) {
        if (isActive) {
            submitBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_normal_blue));
        } else {
            int shadowColor = 0x808890A1;
            submitBtn.setBackgroundDrawable(
                    CommonUtilsKt.INSTANCE.getGradientDrawable(shadowColor, 25, 0, 0));
        }

    }

    /**
     * Binds one order to an item_prophecy_record row, setting the feedback button, delete button
     * and row click for its state.
     */
    private class Adapter extends BaseQuickAdapter<OrderListResp.OrderData, BaseViewHolder> {

        public Adapter(int layoutResId, List<OrderListResp.OrderData> data) {
            super(layoutResId, data);
        }

        /**
         * Later blocks overwrite the feedback text, style and listeners set by earlier ones, so
         * their order decides the final row. For example, an unpaid order that also has a future
         * feedback time ends with the pay text and an active button, because the unpaid block runs
         * last.
         */
        @Override
        protected void convert(BaseViewHolder helper, OrderListResp.OrderData item) {


            helper.setText(R.id.tv_prophecy_content, item.getForcast_content());
            helper.setText(R.id.tv_order_number, String.format("订单编号 %s", item.getOrder_sn()));
            helper.setText(R.id.tv_order_time, item.getCreated_at());

            String status = ProphecyModelUtil.getOrderStatus(item.getOrder_status());

            // 未读显示新标记，否则显示状态文字
            if (item.getIs_read() == 0) {
                // Rows are reused, so each branch sets both the new mark and the status text, so
                // that values from a previous item cannot remain.
                helper.setVisible(R.id.tv_new, true);
                helper.setGone(R.id.tv_read_status, false);
            } else {
                helper.setVisible(R.id.tv_read_status, true);
                helper.setGone(R.id.tv_new, false);
                helper.setText(R.id.tv_read_status, status);
            }

            // 如果已反馈
            if (item.isFeedback_status()) {
                setSubmitButton(helper.getView(R.id.tv_feedback), false);
                ((TextView)helper.getView(R.id.tv_feedback)).setTextColor(getResources().getColor(R.color.white));
                helper.setOnClickListener(R.id.tv_feedback, null);
                helper.setText(R.id.tv_feedback, "已提交反馈结果");
            }  else {
                // 没有反馈
                helper.setTag(R.id.tv_feedback, item);
                helper.setOnClickListener(R.id.tv_feedback, v -> {
                    VdsAgent.lambdaOnClick(v);
                    handleClick(v);
                });
                helper.setText(R.id.tv_feedback, "提供结果反馈，获1点积分");

                // 预测完成时按钮可用
                if (status.equals("预测完成")) {
                    setSubmitButton(helper.getView(R.id.tv_feedback), true);
                    ((TextView) helper.getView(R.id.tv_feedback)).setTextColor(getResources().getColor(R.color.button_text_color));
                } else {
                    setSubmitButton(helper.getView(R.id.tv_feedback), false);
                    ((TextView) helper.getView(R.id.tv_feedback)).setTextColor(getResources().getColor(R.color.white));
                }
            }

            // 预测中时不可反馈
            if (status.equals("预测中")) {
                // Only the text changes here; the style and listener from the block above stay in
                // place.
                helper.setText(R.id.tv_feedback, "预测中，暂时无法反馈");
            }

            // 等待时间
            long timeLong = item.getCan_feedback_time() * 1000L;
            // Seconds are turned into milliseconds in long arithmetic; a value 90 seconds ahead of
            // now gives the wait text and a greyed button.
            if (timeLong > System.currentTimeMillis()) {
                helper.setText(R.id.tv_feedback, TimeUtilsNew.getFitTimeSpanByNow(timeLong, 2) + "后可反馈");
                setSubmitButton(helper.getView(R.id.tv_feedback), false);
                ((TextView)helper.getView(R.id.tv_feedback)).setTextColor(getResources().getColor(R.color.white));
            }

            // The row tag and listener are set for every order, and the unpaid branch below
            // replaces this listener.
            helper.setTag(R.id.rl_prophecy_content, item);
            helper.setOnClickListener(R.id.rl_prophecy_content, v -> {
                VdsAgent.lambdaOnClick(v);
                handleClick(v);
            });

            // 待支付
            if (item.getOrder_status() == 0) {
                // Unpaid orders (status 0) hide the new mark, send both the row and the button to
                // model selection or the result screen, and show the delete button.
                helper.setVisible(R.id.tv_unpay, true);
                helper.setVisible(R.id.tv_new, false);


                // 点击整体可以，选择模型查看答案
                helper.setOnClickListener(R.id.rl_prophecy_content, v -> {
                    VdsAgent.lambdaOnClick(v);
                    // 已经解锁，可直接查看
                    if (item.isHas_answer()) {
                        ProphecyFakeResultActivity.startSelf(getActivity(), item.getOrder_sn());
                    } else {
                        // 未解锁
                        ProphecyModelSelectActivity.startFromChat(getActivity(), item.getOrder_sn());
                    }
                });

                helper.setText(R.id.tv_feedback, "选择模型查看答案");
                setSubmitButton(helper.getView(R.id.tv_feedback), true);
                ((TextView)helper.getView(R.id.tv_feedback)).setTextColor(getResources().getColor(R.color.button_text_color));
                helper.setOnClickListener(R.id.tv_feedback, v -> {
                    VdsAgent.lambdaOnClick(v);
                    ProphecyModelSelectActivity.startFromChat(getActivity(), item.getOrder_sn());
                });
                helper.setVisible(R.id.tv_delete, true);
                helper.setOnClickListener(R.id.tv_delete, v -> {
                    VdsAgent.lambdaOnClick(v);
                    // Records which order the dialog will delete, because the dialog is shared by
                    // all rows.
                    getActivity().selected = item;
                    getActivity().showDialog();
                });
            } else {
                helper.setVisible(R.id.tv_unpay, false);
                helper.setGone(R.id.tv_delete, false);
            }
        }

        /**
         * Gives the lambdas access to the outer activity's private selected field and showDialog.
         */
        private ProphecyRecordListActivity getActivity() {
            return ProphecyRecordListActivity.this;
        }
    }


    /**
     * Both refresh and load-more are finished first so the spinner stops even when the response
     * fails or is empty.
     */
    @Override
    public void responseCallback(BaseBean<OrderListResp> resp) {

        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();

        if (CommonUtils.checkResp(resp)) {
            OrderListResp data = resp.getResult();

            if (data.getCurrent_page() == 1) {
                // Page 1 replaces the list, and later pages are appended below.
                orderData.clear();
            }
            // An empty data list leaves the load-more setting as it was.
            if (!ListUtil.isNotEmpty(data.getData())) {
                adapter.notifyDataSetChanged();
                return;
            }
            page = data.getCurrent_page();
            // 已到最后一页时关闭加载更多
            if (data.getCurrent_page() >= data.getLast_page()) {
                // With current_page 3 and last_page 3, load-more is turned off; with current_page
                // 2 of 3 it stays on.
                refreshlayout.setEnableLoadMore(false);
            } else {
                refreshlayout.setEnableLoadMore(true);
            }
            orderData.addAll(data.getData());
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void orderHidden(BaseBean<List> resp) {
        if (CommonUtils.checkResp(resp)) {
            ToastShow.showCorrect(this, "删除记录成功");
            // Removes the order chosen in the delete dialog from the local list, without reloading
            // from the server.
            orderData.remove(selected);
            adapter.notifyDataSetChanged();
        } else {
            ToastShow.showError(this, "删除记录出错");
        }
    }

    private void showDialog() {
        // The dialog is built once and reused; its listener reads selected when tapped, so it
        // always deletes the latest chosen order.
        if (dialog == null) {
            dialog = new CustomAlertDialog(this, R.style.CustomDialog);
            dialog.setTitle("确定删除这条预测记录？");
            dialog.setConfirm("确定");
            dialog.setCancel("取消");
            dialog.setClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                dialog.dismiss();
                // Any button dismisses the dialog, and only the confirm button sends the hide
                // request.
                if (v.getId() == R.id.tv_confirm) {
                    mPresenter.orderHidden(selected.getOrder_sn());
                }
            });
        }

        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventHandle(Integer eventCode) {
        // Event code 10000 closes this screen, and other codes do nothing.
        if (eventCode == 10000)
            finish();
    }

    private void handleClick(View v) {

        // The order comes from the tag set in convert on the tapped view.
        OrderListResp.OrderData item = (OrderListResp.OrderData) v.getTag();

        if (v.getId() == R.id.tv_feedback) {
            String status = ProphecyModelUtil.getOrderStatus(item.getOrder_status());
            if (status.equals("预测中")) {
                ToastShow.showError(this, "该订单正在预测中，暂时无法反馈");
                return;
            }

            if (status.equals("无法预测")) {
                ToastShow.showError(this, "该订单无法预测，暂时无法反馈");
                return;
            }

            // Same seconds-to-milliseconds check as in convert, so a tap before the feedback time
            // only shows a toast.
            if (item.getCan_feedback_time() * 1000L > System.currentTimeMillis()) {
                ToastShow.showError(this, "该订单未到可反馈时间");
                return;
            }

            // Stops the list from reloading on return, so the local change made in
            // onActivityResult stays visible.
            needRefresh = false;
            selected = item;
            // The last argument is request code 1, which onActivityResult checks for.
            ProphecyFeedbackActivity.startSelf(this, item.getOrder_sn(), item.getCan_feedback_time(), 1);
        } else if (v.getId() == R.id.rl_prophecy_content) {
            needRefresh = false;
            ProphecyResultActivity.startSelf(this, item.getOrder_sn());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On a successful feedback result, only the selected order is marked as fed back and the
        // rows are redrawn.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            selected.setFeedback_status(true);
            adapter.notifyDataSetChanged();
        }
    }
}
