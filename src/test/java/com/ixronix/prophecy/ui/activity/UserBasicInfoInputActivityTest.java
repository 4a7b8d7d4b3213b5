/*
 * Fills UserBasicInfoInputActivity one row at a time and presses submit after each row, checking
 * the toast that names the next empty row: gender, then birth time, then birthplace. Once all
 * three rows are set, the save ends the screen with RESULT_OK and updates MyApp's user.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The basic information form (nothing in the app opens it now): each row is required, then one save. */
@RunWith(RobolectricTestRunner.class)
public class UserBasicInfoInputActivityTest {

  @Test
  public void theFormIsSavedOnlyWhenComplete() throws Exception {
    AppRunner.signIn();
    UserBasicInfoInputActivity form = Robolectric.buildActivity(UserBasicInfoInputActivity.class).setup().get();
    click(form, R.id.tv_submit);
    assertEquals("请填写性别", AppRunner.toast());

    click(form, R.id.rl_gender);
    Dialog gender = ShadowDialog.getLatestDialog();
    // Choosing female here is what the final check reads back as gender 2.
    gender.findViewById(R.id.iv_female).performClick();
    gender.findViewById(R.id.tv_confirm).performClick();
    click(form, R.id.tv_submit);
    assertEquals("请填写出生时间", AppRunner.toast());

    click(form, R.id.rl_birthday);
    // The date picker is confirmed without any change, and the saved birthday is then expected to
    // be 1990-01-01 00:00:00.
    AppRunner.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    click(form, R.id.tv_submit);
    assertEquals("请填写出生地", AppRunner.toast());

    AppRunner.run(1);
    click(form, R.id.rl_birthplace);
    AppRunner.run(0.3);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    click(form, R.id.tv_submit);
    AppRunner.runUntil(form::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    assertEquals(2, MyApp.getUser().getGender());
    assertEquals("1990-01-01 00:00:00", MyApp.getUser().getBirthday());
  }

  /**
   * Lets 0.1 of AppRunner time pass before every click, so each click follows the work the
   * previous step queued.
   */
  private static void click(Activity screen, int id) {
    AppRunner.run(0.1);
    screen.findViewById(id).performClick();
  }
}
