/*
 * Opens MyAdvantageWeaknessActivity and LifeCourseActivity for signed-in users and checks their
 * sections by the titles they show, waiting with runUntil for server data first. The "advantage"
 * extra picks the side: true gives the advantage headings, false the weakness ones. The
 * 2000dp-tall screen lets lower sections and list rows be laid out, so text searches can find
 * them. The last test signs in two accounts, links them with an invite, follows the listed friend
 * into the relation report and taps a locked span.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import com.ixronix.prophecy.AppRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Innate advantages and weaknesses by lifetime, year and month; the life course, own and sample. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyAdvantageWeaknessActivityTest {

  /**
   * The activity's content root, which AppRunner.withText searches for a view by its text.
   */
  private static View content(android.app.Activity a) {
    return a.findViewById(android.R.id.content);
  }

  @Test
  public void advantagesAndWeaknessesShowTheirThreeSpans() throws Exception {
    AppRunner.signInReady();
    MyAdvantageWeaknessActivity a = Robolectric.buildActivity(MyAdvantageWeaknessActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MyAdvantageWeaknessActivity.class).putExtra("advantage", true)).setup().get();
    // The lifetime heading appears only after the data loads, so the wait is on it. The year and
    // month headings are then checked at once.
    AppRunner.runUntil(() -> AppRunner.withText(content(a), "伴随一生的优势") != null);
    assertNotNull(AppRunner.withText(content(a), "今年显现的优势"));
    assertNotNull(AppRunner.withText(content(a), "本月显现的优势"));
    MyAdvantageWeaknessActivity w = Robolectric.buildActivity(MyAdvantageWeaknessActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MyAdvantageWeaknessActivity.class).putExtra("advantage", false)).setup().get();
    AppRunner.runUntil(() -> AppRunner.withText(content(w), "伴随一生的劣势") != null);
  }

  @Test
  public void theLifeCourseOffersTheSampleWhichHasNoToolbar() throws Exception {
    AppRunner.signInReady();
    LifeCourseActivity own = Robolectric.buildActivity(LifeCourseActivity.class).setup().get();
    // The writing prompt of the user's own life course is there right after setup, before any
    // waiting.
    assertNotNull(AppRunner.withText(content(own), "撰写人生历程"));
    AppRunner.run(1);
    // The right toolbar button opens the sample. It is another LifeCourseActivity started with
    // mode 1 and with its toolbar gone.
    own.findViewById(com.ixronix.prophecy.R.id.img_right).performClick();
    LifeCourseActivity sample = AppRunner.next(LifeCourseActivity.class);
    assertEquals(1, sample.getIntent().getIntExtra("mode", 0));
    assertEquals(View.GONE, sample.findViewById(com.ixronix.prophecy.R.id.rl_toolbar).getVisibility());
  }
  @Test
  public void aFriendOpensTheRelationReportAndALockedSpanOffersTheShareMenu() throws Exception {
    // The first account becomes the friend. Its birthday is changed so that its match with the
    // second account is high enough to be listed.
    com.ixronix.prophecy.http.bean.UserProfile friend = AppRunner.signInReady();
    java.util.HashMap<String, Object> birth = new java.util.HashMap<>();
    birth.put("birthday", "1991-03-15 08:30:00"); // a good match for the user below (60 or more)
    com.ixronix.prophecy.http.RetrofitUtil.getHttpApi().updateProfile(birth).toBlocking().first();
    // A second sign-in switches to the user under test, who then invites the friend's id.
    AppRunner.signInReady();
    com.ixronix.prophecy.http.RetrofitUtil.getHttpApi().invite(String.valueOf(friend.getUser_id()), 1).toBlocking().first();
    MyAdvantageWeaknessActivity a = Robolectric.buildActivity(MyAdvantageWeaknessActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MyAdvantageWeaknessActivity.class).putExtra("advantage", false)).setup().get();
    // The "1 人" count marks the group that holds the friend, and its parent also holds the list of
    // matched people.
    AppRunner.runUntil(() -> AppRunner.withText(content(a), "1 人") != null);
    android.support.v7.widget.RecyclerView people = ((android.view.ViewGroup) AppRunner.withText(content(a), "1 人").getParent())
        .findViewById(com.ixronix.prophecy.R.id.recyclerview);
    AppRunner.runUntil(() -> people.getChildCount() > 0);
    people.getChildAt(0).performClick();
    // Tapping the friend's row must start RelationReportActivity with that friend's id as
    // anotherId.
    assertEquals(friend.getUser_id(), AppRunner.next(RelationReportActivity.class).getIntent().getIntExtra("anotherId", 0));
    // The yearly weakness span is locked for this user, and its unlock hint must open
    // ShareAllMenuPopupWindow.
    View hint = ((android.view.ViewGroup) AppRunner.withText(content(a), "今年显现的劣势").getParent())
        .findViewById(com.ixronix.prophecy.R.id.tv_unlock_hint);
    hint.performClick();
    android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    org.junit.Assert.assertTrue(menu instanceof com.ixronix.prophecy.view.ShareAllMenuPopupWindow && menu.isShowing());
  }
}
