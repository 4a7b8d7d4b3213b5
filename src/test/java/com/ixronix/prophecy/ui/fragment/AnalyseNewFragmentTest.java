/*
 * Robolectric tests of the main screen's analysis page, pager index 2, driven through AppRunner.
 * analysisTab builds MainActivity, switches the ViewPager to page 2 and returns the content view,
 * which each test then searches by text. Order matters: calibrate and the advantages read must be
 * posted before analysisTab builds the screen, so the page loads in that state. Without
 * calibration the page offers to build the model.
 */
package com.ixronix.prophecy.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.ui.activity.BirthdayAdjustActivity;
import com.ixronix.prophecy.ui.activity.MainActivity;
import com.ixronix.prophecy.ui.activity.MyPortraitReportActivity;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The analysis tab of the main screen: an uncalibrated model is built first; once calibrated, the personality
 * summary opens the full report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AnalyseNewFragmentTest {

  private static View analysisTab() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    AppRunner.run(1);
    ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
    return main.findViewById(android.R.id.content);
  }

  /** The birth-time questionnaire's last answer, as BirthdayAdjustActivity sends it: the model is calibrated. */
  public static void calibrate() {
    HashMap<String, Object> last = new HashMap<>();
    last.put("id", 3);
    // toBlocking().first() blocks until the RxJava call emits, so the answer is stored before the
    // caller builds the screen.
    RetrofitUtil.getHttpApi().birthCheckGetQuestion(last).toBlocking().first();
  }

  @Test
  public void anUncalibratedModelIsBuiltThroughTheBirthQuestions() throws Exception {
    AppRunner.signInReady();
    View root = analysisTab();
    // The prompt appears only after the page's data has come back, so the label checks below come
    // after this wait.
    AppRunner.runUntil(() -> AppRunner.withText(root, "点此建立预测模型") != null);
    assertNotNull(AppRunner.exactly(root, "未校准"));
    assertNotNull(AppRunner.exactly(root, "未阅读"));
    assertFalse(root.findViewById(R.id.tv_unlock_hint).isShown()); // it belongs to the lock, hidden while unread
    AppRunner.withText(root, "点此建立预测模型").performClick();
    // Tapping the prompt must start the birth-time questionnaire screen.
    AppRunner.next(BirthdayAdjustActivity.class);
  }

  @Test
  public void theCalibratedSummaryOpensThePortraitReport() throws Exception {
    AppRunner.signInReady();
    calibrate();
    View root = analysisTab();
    AppRunner.runUntil(() -> AppRunner.withText(root, "查看全部解析") != null);
    assertNotNull(AppRunner.exactly(root, "已校准"));
    AppRunner.withText(root, "查看全部解析").performClick();
    MyPortraitReportActivity report = AppRunner.next(MyPortraitReportActivity.class);
    // the five element by its name (which picks the image it lights), the sun sign, the character's title
    TextView power = report.findViewById(R.id.tv_power);
    // Waiting for exactly one character matters because "木火土金水".contains("") is true, so an empty,
    // not yet loaded label would otherwise pass the next check.
    AppRunner.runUntil(() -> power.getText().length() == 1);
    assertTrue("木火土金水".contains(power.getText()));
    assertTrue(((TextView) report.findViewById(R.id.tv_heart)).getText().toString().endsWith("座"));
    // Only the "的" followed by a line break is checked, not the title's words.
    assertTrue(((TextView) report.findViewById(R.id.tv_character_name)).getText().toString().contains("的\n"));
  }

  @Test
  public void theAdvantageStripShowsTheFriendBesideThePlus() throws Exception {
    AppRunner.signInWithFriend();
    calibrate();
    RetrofitUtil.getHttpApi().getAdvantages(1).toBlocking().first(); // the advantages page read
    View root = analysisTab();
    AppRunner.runUntil(() -> AppRunner.withText(root, "有1位好友") != null);
    // The strip is reached through the friend-count label's parent, so it is the list beside that
    // label rather than the first list on the page.
    RecyclerView strip = ((View) AppRunner.withText(root, "有1位好友").getParent()).findViewById(R.id.recyclerview);
    // Two children are the one friend and the plus item.
    assertEquals(2, strip.getChildCount());
    // The second child ending within the strip's width means both are on screen side by side.
    assertTrue(strip.getChildAt(1).getRight() <= strip.getWidth());
  }
}
