/*
 * Exercises the birth-time correction screen under Robolectric with a 2000dp-tall screen
 * configuration. Before each test, setUp signs in, saves a fixed birth profile through the HTTP
 * API (1991-07-09 14:30, Paris, gender 2) and puts the server's reply into MyApp. Every test
 * therefore starts from the same birth data. Tests either open the screen directly with the reset
 * extra or reach it from the portrait report. They then answer its three questions and check the
 * calibrated time on the adjusted portrait screen.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.RetrofitUtil;
import java.util.HashMap;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The birth-time correction: the birth information it starts from, the questionnaire and where it ends. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BirthdayAdjustActivityTest {

  private BirthdayAdjustActivity open() {
    // Builds the intent a report would send, with the boolean reset extra set to true. setup()
    // takes the screen through create, start and resume before it is returned.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), BirthdayAdjustActivity.class).putExtra("reset", true);
    return Robolectric.buildActivity(BirthdayAdjustActivity.class, intent).setup().get();
  }

  @Before
  public void setUp() throws Exception {
    AppRunner.signInReady();
    HashMap<String, Object> born = new HashMap<>();
    born.put("birthday", "1991-07-09 14:30:00");
    born.put("birthplace", "Paris");
    born.put("gender", 2);
    // The profile the server returns, not the local map, becomes the cached user. The screen
    // therefore shows whatever the API stored for these three fields.
    MyApp.setUser(RetrofitUtil.getHttpApi().updateProfile(born).toBlocking().first().getResult().getData());
  }

  @Test
  public void theBirthInformationShowsTheAfternoonTimeAndTheWholeBirthplace() {
    BirthdayAdjustActivity a = open();
    // The birth time 14:30 is shown in 24-hour form as 14时, with the parts separated by tabs.
    // Gender 2 is shown as the female label.
    assertEquals("1991年 \t7月 \t9日 \t14时 \t30分", ((TextView) a.findViewById(R.id.tv_birthday)).getText().toString());
    assertEquals("女性 \t/ \t出生地 \tParis", ((TextView) a.findViewById(R.id.tv_birthplace)).getText().toString());
  }

  @Test
  public void theReportSaysThisIsNotMeAndIsReloadedWhenTheQuestionnaireEnds() {
    MyPortraitReportActivity report = Robolectric.buildActivity(MyPortraitReportActivity.class).setup().get();
    // The test waits for the report's free-view button text before reading its sun percentage.
    // This makes sure the captured value has loaded before it is kept for the later comparison.
    AppRunner.runUntil(() -> "免费看我的优劣势".equals(((TextView) report.findViewById(R.id.tv_view)).getText().toString()));
    TextView sunSide = report.findViewById(R.id.tv_my_percent);
    String before = sunSide.getText().toString();
    // Tapping this text on the report must start the correction screen, and the reset extra must
    // be present on its intent.
    AppRunner.tap(report.findViewById(android.R.id.content), "这不是我");
    BirthdayAdjustActivity a = AppRunner.next(BirthdayAdjustActivity.class);
    assertTrue(a.getIntent().hasExtra("reset"));
    a.findViewById(R.id.tv_start).performClick();
    assertEquals(View.VISIBLE, a.findViewById(R.id.ll_question).getVisibility());
    // Each pass waits for the n / 3 counter and for an option row, then clicks the first option.
    // The third question is multi-select, so that click only toggles the option, and the confirm
    // text must be tapped to finish.
    for (int n = 1; n <= 3; n++) {
      String count = n + " / 3";
      AppRunner.runUntil(() -> count.equals(((TextView) a.findViewById(R.id.tv_count)).getText().toString()));
      AppRunner.runUntil(() -> a.findViewById(R.id.recyclerview).findViewById(R.id.tv_content) != null);
      a.findViewById(R.id.recyclerview).findViewById(R.id.tv_content).performClick();
      if (n == 3) { // the last question takes several answers
        AppRunner.tap(a.findViewById(R.id.recyclerview), "选好了");
      }
    }
    // Finishing the questionnaire must open the adjusted portrait and finish the correction
    // screen.
    AdjustedPortraitActivity adjusted = AppRunner.next(AdjustedPortraitActivity.class);
    assertTrue(a.isFinishing());
    AppRunner.runUntil(() -> ((TextView) adjusted.findViewById(R.id.tv_birthday)).getText().toString().startsWith("校准后生辰：1991-07-09"));
    // the report beneath shows the calibrated birth time's values, as a fresh report would
    String fresh = RetrofitUtil.getHttpApi().getSelfPortrait(0).toBlocking().first().getResult().getSelf().getMoonandsun().getYang() + "%";
    assertNotEquals(before, fresh);
    AppRunner.runUntil(() -> fresh.equals(sunSide.getText().toString()));
    // Submitting on the adjusted portrait must lead back to a report screen.
    adjusted.findViewById(R.id.tv_submit).performClick();
    AppRunner.next(MyPortraitReportActivity.class);
  }

  @Test
  public void theLastQuestionTakesSeveralAnswersAndEachCountsForTheBirthTime() {
    BirthdayAdjustActivity a = open();
    a.findViewById(R.id.tv_start).performClick();
    android.support.v7.widget.RecyclerView list = a.findViewById(R.id.recyclerview);
    TextView count = a.findViewById(R.id.tv_count);
    // options stand for the slots before, at and after 14:30 (12, 14 and 16 o'clock)
    AppRunner.runUntil(() -> "1 / 3".equals(count.getText().toString()) && AppRunner.exactly(list.getChildAt(0), "搬家或换城市") != null);
    // Question 1: the first option, which is the 12 o'clock slot.
    list.getChildAt(0).findViewById(R.id.tv_content).performClick();
    AppRunner.runUntil(() -> "2 / 3".equals(count.getText().toString()) && AppRunner.exactly(list.getChildAt(0), "换工作或升学") != null);
    // Question 2: the third option, which is the 16 o'clock slot.
    list.getChildAt(2).findViewById(R.id.tv_content).performClick();
    AppRunner.runUntil(() -> "3 / 3".equals(count.getText().toString()) && AppRunner.exactly(list, "选好了") != null);
    assertEquals("多选", ((TextView) a.findViewById(R.id.tv_select_mode)).getText().toString());
    // On the multi-select question, the third option and then the first are picked. A second click
    // on the first row hides its check mark, leaving only the third option (16:00) selected.
    list.getChildAt(2).findViewById(R.id.tv_content).performClick();
    list.getChildAt(0).findViewById(R.id.tv_content).performClick();
    assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.fl_right).getVisibility());
    list.getChildAt(0).findViewById(R.id.tv_content).performClick();
    assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.fl_right).getVisibility());
    AppRunner.tap(list, "选好了");
    AdjustedPortraitActivity adjusted = AppRunner.next(AdjustedPortraitActivity.class);
    // The picks leave 12:00 chosen once and 16:00 chosen twice, and the calibrated time must come
    // out as 16:00:00.
    AppRunner.runUntil(() -> ((TextView) adjusted.findViewById(R.id.tv_birthday)).getText().toString()
        .equals("校准后生辰：1991-07-09 16:00:00"));
  }
}
