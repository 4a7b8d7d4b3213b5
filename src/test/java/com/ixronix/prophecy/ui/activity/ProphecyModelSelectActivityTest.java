package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.utils.ProphecyModelUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Choosing a model for an order: the free path completes it, paid ones go to OrderConfirmActivity and stay unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProphecyModelSelectActivityTest {

  private String orderSn;

  private ProphecyModelSelectActivity open() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProphecyModelSelectActivity.class)
        .putExtra("order_sn", orderSn);
    ProphecyModelSelectActivity a = Robolectric.buildActivity(ProphecyModelSelectActivity.class, intent).setup().get();
    AppRunner.runUntil(() -> AppRunner.withText(a.findViewById(R.id.recyclerview), "初级模型") != null);
    return a;
  }

  private int status() {
    return RetrofitUtil.getHttpApi().prophecyResult(orderSn).toBlocking().first().getResult().getOrder_info().getOrder_status();
  }

  @Before
  public void setUp() throws Exception {
    AppRunner.signInReady();
    orderSn = ProphecyQuestionInputActivityTest.order("今年我能升职吗");
  }

  @Test
  public void theFreeFirstModelCompletesTheOrderAndShowsTheResult() {
    ProphecyModelSelectActivity a = open();
    AppRunner.tap(a.findViewById(R.id.recyclerview), "初级模型");
    ProphecyResultActivity result = AppRunner.next(ProphecyResultActivity.class);
    assertTrue(a.isFinishing());
    AppRunner.runUntil(() -> "今年我能升职吗".equals(((TextView) result.findViewById(R.id.tv_question_content)).getText().toString()));
    assertEquals(ProphecyModelUtil.getModelName(1), ((TextView) result.findViewById(R.id.tv_model_level)).getText().toString());
    assertEquals(2, status());
  }

  @Test
  public void aPaidModelGoesToOrderConfirmWhereAlipayAndWechatLeaveItUnpaid() {
    AppRunner.tap(open().findViewById(R.id.recyclerview), "中级模型");
    OrderConfirmActivity confirm = AppRunner.next(OrderConfirmActivity.class);
    confirm.findViewById(R.id.iv_alipay_check).performClick();
    AppRunner.run(0.1);
    confirm.findViewById(R.id.tv_submit).performClick();
    AppRunner.runUntil(() -> "支付失败".equals(AppRunner.toast()));
    AppRunner.run(0.1);
    confirm.findViewById(R.id.iv_wechat_check).performClick();
    AppRunner.run(0.1);
    confirm.findViewById(R.id.tv_submit).performClick();
    AppRunner.run(1);
    assertFalse(confirm.isFinishing());
    assertEquals(0, status());
  }

  @Test
  public void aMembershipCardOpensTheVipPaymentWhichStaysUnpaid() {
    ProphecyModelSelectActivity a = open();
    AppRunner.runUntil(() -> a.findViewById(R.id.fl_month_vip).hasOnClickListeners());
    a.findViewById(R.id.fl_month_vip).performClick();
    OrderConfirmActivity confirm = AppRunner.next(OrderConfirmActivity.class);
    assertEquals(OrderConfirmActivity.PAY_MODE_VIP, confirm.getIntent().getStringExtra("payMode"));
    confirm.findViewById(R.id.iv_alipay_check).performClick();
    AppRunner.run(0.1);
    confirm.findViewById(R.id.tv_submit).performClick();
    AppRunner.runUntil(() -> "支付失败".equals(AppRunner.toast()));
    assertFalse(com.ixronix.prophecy.base.MyApp.getUser_2().isIs_vip());
  }
}
