/*
 * Checks MyPortraitReportActivity for a freshly signed-in user on a 2000dp-tall screen.
 * unlockCharacter is shared setup: it waits until the character area is locked and its unlock is
 * clickable, then taps it, leaving the birth-info confirmation dialog open. One test confirms and
 * sees the area open. Another takes the dialog's other button to a date-time picker and saves an
 * unknown birth time. The last, with no matches, expects the invite to open the share menu.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.view.ShareAllMenuPopupWindow;
import jsc.kit.wheel.dialog.DateTimeWheelDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The innate-personality report: its areas, and a first unlock that confirms birth info first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyPortraitReportActivityTest {

  /** A fresh user's report, once its answer has locked the character area, with its unlock tapped. */
  static MyPortraitReportActivity unlockCharacter() throws Exception {
    AppRunner.signInReady();
    MyPortraitReportActivity a = Robolectric.buildActivity(MyPortraitReportActivity.class).setup().get();
    View lock = a.findViewById(R.id.ll_character_lock);
    View unlock = a.findViewById(R.id.tv_character_unlock);
    // Both conditions are needed: the lock shows only once the report's answer arrives, and a tap
    // before the listener is set would do nothing.
    AppRunner.runUntil(() -> lock.getVisibility() == View.VISIBLE && unlock.hasOnClickListeners());
    unlock.performClick();
    return a;
  }

  @Test
  public void theFirstUnlockConfirmsBirthInfoThenOpensTheArea() throws Exception {
    MyPortraitReportActivity a = unlockCharacter();
    View lock = a.findViewById(R.id.ll_character_lock);
    View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
    // Confirming birth info unlocks the area: the lock hides and the description appears.
    AppRunner.withText(dialog, "确认出生信息无误").performClick();
    AppRunner.runUntil(() -> lock.getVisibility() == View.GONE);
    assertEquals(View.VISIBLE, a.findViewById(R.id.tv_character_desc).getVisibility());
  }

  @Test
  public void theBirthdayPickerInTheConfirmDialogSavesTheProfile() throws Exception {
    unlockCharacter();
    // tv_button1 in the confirm dialog opens the birthday picker instead of confirming.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_button1).performClick();
    AppRunner.runUntil(() -> ShadowDialog.getLatestDialog() instanceof DateTimeWheelDialog);
    View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    // Marking the time as unknown and confirming must save time_is_unknown as 1 in the profile.
    AppRunner.clickText(picker, "时间不详");
    AppRunner.clickText(picker, "确定");
    AppRunner.runUntil(() -> MyApp.getUser().getTime_is_unknown() == 1);
  }

  @Test
  public void withNoMatchesTheInviteOpensTheShareMenu() throws Exception {
    AppRunner.signInReady();
    MyPortraitReportActivity a = Robolectric.buildActivity(MyPortraitReportActivity.class).setup().get();
    // "免费看谁跟我契合" is the no-match invite, so waiting for it ensures the report has loaded before
    // tv_invite is tapped.
    AppRunner.runUntil(() -> AppRunner.withText(a.findViewById(android.R.id.content), "免费看谁跟我契合") != null);
    a.findViewById(R.id.tv_invite).performClick();
    PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertTrue(menu instanceof ShareAllMenuPopupWindow && menu.isShowing());
  }
}
