/*
 * Tests the life-timeline screen reached through the task centre, with the birth model calibrated
 * first or left unset. The pager of prediction cards is rebuilt after each answer, so helpers find
 * the front page by the position tag each child carries and wait until it shows a prediction
 * before acting. Judged predictions land in two places, right ones in the recycler view and wrong
 * ones in the bottom frame, and tapping one opens a review dialog that can move it across. Future
 * predictions and the top button depend on the year membership, which the tests leave off or set
 * on the cached user.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.view.LifeEventDialog;
import com.ixronix.prophecy.view.YearVipActivateDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The life timeline, opened from its row in the task centre as the app does (the main screen, which keeps
 * the pending feedback, is behind it): judging cards, reviewing verdicts, the future behind the year membership.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeTimeLineActivityTest {

  private static LifeTimeLineActivity open(boolean calibrated) throws Exception {
    AppRunner.signInReady();
    if (calibrated) {
      // Calibration comes from the analysis page's test helper; without it the screen shows its
      // setup panel instead of cards.
      com.ixronix.prophecy.ui.fragment.AnalyseNewFragmentTest.calibrate();
    }
    return TaskActivityTest.task("校准人生时间线", LifeTimeLineActivity.class);
  }

  /** The page in front, or null (the pager is rebuilt on every answer). */
  private static View page(LifeTimeLineActivity a) {
    // Pager children are not kept in page order, so each child's tag_first holds its position and
    // the one equal to the current item is in front; the adapter check covers the moment the pager
    // is rebuilt.
    ViewPager pager = a.findViewById(R.id.viewpager);
    for (int i = 0; pager.getAdapter() != null && i < pager.getChildCount(); i++) {
      if ((int) pager.getChildAt(i).getTag(R.id.tag_first) == pager.getCurrentItem()) {
        return pager.getChildAt(i);
      }
    }
    return null;
  }

  /** The page in front if it shows a prediction, else null. */
  private static View front(LifeTimeLineActivity a) {
    View v = page(a);
    // The phrase marks prediction text; any other page, such as the membership notice, gives null.
    return v != null && ((TextView) v.findViewById(R.id.tv_event_content)).getText().toString().contains("岁前后可能")
        ? v : null;
  }

  /** The card in front once the predictions have arrived. */
  private static View frontCard(LifeTimeLineActivity a) {
    AppRunner.runUntil(() -> front(a) != null);
    return front(a);
  }

  @Test
  public void aSwipedCardIsJudgedAndItsVerdictCanBeReversed() throws Exception {
    LifeTimeLineActivity a = open(true);
    View card = frontCard(a);
    String title = ((TextView) card.findViewById(R.id.tv_event_title)).getText().toString();
    ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(201, false); // swiped left: right
    // The toast confirms the verdict, and the card then shows as the only row of the right list.
    AppRunner.runUntil(() -> "1条猜测反馈准确，可在时间线更改反馈".equals(AppRunner.toast()));
    RecyclerView right = a.findViewById(R.id.recyclerview);
    AppRunner.runUntil(() -> right.getChildCount() == 1);

    right.getChildAt(0).findViewById(R.id.iv_event).performClick();
    Dialog review = ShadowDialog.getLatestDialog();
    assertTrue(review instanceof LifeEventDialog);
    assertEquals("小测猜准的现状", ((TextView) review.findViewById(R.id.tv_title)).getText().toString());
    assertEquals(title, ((TextView) review.findViewById(R.id.tv_question_title)).getText().toString());
    review.findViewById(R.id.tv_button2).performClick(); // 改为不准确
    ViewGroup wrong = a.findViewById(R.id.fl_bottom);
    // After the reversal the verdict has moved: one view in the bottom frame of wrong ones and
    // nothing left in the right list's adapter.
    AppRunner.runUntil(() -> wrong.getChildCount() == 1 && right.getAdapter().getItemCount() == 0);
    // with no right verdict the accuracy is under 60: the card offers to calibrate the model
    AppRunner.runUntil(() -> front(a) != null
        && ((TextView) front(a).findViewById(R.id.tv_percent)).getText().toString().equals("准确率 0% 校准"));
    // The calibrate link starts the birthday screen with reset set true.
    front(a).findViewById(R.id.tv_percent).performClick();
    assertTrue(LifeCourseActivityTest.started(BirthdayAdjustActivity.class).getIntent().getBooleanExtra("reset", false));
  }

  @Test
  public void theFutureStaysBehindTheYearMembership() throws Exception {
    LifeTimeLineActivity a = open(true);
    ViewGroup top = a.findViewById(R.id.fl_top);
    // Without the year membership, the first child of the top frame opens the activation dialog.
    AppRunner.runUntil(() -> top.getChildCount() > 0);
    top.getChildAt(0).performClick();
    assertTrue(ShadowDialog.getLatestDialog() instanceof YearVipActivateDialog);
    // The future button turns the pager to a notice page, so page() is used there since it has no
    // prediction text.
    frontCard(a).findViewById(R.id.iv_future).performClick();
    AppRunner.runUntil(() -> page(a) != null
        && "开通全年会员即可查看".equals(((TextView) page(a).findViewById(R.id.tv_event_title)).getText().toString()));
    page(a).findViewById(R.id.rl_done).performClick();
    // The order screen gets a data bundle with yearVip true, selecting the year membership.
    assertTrue(LifeCourseActivityTest.started(OrderConfirmActivity.class).getIntent().getBundleExtra("data").getBoolean("yearVip"));
  }

  @Test
  public void aYearMemberConfirmsAFuturePointFromTheNowTabAndItIsFiledUnderTheFuture() throws Exception {
    LifeTimeLineActivity a = open(true);
    MyApp.getUser_2().setIs_year_vip(true); // paid, set by the test (the app's pay answers unpaid)
    ViewGroup top = a.findViewById(R.id.fl_top);
    AppRunner.runUntil(() -> top.getChildCount() > 0);
    top.getChildAt(0).performClick();
    // Button 3 of the top dialog confirms a future point; it then appears in the right list and
    // its review dialog calls it the future.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_button3).performClick();
    RecyclerView right = a.findViewById(R.id.recyclerview);
    AppRunner.runUntil(() -> right.getChildCount() == 1);
    right.getChildAt(0).findViewById(R.id.iv_event).performClick();
    assertEquals("小测猜准的未来", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
  }

  @Test
  public void anUncalibratedModelIsSetUpThroughTheBirthQuestions() throws Exception {
    LifeTimeLineActivity a = open(false);
    View setup = a.findViewById(R.id.ll_setup_model);
    // Uncalibrated, the setup panel shows with its start label while the pager is hidden.
    AppRunner.runUntil(() -> "立刻开始".equals(((TextView) a.findViewById(R.id.tv_start)).getText().toString()));
    assertEquals(View.VISIBLE, setup.getVisibility());
    assertEquals(View.GONE, a.findViewById(R.id.viewpager).getVisibility());
    a.findViewById(R.id.rl_start).performClick();
    // The start button passes reset false; with true as the default, a missing extra would fail
    // the assertion.
    assertFalse(LifeCourseActivityTest.started(BirthdayAdjustActivity.class).getIntent().getBooleanExtra("reset", true));
  }
}
