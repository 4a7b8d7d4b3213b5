/*
 * Checks that every layout resource inflates and that eight titled pages show their title and
 * close from the title bar. Both tests sign in through AppRunner first, so the pages find a user
 * in MyApp and a server to talk to. Inflation failures are gathered one by one and reported
 * together, instead of stopping at the first.
 */
package com.ixronix.prophecy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.ixronix.prophecy.ui.activity.BabyProfileActivity;
import com.ixronix.prophecy.ui.activity.BabySkillShareActivity;
import com.ixronix.prophecy.ui.activity.GiftInfoInputActivity;
import com.ixronix.prophecy.ui.activity.ModifyNameActivity;
import com.ixronix.prophecy.ui.activity.MyAdvantageWeaknessActivity;
import com.ixronix.prophecy.ui.activity.NewPeopleActivity;
import com.ixronix.prophecy.ui.activity.PreProphecyProfileActivity;
import com.ixronix.prophecy.ui.activity.ProphecyRecordListActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every layout of the app inflates in a screen of a signed-in user, with the view classes it names. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

  @Test
  public void everyLayoutInflates() throws Exception {
    AppRunner.signIn();
    // ModifyNameActivity only serves as a live host, so the inflater carries an activity's theme
    // and context.
    Activity host = Robolectric.buildActivity(ModifyNameActivity.class).setup().get();
    LayoutInflater inflater = LayoutInflater.from(host);
    List<String> failed = new ArrayList<>();
    // R.layout's public static fields are exactly the layout ids, so reflection reaches each one
    // without a hand-kept list.
    for (Field f : R.layout.class.getFields()) {
      try {
        // A fresh FrameLayout for each layout keeps inflated views from piling into one parent
        // while still applying root layout params.
        inflater.inflate(f.getInt(null), new FrameLayout(host), true);
      } catch (RuntimeException e) {
        // InflateException is a RuntimeException, so a broken layout is logged by field name and
        // the loop carries on.
        failed.add(f.getName() + ": " + e);
      }
    }
    assertTrue(String.join("\n", failed), failed.isEmpty());
  }

  @Test
  public void pagesThatSetATitleShowItAndGoBackFromTheTitleBar() throws Exception {
    // A ready user is needed here, not a bare sign-in: the blind-test rounds and basic info are
    // done.
    AppRunner.signInReady();
    Class<?>[] pages = {ProphecyRecordListActivity.class, NewPeopleActivity.class, ModifyNameActivity.class,
        MyAdvantageWeaknessActivity.class, BabyProfileActivity.class, BabySkillShareActivity.class,
        GiftInfoInputActivity.class, PreProphecyProfileActivity.class};
    // Titles pair with pages by index. Both baby pages expect the same title.
    String[] titles = {"预测记录", "新加入的人", "修改姓名", "我的天生优势", "宝贝潜能大作战", "宝贝潜能大作战",
        "收件人姓名", "我的天生人格"};
    for (int i = 0; i < pages.length; i++) {
      Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class)).setup().get();
      assertEquals(titles[i], ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
      page.findViewById(R.id.go_back).performClick();
      // The simple name tells which page failed when the go_back click did not finish it.
      assertTrue(pages[i].getSimpleName(), page.isFinishing());
    }
  }
}
