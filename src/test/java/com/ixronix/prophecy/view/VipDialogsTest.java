/*
 * Shows the membership and level dialogs over a VipRefundRuleActivity host with a signed-in user
 * and follows what each button does. The year dialog's activate button closes it and starts
 * OrderConfirmActivity with a "data" bundle whose yearVip flag is true. The level-nine badge's
 * next button closes it and opens LevelPrivilegeDialog with a banner image. The activate and
 * promotion dialogs show the texts set on them, pass button taps to the listener and close from
 * iv_close.
 */
package com.ixronix.prophecy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.ui.activity.OrderConfirmActivity;
import com.ixronix.prophecy.ui.activity.VipRefundRuleActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The membership and level dialogs, shown as their callers show them. */
@RunWith(RobolectricTestRunner.class)
public class VipDialogsTest {

  private Activity host;

  @Before
  public void setUp() throws Exception {
    // Sign-in runs before the host is built, so every dialog is shown as a signed-in user's screen
    // shows it.
    AppRunner.signIn();
    host = Robolectric.buildActivity(VipRefundRuleActivity.class).setup().get();
  }

  private static String text(Dialog d, int id) {
    return ((TextView) d.findViewById(id)).getText().toString();
  }

  @Test
  public void yearMembershipDialogLeadsToTheYearPaySheet() {
    YearVipActivateDialog d = new YearVipActivateDialog(host);
    d.show();
    // Only the prefix is checked, so the price after "¥" may be whatever the app holds.
    assertTrue(text(d, R.id.tv_vip_promotion_name).startsWith("年度会员 ¥"));
    d.findViewById(R.id.tv_goto_activate).performClick();
    assertFalse(d.isShowing());
    // AppRunner.next yields the OrderConfirmActivity that was started; its Intent's "data" bundle
    // carries the flag.
    OrderConfirmActivity sheet = AppRunner.next(OrderConfirmActivity.class);
    assertTrue(sheet.getIntent().getBundleExtra("data").getBoolean("yearVip"));
  }

  @Test
  public void levelNineBadgeLeadsToTheWrappedLevelsPrivileges() {
    // setLevel returns the dialog, so it chains onto the constructor call.
    LevelActiveDialog d = new LevelActiveDialog(host).setLevel(9);
    d.show();
    d.findViewById(R.id.iv_next).performClick();
    assertFalse(d.isShowing());
    // The latest dialog is the privilege dialog opened as the badge closed.
    Dialog privilege = ShadowDialog.getLatestDialog();
    assertTrue(privilege instanceof LevelPrivilegeDialog);
    // A non-null drawable shows that a banner was set for level nine.
    assertNotNull(((ImageView) privilege.findViewById(R.id.iv_top_banner)).getDrawable());
    privilege.findViewById(R.id.iv_done).performClick();
    assertFalse(privilege.isShowing());
  }

  @Test
  public void activateDialogShowsItsTextsAndCloses() {
    VipActivateDialog d = new VipActivateDialog(host, R.style.CustomDialog);
    // Both texts are set before show and must still appear on the views once they are shown.
    d.setVipPromotionName("福利会员");
    d.setButtonText("邀请好友");
    d.show();
    assertEquals("福利会员", text(d, R.id.tv_vip_promotion_name));
    assertEquals("邀请好友", text(d, R.id.tv_button));
    d.findViewById(R.id.iv_close).performClick();
    assertFalse(d.isShowing());
  }

  @Test
  public void promotionDialogsPassTheTapOnAndClose() {
    // A one-element array lets the lambda record the tap, since a captured local variable must be
    // effectively final.
    boolean[] tapped = new boolean[1];
    VipPromotionDialog vip = new VipPromotionDialog(host, R.style.CustomDialog);
    vip.setButton2("分享活动");
    vip.setClickListener(v -> tapped[0] = true);
    vip.show();
    assertEquals("分享活动", text(vip, R.id.tv_button2));
    vip.findViewById(R.id.tv_button2).performClick();
    assertTrue(tapped[0]);
    vip.findViewById(R.id.iv_close).performClick();
    assertFalse(vip.isShowing());
    // PromotionDialog needs nothing beyond construction to show and to close from iv_close.
    PromotionDialog promo = new PromotionDialog(host);
    promo.show();
    promo.findViewById(R.id.iv_close).performClick();
    assertFalse(promo.isShowing());
  }
}
