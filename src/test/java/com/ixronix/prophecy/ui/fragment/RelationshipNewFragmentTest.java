/*
 * Robolectric tests of the relationship page, pager index 3. relationTab builds MainActivity,
 * switches to page 3 and lays the decor view out at 1080 by 20000 pixels so that rows far down the
 * list are bound and findable. Because rows that bind later need another layout pass, lay is
 * called again inside waits. withText is this file's own exact-text search, limited to shown
 * views. Each test first sets up server state through the HTTP API, signing users in, inviting,
 * setting relationships, changing profiles and swapping access tokens to act as another user, and
 * only then builds the tab. Share tests check the name of the file written to AppRunner.shareDir.
 */
package com.ixronix.prophecy.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.DayShipmentResp;
import com.ixronix.prophecy.http.bean.UserProfile;
import com.ixronix.prophecy.ui.activity.ContactsActivity;
import com.ixronix.prophecy.ui.activity.MainActivity;
import com.ixronix.prophecy.ui.activity.MyDateObjectActivity;
import com.ixronix.prophecy.ui.activity.NewPeopleActivity;
import com.ixronix.prophecy.ui.activity.RelationReportActivity;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.view.LuckyCircleView;
import com.ixronix.prophecy.view.TodayRelationDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The relationship tab (page 3 of the main screen): header, new people, lucky relations, dating, groups and invites. */
@RunWith(RobolectricTestRunner.class)
public class RelationshipNewFragmentTest {

  /** The main screen on the relationship tab, its rows bound. */
  static View relationTab() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The pager is switched after one run and the rows are searched after a longer one;
    // setCurrentItem with false skips the smooth scroll.
    AppRunner.run(1);
    ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3, false);
    AppRunner.run(3);
    return lay(main.getWindow().getDecorView());
  }

  /** Lays the screen out tall enough to bind every row. */
  static View lay(View root) {
    // EXACTLY specs force 1080 by 20000 pixels whatever the views ask for, and the height is what
    // lets rows far down the list be measured and bound.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 20000);
    return root;
  }

  /**
   * Pre-order search for a TextView whose whole text equals text and that isShown, so it and all
   * its ancestors are visible. A hidden copy of the same label is passed over.
   */
  static View withText(View root, String text) {
    if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
      return root;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View found = withText(((ViewGroup) root).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  public void newPeopleOpenTheirList() throws Exception {
    AppRunner.signInWithFriend();
    View tab = relationTab();
    View newAdd = tab.findViewById(R.id.ll_new_add);
    // With a friend signed in, the new-people entry must be visible before it is tapped.
    assertEquals(View.VISIBLE, newAdd.getVisibility());
    newAdd.performClick();
    AppRunner.next(NewPeopleActivity.class);
  }

  @Test
  public void familyGroupShowsItsPeopleSideBySideAndOpensItsContacts() throws Exception {
    UserProfile mother = AppRunner.signInReady();
    UserProfile friend = AppRunner.signInWithFriend();
    // These calls, made under the last sign-in, link both profiles to the current user, and the
    // family row then lists two people.
    RetrofitUtil.getHttpApi().invite(String.valueOf(mother.getUser_id()), 1).toBlocking().first();
    RetrofitUtil.getHttpApi().updateRelationship(friend.getUser_id(), 1, 11, "").toBlocking().first();
    RetrofitUtil.getHttpApi().updateRelationship(mother.getUser_id(), 1, 12, "").toBlocking().first();
    View tab = relationTab();
    View category = withText(tab, "家人及亲戚");
    View card = category;
    // Climbs from the category label to the first ancestor with a click listener, taken as the
    // card. The next loop climbs further to the ancestor that holds the people list.
    while (!card.hasOnClickListeners()) {
      card = (View) card.getParent();
    }
    View people = card;
    while (people.findViewById(R.id.recyclerview) == null) {
      people = (View) people.getParent();
    }
    ViewGroup row = people.findViewById(R.id.recyclerview);
    // Two children, one per person; the second's right edge within the row's width shows both fit
    // without scrolling.
    assertEquals(2, row.getChildCount());
    assertTrue("both on screen, side by side", row.getChildAt(1).getRight() <= row.getWidth());
    card.performClick();
    ContactsActivity contacts = AppRunner.next(ContactsActivity.class);
    Intent intent = contacts.getIntent();
    // The card passes its group's name and id 1 to the contacts screen.
    assertEquals("家人及亲戚", intent.getStringExtra("relationTypeName"));
    assertEquals(1, intent.getIntExtra("relationTypeId", 0));
  }

  /** A signed-in user whose family member raises one of today's scores (the server works it out per user and day). */
  static UserProfile luckyFamilyMember() throws Exception {
    // Signs a friend in up to ten times, each round linking them and fetching today's "day"
    // answer. It returns as soon as the first family member has a positive influence score. On the
    // tenth try (tries == 9) the friend is returned anyway. An empty family list would throw from
    // get(0).
    for (int tries = 0; ; tries++) {
      UserProfile friend = AppRunner.signInWithFriend();
      RetrofitUtil.getHttpApi().updateRelationship(friend.getUser_id(), 1, 11, "").toBlocking().first();
      DayShipmentResp day = RetrofitUtil.getHttpApi().getDayShipment(
          TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DATE_FORMAT), "day").toBlocking().first().getResult();
      if (tries == 9 || day.getFriend_list().get("family").getList().get(0).getInfluence_num().values().stream()
          .anyMatch(v -> v > 0)) {
        return friend;
      }
    }
  }

  @Test
  public void tappingAPersonOnTheLuckyCircleShowsTheirRankAndOpensTheReport() throws Exception {
    UserProfile friend = luckyFamilyMember();
    View tab = relationTab();
    // the badges take their listeners when the day's answer has come
    AppRunner.runUntil(() -> lay(tab).findViewById(R.id.bv_family) != null
        && tab.findViewById(R.id.bv_family).hasOnClickListeners());
    // The coordinates are read by reflection, so the name here must match the field in
    // LuckyCircleView.
    java.lang.reflect.Field field = LuckyCircleView.class.getDeclaredField("smallHeaderCoordinates");
    field.setAccessible(true);
    // One-element arrays let the lambdas store results the test reads afterwards, since captured
    // locals must be effectively final.
    LuckyCircleView[] circle = new LuckyCircleView[1];
    java.util.List<?>[] heads = new java.util.List<?>[1];
    // the circle places the avatars when it is drawn
    AppRunner.runUntil(() -> {
      circle[0] = lay(tab).findViewById(R.id.luckyCircleView);
      // The bitmap takes the circle's laid-out size. A zero width or height would make
      // createBitmap throw, which is one reason lay runs first.
      circle[0].draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
          circle[0].getWidth(), circle[0].getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
      try {
        heads[0] = (java.util.List<?>) field.get(circle[0]);
      } catch (IllegalAccessException e) {
        throw new AssertionError(e);
      }
      return !heads[0].isEmpty();
    });
    // The small circle is drawn once as well, before the tap.
    View small = lay(tab).findViewById(R.id.smallluckyCircleView);
    small.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
        small.getWidth(), small.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    LuckyCircleView.Coordinate head = (LuckyCircleView.Coordinate) heads[0].get(0);
    // A down and then an up at the first avatar's coordinates make a tap on that person.
    circle[0].dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, head.x, head.y, 0));
    circle[0].dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, head.x, head.y, 0));
    // The dialog is used only once its report link has a click listener.
    AppRunner.runUntil(() -> ShadowDialog.getLatestDialog() instanceof TodayRelationDialog
        && ShadowDialog.getLatestDialog().findViewById(R.id.tv_goto_relation_report).hasOnClickListeners());
    View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    // The dialog names the tapped friend and shows a rank beginning with "契合度".
    assertEquals(friend.getNick_name(), ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
    assertTrue(((TextView) dialog.findViewById(R.id.tv_rank)).getText().toString().startsWith("契合度"));
    dialog.findViewById(R.id.tv_goto_relation_report).performClick();
    RelationReportActivity report = AppRunner.next(RelationReportActivity.class);
    // The report opens for the tapped friend's user id.
    assertEquals(friend.getUser_id(), report.getIntent().getIntExtra("anotherId", 0));
  }

  @Test
  public void withNobodyYetTheLuckyRowInvitesByAnImageShared() throws Exception {
    AppRunner.signInReady();
    // shareDir is taken before the tab is built, and the checks read the first file written there.
    java.io.File dir = AppRunner.shareDir();
    View tab = relationTab();
    AppRunner.runUntil(() -> lay(tab).findViewById(R.id.tv_invite_friends2) != null
        && tab.findViewById(R.id.tv_invite_friends2).hasOnClickListeners());
    tab.findViewById(R.id.tv_invite_friends2).performClick();
    org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
        .getContentView().findViewById(R.id.tv_moment).performClick();
    // Sharing is done once a file appears; tv_moment's file name must contain "-weixin_circle".
    AppRunner.runUntil(() -> dir.list().length > 0);
    assertTrue(dir.list()[0].contains("-weixin_circle"));
  }

  @Test
  public void withNobodyYetTheAddImageOpensTheSampleReport() throws Exception {
    AppRunner.signInReady();
    View tab = relationTab();
    // With no relations, the add image only gets its listener after loading, and it opens the
    // report with "示例" as the other person.
    AppRunner.runUntil(() -> lay(tab).findViewById(R.id.iv_add_relation).hasOnClickListeners());
    tab.findViewById(R.id.iv_add_relation).performClick();
    RelationReportActivity report = AppRunner.next(RelationReportActivity.class);
    AppRunner.runUntil(() -> "示例".equals(((TextView) report.findViewById(R.id.tv_other_name)).getText().toString()));
  }

  @Test
  public void theHeaderListsTheNewestContactWhoseReportOpens() throws Exception {
    UserProfile friend = AppRunner.signInWithFriend();
    RetrofitUtil.getHttpApi().updateRelationship(friend.getUser_id(), 1, 11, "").toBlocking().first();
    View tab = relationTab();
    android.support.v7.widget.RecyclerView[] top = new android.support.v7.widget.RecyclerView[1];
    // The assignment inside the condition keeps the newest-contacts list for the click below, and
    // it runs only once the "最新添加的人脉" header is shown.
    AppRunner.runUntil(() -> withText(lay(tab), "最新添加的人脉") != null
        && (top[0] = tab.findViewById(R.id.recyclerview2)).getChildCount() > 0);
    top[0].getChildAt(0).performClick();
    RelationReportActivity report = AppRunner.next(RelationReportActivity.class);
    assertEquals(friend.getUser_id(), report.getIntent().getIntExtra("anotherId", 0));
  }

  @Test
  public void aFamilyMembersNewBirthTimeMarksTheirReportUntilItIsOpened() throws Exception {
    UserProfile friend = AppRunner.signInReady();
    // Tokens are swapped: the first user's token is kept, a second user signs in, and the profile
    // change is sent under the first token so it belongs to the family member. The second token is
    // then restored before the tab is built.
    String theirs = com.ixronix.prophecy.utils.SPUtils.getAccessToken();
    AppRunner.signInReady();
    String mine = com.ixronix.prophecy.utils.SPUtils.getAccessToken();
    RetrofitUtil.getHttpApi().invite(String.valueOf(friend.getUser_id()), 1).toBlocking().first();
    RetrofitUtil.getHttpApi().updateRelationship(friend.getUser_id(), 1, 11, "").toBlocking().first();
    // the friend corrects their birth time
    com.ixronix.prophecy.utils.SPUtils.setAccessToken(theirs);
    java.util.HashMap<String, Object> map = new java.util.HashMap<>();
    map.put("birthday", "1990-05-20 14:30:00");
    RetrofitUtil.getHttpApi().updateProfile(map).toBlocking().first();
    com.ixronix.prophecy.utils.SPUtils.setAccessToken(mine);
    View tab = relationTab();
    android.support.v7.widget.RecyclerView[] top = new android.support.v7.widget.RecyclerView[1];
    // Both the update header and the "1人有更新" count must show before the first newest contact is
    // opened.
    AppRunner.runUntil(() -> withText(lay(tab), "关系报告更新") != null && withText(tab, "1人有更新") != null
        && (top[0] = tab.findViewById(R.id.recyclerview2)).getChildCount() > 0);
    top[0].getChildAt(0).performClick();
    RelationReportActivity report = AppRunner.next(RelationReportActivity.class);
    // the report scrolls down to what changed once it has loaded
    AppRunner.runUntil(() -> report.findViewById(R.id.scrollView).getScrollY() > 0);
    // A fresh tab built after the report was opened must no longer show "1人有更新".
    View again = relationTab();
    AppRunner.runUntil(() -> withText(lay(again), "最新添加的人脉") != null);
    assertEquals(null, withText(again, "1人有更新"));
  }

  @Test
  public void aDateCandidateOpensTheirProfileAndTheDateCardIsShared() throws Exception {
    // Her profile and date questionnaire are set up under her own sign-in before the viewing user
    // signs in.
    UserProfile her = AppRunner.signInReady();
    java.util.HashMap<String, Object> map = new java.util.HashMap<>();
    map.put("gender", 2);
    RetrofitUtil.getHttpApi().updateProfile(map).toBlocking().first();
    map.clear();
    map.put("step", 4);
    try {
      RetrofitUtil.getHttpApi().dateTest(map).toBlocking().first();
    } catch (RuntimeException closed) {
      // the server closes the questionnaire after its last step
    }
    AppRunner.signInReady();
    java.io.File dir = AppRunner.shareDir();
    View tab = relationTab();
    android.support.v7.widget.RecyclerView[] grid = new android.support.v7.widget.RecyclerView[1];
    // The candidates' grid is the recyclerview inside rl_my_date_introduce's parent, and it is
    // read once it has children.
    AppRunner.runUntil(() -> (grid[0] = ((View) lay(tab).findViewById(R.id.rl_my_date_introduce).getParent())
        .findViewById(R.id.recyclerview)).getChildCount() > 0);
    grid[0].getChildAt(0).performClick();
    // The candidate's profile screen is opened with her user id.
    assertEquals(her.getUser_id(), AppRunner.next(MyDateObjectActivity.class).getIntent().getIntExtra("userId", 0));

    // the share menu opens once the date card's data is back
    AppRunner.runUntil(() -> {
      // The invite row is clicked again on each check, until a popup has been created.
      lay(tab).findViewById(R.id.rl_invite).performClick();
      return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
          .getLatestPopupWindow() != null;
    });
    org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
        .getContentView().findViewById(R.id.tv_moment).performClick();
    AppRunner.runUntil(() -> dir.list().length > 0);
    // Sharing to tv_moment writes a file whose name contains "-weixin_circle".
    assertTrue(dir.list()[0].contains("-weixin_circle"));
  }

  @Test
  public void anEmptyGroupInvitesWithItsQrImage() throws Exception {
    AppRunner.signInReady();
    java.io.File dir = AppRunner.shareDir();
    View tab = relationTab();
    View[] invite = new View[1];
    AppRunner.runUntil(() -> {
      View name = withText(lay(tab), "家人及亲戚");
      // Each check looks the invite button up next to the group's label, because either may be
      // missing until the row binds.
      invite[0] = name == null ? null : ((View) name.getParent()).findViewById(R.id.tv_invite);
      return invite[0] != null && invite[0].hasOnClickListeners();
    });
    invite[0].performClick();
    org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
        .getContentView().findViewById(R.id.tv_qq).performClick();
    AppRunner.runUntil(() -> dir.list().length > 0);
    // Sharing to tv_qq writes a file whose name contains "-qq".
    assertTrue(dir.list()[0].contains("-qq"));
  }
  @Test
  public void theMonthsLuckyRelationsNeedMembershipThenFollowTheMonthsAnswer() throws Exception {
    UserProfile friend = AppRunner.signInWithFriend();
    RetrofitUtil.getHttpApi().updateRelationship(friend.getUser_id(), 1, 11, "").toBlocking().first();
    View tab = relationTab();
    AppRunner.runUntil(() -> lay(tab).findViewById(R.id.tv_invite_friends).hasOnClickListeners());
    // A user who is not a member tapping the month switch opens the VIP screen in "MODE_RELATION".
    lay(tab).findViewById(R.id.tv_click_month).performClick();
    assertEquals("MODE_RELATION", AppRunner.next(com.ixronix.prophecy.ui.activity.VipGotoActivateV2Activity.class)
        .getIntent().getStringExtra("mode"));

    com.ixronix.prophecy.base.MyApp.getUser_2().setIs_vip(true); // set by the test, not by the app
    // The listener is cleared so that the wait below only passes after the month's answer has
    // bound the row again.
    lay(tab).findViewById(R.id.tv_invite_friends).setOnClickListener(null);
    tab.findViewById(R.id.tv_click_month).performClick();
    java.util.Calendar now = java.util.Calendar.getInstance();
    // tv_date shows the current month as "今年MM月"; a March run gives "今年03月".
    assertEquals(new java.text.SimpleDateFormat("今年MM月", java.util.Locale.getDefault()).format(now.getTime()),
        ((TextView) tab.findViewById(R.id.tv_date)).getText().toString());
    AppRunner.runUntil(() -> lay(tab).findViewById(R.id.tv_invite_friends).hasOnClickListeners());
    // The month answer is fetched for today's date with "month" as the mode.
    DayShipmentResp answer = RetrofitUtil.getHttpApi().getDayShipment(
        TimeUtils.getTime(now.getTimeInMillis(), TimeUtils.DATE_FORMAT), "month").toBlocking().first().getResult();
    // bv_family has a listener exactly when the five groups' all_total values sum above zero.
    // Totals 0, 1, 0, 0 and 0 give 1, so a listener is expected, while all zeros expect none.
    assertEquals(answer.getFriend_list().get("friend").getAll_total() + answer.getFriend_list().get("family").getAll_total()
        + answer.getFriend_list().get("work").getAll_total() + answer.getFriend_list().get("common").getAll_total()
        + answer.getFriend_list().get("education").getAll_total() > 0, lay(tab).findViewById(R.id.bv_family).hasOnClickListeners());
  }
}
