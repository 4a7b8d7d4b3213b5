package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.bean.GetTaskListResp;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The task centre: tasks to the next level with progress, each leading to its page; the next level's privileges. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

  /** The task centre as the app opens it (the main screen's home page, its gift button), once its tasks are listed. */
  public static ActivityController<TaskActivity> open() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    AppRunner.run(1);
    main.findViewById(R.id.iv_gotoGift).performClick();
    ActivityController<TaskActivity> c = Robolectric.buildActivity(TaskActivity.class,
        LifeCourseActivityTest.startedIntent(TaskActivity.class)).setup();
    RecyclerView list = c.get().findViewById(R.id.recyclerview);
    AppRunner.runUntil(() -> list.getAdapter().getItemCount() > 0);
    return c;
  }

  /** The row of the task with that title, scrolled into view. */
  static View row(TaskActivity tasks, String title) {
    RecyclerView list = tasks.findViewById(R.id.recyclerview);
    @SuppressWarnings("unchecked")
    List<GetTaskListResp.Task> data = ((BaseQuickAdapter<GetTaskListResp.Task, ?>) list.getAdapter()).getData();
    int at = 0;
    while (!data.get(at).getTitle().equals(title)) {
      at++;
    }
    list.scrollToPosition(at);
    AppRunner.run(0.5);
    return list.getLayoutManager().findViewByPosition(at);
  }

  /** Taps the task with that title in the task centre and returns the screen it opens. */
  public static <T extends Activity> T task(String title, Class<T> type) {
    row(open().get(), title).performClick();
    return LifeCourseActivityTest.started(type);
  }

  private static String text(View v, int id) {
    return ((TextView) v.findViewById(id)).getText().toString();
  }

  @Test
  public void tasksShowProgressAndOpenTheirPage() throws Exception {
    AppRunner.signInReady();
    TaskActivity tasks = open().get();
    // the profile is complete: one task done, two stars, the third next
    assertEquals("升至不南三星", text(tasks.getWindow().getDecorView(), R.id.tv_title1));
    assertEquals(11, ((RecyclerView) tasks.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    View daily = row(tasks, "添加每日事项");
    assertEquals("0/1", text(daily, R.id.tv_number));
    daily.performClick();
    LifeCourseActivityTest.started(DailyTodoEventActivity.class);
  }

  @Test
  public void theLuckyCalendarTaskCountsTheDaysSignedIn() throws Exception {
    AppRunner.signInReady();
    ActivityController<TaskActivity> c = open();
    row(c.get(), "好运日历连续签到").performClick();
    LuckyDailySignActivity lucky = LifeCourseActivityTest.started(LuckyDailySignActivity.class);
    AppRunner.runUntil(() -> text(lucky.getWindow().getDecorView(), R.id.tv_health_score).matches("\\d+"));
    lucky.finish();
    c.pause().resume();
    AppRunner.runUntil(() -> "1/2".equals(text(row(c.get(), "好运日历连续签到"), R.id.tv_number)));
    assertEquals("已签到1天，还差1天", text(row(c.get(), "好运日历连续签到"), R.id.tv_status));
  }

  @Test
  public void theNextLevelsPrivilegeOpensItsPage() throws Exception {
    AppRunner.signInReady();
    TaskActivity tasks = open().get();
    assertEquals("升至三星特权", text(tasks.getWindow().getDecorView(), R.id.tv_title2));
    RecyclerView privileges = tasks.findViewById(R.id.recyclerview2);
    AppRunner.runUntil(() -> privileges.getChildCount() == 1);
    View gift = privileges.getChildAt(0);
    // the privileges lie below the tasks: a finger drag scrolls the page up to them
    View page = (View) privileges.getParent().getParent();
    for (int i = 0; i < 10 && !gift.getGlobalVisibleRect(new android.graphics.Rect()); i++) {
      AppRunner.pull(page, -200);
      AppRunner.run(0.5);
    }
    assertTrue(gift.getGlobalVisibleRect(new android.graphics.Rect()));
    assertEquals("01", text(gift, R.id.tv_number));
    assertEquals("三星大礼包", text(gift, R.id.tv_content));
    gift.performClick();
    assertTrue(LifeCourseActivityTest.started(CustomWebviewActivity.class).getIntent().getStringExtra("url")
        .endsWith("/privilege/get_hydlb"));
  }
}
