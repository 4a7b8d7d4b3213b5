/*
 * Walks the personality profile screen through its submit checks. Submitting without a birth time
 * raises a toast asking for it, and then without a birthplace a toast asking for that. Only after
 * both are picked from wheel dialogs does submit save them to the user, open
 * MyPortraitReportActivity and finish the screen. click runs the app for a tenth of a second
 * before each tap.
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

/** "My innate personality": gender, birth time and birthplace checked in order, saved, then the report. */
@RunWith(RobolectricTestRunner.class)
public class PreProphecyProfileActivityTest {

  @Test
  public void allThreeAreAskedForThenSavedAndTheReportOpens() throws Exception {
    AppRunner.signIn();
    PreProphecyProfileActivity screen = Robolectric.buildActivity(PreProphecyProfileActivity.class).setup().get();
    // the WeChat account gave the gender
    assertTrue(screen.findViewById(R.id.iv_male).isSelected());
    click(screen, R.id.tv_submit);
    assertEquals("请输入出生时间", AppRunner.toast());

    click(screen, R.id.ll_birthday);
    Dialog birthday = ShadowDialog.getLatestDialog();
    assertTrue(birthday instanceof DateTimeWheelDialog);
    // Confirming the date wheel without turning it keeps its default of 1990-01-01 00:00.
    AppRunner.clickText(birthday.getWindow().getDecorView(), "确定");
    assertEquals("1990-01-01 00:00", ((TextView) screen.findViewById(R.id.tv_birthday)).getText().toString());
    click(screen, R.id.tv_submit);
    assertEquals("请输入出生地", AppRunner.toast());

    click(screen, R.id.ll_birthplace);
    Dialog place = ShadowDialog.getLatestDialog();
    assertTrue(place instanceof CityPickerWheelDialog);
    // Runs 0.3 s before confirming the city wheel, then reads back whatever place the screen
    // shows.
    AppRunner.run(0.3);
    place.findViewById(R.id.tv_confirm).performClick();
    String birthplace = ((TextView) screen.findViewById(R.id.tv_birthplace)).getText().toString();
    assertFalse(birthplace.isEmpty());

    click(screen, R.id.tv_submit);
    Intent[] next = new Intent[1];
    // A lambda cannot assign a local variable, so the started intent is kept in a one-element
    // array.
    AppRunner.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    assertEquals(MyPortraitReportActivity.class.getName(), next[0].getComponent().getClassName());
    // The birthday is saved with seconds appended: 1990-01-01 00:00 becomes 1990-01-01 00:00:00.
    assertEquals("1990-01-01 00:00:00", MyApp.getUser().getBirthday());
    assertEquals(birthplace, MyApp.getUser().getBirthplace());
    assertTrue(screen.isFinishing());
  }

  private static void click(PreProphecyProfileActivity screen, int id) {
    AppRunner.run(0.1);
    screen.findViewById(id).performClick();
  }
}
