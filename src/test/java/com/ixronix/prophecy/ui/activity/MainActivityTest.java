/*
 * Drives MainActivity under Robolectric with a user signed in through AppRunner.signInReady, and
 * advances AppRunner's clock so server replies and posted work finish before each check. Each test
 * builds a fresh activity, mostly through start, and then taps views, posts EventBus events or
 * delivers new intents. It checks pages, tab badges, dialogs, started activities, alarms and the
 * profile the server stored. The wheel helper finds the picker inside the latest dialog, so the
 * drawer tests set a wheel index and tap the confirm text instead of scrolling. MyApp and SPUtils
 * hold shared state, so the test that clears the token puts it back.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.flyco.tablayout.CommonTabLayout;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.NetWorkErrorEvent;
import com.ixronix.prophecy.http.bean.UserProfile;
import com.ixronix.prophecy.utils.SPUtils;
import jsc.kit.wheel.base.WheelItemView;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screen: pages and tabs, the login gate, the drawer, membership cards, start-up work and events. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /**
   * Signs in first because a user with neither a profile nor a token is sent to login. Then setup
   * runs create, start and resume, and AppRunner.run(1) lets queued start-up work run before the
   * caller looks at the screen.
   */
  private static ActivityController<MainActivity> start(Intent intent) throws Exception {
    AppRunner.signInReady();
    ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
    AppRunner.run(1);
    return c;
  }

  /**
   * Reads which page the ViewPager shows. This is how the tests check where tab clicks, gotoTab
   * intents and events led.
   */
  private static int page(MainActivity main) {
    return ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem();
  }

  @Test
  public void fivePagesFourTabsAndNoUpdatePromptWhenUpToDate() throws Exception {
    MainActivity main = start(null).get();
    ViewPager pager = main.findViewById(R.id.viewpager);
    assertEquals(5, pager.getAdapter().getCount());
    // The tab layout's first child holds one view per tab. With four tabs over five pages, tab
    // positions and page indexes differ: tab 2 opens page 3, while tab 0 opens page 0.
    ViewGroup tabRow = (ViewGroup) ((CommonTabLayout) main.findViewById(R.id.tablayout)).getChildAt(0);
    assertEquals(4, tabRow.getChildCount());
    tabRow.getChildAt(2).performClick();
    assertEquals(3, pager.getCurrentItem());
    tabRow.getChildAt(0).performClick();
    assertEquals(0, pager.getCurrentItem());
    // the server's version equals the app's: no update prompt
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void signedOutUserIsSentToLoginAndAStoredTokenLoadsTheProfile() throws Exception {
    // Keeps the stored token so it can be written back at the end.
    AppRunner.signInReady();
    String token = SPUtils.getAccessToken();
    // With no user in memory but a stored token, the activity has to fetch the profile itself.
    // runUntil waits until MyApp holds a user again, and the extra half step lets the pages build.
    MyApp.setUser(null);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    AppRunner.runUntil(() -> MyApp.getUser() != null);
    AppRunner.run(0.5);
    assertEquals(5, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());

    // Clearing both the in-memory user and the stored token leaves nothing to load, so the
    // activity must start Login2Activity next.
    MyApp.setUser(null);
    SPUtils.setAccessToken("");
    Robolectric.buildActivity(MainActivity.class).setup();
    AppRunner.next(Login2Activity.class);
    // Puts back the token taken above, so the stored preferences end as they began.
    SPUtils.setAccessToken(token);
  }

  @Test
  public void drawerShowsTheProfileAndSavesTheMarriage() throws Exception {
    // signInReady returns the signed-in profile, whose nick name the drawer must show.
    UserProfile user = AppRunner.signInReady();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    AppRunner.run(1);
    main.openDrawer();
    AppRunner.run(0.5);
    assertEquals(user.getNick_name(), ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
    assertEquals("男性", ((TextView) main.findViewById(R.id.tv_gender)).getText().toString());
    TextView marriage = main.findViewById(R.id.tv_marriage);
    assertEquals("未知", marriage.getText().toString());

    // The wheel is set to index 2 directly and confirmed with "完成". The label changes to "恋爱中"
    // only once the save returns, so the test waits instead of checking at once.
    marriage.performClick();
    wheel(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setSelectedIndex(2, false);
    AppRunner.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成");
    AppRunner.runUntil(() -> "恋爱中".equals(marriage.getText().toString()));
    // the picker opens again on the stored choice
    marriage.performClick();
    assertEquals(2, wheel(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getSelectedIndex());
  }

  @Test
  public void drawerSavesTheBirthdayAndGender() throws Exception {
    MainActivity main = start(null).get();
    TextView age = main.findViewById(R.id.tv_age);
    // The age is a number followed by "岁". Picking year 2000 over the stored 1990 must lower it by
    // exactly ten, so 35 would become 25.
    int before = Integer.parseInt(age.getText().toString().replace("岁", ""));
    age.performClick();
    // the first wheel is the year, from 1920; the stored 1990-05-20 08:30 is preselected
    wheel(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setSelectedIndex(2000 - 1920, false);
    AppRunner.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    AppRunner.runUntil(() -> age.getText().toString().equals((before - 10) + "岁"));

    TextView gender = main.findViewById(R.id.tv_gender);
    AppRunner.runUntil(() -> MyApp.getAppConfig() != null); // the picker's entries
    gender.performClick();
    // Gender index 2 must be shown as "女性" and saved as gender value 2.
    wheel(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setSelectedIndex(2, false);
    AppRunner.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成");
    AppRunner.runUntil(() -> "女性".equals(gender.getText().toString()));
    // Reads the profile back from the server, so the check covers what was stored and not only
    // what the drawer shows. The birthday keeps its month, day and time and changes only the year.
    UserProfile saved = com.ixronix.prophecy.http.RetrofitUtil.getHttpApi().getProfile().toBlocking().first()
        .getResult().getData();
    assertEquals("2000-05-20 08:30:00", saved.getBirthday());
    assertEquals(2, saved.getGender());
  }

  /**
   * Depth-first search for the first visible WheelItemView under root, returning null if there is
   * none. Hidden wheels are skipped, so in the birthday picker the first match is the year.
   */
  private static WheelItemView wheel(View root) {
    if (root instanceof WheelItemView && root.getVisibility() == View.VISIBLE) {
      return (WheelItemView) root;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        WheelItemView w = wheel(((ViewGroup) root).getChildAt(i));
        if (w != null) {
          return w;
        }
      }
    }
    return null;
  }

  @Test
  public void drawerLinksAndMembershipCards() throws Exception {
    MainActivity main = start(null).get();
    // links and screens are parallel arrays: a click on links[i] must start screens[i].
    int[] links = {R.id.ll_record, R.id.tv_other, R.id.ll_credit, R.id.rl_about, R.id.rl_user_agreement, R.id.iv_wallet};
    Class<?>[] screens = {ProphecyRecordListActivity.class, ProfileActivity.class, CreditRecordActivity.class,
        AboutActivity.class, CustomWebviewActivity.class, WalletWithdrawActivity.class};
    for (int i = 0; i < links.length; i++) {
      main.findViewById(links[i]).performClick();
      // getNextStartedActivity removes the entry it returns, so each loop step sees only the
      // activity its own click started.
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      assertEquals(screens[i].getName(), next.getComponent().getClassName());
    }
    // not a member: the cards offer membership, and buying goes to the order screen
    assertEquals("不准就退款", ((TextView) main.findViewById(R.id.tv_month_status)).getText().toString());
    main.findViewById(R.id.ll_year_vip).performClick();
    AppRunner.next(OrderConfirmActivity.class);
    main.findViewById(R.id.ll_month_vip).performClick();
    AppRunner.next(OrderConfirmActivity.class);
    // Opening the order screens must not change membership, so the user is still not a VIP.
    assertFalse(MyApp.getUser().isIs_vip());
  }

  @Test
  public void startUpReportsTheClipboardInviterAndSetsTheThreeAlarms() throws Exception {
    // This first account is the inviter, and its id goes into the copied link's inviteID query.
    // start signs in again, so the activity runs as a second user.
    UserProfile inviter = AppRunner.signInReady();
    ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CLIPBOARD_SERVICE);
    clipboard.setPrimaryClip(ClipData.newPlainText("l", "https://h.example/share?inviteID=" + inviter.getUser_id()));
    start(null);
    // Start-up empties the clipboard once it has handled the link, so an empty first item shows
    // the inviter was reported.
    AppRunner.runUntil(() -> clipboard.getPrimaryClip().getItemAt(0).getText().length() == 0);
    AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    // Start-up must schedule exactly three alarms and also set a non-empty home URL.
    assertEquals(3, shadowOf(alarms).getScheduledAlarms().size());
    assertNotNull(MyApp.homeUrl);
    assertFalse(MyApp.homeUrl.isEmpty());
  }

  @Test
  public void gotoTabFromOtherScreensOpensItsPage() throws Exception {
    ActivityController<MainActivity> c = start(null);
    // newIntent delivers the extra as if another screen had reopened the running activity.
    // "relationship" maps to page 3 and "analyse" to page 2.
    c.newIntent(new Intent().putExtra("gotoTab", "relationship"));
    AppRunner.run(0.5);
    assertEquals(3, page(c.get()));
    c.newIntent(new Intent().putExtra("gotoTab", "analyse"));
    AppRunner.run(0.5);
    assertEquals(2, page(c.get()));
  }

  @Test
  public void eventsShowBadgesToastsAndTheNetworkErrorOnHome() throws Exception {
    MainActivity main = start(null).get();
    // Position 1 with action 1 shows the tab's badge with the number 3, and action 2 hides it
    // again. The checks follow at once without running the clock, so delivery happens during post.
    EventBus.getDefault().post(new MainActivity.RemindEvent().setPosition(1).setAction(1).setNumber(3));
    CommonTabLayout tabs = main.findViewById(R.id.tablayout);
    assertEquals(View.VISIBLE, tabs.getMsgView(1).getVisibility());
    assertEquals("3", tabs.getMsgView(1).getText().toString());
    EventBus.getDefault().post(new MainActivity.RemindEvent().setPosition(1).setAction(2));
    assertEquals(View.GONE, tabs.getMsgView(1).getVisibility());

    EventBus.getDefault().post(new MainActivity.ShowToastEvent().setMessage("出错了"));
    assertEquals("出错了", AppRunner.toast());

    // From page 4, a network error event must bring the user back to page 0 and make the home
    // fragment show its error state.
    main.setCurrentPage(4);
    EventBus.getDefault().post(new NetWorkErrorEvent(true));
    AppRunner.run(0.5);
    assertEquals(0, page(main));
    assertTrue(main.homeNewFragment.hasShowNetWorkError());
  }

  @Test
  public void backTwiceToExit() throws Exception {
    MainActivity main = start(null).get();
    // The first back press only shows a toast and keeps the activity. A second press, with no time
    // run between, finishes it.
    main.onBackPressed();
    assertEquals("再按一次退出", AppRunner.toast());
    assertFalse(main.isFinishing());
    main.onBackPressed();
    assertTrue(main.isFinishing());
  }
}
