/*
 * Robolectric tests of DailyTodoEventActivity's grid of daily to-dos. Dailies are added through a
 * dialog that the add button opens, and the tests watch the grid's item count until the server's
 * answer adds the cell. atLevelFour prepares a fresh user at level 4 and opens the screen from the
 * task centre, where recommended dailies show in place of a banner. The drag test reaches the
 * touch helper's callback by reflection, pauses the screen and waits for the sortChanged flag to
 * clear. It then reopens the screen to check the saved order.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Daily to-dos: the grid, adding and editing through the dialog, the level-4 gate on recommendations. */
@RunWith(RobolectricTestRunner.class)
public class DailyTodoEventActivityTest {

  @Test
  public void aDailyIsAddedToTheGridAndTheLastOneCannotBeDeleted() throws Exception {
    AppRunner.signIn();
    DailyTodoEventActivity todo = Robolectric.buildActivity(DailyTodoEventActivity.class).setup().get();
    // below level 4 the recommended dailies are replaced by a banner
    assertEquals(View.VISIBLE, todo.findViewById(R.id.iv_banner).getVisibility());
    assertEquals(View.GONE, todo.findViewById(R.id.fl_suggest_daily_event).getVisibility());
    RecyclerView grid = todo.findViewById(R.id.recyclerview);
    // The grid's starting size comes from the server, so it is read only after a second of
    // running.
    AppRunner.run(1);
    int before = grid.getAdapter().getItemCount();

    todo.findViewById(R.id.tv_add).performClick();
    Dialog add = ShadowDialog.getLatestDialog();
    ((EditText) add.findViewById(R.id.et_content)).setText("早睡早起");
    add.findViewById(R.id.tv_submit).performClick();
    // Counting from before lets the test hold whether or not the user already had dailies.
    AppRunner.runUntil(() -> grid.getAdapter().getItemCount() == before + 1);
    assertEquals(false, add.isShowing());

    // Only when the grid started empty is the new daily the sole cell at position 0, the case
    // where deleting it must be refused.
    if (before == 0) {
      View cell = grid.getChildAt(0);
      assertEquals("早睡早起", ((TextView) cell.findViewById(R.id.tv_content)).getText().toString());
      // its icon is the stand-in's picture, loaded from the server
      AppRunner.runUntil(() -> ((android.widget.ImageView) cell.findViewById(R.id.iv_event)).getDrawable()
          instanceof android.graphics.drawable.BitmapDrawable);
      cell.performClick();
      ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
      // The toast 必须保留一个日常 (one daily must be kept) shows that the last daily was not deleted.
      AppRunner.runUntil(() -> "必须保留一个日常".equals(AppRunner.toast()));
    }
  }

  /**
   * The to-do screen of a fresh user who has earned level 4 (three tasks done: the profile, a question, a goal),
   * opened from its task in the task centre, once its grid and its recommendations are listed.
   */
  public static DailyTodoEventActivity atLevelFour() throws Exception {
    AppRunner.signInReady();
    // A question order and a direction complete two of the tasks that, with the profile from
    // signInReady, raise the user to level 4.
    java.util.HashMap<String, Object> question = new java.util.HashMap<>();
    question.put("forcast_content", "我今年的事业怎么样");
    com.ixronix.prophecy.http.RetrofitUtil.getHttpApi().orderCreate(question).toBlocking().first();
    com.ixronix.prophecy.http.RetrofitUtil.getHttpApi().directionAdd("今年考下驾照").toBlocking().first();
    DailyTodoEventActivity todo = TaskActivityTest.task("添加每日事项", DailyTodoEventActivity.class);
    // MyApp.getUser_2 holds the user's profile, whose level must be 4 once the three tasks are
    // done.
    assertEquals(4, com.ixronix.prophecy.base.MyApp.getUser_2().getBn_level());
    RecyclerView grid = todo.findViewById(R.id.recyclerview);
    RecyclerView suggest = todo.findViewById(R.id.recyclerview2);
    // Both the recommendations and the grid's adapter arrive asynchronously, and both must be
    // there before the screen is returned.
    AppRunner.runUntil(() -> suggest.getChildCount() > 0 && grid.getAdapter() != null);
    return todo;
  }

  @Test
  public void atLevelFourARecommendedDailyIsAdoptedAndItsPushTurnedOn() throws Exception {
    DailyTodoEventActivity todo = atLevelFour();
    RecyclerView grid = todo.findViewById(R.id.recyclerview);
    RecyclerView suggest = todo.findViewById(R.id.recyclerview2);
    // the page holds every recommendation: scrolling it reaches the last
    assertEquals(suggest.getAdapter().getItemCount(), suggest.getChildCount());
    int before = grid.getAdapter().getItemCount();
    // Adopting the first recommendation adds it to the grid with its push off; tapping push
    // afterwards turns it on.
    suggest.getChildAt(0).findViewById(R.id.tv_submit).performClick();
    AppRunner.runUntil(() -> grid.getAdapter().getItemCount() == before + 1);
    TextView push = suggest.getChildAt(0).findViewById(R.id.tv_push);
    AppRunner.runUntil(() -> "已关闭此条推送，点击开启".equals(push.getText().toString()));
    assertEquals("已采用此日常", ((TextView) suggest.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
    push.performClick();
    AppRunner.runUntil(() -> "已开启此条推送，点击关闭".equals(
        ((TextView) suggest.getChildAt(0).findViewById(R.id.tv_push)).getText().toString()));
  }

  @Test
  public void aDraggedOrderIsSavedWhenTheScreenPauses() throws Exception {
    AppRunner.signIn();
    org.robolectric.android.controller.ActivityController<DailyTodoEventActivity> c =
        Robolectric.buildActivity(DailyTodoEventActivity.class).setup();
    RecyclerView grid = c.get().findViewById(R.id.recyclerview);
    for (String text : new String[] {"早睡", "早起"}) {
      int n = grid.getAdapter().getItemCount();
      c.get().findViewById(R.id.tv_add).performClick();
      ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText(text);
      ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
      // Waiting for the child count as well as the adapter count makes sure each new cell is laid
      // out before the next add or the drag needs its holder.
      AppRunner.runUntil(() -> grid.getAdapter().getItemCount() == n + 1 && grid.getChildCount() == n + 1);
    }
    String first = ((TextView) grid.getChildAt(0).findViewById(R.id.tv_content)).getText().toString();
    // the drag ends in the touch helper's onMove, as a long-press drag from cell 0 onto cell 1 does
    java.lang.reflect.Field helper = DailyTodoEventActivity.class.getDeclaredField("itemTouchHelper");
    java.lang.reflect.Field f = android.support.v7.widget.helper.ItemTouchHelper.class.getDeclaredField("mCallback");
    helper.setAccessible(true);
    f.setAccessible(true);
    ((android.support.v7.widget.helper.ItemTouchHelper.Callback) f.get(helper.get(c.get())))
        .onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(1));
    // Pausing the screen is what sends the changed order.
    c.pause();
    // the order is saved once the server's answer clears the screen's flag
    java.lang.reflect.Field changed = DailyTodoEventActivity.class.getDeclaredField("sortChanged");
    changed.setAccessible(true);
    // The flag is polled on each run, and an access error becomes an assertion failure instead of
    // an endless wait.
    AppRunner.runUntil(() -> {
      try {
        return !changed.getBoolean(c.get());
      } catch (IllegalAccessException e) {
        throw new AssertionError(e);
      }
    });
    // The first screen is destroyed so a fresh one loads the order from the server.
    c.stop().destroy();
    RecyclerView again = Robolectric.buildActivity(DailyTodoEventActivity.class).setup().get().findViewById(R.id.recyclerview);
    AppRunner.runUntil(() -> again.getChildCount() == 2);
    // The cell that was at position 0 must now be at position 1, which shows the swap was saved.
    assertEquals(first, ((TextView) again.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
  }
}
