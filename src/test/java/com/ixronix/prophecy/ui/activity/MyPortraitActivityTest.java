/*
 * Starts MyPortraitActivity for a signed-in user on a 2000dp-tall screen and lets it load for one
 * step of AppRunner's clock. It then taps "不是我" and checks the dialog that opens: it offers to
 * correct birth info, and it closes when "暂时不改" is tapped.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The portrait (nothing in the app starts it, so the test does): "不是我" offers to correct birth info. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyPortraitActivityTest {

  @Test
  public void notMeOffersBirthCorrection() throws Exception {
    AppRunner.signInReady();
    MyPortraitActivity a = Robolectric.buildActivity(MyPortraitActivity.class).setup().get();
    AppRunner.run(1);
    a.findViewById(R.id.tv_not_me).performClick();
    // The latest dialog Robolectric recorded is the one the tap opened, and its content view is
    // searched by text.
    Dialog d = ShadowDialog.getLatestDialog();
    View root = d.findViewById(android.R.id.content);
    assertNotNull(AppRunner.withText(root, "调整出生信息获得准确画像"));
    AppRunner.withText(root, "暂时不改").performClick();
    assertFalse(d.isShowing());
  }
}
