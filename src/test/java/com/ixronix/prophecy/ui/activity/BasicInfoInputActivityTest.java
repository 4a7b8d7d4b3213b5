/*
 * Signs in with an account whose social login names no gender, then walks BasicInfoInputActivity
 * through its chain of dialogs. The gender picker comes first, then the birthday wheel, then the
 * city wheel, and each opens once the previous choice is saved on MyApp's user. Back is ignored
 * while nothing is set, and the last save starts MainActivity and finishes the screen.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import jsc.kit.wheel.dialog.CityPickerWheelDialog;
import jsc.kit.wheel.dialog.DateTimeWheelDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The mandatory basic information a new user gives: gender, then birthday, then birthplace, each saved. */
@RunWith(RobolectricTestRunner.class)
public class BasicInfoInputActivityTest {

  @Test
  public void genderBirthdayAndBirthplaceAreSavedOneAfterAnotherThenHome() throws Exception {
    // a WeChat account that names no gender
    System.setProperty("stub.wechat.gender", "");
    // The empty gender property applies to this sign-in, and clearing it right after keeps later
    // tests from inheriting it.
    AppRunner.signIn();
    System.clearProperty("stub.wechat.gender");
    BasicInfoInputActivity screen = Robolectric.buildActivity(BasicInfoInputActivity.class).setup().get();
    TextView gender = screen.findViewById(R.id.tv_gender);
    assertEquals("点此设置性别", gender.getText().toString());
    screen.onBackPressed();
    assertFalse(screen.isFinishing());

    gender.performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.iv_female).performClick();
    dialog.findViewById(R.id.tv_confirm).performClick();
    // The birthday wheel appearing shows that the gender save has finished.
    AppRunner.runUntil(() -> ShadowDialog.getLatestDialog() instanceof DateTimeWheelDialog);
    assertEquals(2, MyApp.getUser().getGender());
    assertEquals("女性", gender.getText().toString());

    Dialog birthday = ShadowDialog.getLatestDialog();
    // Choosing the unknown-time option saves the birthday with time_is_unknown set to 1.
    AppRunner.clickText(birthday.getWindow().getDecorView(), "时间不详");
    AppRunner.clickText(birthday.getWindow().getDecorView(), "确定");
    AppRunner.runUntil(() -> ShadowDialog.getLatestDialog() instanceof CityPickerWheelDialog);
    assertFalse(MyApp.getUser().getBirthday().isEmpty());
    assertEquals(1, MyApp.getUser().getTime_is_unknown());

    AppRunner.runUntil(() -> MyApp.getAppConfig() != null);
    AppRunner.run(0.5);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    Intent[] next = new Intent[1];
    // The one-element array lets the lambda keep the intent it polled, since a lambda cannot
    // assign a local variable.
    AppRunner.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    assertFalse(MyApp.getUser().getBirthplace().isEmpty());
    assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    assertTrue(screen.isFinishing());
  }
}
