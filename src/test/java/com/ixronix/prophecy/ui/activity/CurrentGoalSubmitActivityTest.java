/*
 * Walks CurrentGoalSubmitActivity, CurrentGoalShareActivity and CurrentGoalListActivity in turn:
 * typing a goal, submitting it, sharing its card and skipping to the list. The share step compares
 * the QR code written to the share folder with the server address built from the share screen's id
 * field. On the list, tapping done must switch the row's image to the done drawable. Sharing a row
 * then shows the goal card with its text.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Current goals: enter one, its share card with a QR code, the list, marking it done. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CurrentGoalSubmitActivityTest {

  /**
   * Reads the text of the TextView with the given id on any activity.
   */
  private static String text(android.app.Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  @Test
  public void aGoalIsSharedListedAndMarkedDone() throws Exception {
    AppRunner.signIn();
    CurrentGoalSubmitActivity submit = Robolectric.buildActivity(CurrentGoalSubmitActivity.class).setup().get();
    // a longer goal is cut at the counter's 30
    ((EditText) submit.findViewById(R.id.et_content)).setText("今年跑完一次马拉松".repeat(4));
    assertEquals("30/30", text(submit, R.id.tv_input_count_tip));
    ((EditText) submit.findViewById(R.id.et_content)).setText("今年跑完一次马拉松");
    assertEquals("9/30", text(submit, R.id.tv_input_count_tip));
    submit.findViewById(R.id.tv_submit).performClick();

    CurrentGoalShareActivity share = AppRunner.next(CurrentGoalShareActivity.class);
    assertEquals("今年跑完一次马拉松", text(share, R.id.tv_content));
    // Sharing needs the drawn code, so the test waits for a bitmap in the QR view.
    AppRunner.runUntil(() -> ((ImageView) share.findViewById(R.id.iv_qrcode)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    java.io.File dir = AppRunner.shareDir();
    share.findViewById(R.id.iv_circle).performClick();
    // The address uses the id the share screen holds in its own field, so the check does not
    // depend on how the server numbers goals.
    assertEquals(AppRunner.server().url() + "share/direction?id=" + MyPortraitSharesTest.field(share, "id"),
        MyPortraitSharesTest.sharedQrCode(dir));
    share.findViewById(R.id.tv_skip).performClick();

    CurrentGoalListActivity list = AppRunner.next(CurrentGoalListActivity.class);
    RecyclerView rows = list.findViewById(R.id.recyclerview);
    AppRunner.runUntil(() -> rows.getChildCount() == 1);
    View row = rows.getChildAt(0);
    assertEquals("今年跑完一次马拉松", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
    row.findViewById(R.id.iv_done).performClick();
    // The image changes only after the server accepts the done mark, hence the wait.
    AppRunner.runUntil(() -> doneImage(rows) == R.drawable.text_click_done);
    rows.getChildAt(0).findViewById(R.id.iv_share).performClick();
    assertEquals(View.VISIBLE, list.findViewById(R.id.ll_goal).getVisibility());
    assertEquals("今年跑完一次马拉松", text(list, R.id.tv_content));
  }

  /**
   * Returns the resource id that the first row's done image was created from, read through
   * Robolectric's drawable shadow, so it can be compared with R.drawable.text_click_done.
   */
  private static int doneImage(RecyclerView rows) {
    ImageView done = rows.getChildAt(0).findViewById(R.id.iv_done);
    return shadowOf(done.getDrawable()).getCreatedFromResId();
  }
}
