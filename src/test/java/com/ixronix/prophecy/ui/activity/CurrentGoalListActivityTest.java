/*
 * Tests reaching CurrentGoalListActivity from the life plan page's goal picture and sharing one
 * goal's card. A direction is first created through the API, then LifeCourseActivityTest's helpers
 * supply the plan row and the started list screen. Sharing shows the card with a QR code. Choosing
 * moments writes an image, and the code that MyPortraitSharesTest.sharedQrCode reads from it must
 * be the direction's share address. The card is hidden afterwards. Native graphics mode lets the
 * code be drawn into a real bitmap.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.RetrofitUtil;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The current goals, opened from the life plan page's goal picture: a goal's card shared with its QR code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CurrentGoalListActivityTest {

  @Test
  public void aGoalCardIsSharedWithItsCode() throws Exception {
    AppRunner.signInReady();
    // The new direction's id is kept because the expected share address ends with it.
    int id = RetrofitUtil.getHttpApi().directionAdd("每天读书一小时").toBlocking().first().getResult().getId();
    File dir = AppRunner.shareDir();
    View goals = LifeCourseActivityTest.planRow(2);
    View picture = goals.findViewById(R.id.iv_current_goal);
    AppRunner.runUntil(picture::hasOnClickListeners); // set once the server says a direction is set
    picture.performClick();
    CurrentGoalListActivity list = LifeCourseActivityTest.started(CurrentGoalListActivity.class);
    RecyclerView rows = list.findViewById(R.id.recyclerview);
    AppRunner.runUntil(() -> rows.getChildCount() == 1);
    rows.getChildAt(0).findViewById(R.id.iv_share).performClick();
    ImageView code = list.findViewById(R.id.iv_qrcode);
    // Waits for a real bitmap and a card taller than 100 pixels, so the card is drawn and sized
    // before the share is chosen.
    AppRunner.runUntil(() -> code.getDrawable() instanceof android.graphics.drawable.BitmapDrawable && code.getHeight() > 100);
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.tv_moment).performClick();
    assertEquals(AppRunner.server().url() + "share/direction?id=" + id, MyPortraitSharesTest.sharedQrCode(dir));
    // After sharing, the goal card is hidden again.
    AppRunner.runUntil(() -> list.findViewById(R.id.ll_goal).getVisibility() == View.GONE);
  }
}
