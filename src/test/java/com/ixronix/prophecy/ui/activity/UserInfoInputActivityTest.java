/*
 * Types a name into UserInfoInputActivity and submits at each stage. The first submit gives the
 * work toast. After the work, income, industry and education pickers are each confirmed as they
 * open, submit gives the residence toast, and after the location dialog it saves. The test then
 * checks RESULT_OK and that MyApp's user holds the name and the residence text shown on the form.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The personal details form (nothing in the app opens it now): name and five pickers, each required. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoInputActivityTest {

  @Test
  public void everyRowIsRequiredThenTheDetailsAreSaved() throws Exception {
    AppRunner.signIn();
    UserInfoInputActivity form = Robolectric.buildActivity(UserInfoInputActivity.class).setup().get();
    ((EditText) form.findViewById(R.id.et_input)).setText("张三");
    click(form, R.id.tv_submit);
    assertEquals("请选择是否有工作", AppRunner.toast());

    AppRunner.run(1);
    // Each picker is opened in turn and confirmed with whatever it shows first. The submit that
    // follows proves these four rows are then accepted.
    int[] rows = {R.id.rl_work, R.id.rl_income, R.id.rl_industry, R.id.rl_education};
    for (int row : rows) {
      click(form, row);
      AppRunner.run(0.3);
      AppRunner.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }
    click(form, R.id.tv_submit);
    assertEquals("请选择现居地", AppRunner.toast());

    click(form, R.id.rl_location);
    AppRunner.run(0.3);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    // Read before submitting, so the expected address is exactly what the location dialog put on
    // the form.
    String residence = ((TextView) form.findViewById(R.id.tv_location)).getText().toString();
    click(form, R.id.tv_submit);
    AppRunner.runUntil(form::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    assertEquals("张三", MyApp.getUser().getName());
    assertEquals(residence, MyApp.getUser().getAddress());
  }

  private static void click(Activity screen, int id) {
    AppRunner.run(0.1);
    screen.findViewById(id).performClick();
  }
}
