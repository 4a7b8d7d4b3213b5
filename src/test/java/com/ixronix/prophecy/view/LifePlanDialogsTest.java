/*
 * Opens the life plan page through lifePlan, which signs in, opens the page and scrolls its list
 * to row 1. The tests then drive the dialogs started from that page. The goal dialog opens from
 * iv_goal once the timeline has a point; its submit is refused first for empty text and then for a
 * missing icon, each with its own toast. A new point's kind comes from a picker wheel opened
 * inside the point dialog; confirming the wheel fills tv_life_point_type with a seven-character
 * label before the point is added.
 */
package com.ixronix.prophecy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.ui.activity.LifeCourseActivityTest;
import com.ixronix.prophecy.ui.fragment.LifePlanFragmentTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The life plan page's dialogs: the life goal's checks, a new timeline point and its picker wheel. */
@RunWith(RobolectricTestRunner.class)
public class LifePlanDialogsTest {

  @Test
  public void theGoalDialogOpensFromThePlanAndNeedsTextAndAnIcon() throws Exception {
    View root = lifePlan();
    LifeCourseActivityTest.addPoint(root, "考上大学"); // the goal card ends a timeline that has a point
    // iv_goal appears only after the point is added, so the test waits for it instead of clicking
    // at once.
    AppRunner.runUntil(() -> LifePlanFragmentTest.findById(root, R.id.iv_goal) != null);
    LifePlanFragmentTest.findById(root, R.id.iv_goal).performClick();
    Dialog goal = ShadowDialog.getLatestDialog();
    goal.findViewById(R.id.tv_submit).performClick();
    // The toast is polled with runUntil because it may appear after the click returns.
    AppRunner.runUntil(() -> "请输入人生目标内容".equals(AppRunner.toast()));
    ((EditText) goal.findViewById(R.id.et_content)).setText("环游世界");
    goal.findViewById(R.id.tv_submit).performClick();
    // Text alone is not enough: the dialog stays open until an icon is picked.
    AppRunner.runUntil(() -> "请选择图标".equals(AppRunner.toast()));
    assertTrue(goal.isShowing());
  }

  @Test
  public void aNewPointTakesItsKindFromTheWheelAndIsSaved() throws Exception {
    View root = lifePlan();
    root.findViewById(R.id.iv_add).performClick();
    Dialog edit = ShadowDialog.getLatestDialog();
    assertEquals("设置人生节点", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
    edit.findViewById(R.id.rl_life_point).performClick();
    Dialog wheel = ShadowDialog.getLatestDialog();
    // Confirming without turning the wheel keeps its current entry and closes the wheel.
    wheel.findViewById(R.id.tv_confirm).performClick();
    assertFalse(wheel.isShowing());
    String kind = ((TextView) edit.findViewById(R.id.tv_life_point_type)).getText().toString();
    // Only the label's length is checked, so the test does not depend on which entry the wheel
    // starts at.
    assertEquals(7, kind.length());
    LifeCourseActivityTest.addPoint(root, "第一次独自旅行");
  }

  /** Signs in, opens the main screen's fifth page and shows its timeline row. */
  private static View lifePlan() throws Exception {
    AppRunner.signInReady();
    View root = LifePlanFragmentTest.page();
    RecyclerView rows = root.findViewById(R.id.recyclerview);
    // Position 1 is the timeline row, where the goal card and the points are.
    rows.scrollToPosition(1);
    // The short run lets the scroll settle before callers look up views in the row.
    AppRunner.run(0.5);
    return root;
  }
}
