package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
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
    b.putDouble("price", 9.9);
    b.putInt("inLowPrice", 0);
    OrderConfirmActivity a = open(OrderConfirmActivity.PAY_MODE_PORTRAIT, b);
    assertEquals("¥9.90", text(a, R.id.tv_order_price));
    a.findViewById(R.id.iv_wechat_check).performClick();
    a.findViewById(R.id.tv_submit).performClick();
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
}
