/*
 * Checks what the main screen does as it starts: the version prompt, the campaign page and its
 * gift, reloading on a payment event, the unread-records badge and the one-time version reward
 * message. Each test sets the server up first, then builds one or more main screens through
 * main(), which records their controllers. tearDown resets the server's version, campaign and
 * reward settings and takes each recorded screen through pause, stop and destroy. Prompts are
 * counted among every dialog Robolectric has shown, so a later start that opens none leaves the
 * count unchanged.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.view.CustomMessageDialog;
import java.util.HashMap;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import q.rorbin.badgeview.QBadgeView;

/** The main screen's start-up work: the update check, the campaign page and its gift, the payment event, the record badge. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartUpTest {

  /**
   * Every controller main() builds, kept so tearDown can shut each one down.
   */
  private final java.util.List<ActivityController<MainActivity>> started = new java.util.ArrayList<>();

  private ActivityController<MainActivity> main() {
    ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
    started.add(c);
    AppRunner.run(1);
    return c;
  }

  @After
  public void tearDown() throws Exception {
    // Each of these three is set back to null, so one test's server settings do not reach the
    // next.
    AppRunner.server().latestVersion(null);
    AppRunner.server().campaign(null);
    AppRunner.server().versionReward(null);
    for (ActivityController<MainActivity> c : started) {
      c.pause().stop().destroy();
    }
  }

  private static long prompts() {
    // getShownDialogs keeps dialogs already closed, so this count only grows within a test.
    return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CustomMessageDialog).count();
  }

  @Test
  public void updatePromptShowsOnlyForANewerVersion() throws Exception {
    AppRunner.signInReady();
    AppRunner.server().latestVersion("1.0.1");
    main();
    AppRunner.runUntil(() -> prompts() == 1);
    Dialog prompt = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CustomMessageDialog)
        .findFirst().get();
    assertEquals("发现新版本 1.0.1", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());
    assertEquals("立即更新", AppRunner.withText(prompt.getWindow().getDecorView(), "立即更新").getText().toString());

    // the app's own version: no prompt
    AppRunner.server().latestVersion("1.0.0");
    main();
    // A few runs give the check time to finish; the count staying at 1 shows no second prompt.
    AppRunner.run(3);
    assertEquals(1, prompts());

    // a two-digit part counts as a number: 1.0.10 is newer
    AppRunner.server().latestVersion("1.0.10");
    main();
    AppRunner.runUntil(() -> prompts() == 2);
  }

  @Test
  public void plainTextWithAColonOnTheClipboardLetsTheMainScreenStart() throws Exception {
    AppRunner.signInReady();
    android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
        RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
    // A plain-text clip in the form text:text is placed before start; the test asserts only that
    // the screen does not finish.
    clipboard.setPrimaryClip(android.content.ClipData.newPlainText("", "note:hello"));
    try {
      assertFalse(main().get().isFinishing());
    } finally {
      // Restores an empty clip so later tests do not start with this text.
      clipboard.setPrimaryClip(android.content.ClipData.newPlainText("", ""));
    }
  }

  @Test
  public void campaignPageOpensOncePerIdAndItsFirstPictureEarnsTheGift() throws Exception {
    Map<String, Object> c = new HashMap<>();
    // Gives a campaign id between 100 and 100099 for a non-negative nanoTime, so an id seen by an
    // earlier run is unlikely to block the page.
    int id = (int) (System.nanoTime() % 100000) + 100;
    c.put("id", id);
    c.put("name", "新人福利会员");
    c.put("enter_content", "上传截图");
    c.put("pop_small_content", "1天·任意模型·无限测");
    c.put("pop_bottom", "分享好友可延长会员");
    AppRunner.server().campaign(c);
    AppRunner.signInReady();
    main();
    VipPromotionActivity promo = AppRunner.next(VipPromotionActivity.class);
    // The first screen, which opened the campaign page, is destroyed before a second start with
    // the same campaign.
    started.remove(0).pause().stop().destroy();
    MainActivity again = main().get();
    // Once the second screen holds the campaign info and no start was recorded, the page has
    // opened once for this id.
    AppRunner.runUntil(() -> again.actionInfoResp != null);
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

    // the campaign page's picture step: the server grants the gift for the first picture, the main screen opens activation
    AppRunner.galleryImage();
    try {
      AppRunner.runUntil(() -> promo.findViewById(R.id.tv_button1).hasOnClickListeners());
      promo.findViewById(R.id.tv_button1).performClick();
      AppRunner.next(VipPromotionTakePicActivity.class).findViewById(R.id.tv_submit).performClick();
      // The activation screen the main screen starts shows the campaign's name, small text and
      // bottom line.
      VipActivateSimpleActivity simple = LifeCourseActivityTest.started(VipActivateSimpleActivity.class);
      AppRunner.runUntil(() -> "新人福利会员".equals(((TextView) simple.findViewById(R.id.tv_vip_promotion_name)).getText().toString()));
      assertEquals("1天·任意模型·无限测", ((TextView) simple.findViewById(R.id.tv_vip_promotion_desc)).getText().toString());
      assertEquals("分享好友可延长会员", ((TextView) simple.findViewById(R.id.tv_message)).getText().toString());
    } finally {
      System.clearProperty("stub.gallery.image");
    }
  }

  @Test
  public void successfulPaymentEventReloadsTheProfile() throws Exception {
    AppRunner.signInReady();
    MainActivity main = main().get();
    HashMap<String, Object> name = new HashMap<>();
    name.put("name", "小明");
    RetrofitUtil.getHttpApi().updateProfile(name).toBlocking().first();
    TextView userName = main.findViewById(R.id.tv_user_name);

    // An event with paySuccess false leaves the displayed name unchanged.
    EventBus.getDefault().post(new MainActivity.VipPayEvent().setPaySuccess(false));
    AppRunner.run(1);
    assertFalse("小明".equals(userName.getText().toString()));
    // as the order screen posts it after a payment
    EventBus.getDefault().post(new MainActivity.VipPayEvent().setPaySuccess(true));
    AppRunner.runUntil(() -> "小明".equals(userName.getText().toString()));
    assertEquals("小明", MyApp.getUser().getName());
  }

  @Test
  public void recordsRowShowsTheUnreadAnswersBadge() throws Exception {
    AppRunner.signInReady();
    // a first question, answered for free
    HashMap<String, Object> q = new HashMap<>();
    q.put("forcast_content", "我今年的事业怎么样");
    String sn = RetrofitUtil.getHttpApi().orderCreate(q).toBlocking().first().getResult().getOrder_sn();
    RetrofitUtil.getHttpApi().orderConfirm(sn, 1).toBlocking().first();
    RetrofitUtil.getHttpApi().freeOrderPay(sn).toBlocking().first();

    MainActivity main = main().get();
    // The badge is added beside tv_record_new in its parent, so badge() searches that parent's
    // children.
    ViewGroup holder = (ViewGroup) main.findViewById(R.id.tv_record_new).getParent();
    // The single free order created above gives a badge number of 1.
    AppRunner.runUntil(() -> badge(holder) != null && badge(holder).getBadgeNumber() == 1);
    assertEquals(View.VISIBLE, holder.getVisibility());
  }

  @Test
  public void newVersionRewardIsToldOnce() throws Exception {
    AppRunner.server().versionReward("感谢更新，已赠送10积分");
    AppRunner.signInReady();
    main();
    AppRunner.runUntil(() -> prompts() == 1);
    Dialog reward = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CustomMessageDialog)
        .findFirst().get();
    assertEquals("感谢更新，已赠送10积分", ((TextView) reward.findViewById(R.id.tv_message)).getText().toString());
    // Tapping 知道了 closes the reward message.
    AppRunner.tap(reward.getWindow().getDecorView(), "知道了");
    assertFalse(reward.isShowing());
    // the next start does not tell it again
    main();
    // The count staying at one shows the reward message is not shown a second time.
    AppRunner.run(3);
    assertEquals(1, prompts());
  }

  /**
   * Returns the first QBadgeView among the holder's children, or null while none has been added.
   */
  private static QBadgeView badge(ViewGroup holder) {
    for (int i = 0; i < holder.getChildCount(); i++) {
      if (holder.getChildAt(i) instanceof QBadgeView) {
        return (QBadgeView) holder.getChildAt(i);
      }
    }
    return null;
  }
}
