/*
 * Robolectric tests of the main screen's life-plan page, pager index 4, whose outer RecyclerView
 * lists four rows. Row 1 holds the timeline and row 2 the goal buttons. page opens that page,
 * takes the LifePlanFragment's view, waits for the four rows, then waits twice for the HTTP client
 * to go idle so that later taps act on loaded data. timeline scrolls to row 1 and climbs from the
 * sample toggle to the nested list of points, and findById is the tree search both use. Tests that
 * need points seed them with fivePoints before calling page.
 */
package com.ixronix.prophecy.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.ui.activity.CurrentGoalSubmitActivity;
import com.ixronix.prophecy.ui.activity.LifeCourseActivityTest;
import com.ixronix.prophecy.ui.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fifth page, the life plan: header, the timeline body (its themes), current goal and cause rows. */
@RunWith(RobolectricTestRunner.class)
public class LifePlanFragmentTest {

  @Test
  public void theTimelineBodyIsShownAndTheGoalRowLeadsToANewGoal() throws Exception {
    AppRunner.signInReady();
    View root = page();
    android.support.v7.widget.RecyclerView rows = root.findViewById(R.id.recyclerview);
    // Scrolling makes the recycler bind row 1 so its views exist for the search that follows.
    rows.scrollToPosition(1);
    AppRunner.run(0.5);
    View body = findById(root, R.id.iv_edit);
    assertNotNull("the timeline row is shown", body);
    assertTrue(body.isSelected());
    rows.scrollToPosition(2);
    AppRunner.run(0.5);
    // The first tv_button1 in pre-order across the whole page is taken, after row 2 has been
    // scrolled in.
    View button1 = findById(root, R.id.tv_button1);
    assertNotNull(button1);
    button1.performClick();
    AppRunner.next(CurrentGoalSubmitActivity.class);
  }

  @Test
  public void ownPlanIsEditableAndTheSampleTabShowsTheExamplePersonsPlan() throws Exception {
    AppRunner.signInReady();
    // Seeding happens before the page is built; the third test's wait for five adapter items
    // relies on it.
    com.ixronix.prophecy.view.LifePlanSharesTest.fivePoints();
    View root = page();
    View list = timeline(root);
    AppRunner.runUntil(() -> AppRunner.withText(list, "人生节点2") != null);
    // The user's own point shows its edit control.
    assertEquals(View.VISIBLE, LifeCourseActivityTest.editOf(list, "人生节点2").getVisibility());
    // iv_sample switches the list to the example person's plan, whose points hide their edit
    // control.
    findById(root, R.id.iv_sample).performClick();
    AppRunner.runUntil(() -> AppRunner.withText(list, "离家去读喜欢的专业") != null);
    assertNotNull(AppRunner.exactly(list, "示例"));
    assertEquals(View.GONE, LifeCourseActivityTest.editOf(list, "离家去读喜欢的专业").getVisibility());
    // the sample's theme is shown, not saved over the user's own
    AppRunner.run(1);
    // The saved goal is read straight from the server, one second after the sample was shown; its
    // theme must still be 1.
    assertEquals(1, com.ixronix.prophecy.http.RetrofitUtil.getHttpApi().timeManageGetList(null).toBlocking().first()
        .getResult().getGoal().getThe_theme());
  }

  @Test
  public void theGoalDialogListsItsPresetsSideBySideAndSavesTheOneTapped() throws Exception {
    AppRunner.signInReady();
    com.ixronix.prophecy.view.LifePlanSharesTest.fivePoints();
    View root = page();
    android.support.v7.widget.RecyclerView points = timeline(root);
    // Waiting for five items makes sure the seeded points have arrived before scrolling to the
    // last one, index 4.
    AppRunner.runUntil(() -> points.getAdapter().getItemCount() == 5);
    points.scrollToPosition(4);
    AppRunner.run(0.5);
    points.getChildAt(points.getChildCount() - 1).findViewById(R.id.iv_goal).performClick(); // the last point's goal
    android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    View presets = dialog.findViewById(R.id.recyclerview);
    AppRunner.runUntil(() -> AppRunner.exactly(presets, "家庭美满") != null);
    View family = AppRunner.exactly(presets, "家庭美满");
    // Climbs from the preset's label to the list's direct child, the whole item, so that its right
    // edge can be compared with the list's width.
    while (family.getParent() != presets) {
      family = (View) family.getParent();
    }
    assertTrue("several presets on screen at once", family.getRight() <= presets.getWidth());
    ((View) AppRunner.exactly(presets, "财务自由").getParent()).findViewById(R.id.iv_icon).performClick();
    // Tapping the icon inside the "财务自由" item picks that preset. Submitting should close the
    // dialog and put "积累财富" on a point, and both are waited for.
    dialog.findViewById(R.id.tv_submit).performClick();
    AppRunner.runUntil(() -> !dialog.isShowing());
    AppRunner.runUntil(() -> AppRunner.exactly(points, "积累财富") != null);
  }

  /** The timeline row's list of points on the life plan page, once the row is bound. */
  static android.support.v7.widget.RecyclerView timeline(View root) {
    ((android.support.v7.widget.RecyclerView) root.findViewById(R.id.recyclerview)).scrollToPosition(1);
    // The sample toggle marks row 1 as bound. The loop then climbs from it to the first ancestor
    // that contains a view with the recyclerview id, and returns that ancestor's first such view.
    AppRunner.runUntil(() -> findById(root, R.id.iv_sample) != null);
    View timeline = findById(root, R.id.iv_sample);
    while (timeline.findViewById(R.id.recyclerview) == null) {
      timeline = (View) timeline.getParent();
    }
    return timeline.findViewById(R.id.recyclerview);
  }

  /** Opens the main screen's fifth page, the life plan, and returns its view once its four rows are listed. */
  public static View page() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    AppRunner.run(1);
    ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(4, false);
    AppRunner.run(1);
    View root = null;
    // If several LifePlanFragments are listed, the last one's view is kept. If there is none, root
    // stays null and the next line throws a NullPointerException.
    for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
      root = f instanceof LifePlanFragment ? f.getView() : root;
    }
    android.support.v7.widget.RecyclerView rows = root.findViewById(R.id.recyclerview);
    // Four items are the header, timeline, current goal and cause rows.
    AppRunner.runUntil(() -> rows.getAdapter().getItemCount() == 4);
    // being shown loads the page again: its requests are answered before a test acts on it
    for (int i = 0; i < 2; i++) {
      // OkHttp's dispatcher reporting no running calls, then half a second more, counts as quiet.
      // The two rounds also let requests that start after the first quiet spell finish.
      AppRunner.runUntil(() -> com.ixronix.prophecy.http.RetrofitUtil.getInstance().getClient().dispatcher()
          .runningCallsCount() == 0);
      AppRunner.run(0.5);
    }
    return root;
  }

  /**
   * Pre-order search that includes root itself. It returns the first view with the id, or null
   * when nothing in the tree has it.
   */
  public static View findById(View root, int id) {
    if (root.getId() == id) {
      return root;
    }
    if (root instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
        View v = findById(((android.view.ViewGroup) root).getChildAt(i), id);
        if (v != null) {
          return v;
        }
      }
    }
    return null;
  }
}
