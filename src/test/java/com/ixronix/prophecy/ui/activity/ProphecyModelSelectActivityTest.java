/*
 * Tests the model picker for a prophecy order, opened with the order_sn of a fresh question that
 * setUp creates for each test. Picking the free first model completes the order (status 2) and
 * opens the result. Paid models and membership cards go to OrderConfirmActivity, where payments
 * fail and the order stays at status 0. secondOrder first uses up the free question, so the first
 * model shows an unlock step instead. Tests clear that step by binding a phone, binding WeChat in
 * the settings or sharing, and backUntil resumes the screen until the next step appears.
 */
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
  /**
   * The controller is kept, not just the activity, so backUntil can pause and resume the screen.
   */
  private org.robolectric.android.controller.ActivityController<ProphecyModelSelectActivity> screen;

  private ProphecyModelSelectActivity open() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProphecyModelSelectActivity.class)
        .putExtra("order_sn", orderSn);
    screen = Robolectric.buildActivity(ProphecyModelSelectActivity.class, intent).setup();
    ProphecyModelSelectActivity a = screen.get();
    // Waits until the model list has drawn its first entry.
    AppRunner.runUntil(() -> AppRunner.withText(a.findViewById(R.id.recyclerview), "初级模型") != null);
    return a;
  }

  private int status() {
    // Reads the order's status from the server. Tests expect 2 after a free completion and 0 after
    // failed payments.
    return RetrofitUtil.getHttpApi().prophecyResult(orderSn).toBlocking().first().getResult().getOrder_info().getOrder_status();
  }

  @Before
  public void setUp() throws Exception {
    AppRunner.signInReady();
    orderSn = ProphecyQuestionInputActivityTest.order("今年我能升职吗");
  }

  /** A second question (the first free one is used up): the first model waits for its unlock, whose next step shows. */
  private android.view.View secondOrder(String next) {
    // Answers an earlier question first, so the free question is used up before the order under
    // test is made.
    ProphecyResultActivityTest.answered("上次问过的问题");
    orderSn = ProphecyQuestionInputActivityTest.order("这次面试能通过吗");
    android.view.View list = open().findViewById(R.id.recyclerview);
    AppRunner.runUntil(() -> AppRunner.withText(list, next + "，免费解锁初级模型") != null);
    return list;
  }

  /** Back on the screen (onResume reloads the models) until the first model's next step shows. */
  private void backUntil(android.view.View list, String text) {
    AppRunner.runUntil(() -> {
      // Each pause and resume reloads the models, and 0.3 s of run time lets the reply land before
      // the list is searched again.
      screen.pause().resume();
      AppRunner.run(0.3);
      return AppRunner.withText(list, text) != null;
    });
  }

  @Test
  public void bindingThePhoneIsTheFirstModelsFirstUnlockStep() throws Exception {
    android.view.View list = secondOrder("绑定手机号");
    AppRunner.tap(list, "去绑定");
    BindPhoneActivity bind = AppRunner.next(BindPhoneActivity.class);
    ProfileActivityTest.bindPhone(bind, ProfileActivityTest.newPhone());
    // Once the phone is bound, sharing is the remaining unlock step.
    backUntil(list, "分享给好友，免费解锁初级模型");
  }

  @Test
  public void aPhoneUserBindsWechatInTheSettingsToUnlock() throws Exception {
    ProfileActivityTest.signInByPhone();
    android.view.View list = secondOrder("绑定微信");
    AppRunner.tap(list, "去绑定");
    SettingActivity settings = AppRunner.next(SettingActivity.class);
    System.setProperty("stub.wechat.openid", "unlock-" + System.nanoTime());
    System.setProperty("stub.wechat.unionid", "unlock-" + System.nanoTime());
    settings.findViewById(R.id.tv_bind_wechat).performClick();
    AppRunner.runUntil(() -> "微信绑定成功".equals(AppRunner.toast()));
    backUntil(list, "分享给好友，免费解锁初级模型");
  }

  @Test
  public void aShareForAFreeChanceUnlocksTheFirstModelForThisOrder() throws Exception {
    String phone = ProfileActivityTest.newPhone();
    // Binds the phone through the API instead of the screen, so the list skips the bind step and
    // starts at sharing.
    RetrofitUtil.getHttpApi().getPhoneCode(phone, "").toBlocking().first();
    RetrofitUtil.getHttpApi().bindPhone(phone, AppRunner.server().smsCode(phone)).toBlocking().first();
    java.io.File dir = AppRunner.shareDir();
    android.view.View list = secondOrder("分享给好友");
    AppRunner.tap(list, "去分享");
    org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.tv_moment).performClick();
    AppRunner.runUntil(() -> dir.list().length > 0);
    // The shared file's name carries -weixin_circle, the target the moments button chose.
    assertTrue(dir.list()[0].contains("-weixin_circle"));
    backUntil(list, "已解锁，本次免费");
    AppRunner.tap(list, "初级模型");
    AppRunner.next(ProphecyResultActivity.class);
    // The unlocked model completes the order just as a free first question does, leaving status 2.
    assertEquals(2, status());
  }

  @Test
  public void theFreeFirstModelCompletesTheOrderAndShowsTheResult() {
    ProphecyModelSelectActivity a = open();
    AppRunner.tap(a.findViewById(R.id.recyclerview), "初级模型");
    ProphecyResultActivity result = AppRunner.next(ProphecyResultActivity.class);
    assertTrue(a.isFinishing());
    AppRunner.runUntil(() -> "今年我能升职吗".equals(((TextView) result.findViewById(R.id.tv_question_content)).getText().toString()));
    // The result screen shows the name of model level 1, the first model.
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
    // Wechat pay raises no toast to wait for, so a second of run time passes before the test
    // checks that the sheet is still open.
    AppRunner.run(1);
    assertFalse(confirm.isFinishing());
    assertEquals(0, status());
  }

  @Test
  public void aMembershipCardOpensTheVipPaymentWhichStaysUnpaid() {
    ProphecyModelSelectActivity a = open();
    // The card's listener is set only after loading, so the test waits for it before clicking.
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
