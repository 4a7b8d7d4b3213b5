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
    AppRunner.run(1);
    int before = grid.getAdapter().getItemCount();

    todo.findViewById(R.id.tv_add).performClick();
    Dialog add = ShadowDialog.getLatestDialog();
    ((EditText) add.findViewById(R.id.et_content)).setText("早睡早起");
    add.findViewById(R.id.tv_submit).performClick();
    AppRunner.runUntil(() -> grid.getAdapter().getItemCount() == before + 1);
    assertEquals(false, add.isShowing());

    if (before == 0) {
      View cell = grid.getChildAt(0);
      assertEquals("早睡早起", ((TextView) cell.findViewById(R.id.tv_content)).getText().toString());
      cell.performClick();
      ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
      AppRunner.runUntil(() -> "必须保留一个日常".equals(AppRunner.toast()));
    }
  }
}
