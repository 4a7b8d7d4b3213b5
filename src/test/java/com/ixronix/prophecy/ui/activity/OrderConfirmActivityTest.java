/*
 * Drives the order confirmation screen through its pay modes. open builds it from a payMode extra
 * and an optional data bundle, and other tests reach it by tapping through the membership cards,
 * the activation prompt or the baby report. Each test checks the prices the sheet renders, then
 * taps submit. It asserts that the sheet stays open and nothing turns paid, because every pay
 * attempt here ends unpaid. setUp signs a user in before each test, and the baby tests sign in
 * again with signInReady.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.view.CustomMessageDialog;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pay sheet: membership, portrait and baby modes; every pay answer is unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {

  @Before
  public void setUp() throws Exception {
    AppRunner.signIn();
  }

  /**
   * Passes data as given, so the membership mode runs with a null bundle. Because the activity
   * goes through setup, it is created, started and resumed before any check.
   */
  private static OrderConfirmActivity open(String mode, android.os.Bundle data) {
    Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class)
        .putExtra("payMode", mode).putExtra("data", data);
    return Robolectric.buildActivity(OrderConfirmActivity.class, i).setup().get();
  }

  private static String text(android.app.Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  @Test
  public void monthMembershipShowsItsPriceAndTheAlipayAnswerIsUnpaid() {
    OrderConfirmActivity a = open(OrderConfirmActivity.PAY_MODE_VIP, null);
    // The membership price arrives after the screen opens, so the test waits for it. The amount to
    // pay is the same ¥30 shown with two decimals.
    AppRunner.runUntil(() -> text(a, R.id.tv_vip_price).equals("¥30"));
    assertEquals("¥30.00", text(a, R.id.tv_need_pay_price));
    a.findViewById(R.id.tv_submit).performClick();
    AppRunner.runUntil(() -> "支付失败".equals(AppRunner.toast()));
    assertFalse(a.isFinishing());
    assertFalse(MyApp.getUser().isIs_vip());
  }

  @Test
  public void portraitUnlockShowsThePriceAndTheWechatPayNeverCompletes() {
    android.os.Bundle b = new android.os.Bundle();
    // The price 9.9 is rendered with two decimals, as ¥9.90, on the order line.
    b.putDouble("price", 9.9);
    b.putInt("inLowPrice", 0);
    OrderConfirmActivity a = open(OrderConfirmActivity.PAY_MODE_PORTRAIT, b);
    assertEquals("¥9.90", text(a, R.id.tv_order_price));
    // the portrait banner shows; the membership block, hidden as a group, takes its views with it
    assertTrue(a.findViewById(R.id.tv_desc).isShown() && !a.findViewById(R.id.tv_vip_price).isShown());
    a.findViewById(R.id.iv_wechat_check).performClick();
    a.findViewById(R.id.tv_submit).performClick();
    // Wechat pay raises no failure toast to wait for, so the app runs for two seconds and the
    // sheet must still be open.
    AppRunner.run(2);
    assertFalse(a.isFinishing());
  }

  @Test
  public void membershipCardsLeadToThePaySheet() {
    VipGotoActivateV2Activity cards = Robolectric.buildActivity(VipGotoActivateV2Activity.class,
        new Intent().putExtra("mode", VipGotoActivateV2Activity.MODE_CLEVER_BAG)).setup().get();
    assertEquals("¥30", text(cards, R.id.tv_month_price));
    assertEquals("¥198", text(cards, R.id.tv_year_price));
    cards.findViewById(R.id.fl_year_vip).performClick();
    OrderConfirmActivity a = AppRunner.next(OrderConfirmActivity.class);
    AppRunner.runUntil(() -> text(a, R.id.tv_vip_price).equals("¥198"));
    // The year saving matches the card prices: 12 × ¥30 − ¥198 = ¥162.
    assertEquals("省¥162元", text(a, R.id.tv_year_discount));
  }

  @Test
  public void theActivatePromptShowsThePlanAndOpensThePaySheet() {
    VipGotoActivateActivity prompt = Robolectric.buildActivity(VipGotoActivateActivity.class).setup().get();
    AppRunner.runUntil(() -> text(prompt, R.id.tv_vip_promotion_name).equals("月度会员 ¥30"));
    prompt.findViewById(R.id.tv_goto_activate).performClick();
    AppRunner.next(OrderConfirmActivity.class);
    assertFalse(MyApp.getUser().isIs_vip());
  }

  @Test
  public void babyShareFromTheReportIsPricedAndTheAlipayAnswerIsUnpaid() throws Exception {
    AppRunner.signInReady();
    BabySkillReportActivity report = BabySkillReportActivityTest.open(BabySkillReportActivityTest.baby(true));
    // The share button gets its listener only after the report has loaded, so a click before that
    // would do nothing.
    AppRunner.runUntil(() -> report.findViewById(R.id.tv_share_to_family).hasOnClickListeners());
    report.findViewById(R.id.tv_share_to_family).performClick();
    CustomMessageDialog dialog = (CustomMessageDialog) ShadowDialog.getLatestDialog();
    assertEquals("¥39元共享一位家人", dialog.getButton1().getText().toString());
    dialog.getButton1().performClick();
    OrderConfirmActivity a = AppRunner.next(OrderConfirmActivity.class);
    // The dialog's button says ¥39 while the sheet charges ¥39.90. With no score to use, the score
    // row reads 暂无 and the full price is due.
    assertEquals("¥39.90", text(a, R.id.tv_order_price));
    assertEquals("暂无", text(a, R.id.tv_score));
    assertEquals("¥39.90", text(a, R.id.tv_need_pay_price));
    a.findViewById(R.id.tv_submit).performClick();
    AppRunner.runUntil(() -> "支付失败".equals(AppRunner.toast()));
    assertFalse(a.isFinishing());
  }

  @Test
  public void babyAnalysisWithAFriendsDiscountCountsDownAndStaysUnpaid() throws Exception {
    AppRunner.signInReady();
    android.os.Bundle b = new android.os.Bundle();
    b.putInt("babyId", BabySkillReportActivityTest.baby(false));
    b.putInt("inLowPrice", 0);
    b.putDouble("price", 39.9);
    b.putDouble("lowPrice", 23.9);
    // The expiry is 600,000 ms, ten minutes ahead, so once the countdown has ticked it shows 09
    // minutes.
    b.putLong("expired_at", System.currentTimeMillis() + 600_000);
    b.putFloat("discount", 10f);
    b.putString("friend", "小明");
    OrderConfirmActivity a = open(OrderConfirmActivity.PAY_MODE_BABY_ANALYSE, b);
    // The float 10f prints as 10.0, with the friend's name in brackets. The amount due is 39.9 −
    // 10 = 29.90, not the low price of 23.9.
    assertEquals("-10.0(来自小明)", text(a, R.id.tv_friend_discount));
    assertEquals("¥29.90", text(a, R.id.tv_need_pay_price));
    AppRunner.runUntil(() -> text(a, R.id.tv_time_limit).startsWith("折扣将在09:"));
    a.findViewById(R.id.tv_limit_pay).performClick();
    AppRunner.runUntil(() -> "支付失败".equals(AppRunner.toast()));
    assertFalse(a.isFinishing());
  }
}
