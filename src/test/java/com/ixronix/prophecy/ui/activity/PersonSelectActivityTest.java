/*
 * Opens the person picker for a category id, lets it load for a second, and reads the result the
 * title bar's OK button sets. One test files a friend under category 4 and expects that friend's
 * user id back. The other opens category 5, which has nobody in it, shares an invite to moments
 * and expects -1.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.UserProfile;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Picking the person a forecast is about within a category, and inviting friends from there. */
@RunWith(RobolectricTestRunner.class)
public class PersonSelectActivityTest {

  static PersonSelectActivity open(int category) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonSelectActivity.class).putExtra("id", category);
    PersonSelectActivity select = Robolectric.buildActivity(PersonSelectActivity.class, intent).setup().get();
    // The people list loads after setup, so one second of run time lets it fill before a test taps
    // OK.
    AppRunner.run(1);
    return select;
  }

  @Test
  public void friendIsPickedInTheFriendsCategory() throws Exception {
    UserProfile friend = AppRunner.signInWithFriend();
    // The second argument, 4, is the category opened next, so this friend is the one the picker
    // answers with.
    RetrofitUtil.getHttpApi().updateRelationship(friend.getUser_id(), 4, 41, "").toBlocking().first();
    PersonSelectActivity select = open(4);
    select.findViewById(R.id.wheel_id_title_bar_ok).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
    assertEquals(friend.getUser_id(), shadowOf(select).getResultIntent().getIntExtra("id", 0));
  }

  @Test
  public void emptyCategoryAnswersNoOneAndInvites() throws Exception {
    AppRunner.signInReady();
    File dir = AppRunner.shareDir();
    PersonSelectActivity select = open(5);
    select.findViewById(R.id.tv_invite).performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.tv_moment).performClick();
    // Waits until the share has written a file to the share directory before the test moves on.
    AppRunner.runUntil(() -> dir.list().length > 0);
    select.findViewById(R.id.wheel_id_title_bar_ok).performClick();
    // The picker answers -1 for no one picked, so the default of 0 from getIntExtra would fail
    // this check.
    assertEquals(-1, shadowOf(select).getResultIntent().getIntExtra("id", 0));
  }
}
