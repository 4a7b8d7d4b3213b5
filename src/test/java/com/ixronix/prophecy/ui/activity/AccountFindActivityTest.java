/*
 * Signs in twice so the app holds a second account, then drives AccountFindActivity. An unknown
 * code leaves the screen open with an error toast, and the first account's sn brings that user
 * back into MyApp. Both steps wait on AppRunner.runUntil because the lookup's reply arrives
 * asynchronously.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.UserProfile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Restoring an earlier account by its account code (the home menu's "find account"). */
@RunWith(RobolectricTestRunner.class)
public class AccountFindActivityTest {

  @Test
  public void theAccountCodeRestoresTheEarlierAccount() throws Exception {
    UserProfile earlier = AppRunner.signIn();
    // The second sign-in replaces the current user, so the later wait for earlier's user id shows
    // that the restore took effect.
    AppRunner.signIn();
    AccountFindActivity screen = Robolectric.buildActivity(AccountFindActivity.class).setup().get();
    EditText code = screen.findViewById(R.id.et_account);
    code.setText("NO-SUCH-CODE");
    screen.findViewById(R.id.tv_submit).performClick();
    AppRunner.runUntil(() -> "身份码无效".equals(AppRunner.toast()));
    assertFalse(screen.isFinishing());

    code.setText(earlier.getSn());
    screen.findViewById(R.id.tv_submit).performClick();
    AppRunner.runUntil(() -> MyApp.getUser().getUser_id() == earlier.getUser_id());
    assertEquals("恢复账号成功!", AppRunner.toast());
  }
}
