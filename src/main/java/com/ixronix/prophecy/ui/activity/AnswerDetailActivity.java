/*
 * One order seen from the answerer's side (opened from the pending and answered lists with an
 * order_sn): shows the question, model level and order number, and sends the typed answer
 * through orderAnswer. An order that already has an answer (result lines) shows it read-only.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.OrderDetailResp;
import com.ixronix.prophecy.ui.contract.AnswerDetailContract;
import com.ixronix.prophecy.ui.presenter.AnswerDetailPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.ProphecyModelUtil;
import com.ixronix.prophecy.utils.TextUtils;
import com.ixronix.prophecy.utils.ToastShow;

import java.util.List;

public class AnswerDetailActivity extends BaseActivity<AnswerDetailPresenter> implements AnswerDetailContract.View {

    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_prophecy_content)
    TextView tvProphecyContent;
    @BindView(R.id.et_answer)
    EditText etAnswer;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Order number from the intent extra "orderSn"; used both to load the order and to submit the
     * answer.
     */
    private String orderSn;

    public static void startSelf(Context context, String orderSn) {
        Intent intent = new Intent(context, AnswerDetailActivity.class);
        intent.putExtra("orderSn", orderSn);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extra is read before super.onCreate; initView sends orderSn to the presenter, so the
        // field must already be set whenever initView runs.
        if (getIntent() != null) {
            orderSn = getIntent().getStringExtra("orderSn");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_detail;
    }

    @Override
    protected void initView() {
        setHeaderTitle("订单详情");
        // The view is attached before orderDetails is requested, so the reply has a view to call
        // back.
        mPresenter.attachView(this, this);
        tvSubmit.setOnClickListener(v -> {
            // Trimmed first, so an answer of only spaces counts as empty and is refused with a
            // toast.
            String answer = etAnswer.getText().toString().trim();
            if (TextUtils.isEmpty(answer)) {
                ToastShow.showError(pContext, "请输入解答");
            } else {
                mPresenter.orderAnswer(orderSn, answer);
            }
        });
        mPresenter.orderDetails(orderSn);
    }

    @Override
    public void responseCallback(BaseBean<OrderDetailResp> bean) {
        if (CommonUtils.checkResp(bean)) {
            OrderDetailResp order = bean.getResult();
            // The order number follows the fixed label, and the level is mapped to a model name
            // through ProphecyModelUtil.
            tvOrderNumber.setText(String.format("订单编号 %s", order.getOrder_sn()));
            tvLevel.setText(ProphecyModelUtil.getModelName(order.getLevel()));
            tvProphecyContent.setText(order.getForcast_content());
            // When the order already has result lines they are joined one per line, the box is
            // disabled and submit hidden, so the order cannot be answered twice from here.
            if (ListUtil.isNotEmpty(order.getResult())) {
                etAnswer.setText(android.text.TextUtils.join("\n", order.getResult()));
                etAnswer.setEnabled(false);
                tvSubmit.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void orderAnswerResp(BaseBean<List> bean) {
        // Only a reply passing checkResp closes the screen; otherwise it stays open with the typed
        // answer.
        if (CommonUtils.checkResp(bean)) {
            ToastShow.showCorrect(pContext, "解答已提交");
            finish();
        }
    }
}
