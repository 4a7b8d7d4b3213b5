/*
 * Exercises the dialogs behind the daily to-do grid of DailyTodoEventActivity. The helper add
 * opens the add dialog from tv_add, types a title and submits, then waits until the adapter has
 * grown by one and shows the text. The helper cell climbs from the matching text view to the
 * grid's direct child, so a click lands on the whole cell. One test edits one of two added
 * dailies, checking the six-character cap and its counter, then deletes it. The other adopts the
 * first suggestion at level four, removes it through its own dialog and waits for the suggestion
 * to read "采用此日常" again.
 */
package com.ixronix.prophecy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.ui.activity.DailyTodoEventActivity;
import com.ixronix.prophecy.ui.activity.DailyTodoEventActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The daily to-dos' dialogs: editing and deleting one's own daily, removing an adopted recommendation. */
@RunWith(RobolectricTestRunner.class)
public class DailyTodoDialogsTest {

  private static void add(DailyTodoEventActivity todo, RecyclerView grid, String text) {
    // The count is taken before the click, so the wait below proves that a new item was added, not
    // just that the text is shown somewhere.
    int n = grid.getAdapter().getItemCount();
    todo.findViewById(R.id.tv_add).performClick();
    ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText(text);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
    AppRunner.runUntil(() -> grid.getAdapter().getItemCount() == n + 1 && AppRunner.withText(grid, text) != null);
  }

  /** The grid cell showing the text. */
  private static View cell(RecyclerView grid, String text) {
    // A null result here would make the getParent call below throw, so the text must already be in
    // the grid.
    View v = AppRunner.withText(grid, text);
    // Climbing stops at the view whose parent is the grid, the bound item view; text outside the
    // grid would climb past the decor view and fail on the cast.
    while (v.getParent() != grid) {
      v = (View) v.getParent();
    }
    return v;
  }

  @Test
  public void aDailyIsEditedThenDeleted() throws Exception {
    AppRunner.signIn();
    DailyTodoEventActivity todo = Robolectric.buildActivity(DailyTodoEventActivity.class).setup().get();
    RecyclerView grid = todo.findViewById(R.id.recyclerview);
    // The adapter may not be set right after setup, and add reads its item count, so this wait
    // must come first.
    AppRunner.runUntil(() -> grid.getAdapter() != null);
    add(todo, grid, "早睡");
    add(todo, grid, "早起");
    // Two dailies are added so the edit below can be shown to change an item in place: the count
    // stays 2 after submit.
    cell(grid, "早睡").performClick();
    Dialog edit = ShadowDialog.getLatestDialog();
    assertTrue(edit instanceof DailyTodoAddEditDialog);
    assertEquals("早睡", ((EditText) edit.findViewById(R.id.et_content)).getText().toString());
    // a longer title is cut at the counter's 6
    ((EditText) edit.findViewById(R.id.et_content)).setText("十点前睡觉不熬夜");
    // Eight characters typed leave the first six, "十点前睡觉不", and the counter reads 6/6, so the
    // field's length limit and the counter agree.
    assertEquals("十点前睡觉不 6/6", ((EditText) edit.findViewById(R.id.et_content)).getText() + " "
        + ((TextView) edit.findViewById(R.id.tv_input_count_tip)).getText());
    ((EditText) edit.findViewById(R.id.et_content)).setText("十点前睡");
    edit.findViewById(R.id.tv_submit).performClick();
    // Both conditions matter: the closed dialog shows that the submit went through, and the new
    // text shows that the grid was refreshed.
    AppRunner.runUntil(() -> !edit.isShowing() && AppRunner.withText(grid, "十点前睡") != null);
    assertEquals(2, grid.getAdapter().getItemCount());

    cell(grid, "十点前睡").performClick();
    // The latest dialog is the one opened by this click; the earlier edit dialog has already
    // closed.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
    AppRunner.runUntil(() -> grid.getAdapter().getItemCount() == 1 && AppRunner.withText(grid, "十点前睡") == null);
  }

  @Test
  public void anAdoptedRecommendationIsRemovedInItsDialog() throws Exception {
    DailyTodoEventActivity todo = DailyTodoEventActivityTest.atLevelFour();
    RecyclerView grid = todo.findViewById(R.id.recyclerview);
    RecyclerView suggest = todo.findViewById(R.id.recyclerview2);
    add(todo, grid, "早睡");
    // The title is read before adoption so the grid lookup below can find the same text.
    String title = ((TextView) suggest.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    suggest.getChildAt(0).findViewById(R.id.tv_submit).performClick();
    // A count of 2 means the adopted recommendation joined "早睡" rather than replacing it.
    AppRunner.runUntil(() -> grid.getAdapter().getItemCount() == 2 && AppRunner.withText(grid, title) != null);

    cell(grid, title).performClick();
    Dialog recommended = ShadowDialog.getLatestDialog();
    // A cell that came from an adopted recommendation opens RecommendDailyEventDeleteDialog, not
    // the edit dialog that one's own dailies open.
    assertTrue(recommended instanceof RecommendDailyEventDeleteDialog);
    assertEquals(title, ((TextView) recommended.findViewById(R.id.tv_title)).getText().toString());
    recommended.findViewById(R.id.tv_delete).performClick();
    // Back to one item: only the user's own "早睡" remains.
    AppRunner.runUntil(() -> grid.getAdapter().getItemCount() == 1 && !recommended.isShowing());
    // The suggestion's status label returns, so a removal from the grid also shows in the
    // suggestion list.
    AppRunner.runUntil(() -> "采用此日常".equals(
        ((TextView) suggest.getChildAt(0).findViewById(R.id.tv_status)).getText().toString()));
  }
}
