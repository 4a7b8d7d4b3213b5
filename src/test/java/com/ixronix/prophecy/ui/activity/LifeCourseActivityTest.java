/*
 * Tests the life-course screen and provides helpers other tests reuse to find rows, follow started
 * activities, and add or save timeline points. Points are either added through the screen's add
 * dialog or saved straight through the HTTP API with the fields that dialog sends; the tests then
 * read each row's time label and point picture to see how it was placed. The screen is reached by
 * building it directly or by following the intent the life plan page or the sample button starts.
 * The tall screen qualifier leaves room for more of the timeline to be laid out at once.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.ui.fragment.LifeCourseFragment;
import com.ixronix.prophecy.ui.fragment.LifePlanFragmentTest;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The life course, opened from the life plan page: writing one's own, and viewing a sample. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LifeCourseActivityTest {

  /** The life plan page's row of the given position, once shown. */
  static View planRow(int position) {
    // Scrolls first because a RecyclerView creates holders only for laid-out positions; until the
    // scroll is laid out the lookup returns null, hence the wait.
    RecyclerView rows = LifePlanFragmentTest.page().findViewById(R.id.recyclerview);
    rows.scrollToPosition(position);
    AppRunner.runUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
    return rows.findViewHolderForAdapterPosition(position).itemView;
  }

  /** The next screen of the given class the app starts; what the main screen starts on its own is passed over. */
  static <T extends android.app.Activity> T started(Class<T> type) {
    // Builds a fresh instance from the recorded intent so its extras reach it; Robolectric records
    // a start instead of launching the activity.
    return Robolectric.buildActivity(type, startedIntent(type)).setup().get();
  }

  /** Waits for the app to start an activity of the type, passing over the others it starts, and returns its intent. */
  public static android.content.Intent startedIntent(Class<?> type) {
    // A one-element array lets the lambda keep its match, since captured locals must be
    // effectively final.
    android.content.Intent[] found = new android.content.Intent[1];
    AppRunner.runUntil(() -> {
      // Each poll takes one recorded start off the queue; starts of other classes are dropped,
      // which is how the ones the main screen makes on its own are passed over.
      android.content.Intent i = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
          .getNextStartedActivity();
      // A later null or non-matching poll keeps the earlier match, and the wait ends as soon as
      // one start of the type has been seen.
      found[0] = i != null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()) ? i : found[0];
      return found[0] != null;
    });
    return found[0];
  }

  /** Adds a point through the add button's dialog, with the first icon. */
  public static void addPoint(View screen, String text) {
    screen.findViewById(R.id.iv_add).performClick();
    // The add button's dialog is taken as the latest one shown.
    Dialog edit = ShadowDialog.getLatestDialog();
    ((EditText) edit.findViewById(R.id.et_content)).setText(text);
    // The icon picker is a list of groups, each with its own inner RecyclerView of icons; both
    // levels fill asynchronously, so the wait needs the first group to have at least one icon
    // before it is clicked.
    RecyclerView icons = edit.findViewById(R.id.recyclerview);
    AppRunner.runUntil(() -> icons.getChildCount() > 0
        && ((RecyclerView) icons.getChildAt(0).findViewById(R.id.recyclerview)).getChildCount() > 0);
    ((ViewGroup) icons.getChildAt(0).findViewById(R.id.recyclerview)).getChildAt(0).performClick();
    edit.findViewById(R.id.tv_submit).performClick();
    // Returns only once the dialog has closed and a view with the text is on screen, so callers
    // can use the new row at once.
    AppRunner.runUntil(() -> !edit.isShowing() && AppRunner.withText(screen, text) != null);
  }

  /** The edit button of the timeline row showing the text. */
  public static View editOf(View screen, String text) {
    // Climbs from the text view to the nearest ancestor holding an edit button, which is the row;
    // the text must be on screen for withText to find it.
    View row = AppRunner.withText(screen, text);
    while (row.findViewById(R.id.iv_edit) == null) {
      row = (View) row.getParent();
    }
    return row.findViewById(R.id.iv_edit);
  }

  /** Saves a point of the given type as the point dialog does, with its date or age. */
  public static void point(int type, String key, Object value, String content) {
    HashMap<String, Object> point = new HashMap<>();
    point.put("type", type);
    point.put("icon_id", 1);
    point.put("content", content);
    // The key names the time field, "date" or "age", so one helper saves both dated and aged
    // points.
    point.put(key, value);
    // Points of type 4 also carry an education stage; with 小学 the row reads as in 7岁上小学.
    if (type == 4) {
      point.put("education_stage", "小学");
    }
    RetrofitUtil.getHttpApi().timeManageSave(point).toBlocking().first();
  }

  /** The time label and the point's picture (its resource) of the timeline row showing the text. */
  static String pointOf(View screen, String text) {
    View row = AppRunner.withText(screen, text);
    while (row.findViewById(R.id.iv_point) == null) {
      row = (View) row.getParent();
    }
    // Joins the label and the drawable's resource id with a space, e.g. "2000年 " then the id, so
    // one assertEquals checks both.
    return ((TextView) row.findViewById(R.id.tv_title)).getText() + " " + org.robolectric.Shadows.shadowOf(
        ((android.widget.ImageView) row.findViewById(R.id.iv_point)).getDrawable()).getCreatedFromResId();
  }

  @Test
  public void pointsShowTheirTimeAndWhetherTheyArePastNowOrFuture() throws Exception {
    AppRunner.signInReady(); // born on 1990-05-20
    // Born in 1990, age 7 and the year 2000 fall in the past and age 60 in the future, so the
    // three pictures each appear once the point of today is added.
    point(4, "age", 7, "上学");
    point(2, "date", "2000", "搬家");
    point(3, "age", 60, "退休");
    LifeCourseActivity course = Robolectric.buildActivity(LifeCourseActivity.class).setup().get();
    View screen = course.findViewById(android.R.id.content);
    addPoint(screen, "今天的事"); // dated today
    // The fragment's arrays hold the picture resources for past, present and future points; only
    // each first entry is compared.
    int[] past = LifeCourseFragment.pastPoints, now = LifeCourseFragment.nowPoints, future = LifeCourseFragment.futurePoints;
    assertEquals("7岁上小学 " + past[0], pointOf(screen, "上学"));
    assertEquals("2000年 " + past[0], pointOf(screen, "搬家"));
    // A point dated today is labelled with the year and the unpadded month.
    assertEquals(new java.text.SimpleDateFormat("yyyy年M月").format(new java.util.Date()) + " " + now[0], pointOf(screen, "今天的事"));
    assertEquals("60岁 " + future[0], pointOf(screen, "退休"));
  }

  @Test
  public void theSampleButtonOpensTheExamplePersonsCourse() throws Exception {
    AppRunner.signInReady();
    LifeCourseActivity course = Robolectric.buildActivity(LifeCourseActivity.class).setup().get();
    // The view count starting with 有 shows the screen has loaded before the sample button is
    // tapped.
    AppRunner.runUntil(() -> ((TextView) course.findViewById(R.id.tv_count)).getText().toString().startsWith("有"));
    // The right toolbar button starts a second life-course screen for the sample person, followed
    // through the recorded start.
    course.findViewById(R.id.img_right).performClick();
    LifeCourseActivity sample = started(LifeCourseActivity.class);
    View screen = sample.findViewById(android.R.id.content);
    AppRunner.runUntil(() -> AppRunner.withText(screen, "背上书包去上学") != null);
    assertEquals("示例", ((TextView) sample.findViewById(R.id.tv_name)).getText().toString());
  }

  @Test
  public void ownCourseIsWrittenAndAPointEditedAndDeleted() throws Exception {
    AppRunner.signInReady();
    // Row 2 of the life plan page is the goals card whose second button opens the course for
    // writing.
    View goals = planRow(2);
    TextView write = goals.findViewById(R.id.tv_button2);
    AppRunner.runUntil(() -> "设立人生目标".equals(write.getText().toString()));
    write.performClick();
    LifeCourseActivity course = started(LifeCourseActivity.class);
    View screen = course.findViewById(android.R.id.content);
    assertEquals("撰写人生历程", ((TextView) course.findViewById(R.id.tv_title)).getText().toString());
    // A new account's course has zero views, which also shows the load finished before points are
    // added.
    AppRunner.runUntil(() -> ((TextView) course.findViewById(R.id.tv_count)).getText().toString().equals("有0人看过你的历程"));
    addPoint(screen, "考上大学");
    addPoint(screen, "第一份工作");

    // a point is edited, then deleted, in the point dialog its row's edit button opens
    editOf(screen, "第一份工作").performClick();
    Dialog edit = ShadowDialog.getLatestDialog();
    assertEquals("编辑人生节点", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
    ((EditText) edit.findViewById(R.id.et_content)).setText("第一份正式工作");
    RecyclerView icons = edit.findViewById(R.id.recyclerview); // its icon is picked again once shown
    AppRunner.runUntil(() -> icons.getChildCount() > 0
        && ((RecyclerView) icons.getChildAt(0).findViewById(R.id.recyclerview)).getChildCount() > 0);
    edit.findViewById(R.id.tv_submit).performClick();
    AppRunner.runUntil(() -> !edit.isShowing() && AppRunner.withText(screen, "第一份正式工作") != null);
    editOf(screen, "第一份正式工作").performClick();
    // The dialog the row's edit button opens also holds the delete button.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
    AppRunner.runUntil(() -> "删除节点成功!".equals(AppRunner.toast()));
    // The delete is checked by the toast and by the row leaving the timeline, while the other
    // point stays.
    AppRunner.runUntil(() -> AppRunner.withText(screen, "第一份正式工作") == null);
    assertTrue(AppRunner.withText(screen, "考上大学") != null);
  }

  @Test
  public void aSampleCourseIsViewedFromThePlansSamples() throws Exception {
    AppRunner.signInReady();
    View samples = planRow(3); // the example person's card comes first
    AppRunner.runUntil(() -> AppRunner.withText(samples, "背上书包去上学") != null);
    View row = AppRunner.withText(samples, "背上书包去上学");
    // Climbs from the sample text to the card's container, whose click opens that person's course.
    while (row.findViewById(R.id.fl_life) == null) {
      row = (View) row.getParent();
    }
    row.findViewById(R.id.fl_life).performClick();
    LifeCourseActivity sample = started(LifeCourseActivity.class);
    View screen = sample.findViewById(android.R.id.content);
    AppRunner.runUntil(() -> AppRunner.withText(screen, "和老伴一起环游世界") != null);
    // In a sample course the toolbar is hidden and the count label becomes a share caption.
    assertEquals(View.GONE, sample.findViewById(R.id.rl_toolbar).getVisibility());
    assertEquals("分享他的人生历程", ((TextView) sample.findViewById(R.id.tv_count)).getText().toString());
    sample.findViewById(R.id.iv_add).performClick(); // the add button is a back button here
    assertTrue(sample.isFinishing());
  }

  @Test
  public void aChosenThemeIsKeptBesideTheGoal() throws Exception {
    AppRunner.signInReady();
    // A goal is saved first so the test can check that changing the theme keeps the goal's text.
    RetrofitUtil.getHttpApi().saveGoal("环游世界", "").toBlocking().first();
    LifeCourseActivity course = Robolectric.buildActivity(LifeCourseActivity.class).setup().get();
    // The first button is selected once the screen has loaded the saved theme.
    AppRunner.runUntil(() -> course.findViewById(R.id.iv_button1).isSelected());
    AppRunner.run(1); // the saved theme the screen opened with is sent back first
    course.findViewById(R.id.iv_button3).performClick();
    // Polls the server until the theme stored with the goal is 3, matching the third button.
    AppRunner.runUntil(() -> RetrofitUtil.getHttpApi().timeManageGetList(null).toBlocking().first()
        .getResult().getGoal().getThe_theme() == 3);
    // A new instance selecting button 3 shows the theme came back from the server rather than from
    // the first screen.
    LifeCourseActivity again = Robolectric.buildActivity(LifeCourseActivity.class).setup().get();
    AppRunner.runUntil(() -> again.findViewById(R.id.iv_button3).isSelected());
    assertEquals("环游世界", RetrofitUtil.getHttpApi().timeManageGetList(null).toBlocking().first()
        .getResult().getGoal().getContent());
  }
}
