package com.ixronix.prophecy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.ui.activity.MyPortraitSharesTest;
import com.ixronix.prophecy.ui.fragment.LifePlanFragmentTest;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A preset life goal saved from the goal dialog, and the life plan shared as an image with its QR code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LifePlanSharesTest {

  /** Five points of a life course, as the point dialog saves them. */
  public static void fivePoints() {
    for (int i = 1; i <= 5; i++) {
      com.ixronix.prophecy.ui.activity.LifeCourseActivityTest.point(1, "date", (2000 + i) + "-06-01", "人生节点" + i);
    }
  }

  @Test
  public void aPresetGoalIsSavedAndThePlanSharedWithItsCode() throws Exception {
    AppRunner.signInReady();
    fivePoints();
    File dir = AppRunner.shareDir();
    View plan = LifePlanFragmentTest.page();
    RecyclerView rows = plan.findViewById(R.id.recyclerview);
    rows.scrollToPosition(1);
    AppRunner.runUntil(() -> AppRunner.withText(plan, "人生节点5") != null);
    View last = AppRunner.withText(plan, "人生节点5"); // the goal closes the course, on its last row
    while (last.findViewById(R.id.iv_goal) == null) {
      last = (View) last.getParent();
    }
    last.findViewById(R.id.iv_goal).performClick();
    Dialog goal = ShadowDialog.getLatestDialog();
    RecyclerView presets = goal.findViewById(R.id.recyclerview);
    AppRunner.runUntil(() -> presets.getAdapter().getItemCount() > 1);
    presets.scrollToPosition(1);
    AppRunner.runUntil(() -> presets.findViewHolderForAdapterPosition(1) != null);
    presets.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_icon).performClick();
    String remark = ((EditText) goal.findViewById(R.id.et_content)).getText().toString();
    assertEquals("在事业上达成目标", remark);
    goal.findViewById(R.id.tv_submit).performClick();
    AppRunner.runUntil(() -> !goal.isShowing() && AppRunner.withText(plan, remark) != null);

    // the share button shows once the page is scrolled past a screen (the timeline row stays in view)
    String code = shareToMoments(plan, dir);
    assertTrue(code, code.contains("share/life_plan?theme=1&") && code.endsWith("&to=detail&from=pyq"));
    // the card is as wide as its rows' fixed offsets assume
    assertEquals(750, android.graphics.BitmapFactory.decodeFile(dir.listFiles()[0].getPath()).getWidth());
  }

  @Test
  public void theLifeCourseIsSharedAsALongImageWithItsCode() throws Exception {
    AppRunner.signInReady();
    fivePoints();
    RetrofitUtil.getHttpApi().saveGoal("环游世界", "").toBlocking().first();
    File dir = AppRunner.shareDir();
    // as the task "share your life goal" opens it
    com.ixronix.prophecy.ui.activity.LifeCourseActivity course =
        Robolectric.buildActivity(com.ixronix.prophecy.ui.activity.LifeCourseActivity.class).setup().get();
    View screen = course.findViewById(android.R.id.content);
    AppRunner.runUntil(() -> AppRunner.withText(screen, "环游世界") != null);
    String code = shareToMoments(screen, dir);
    assertTrue(code, code.contains("share/life_plan?theme=1&") && code.contains("&to=download"));
  }

  /** Scrolls the page's list past a screen, which shows its share button, shares to Moments and reads the shared QR code. */
  private static String shareToMoments(View page, File dir) throws Exception {
    ((RecyclerView) page.findViewById(R.id.recyclerview))
        .scrollBy(0, com.ixronix.prophecy.utils.ScreenUtil.getScreenHeight() + 1);
    View share = page.findViewById(R.id.iv_share);
    AppRunner.runUntil(share::isShown);
    share.performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.tv_moment).performClick();
    MyPortraitSharesTest.inRealTime(3); // drawn two seconds after the tap, with the QR code the server sent meanwhile
    return MyPortraitSharesTest.sharedQrCode(dir);
  }
}
