/*
 * Drives the bug-report overlay. Each test signs in, opens AboutActivity beneath the overlay, then
 * starts BugReportActivity, whose root must carry a background. The tap helper sends a touch down
 * and up at (120, 300) and returns the dialog this opens, so each test works on that report dialog
 * directly. One test cancels a report and then dismisses a second one to see when the screen
 * finishes; the other fills in a report and submits it.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.view.BugReportDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The in-app bug report: the screen over a screenshot, a tapped spot, and its report dialog. */
@RunWith(RobolectricTestRunner.class)
public class BugReportActivityTest {

  /**
   * The down and up events share one position and are 10 ms apart, which makes a plain tap. The
   * assertion stops the test before the cast if the most recent dialog is some other kind.
   */
  static BugReportDialog tap(BugReportActivity screen) {
    screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 300, 0));
    screen.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 120, 300, 0));
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof BugReportDialog);
    return (BugReportDialog) dialog;
  }

  @Test
  public void aTappedSpotOpensTheReportAndCancelKeepsTheScreen() throws Exception {
    AppRunner.signIn();
    Robolectric.buildActivity(AboutActivity.class).setup();
    BugReportActivity screen = Robolectric.buildActivity(BugReportActivity.class).setup().get();
    assertNotNull(screen.findViewById(R.id.rootview).getBackground());

    BugReportDialog dialog = tap(screen);
    assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_thumb).getVisibility());
    Spinner departments = dialog.findViewById(R.id.sp_department);
    // the staff directory arrives before the dialog's half-second preselection, as on a device
    long end = System.currentTimeMillis() + 10_000;
    // Polls for up to ten seconds of real time until the spinner holds more than the placeholder
    // entry. Between checks it sleeps 20 ms and then idles the main looper.
    while (departments.getAdapter().getCount() <= 1 && System.currentTimeMillis() < end) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Entry 0 stays the placeholder prompt, ahead of the loaded departments.
    assertEquals("选择部门", departments.getAdapter().getItem(0));
    // the receiving department is preselected
    AppRunner.runUntil(() -> "软件技术部".equals(departments.getSelectedItem()));

    // Closing the dialog must keep the screen open, and the screen's own close button must be
    // visible again.
    dialog.findViewById(R.id.iv_close).performClick();
    AppRunner.run(0.2);
    assertFalse(screen.isFinishing());
    assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_close).getVisibility());

    // after a cancelled report, the next report that closes ends the screen
    tap(screen).dismiss();
    AppRunner.run(0.2);
    assertTrue(screen.isFinishing());
  }

  /** The screenshot goes up through the Qiniu stand-in, then the report is sent to the OA server. */
  @Test
  public void aSubmittedReportUploadsTheScreenshotAndIsSent() throws Exception {
    AppRunner.signIn();
    Robolectric.buildActivity(AboutActivity.class).setup();
    BugReportActivity screen = Robolectric.buildActivity(BugReportActivity.class).setup().get();
    BugReportDialog dialog = tap(screen);
    Spinner reporters = dialog.findViewById(R.id.sp_person2);
    long end = System.currentTimeMillis() + 10_000;
    // This loop advances the looper by 100 ms of scheduled time on each pass, so delayed posts run
    // as well. It stops when the expected reporter is selected or when ten seconds have passed.
    while (!"李四".equals(reporters.getSelectedItem()) && System.currentTimeMillis() < end) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }
    ((EditText) dialog.findViewById(R.id.et_content)).setText("按钮点不动");
    dialog.findViewById(R.id.tv_submit).performClick();
    // Success is read from the toast text, and the dialog must be closed afterwards.
    AppRunner.runUntil(() -> "提交成功".equals(AppRunner.toast()));
    assertFalse(dialog.isShowing());
  }
}
