/*
 * Exercises BabyProfileActivity against the test server. Picking a gender alone creates an
 * unfinished baby on the server, and a reopened screen is prefilled from it. Submitting then leads
 * through BabyAnalyseLoadingActivity to BabySkillReportActivity. The other cases check that a
 * birthday more than nine years back is refused with a dialog, and that an overseas birthplace
 * raises its notice only the first time it is picked.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BabySaveInfoResp;
import com.ixronix.prophecy.view.CustomMessageDialog;
import java.util.HashMap;
import jsc.kit.wheel.dialog.CityPickerWheelDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Entering a baby (each pick autosaved) and submitting it for analysis. */
@RunWith(RobolectricTestRunner.class)
public class BabyProfileActivityTest {

  /** A baby saved as the profile screen saves it, left unanalysed. */
  static BabySaveInfoResp baby(String birthday, String birthplace) {
    // The map is sent without an id, so babySaveInfo creates a new record, and
    // toBlocking().first() waits for the reply so the baby exists before any screen opens.
    HashMap<String, Object> map = new HashMap<>();
    map.put("gender", 2);
    map.put("birthday", birthday);
    map.put("birthplace", birthplace);
    return RetrofitUtil.getHttpApi().babySaveInfo(map).toBlocking().first().getResult();
  }

  static BabyProfileActivity open() {
    BabyProfileActivity profile = Robolectric.buildActivity(BabyProfileActivity.class).setup().get();
    // One simulated second lets the screen's first request answer and prefill the fields before
    // the caller asserts on them.
    AppRunner.run(1);
    return profile;
  }

  @Test
  public void picksAreSavedAndSubmitAnalysesToTheReport() throws Exception {
    AppRunner.signInReady();
    BabyProfileActivity profile = open();
    // Nothing is picked yet, so submit stops at the gender check with a toast.
    profile.findViewById(R.id.tv_submit).performClick();
    assertEquals("请选择性别", AppRunner.toast());
    AppRunner.run(0.2);
    profile.findViewById(R.id.iv_male).performClick();
    // After one second the autosave has reached the server, and the male pick reads back below as
    // gender 1.
    AppRunner.run(1);
    // the gender alone created the baby on the server; it is the one left unfinished
    assertEquals(1, RetrofitUtil.getHttpApi().getAppMissingOutBabyId().toBlocking().first().getResult().getGender());

    // a returning visit is prefilled with it; the other fields as saved elsewhere
    HashMap<String, Object> map = new HashMap<>();
    // Sending the existing id makes this save update the same unfinished baby rather than create a
    // second one.
    map.put("id", RetrofitUtil.getHttpApi().getAppMissingOutBabyId().toBlocking().first().getResult().getId());
    map.put("birthday", "2022-03-04 05:06:00");
    map.put("birthplace", "中国 北京");
    RetrofitUtil.getHttpApi().babySaveInfo(map).toBlocking().first();
    profile = open();
    // The saved "2022-03-04 05:06:00" is shown to the minute, with the seconds dropped.
    assertEquals("2022-03-04 05:06", ((TextView) profile.findViewById(R.id.tv_birthday)).getText().toString());
    profile.findViewById(R.id.tv_submit).performClick();
    // With every field set, submit starts the loading screen, which AppRunner.next hands back so
    // the test can drive it.
    BabyAnalyseLoadingActivity loading = AppRunner.next(BabyAnalyseLoadingActivity.class);
    // Two seconds in, the loading screen is still counting; two more let it finish, as the later
    // isFinishing check shows.
    AppRunner.run(2);
    // halfway, the rows fill more than the screen; the progress stays in view below them
    assertTrue(((TextView) loading.findViewById(R.id.tv_all_progress)).getText().toString().matches("已完成\\d+%的计算"));
    assertTrue(loading.findViewById(R.id.tv_all_progress).getGlobalVisibleRect(new android.graphics.Rect()));
    AppRunner.run(2);
    assertTrue(loading.isFinishing());
    BabySkillReportActivity report = AppRunner.next(BabySkillReportActivity.class);
    AppRunner.run(1);
    android.view.View list = report.findViewById(R.id.recyclerview);
    // Measuring with spec 0 and laying the list out in a 1080 by 20000 px box makes it bind its
    // rows before the report is read.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 20000);
    // not named yet: the age stands for the name
    assertTrue(((TextView) report.findViewById(R.id.tv_name)).getText().toString().matches("\\d+岁宝贝"));
  }

  @Test
  public void overNineYearsCannotBeAnalysed() throws Exception {
    AppRunner.signInReady();
    // A 2010 birthday is over nine years old, which trips the age check when submit is pressed.
    baby("2010-01-01 10:00:00", "中国 上海");
    BabyProfileActivity profile = open();
    profile.findViewById(R.id.tv_submit).performClick();
    CustomMessageDialog dialog = (CustomMessageDialog) ShadowDialog.getLatestDialog();
    assertEquals("此宝贝已超过9岁", dialog.getTitle().getText().toString());
  }

  @Test
  public void overseasBirthplaceShowsTheNoticeOnce() throws Exception {
    AppRunner.signInReady();
    BabyProfileActivity profile = open();
    // The same pick is made twice: the first time the overseas notice shows, the second time the
    // picker stays the latest dialog.
    for (int time = 0; time < 2; time++) {
      profile.findViewById(R.id.ll_birthplace).performClick();
      CityPickerWheelDialog picker = (CityPickerWheelDialog) ShadowDialog.getLatestDialog();
      // Wheel indices 1, 0, 0 select the second country's first province and city, which appear as
      // the birthplace text asserted below.
      picker.setSelected(1, 0, 0);
      // Each half-second run lets the wheel settle and the confirm's work finish before the next
      // step.
      AppRunner.run(0.5);
      picker.findViewById(R.id.tv_confirm).performClick();
      AppRunner.run(0.5);
      assertEquals("美国 纽约州", ((TextView) profile.findViewById(R.id.tv_birthplace)).getText().toString());
      if (time == 0) {
        CustomMessageDialog notice = (CustomMessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("此宝贝出生在海外", notice.getTitle().getText().toString());
        notice.dismiss();
      } else {
        assertTrue(ShadowDialog.getLatestDialog() instanceof CityPickerWheelDialog);
      }
    }
  }
}
