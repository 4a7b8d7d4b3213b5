/*
 * Tests CreditRecordActivity's paged credit list against twenty-five server credits of 10 points
 * each. The first page holds twenty rows. Scrolling to the end and pulling up loads the other
 * five, and scrolling back and pulling down reloads only the first page.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.bean.UserProfile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The credit records: a paged list that pulls to refresh and loads more. */
@RunWith(RobolectricTestRunner.class)
public class CreditRecordActivityTest {

  @Test
  public void pullUpLoadsThePageAfterAndPullDownReloadsTheFirst() throws Exception {
    UserProfile me = AppRunner.signIn();
    for (int i = 1; i <= 25; i++) {
      AppRunner.server().credit(me.getUser_id(), 10, "每日签到 " + i);
    }
    CreditRecordActivity page = Robolectric.buildActivity(CreditRecordActivity.class).setup().get();
    RecyclerView list = page.findViewById(R.id.recyclerview);
    BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
    View refresh = page.findViewById(R.id.refreshlayout);
    AppRunner.runUntil(() -> adapter.getData().size() == 20);
    // Twenty-five credits of 10 give 25 × 10 = 250, the balance shown on the first row.
    assertEquals("积分余额 250", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());

    list.scrollToPosition(19);
    // The half second lets the scroll settle, so the pull starts from the end of the list.
    AppRunner.run(0.5);
    // A negative distance drags upward at the bottom to load more; the positive 600 below pulls
    // down from the top to refresh.
    AppRunner.pull(refresh, -600);
    AppRunner.runUntil(() -> adapter.getData().size() == 25);
    list.scrollToPosition(0);
    AppRunner.run(0.5);
    AppRunner.pull(refresh, 600);
    AppRunner.runUntil(() -> adapter.getData().size() == 20);
  }
}
