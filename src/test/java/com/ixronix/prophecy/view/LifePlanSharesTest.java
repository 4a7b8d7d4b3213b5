package com.ixronix.prophecy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.ui.activity.MainActivity;
import com.ixronix.prophecy.ui.activity.MyPortraitSharesTest;
import com.ixronix.prophecy.ui.fragment.LifePlanFragment;
import java.io.File;
import java.util.HashMap;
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
  static void fivePoints() {
    for (int i = 1; i <= 5; i++) {
      HashMap<String, Object> point = new HashMap<>();
      point.put("type", 1);
      point.put("icon_id", 1);
      point.put("content", "人生节点" + i);
      point.put("date", (2000 + i) + "-06-01");
      RetrofitUtil.getHttpApi().timeManageSave(point).toBlocking().first();
    }
  }

  @Test
  public void aPresetGoalIsSavedAndThePlanSharedWithItsCode() throws Exception {
    AppRunner.signInReady();
    fivePoints();
    File dir = MyPortraitSharesTest.shareDir();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    AppRunner.run(1);
    ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(4, false);
    AppRunner.run(1);
    View root = null;
    for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
      root = f instanceof LifePlanFragment ? f.getView() : root;
    }
    View plan = root;
    RecyclerView rows = root.findViewById(R.id.recyclerview);
    AppRunner.runUntil(() -> rows.getAdapter().getItemCount() == 4);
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
    rows.scrollBy(0, com.ixronix.prophecy.utils.ScreenUtil.getScreenHeight() + 1);
    View share = plan.findViewById(R.id.iv_share);
    AppRunner.runUntil(share::isShown);
    share.performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.tv_moment).performClick();
    MyPortraitSharesTest.inRealTime(3); // drawn two seconds after the tap, with the QR code the server sent meanwhile
    String code = MyPortraitSharesTest.sharedQrCode(dir);
    assertTrue(code, code.contains("share/life_plan?theme=1&") && code.endsWith("&to=detail&from=pyq"));
  }

  @Test
  public void theLifeCourseIsSharedAsALongImageWithItsCode() throws Exception {
    AppRunner.signInReady();
    fivePoints();
    RetrofitUtil.getHttpApi().saveGoal("环游世界", "").toBlocking().first();
    File dir = MyPortraitSharesTest.shareDir();
    // as the task "share your life goal" opens it
    com.ixronix.prophecy.ui.activity.LifeCourseActivity course =
        Robolectric.buildActivity(com.ixronix.prophecy.ui.activity.LifeCourseActivity.class).setup().get();
    View screen = course.findViewById(android.R.id.content);
    AppRunner.runUntil(() -> AppRunner.withText(screen, "环游世界") != null);
    ((RecyclerView) course.findViewById(R.id.recyclerview))
        .scrollBy(0, com.ixronix.prophecy.utils.ScreenUtil.getScreenHeight() + 1);
    View share = course.findViewById(R.id.iv_share);
    AppRunner.runUntil(share::isShown);
    share.performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.tv_moment).performClick();
    MyPortraitSharesTest.inRealTime(3); // drawn two seconds after the tap, with the QR code the server sent meanwhile
    String code = MyPortraitSharesTest.sharedQrCode(dir);
    assertTrue(code, code.contains("share/life_plan?theme=1&") && code.contains("&to=download"));
  }
}
