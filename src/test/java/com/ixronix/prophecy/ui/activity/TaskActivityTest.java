package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The task centre: tasks to the next level with progress, each leading to its page; level privileges. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

  private static View row(RecyclerView list, String title) {
    for (int i = 0; i < list.getChildCount(); i++) {
      View v = list.getChildAt(i);
      if (title.equals(((TextView) v.findViewById(R.id.tv_content)).getText().toString())) {
        return v;
      }
    }
    throw new AssertionError("no row " + title);
  }

  @Test
  public void tasksShowProgressAndOpenTheirPage() throws Exception {
    AppRunner.signIn();
    TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class,
        new android.content.Intent().putExtra("level", 2)).setup().get();
    RecyclerView list = tasks.findViewById(R.id.recyclerview);
    AppRunner.runUntil(() -> list.getAdapter().getItemCount() == 6);
    assertEquals("当前1星", ((TextView) tasks.findViewById(R.id.tv_title1)).getText().toString());
    list.scrollToPosition(4);
    AppRunner.run(0.5);
    View daily = row(list, "添加每日事项");
    assertEquals("0/1", ((TextView) daily.findViewById(R.id.tv_number)).getText().toString());
    daily.performClick();
    AppRunner.next(DailyTodoEventActivity.class);
    RecyclerView privileges = tasks.findViewById(R.id.recyclerview2);
    assertTrue(privileges.getAdapter().getItemCount() > 0);
    // the privileges lie below the tasks: a finger drag scrolls the page up to them
    View page = (View) privileges.getParent().getParent();
    for (int i = 0; i < 10 && !privileges.getChildAt(0).getGlobalVisibleRect(new android.graphics.Rect()); i++) {
      AppRunner.pull(page, -200);
      AppRunner.run(0.5);
    }
    assertTrue(privileges.getChildAt(0).getGlobalVisibleRect(new android.graphics.Rect()));
  }
}
