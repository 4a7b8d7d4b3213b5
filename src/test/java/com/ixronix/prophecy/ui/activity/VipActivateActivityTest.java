/*
 * Loads a membership campaign (id 7, titles, button texts, a sample image URL) into the server and
 * signs in before each test, and removes the campaign with campaign(null) afterwards. Tests open
 * OrderConfirmActivity in VIP pay mode through vipSheet. They then follow the promotion banner or
 * the refund rule link and check that the screens started show texts taken from the campaign map.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The membership campaign screens and the refund rules, entered from the pay sheet. */
@RunWith(RobolectricTestRunner.class)
public class VipActivateActivityTest {

  @Before
  public void setUp() throws Exception {
    Map<String, Object> c = new HashMap<>();
    c.put("id", 7);
    c.put("name", "新人福利会员");
    c.put("pop_title", "会员活动");
    c.put("pop_small_content", "1天·任意模型·无限测");
    c.put("pop_bottom", "分享好友可延长会员");
    c.put("pop_button", "邀请好友");
    c.put("enter_content", "上传截图");
    c.put("share_content", "分享活动");
    c.put("example_image", "https://images.example/sample.png");
    // The texts asserted later come from these values: enter_content and share_content on the
    // promotion page, pop_title and pop_button on the campaign popup.
    AppRunner.server().campaign(c);
    AppRunner.signIn();
  }

  @After
  public void tearDown() throws Exception {
    AppRunner.server().campaign(null);
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /**
   * payMode selects VIP payment. The yearVip flag travels inside the "data" Bundle and picks the
   * year sheet when true.
   */
  private static OrderConfirmActivity vipSheet(boolean year) {
    android.os.Bundle b = new android.os.Bundle();
    b.putBoolean("yearVip", year);
    Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class)
        .putExtra("payMode", OrderConfirmActivity.PAY_MODE_VIP).putExtra("data", b);
    return Robolectric.buildActivity(OrderConfirmActivity.class, i).setup().get();
  }

  @Test
  public void campaignBannerLeadsToThePictureUploadThenToTheCampaignPopup() throws Exception {
    OrderConfirmActivity sheet = vipSheet(false);
    AppRunner.run(2);
    sheet.findViewById(R.id.iv_vip_promotion_banner).performClick();
    VipPromotionActivity promo = AppRunner.next(VipPromotionActivity.class);
    AppRunner.runUntil(() -> text(promo, R.id.tv_button1).equals("上传截图"));
    assertEquals("分享活动", text(promo, R.id.tv_button2));
    promo.findViewById(R.id.tv_button1).performClick();
    VipPromotionTakePicActivity pic = AppRunner.next(VipPromotionTakePicActivity.class);
    assertNotNull(AppRunner.withText(pic.getWindow().getDecorView(), "上传图片"));
    // The integer campaign id 7 reaches the picture screen as the string extra "7".
    assertEquals("7", pic.getIntent().getStringExtra("id"));
    AppRunner.galleryImage();
    try {
      pic.findViewById(R.id.tv_submit).performClick();
      AppRunner.runUntil(pic::isFinishing);
    } finally {
      // Cleared whether or not the upload step passes, so the property does not carry into later
      // tests.
      System.clearProperty("stub.gallery.image");
    }

    // attended: the banner now opens the campaign popup, with the membership (none) it extends
    OrderConfirmActivity again = vipSheet(false);
    AppRunner.run(2);
    again.findViewById(R.id.iv_vip_promotion_banner).performClick();
    VipActivateActivity a = AppRunner.next(VipActivateActivity.class);
    AppRunner.runUntil(() -> text(a, R.id.tv_vip_time).equals("您的会员已过期")
        && text(a, R.id.tv_title).equals("会员活动"));
    assertEquals("邀请好友", text(a, R.id.tv_button1));
    // The signed-in user holds no membership, which is why the popup shows the expired text.
    assertFalse(MyApp.getUser().isIs_vip());
    a.findViewById(R.id.tv_button2).performClick();
    AppRunner.next(MyQRCodeActivity.class);
  }

  @Test
  public void yearSheetOpensTheYearRefundRules() {
    // true builds the year sheet, whose refund rule link opens the year rules page.
    OrderConfirmActivity sheet = vipSheet(true);
    sheet.findViewById(R.id.tv_refund_rule).performClick();
    VipRefundRuleActivity rules = AppRunner.next(VipRefundRuleActivity.class);
    assertNotNull(AppRunner.withText(rules.getWindow().getDecorView(), "全年会员退款规则"));
    assertNotNull(AppRunner.withText(rules.getWindow().getDecorView(), "查看关系"));
  }
}
