/*
 * Checks parts of BabySkillReportActivity's list for an unlocked baby built with
 * BabySkillReportActivityTest's helpers. Updated entries are marked and then reported read to the
 * server, a closed hint box stays closed on a second visit, and a section shows its formation and
 * stable ages with the baby's current age marked. The lay helper is also used by
 * BabySkillReportActivityTest.open, so both classes lay the list out the same way.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.RetrofitUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The baby report's sections: updated entries reported read, the hint box that stays closed, the age bars. */
@RunWith(RobolectricTestRunner.class)
public class BabySkillReportActivitySectionsTest {

  /** How many "updated" marks are shown under root. */
  static int updates(View root) {
    // Counts root itself when it is a visible tv_update view, then recurses into every child, so
    // marks nested at any depth are counted. A view that is not a ViewGroup ends the recursion.
    int n = root.getId() == R.id.tv_update && root.getVisibility() == View.VISIBLE ? 1 : 0;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        n += updates(((ViewGroup) root).getChildAt(i));
      }
    }
    return n;
  }

  static android.support.v7.widget.RecyclerView lay(android.support.v7.widget.RecyclerView rv) {
    // Measures with spec 0 (unspecified) and lays the list out in a fixed 1080 by 20000 px box, so
    // enough rows are created and bound to be searched; it returns the same list so calls can be
    // chained.
    rv.measure(0, 0);
    rv.layout(0, 0, 1080, 20000);
    return rv;
  }

  @Test
  public void updatedEntriesAreMarkedReadAndAClosedHintStaysClosed() throws Exception {
    AppRunner.signInReady();
    int id = BabySkillReportActivityTest.baby(true);
    BabySkillReportActivity report = BabySkillReportActivityTest.open(id);
    // the report's answer shows the hint box and marks the updated entries
    AppRunner.runUntil(() -> report.findViewById(R.id.ll_desc).getVisibility() == View.VISIBLE
        && updates(lay(report.findViewById(R.id.recyclerview))) > 0);
    // shown once, the updated entries are reported read
    AppRunner.runUntil(() -> !RetrofitUtil.getHttpApi().getBabyAnalyse(id).toBlocking().first().getResult()
        .getPersonality().getDesc().get(0).is_update());
    // Closing the hint box hides it at once; the second opening below shows that the choice is
    // kept.
    report.findViewById(R.id.iv_close).performClick();
    assertEquals(View.GONE, report.findViewById(R.id.ll_desc).getVisibility());

    BabySkillReportActivity again = BabySkillReportActivityTest.open(id);
    android.support.v7.widget.RecyclerView rv = again.findViewById(R.id.recyclerview);
    // Waits until the list holds more than one row, so the server's answer is bound before the
    // marks are counted.
    AppRunner.runUntil(() -> lay(rv).getChildCount() > 1);
    assertEquals(View.GONE, again.findViewById(R.id.ll_desc).getVisibility());
    assertEquals(0, updates(rv));
  }

  @Test
  public void aSectionShowsTheAgesItFormsInWithTheBabysAgeMarked() throws Exception {
    AppRunner.signInReady();
    BabySkillReportActivity report = BabySkillReportActivityTest.open(BabySkillReportActivityTest.baby(true));
    AppRunner.runUntil(() -> AppRunner.withText(lay(report.findViewById(R.id.recyclerview)), "人格形成年龄") != null);
    assertNotNull(AppRunner.withText(report.findViewById(R.id.recyclerview), "人格稳定年龄 12岁"));
    assertNotNull(AppRunner.withText(report.findViewById(R.id.recyclerview), "目前"));
  }
}
